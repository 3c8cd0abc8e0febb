/*
 * Lets the user change two notification switches and saves only the ones changed when the screen
 * is left. initView registers with EventBus and requests the current switch states;
 * onRequestSuccess routes each response by its request code, and setSwitchStatu copies the loaded
 * states into the toggles and into both old and new flags. Toggle changes only update the new
 * flags; onEvent compares them with the old flags, sends one save request per changed switch and
 * finishes the host activity. The EventBus registration made in initView is released in onDestroy.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.modle.bean.NullDataBean;
import com.lanvaria.lqb.modle.bean.account.NotifySettingBean;
import com.lanvaria.lqb.presenter.fragment.account.NotifySettingPresenter;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.inter.BaseNet;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Use    :通知
 */

public class NotifySettingFragment extends BaseFragment implements BaseNet {

  @BindView(R.id.tb_message)
  ToggleButton tbMessage;
  @BindView(R.id.tb_other)
  ToggleButton tbOther;

  /**
   * Old flags hold the state loaded from the server and new flags hold the current toggle state; a
   * mismatch is what marks a switch for saving.
   */
  private NotifySettingPresenter settingPresenter;
  private boolean oldMessage;
  private boolean newMessage;
  private boolean oldOther;
  private boolean newOther;

  /**
   * Server-side record ids of the two switches, taken from each entry's id and sent back as
   * userSwitchId when saving.
   */
  private int messageId;
  private int otherId;

  /**
   * Request codes passed to the presenter and returned with each response, so onRequestSuccess can
   * tell the load and the two saves apart.
   */
  private final int CODE_GET_STATU = 0x10;
  private final int CODE_SAVE_STATU_MESSAGE = 0x110;
  private final int CODE_SAVE_STATU_OTHRE= 0x111;

  @Override
  protected int getLayoutId() {
    return R.layout.account_notifysetting_fragment;
  }

  @Override
  protected void initView() {
    // Registration is needed for onEvent to receive the back event; it is balanced by the
    // unregister in onDestroy.
    EventBus.getDefault().register(this);
    settingPresenter = new NotifySettingPresenter(this);

    Map<String, String> map = new HashMap<>();
    // Reads the user id through loginBean.data.user, so a logged-in session must already be
    // present when this screen opens.
    map.put("userId", MyApplication.loginBean.data.user.userId);
    settingPresenter.getBtStatu("https://user.app.example/user/switch/getStatus", CODE_GET_STATU, map);

    // Only records the choice; nothing is sent until the back event arrives.
    tbMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
          newMessage =true;
        }else {
          newMessage =false;
        }
      }
    });
    tbOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
          newOther =true;
        }else {
          newOther = false;
        }
      }
    });
  }

  @Override
  public void onRequestSuccess(int requestCode, Object obj) {
    // Responses arriving once the fragment has no activity are ignored, so no views or toasts are
    // touched after detachment.
    if(getActivity()!=null){
      if (CODE_GET_STATU==requestCode) {
        NotifySettingBean notifySettingBean = (NotifySettingBean) obj;
        // The server reports success as the string code "200"; any other code shows the server's
        // message and leaves the toggles unchanged.
        if ("200".equals(notifySettingBean.code)) {
          NotifySettingBean.DataEntity data = notifySettingBean.data;

          setSwitchStatu(data);

        } else {
          MyToast.show(UIUtils.getContext(), notifySettingBean.message, true);
        }
      }else if (CODE_SAVE_STATU_MESSAGE==requestCode) {
        NullDataBean nullDataBean = (NullDataBean) obj;
        if (!"200".equals(nullDataBean.code)) {
          MyToast.show(UIUtils.getContext(), nullDataBean.message, true);
        }
      }else if (CODE_SAVE_STATU_OTHRE==requestCode) {
        NullDataBean nullDataBean = (NullDataBean) obj;
        if (!"200".equals(nullDataBean.code)) {
          MyToast.show(UIUtils.getContext(), nullDataBean.message, true);
        }
      }
    }
  }

  @Override
  public void onRequestFaild(int requestCode, Throwable e) {

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEvent messageEvent){
    // Event 107 with this msg triggers saving and closes the screen. Each changed switch sends its
    // own request under its own code.
    if (107==messageEvent.what){
      if ("netifysetting_back".equals(messageEvent.msg)){
        // Example: loaded OFF and toggled ON gives old false and new true, so status "ON" is sent
        // with messageId; a switch turned on and back off matches its old value and sends nothing.
        if (newMessage != oldMessage){
          Map<String, String> params = new HashMap<>();
          params.put("userSwitchId",messageId+"");
          params.put("status",newMessage?"ON":"OFF");
          settingPresenter.saveBtStatu("https://user.app.example/user/switch/changeStatus", CODE_SAVE_STATU_MESSAGE, params);
        }
        if (newOther != oldOther){
          Map<String, String> params = new HashMap<>();
          params.put("userSwitchId",otherId+"");
          params.put("status",newOther?"ON":"OFF");
          settingPresenter.saveBtStatu("https://user.app.example/user/switch/changeStatus", CODE_SAVE_STATU_OTHRE, params);
        }
        // The activity is finished right after the requests are issued, without waiting for their
        // responses.
        getActivity().finish();
      }
    }
  }

  /**
   * 根据系统返回的数据 设置不同的开关状态
   */
  private void setSwitchStatu(NotifySettingBean.DataEntity data) {
    // Entries with switchId 1 drive the message toggle and 2 the other toggle; any other id is
    // skipped. Setting old and new together makes freshly loaded states count as unchanged.
    for (NotifySettingBean.DataEntity.SwitchsEntity switchsBean : data.switchs) {
      if (1==switchsBean.switchId){
        messageId=switchsBean.id;
        if ("ON".equals(switchsBean.status)){
          tbMessage.setChecked(true);
          oldMessage=true;
          newMessage=true;
        }else {
          tbMessage.setChecked(false);
          oldMessage=false;
          newMessage=false;
        }
      }else if (2==switchsBean.switchId){
        otherId=switchsBean.id;
        if ("ON".equals(switchsBean.status)){
          tbOther.setChecked(true);
          oldOther=true;
          newOther=true;
        }else {
          tbOther.setChecked(false);
          oldOther=false;
          newOther=false;
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    // Unregisters so EventBus stops delivering events to this destroyed fragment.
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
