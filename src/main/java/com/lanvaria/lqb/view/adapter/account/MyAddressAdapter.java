/*
 * Shows an address list in a ListView with rows built in code, and each row keeps its holder as
 * the view tag for reuse. setDatas swaps in the list the fragment loaded and redraws. Each getView
 * rebinds the texts, the check state and three click listeners to the entry now at that position.
 * The fragment is held both to call its requests and to start the edit screen.
 */
package com.lanvaria.lqb.view.adapter.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvaria.lqb.modle.bean.account.AddressListBean;
import com.lanvaria.lqb.utils.Dp2PxUtils;
import com.lanvaria.lqb.view.impl.activity.account.AddAddressActivity;
import com.lanvaria.lqb.view.impl.fragment.account.AddressListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Address rows: contact and phone, the full address, then the default switch, edit and delete.
 * Default and delete go through the fragment's requests, which reload the list; edit opens
 * AddAddressActivity with the row under "address_data".
 */
public class MyAddressAdapter extends BaseAdapter {
    /**
     * Serves as the callback target and as the source of the Activity used to build the edit
     * Intent.
     */
    private AddressListFragment fragment;
    /**
     * Starts empty, so getCount is 0 before the first load; setDatas needs a non-null list,
     * because getCount reads its size.
     */
    private List<AddressListBean.DataEntity> datas = new ArrayList<>();

    public MyAddressAdapter(AddressListFragment fragment) {
        this.fragment = fragment;
    }

    public void setDatas(List<AddressListBean.DataEntity> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public AddressListBean.DataEntity getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not stay with an entry across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressHolder holder;
        // On first use this builds the row and stores its holder in the tag; later calls reuse
        // both, so every bit of per-item state must be set again below.
        if (convertView == null) {
            holder = new AddressHolder(parent.getContext());
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (AddressHolder) convertView.getTag();
        }
        // Final so that the listeners capture this position's entry.
        final AddressListBean.DataEntity data = getItem(position);
        // Two spaces separate the contact name from the phone on one line.
        holder.tvName.setText(data.linkName + "  " + data.mobile);
        holder.tvAddress.setText(data.province + " " + data.city + " " + data.district + " " + data.address);
        // Set from the data on every bind, so a failed change shows the stored state again after
        // notifyDataSetChanged. Only clicks call back; setChecked here does not.
        holder.cbDefault.setChecked(data.isDefault);
        // isChecked is read inside the click, after the CheckBox has toggled itself, so it gives
        // the state the user picked.
        holder.cbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.setDefaultAddress(((CheckBox) v).isChecked(), data.id);
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragment.getActivity(), AddAddressActivity.class);
                // The whole entry goes in as an extra, which requires DataEntity to be
                // Serializable or Parcelable.
                intent.putExtra("address_data", data);
                fragment.startActivity(intent);
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.delAddress(data.id);
            }
        });
        return convertView;
    }

    /**
     * The row, built in code.
     */
    private static class AddressHolder {
        LinearLayout root;
        TextView tvName;
        TextView tvAddress;
        CheckBox cbDefault;
        TextView tvEdit;
        TextView tvDelete;

        AddressHolder(Context context) {
            // 15dp in pixels; the bottom padding is halved because the action views below add
            // their own half padding.
            int padding = (int) Dp2PxUtils.dp2px(15);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding / 2);
            tvName = addText(root, context, "#505452");
            tvAddress = addText(root, context, "#A1AFB4");
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            root.addView(bar);
            cbDefault = new CheckBox(context);
            cbDefault.setText("默认地址");
            // Width 0 with weight 1 gives the checkbox all the space that is left, which pushes
            // edit and delete to the right end.
            bar.addView(cbDefault, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tvEdit = addText(bar, context, "#505452");
            tvEdit.setText("编辑");
            tvDelete = addText(bar, context, "#505452");
            tvDelete.setText("删除");
            tvEdit.setPadding(padding, padding / 2, padding, padding / 2);
            // Delete has no right padding, so it lines up with the row's right padding edge.
            tvDelete.setPadding(padding, padding / 2, 0, padding / 2);
        }

        /**
         * Each view is added as soon as it is made, so the order of the calls sets the order on
         * screen.
         */
        private static TextView addText(LinearLayout parent, Context context, String color) {
            TextView textView = new TextView(context);
            textView.setTextColor(Color.parseColor(color));
            parent.addView(textView);
            return textView;
        }
    }
}
