/*
 * Shows the logged-in user's saved delivery addresses in a list and lets them add, delete or mark
 * an address as default. initView registers for EventBus events, adds the footer, binds the
 * adapter and presenter, then fetches the list. Deleting and changing the default go through the
 * presenter with their own request codes, and a success on either fetches the list again. Results
 * return through onRequestSuccess and onRequestFaild, which branch on request code 18, 19 or 20
 * and close the loading dialog that showDialog opened.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.modle.bean.NullDataBean;
import com.lanvaria.lqb.modle.bean.account.AddressListBean;
import com.lanvaria.lqb.presenter.fragment.account.AddressListPresenter;
import com.lanvaria.lqb.utils.MyLogger;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.view.adapter.account.MyAddressAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.account.AddAddressActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收货地址Fragment
 */
public class AddressListFragment extends BaseFragment implements BaseNet {
    @BindView(R.id.listview_address)
    ListView listViewAddress;
    @BindView(R.id.tv_no_add_address)
    TextView tvNoAddAddress;
    @BindView(R.id.multistateview)
    MultiStateView multistateview;
    private MyAddressAdapter myAddressAdapter;
    /**
     * Request codes tell the callbacks which call a response belongs to, so the three values must
     * stay distinct.
     */
    private final int CODE_ALL_ADRESS = 18;
    private final int CODE_DELETE_ADRESS = 19;
    private final int CODE_DEFAULT_ADRESS = 20;
    private AddressListPresenter addressListPresenter;
    private LoadingDialog loadingDialog;
    /**
     * Updated only when the server returns a non-empty list, so after an empty reply it still
     * holds the previous list; addAddress reads it to enforce the limit of 10.
     */
    private List<AddressListBean.DataEntity> listData;


    @Override
    protected int getLayoutId() {
        return R.layout.address_list_fragment;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The footer is added before setAdapter; older ListView versions accept footers only
        // before an adapter is set.
        initFooter();
        tvNoAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddAddressActivity.class));
            }
        });
        myAddressAdapter = new MyAddressAdapter(this);
        listViewAddress.setAdapter(myAddressAdapter);
        addressListPresenter = new AddressListPresenter(this);
        getAddressList();
    }

    /**
     * The reply comes back under CODE_ALL_ADRESS, which replaces the adapter data and closes any
     * open loading dialog.
     */
    private void getAddressList() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.loginBean.data.user.userId);
        addressListPresenter.getAddressList("https://user.shop.example/user/userAddress/getAddress", CODE_ALL_ADRESS, params);
    }

    private void initFooter() {
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.address_list_footer, null);
        TextView textView = footerView.findViewById(R.id.tv_add_address);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAddress();
            }
        });
        listViewAddress.addFooterView(footerView);
    }

    /**
     * Runs on the main thread, so view and dialog calls here touch the UI directly. Only what 103
     * with "addAddressEvent" and what 120 with "refreshAddressList" act; every other event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (103 == messageEvent.what) {
            if ("addAddressEvent".equals(messageEvent.msg))
                addAddress();
        } else if (120 == messageEvent.what) {
            if ("refreshAddressList".equals(messageEvent.msg)) {
                getAddressList();
            }
        }
    }

    private void addAddress() {
        // With 10 stored addresses a toast is shown; with 9 the add screen opens. A null list,
        // before any non-empty load, always allows adding.
        if (listData != null && listData.size() >= 10) {
            MyToast.show(getContext(), "最多可添加10条收货地址", true);
        } else {
            startActivity(new Intent(getActivity(), AddAddressActivity.class));
        }
    }

    /**
     * 设置默认地址或取消设置
     */
    public void setDefaultAddress(boolean isChecked, String addressId) {
        // The dialog stays open on success until the refreshed list arrives and closes it.
        showDialog("正在修改默认地址");
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.loginBean.data.user.userId);
        params.put("id", addressId);
        // Concatenating the boolean sends the text "true" or "false".
        params.put("isDefault", isChecked + "");
        addressListPresenter.setDefauleAddress("https://user.shop.example/user/userAddress/updateAddress", CODE_DEFAULT_ADRESS, params);
    }

    private void showDialog(String msg) {
        // Each call builds a new dialog and overwrites the field, so later close calls reach only
        // the latest one.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setLoadingText(msg);
        loadingDialog.show();
    }

    /**
     * 删除地址
     */
    public void delAddress(String addressId) {
        showDialog("正在删除地址");
        Map<String, String> params = new HashMap<>();
        // Only the address id is sent, with no user id.
        params.put("id", addressId);
        addressListPresenter.deleteAddress("https://user.shop.example/user/userAddress/deleteAddress", CODE_DELETE_ADRESS, params);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // getActivity is null once the fragment is detached, so late responses are dropped.
        if (getActivity() != null) {
            if (CODE_ALL_ADRESS == requestCode) {
                // The initial load opens no dialog, hence the null check.
                if (loadingDialog != null)
                    loadingDialog.close();
                AddressListBean addressListBean = (AddressListBean) data;
                if ("200".equals(addressListBean.code)) {
                    // A null or empty list shows the EMPTY state but leaves listData and the
                    // adapter unchanged.
                    if (addressListBean.data != null && addressListBean.data.size() > 0) {
                        multistateview.setViewState(MultiStateView.ViewState.CONTENT);
                        listData = addressListBean.data;
                        myAddressAdapter.setDatas(listData);
                    } else {
                        multistateview.setViewState(MultiStateView.ViewState.EMPTY);
                    }
                } else
                    MyToast.show(getContext(), addressListBean.message, true);
            } else if (CODE_DELETE_ADRESS == requestCode) {
                loadingDialog.close();
                NullDataBean nullDataBean = (NullDataBean) data;
                if ("200".equals(nullDataBean.code)) {
                    // The refetch replaces the adapter data with the list the server returns after
                    // the deletion.
                    getAddressList();
                } else {
                    loadingDialog.close();
                    MyToast.show(getActivity(), nullDataBean.message, true);
                }
            } else if (CODE_DEFAULT_ADRESS == requestCode) {
                NullDataBean nullDataBean = (NullDataBean) data;
                if ("200".equals(nullDataBean.code)) {
                    getAddressList();
                } else {
                    loadingDialog.close();
                    // Redraws rows from the adapter's existing data, so the rows again show the
                    // unchanged list.
                    myAddressAdapter.notifyDataSetChanged();
                    MyToast.show(getActivity(), nullDataBean.message, true);
                }
            }
        }
    }

    @Override
    public void onRequestFaild(int requestCode, Throwable throwable) {
        // A failed list fetch is only logged; the view state is left as it was.
        if (CODE_ALL_ADRESS == requestCode) {
            MyLogger.e("地址列表", "--------- " + throwable);
            if (loadingDialog != null)
                loadingDialog.close();
        } else if (CODE_DELETE_ADRESS == requestCode) {
            MyLogger.i("删除地址", "--------- " + throwable);
            loadingDialog.close();
            // Redraws the rows from the adapter's unchanged data after the failed request.
            myAddressAdapter.notifyDataSetChanged();
        } else if (CODE_DEFAULT_ADRESS == requestCode) {
            loadingDialog.close();
            myAddressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
