/*
 * Shows, in its single text view, the "messagetype" string extra of the intent that started the
 * host activity, so that activity must supply the extra.
 */
package com.lanvaria.lqb.view.impl.fragment.message;

import android.widget.TextView;

import butterknife.BindView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;

public class MessageDetailsFragment extends BaseFragment
{
    @BindView(R.id.tv)
    TextView mTv;
    @Override
    protected int getLayoutId()
    {
        return R.layout.view_message_detail_fragment;
        
    }
    
    
    @Override
    protected void initView()
    {
       
        
        mTv.setText(getActivity().getIntent().getStringExtra("messagetype"));
        
    }
    
    
}
