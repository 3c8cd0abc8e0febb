/*
 * Drives the message-centre summary screen: each time the fragment resumes, it asks
 * MessagePresenter for the centre data, and the presenter reports back through this fragment's
 * BaseNet callbacks. A response with code "200" fills the user-message, system-notice and
 * selected-activity rows; any other code shows the response's message as a toast. Whether the
 * system-notice dot shows depends on both the response and the local MessageDataDao records.
 * Clicking a row opens the matching screen, and the selected-activity row reuses the URL saved
 * from the last successful response.
 */
package com.lanvaria.lqb.view.impl.fragment.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.message.MessageCenter;
import com.lanvaria.lqb.modle.db.MessageDataDao;
import com.lanvaria.lqb.presenter.message.MessagePresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.message.MyMessageActivity;
import com.lanvaria.lqb.view.impl.activity.message.SystemMessageActivity;
import com.lanvaria.lqb.view.impl.activity.webview.WebViewActivity;
import com.lanvaria.lqb.view.inter.BaseNet;

/**
 消息中心界面
 **/
public class MessageFragment extends BaseFragment implements
BaseNet
{
    
    /**
     * Created in initView and dereferenced by requestMessageInfo, so initView must run before the
     * first onResume.
     */
    private MessagePresenter messagePresenter;
    /**
     * Tags the summary request so onRequestSuccess can tell its response apart from others
     * delivered to the same callback.
     */
    private final int CODE_MESSAGE_CENTER = 0x00FF001;
    @BindView(R.id.tv_system_title)
    TextView tvSystemTitle;
    @BindView(R.id.iv_system_point)
    ImageView ivSystemPoint;
    @BindView(R.id.tv_system_desc)
    TextView tvSystemDesc;
    @BindView(R.id.tv_system_time)
    TextView tvSystemTime;
    @BindView(R.id.tv_my_title)
    TextView tvMyTitle;
    @BindView(R.id.tv_my_nums)
    TextView tvMyNums;
    @BindView(R.id.tv_my_desc)
    TextView tvMyDesc;
    @BindView(R.id.tv_my_time)
    TextView tvMyTime;
    @BindView(R.id.tv_xinactivity_title)
    TextView tvXinactivityTitle;
    @BindView(R.id.iv_xinactivity_point)
    ImageView ivXinactivityPoint;
    @BindView(R.id.tv_xinactivity_desc)
    TextView tvXinactivityDesc;
    @BindView(R.id.tv_xinactivity_time)
    TextView tvXinactivityTime;
    @BindView(R.id.tv_dongtai_title)
    TextView tvDongtaiTitle;
    @BindView(R.id.iv_dongtai_point)
    ImageView ivDongtaiPoint;
    @BindView(R.id.tv_dongtai_desc)
    TextView tvDongtaiDesc;
    @BindView(R.id.tv_dongtai_time)
    TextView tvDongtaiTime;
    /**
     * URL from the latest successful response, passed to WebViewActivity when the
     * selected-activity row is clicked; it stays null until a response has been applied.
     */
    private String activityUrl;
    @Override
    protected int getLayoutId()
    {
        return R.layout.message_fragment;
    }
    
    @Override
    protected void initView()
    {
        // Passing this makes the fragment the BaseNet listener that receives the presenter's
        // results.
        messagePresenter = new MessagePresenter(this) ;
        
    }
    private void requestMessageInfo()
    {
        String messageCenterUrl = "https://user.app.example/user/messageCenter";
        messagePresenter.getMessageCenter(messageCenterUrl,CODE_MESSAGE_CENTER);
    }
    
    
    /**
     * All four rows share one handler and are told apart by view id; the last row only shows a
     * toast.
     */
    @OnClick({R.id.ll_system, R.id.ll_my, R.id.ll_xinactivity, R.id.ll_dongtai})
    public void clickView(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_system:
                //点击系统消息
                startActivity(new Intent(getContext(), SystemMessageActivity.class));
                break;
            case R.id.ll_my:
                //点击我的消息
                startActivity(new Intent(getContext(), MyMessageActivity.class));
                break;
            case R.id.ll_xinactivity:
                //点击新活动，需要跳转活动的H5页面
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("requestUrl",activityUrl);
                startActivity(intent);
                break;
            case R.id.ll_dongtai:
                //最新动态
                MyToast.show(getContext(),"最新动态");
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Requesting here rather than once in initView refreshes the counts and dots whenever the
        // user comes back from one of the opened screens.
        requestMessageInfo();
    }
    
    @Override
    public void onRequestSuccess(int requestCode, Object data)
    {
        // A response can arrive after the fragment has been detached; without this check, the view
        // updates below would run with no host activity.
        if(getActivity()==null){ return; }
        if(CODE_MESSAGE_CENTER == requestCode) {
            MessageCenter messageCenterBean = (MessageCenter) data;
            // The status code is compared as a string, so a null code falls to the toast branch.
            if("200".equals(messageCenterBean.code))
            {
                setMessageInfo(messageCenterBean.data);
            }else
            {
                MyToast.show(UIUtils.getContext(), messageCenterBean.message, true);
            }
        }
        
    }
   
    private void setMessageInfo(MessageCenter.DataEntity data)
    {
        MessageCenter.DataEntity.MessageCenterEntity messageCenter = data.messageCenter;
        activityUrl = messageCenter.activityUrl;
        //用户消息
        int unreadQuantity = messageCenter.unreadQuantity;
        // Badge rule: zero or less hides it, 1 to 99 shows the number, and anything above is
        // capped; for example, 7 shows "7" and 150 shows "99+".
        if(unreadQuantity > 0)
        {
            tvMyNums.setVisibility(View.VISIBLE);
            tvMyNums.setText( unreadQuantity > 99 ? "99+" : unreadQuantity + "");
        }else
        {
            tvMyNums.setVisibility(View.GONE);
        }
        MessageCenter.DataEntity.MessageCenterEntity.UserMessageEntity userMessage = messageCenter.userMessage;
        if(userMessage != null)
        {
            tvMyDesc.setText(userMessage.content + "");
            tvMyTime.setText(CommonUtils.formatTime(userMessage.createTime, "yyyy-MM-dd"));
        }
        //系统消息
        MessageCenter.DataEntity.MessageCenterEntity.SystemNoticeEntity systemNotice = messageCenter.systemNotice;
        // A new dao is opened on the host activity each time a response is applied.
        MessageDataDao dao = new MessageDataDao(getActivity());
        if(systemNotice != null)
        {
            //该条的消息本地数据库是否存在
            boolean isQueay = dao.queayById(systemNotice.id) ;
            //本地数据库是否存在未读消息
            boolean isUnTead = dao.isUnread();
            // The dot is hidden only when the notice's id is already stored locally and no stored
            // message is unread; a new notice id or any unread record shows it.
            if(isQueay && !isUnTead)
            {
                ivSystemPoint.setVisibility(View.GONE);
            }else
            {
                ivSystemPoint.setVisibility(View.VISIBLE);
            }
            tvSystemDesc.setText(systemNotice.content + "");
            tvSystemTime.setText(CommonUtils.formatTime(systemNotice.releaseTime,"yyyy-MM-dd"));
        }
        //新活动
        MessageCenter.DataEntity.MessageCenterEntity.SelectedActivityEntity selectedActivity = messageCenter.selectedActivity;
        // Rows whose entity is missing from the response keep the text they showed before.
        if(selectedActivity != null)
        {
            tvXinactivityDesc.setText(selectedActivity.introduce + "");
            tvXinactivityTime.setText(CommonUtils.formatTime(selectedActivity.releaseTime,"yyyy-MM-dd"));
            
        }
    }
    
    /**
     * Failures are ignored, so the rows keep their previous contents.
     */
    @Override
    public void onRequestFaild(int requestCode, Throwable throwable)
    {}
    
    
}
