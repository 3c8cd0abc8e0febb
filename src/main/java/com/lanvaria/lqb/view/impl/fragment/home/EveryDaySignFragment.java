/*
 * Runs the daily sign-in screen: it loads a month's sign-in calendar and the user's points, lets
 * the user sign in for today, and offers sharing after a successful sign-in. Every server call
 * goes through EveryDaySignPresenter under one of the request codes below, and the answers come
 * back to onRequestSuccess or onRequestFaild, which branch on that code. Months fetched after the
 * first load are cached by a "yyyy-MM" key, so switching back to them needs no request. Share data
 * is fetched at start and refetched on demand, and showLoadingDialog marks that a share is waiting
 * for it.
 */
package com.lanvaria.lqb.view.impl.fragment.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.EveryDaySignBean;
import com.lanvaria.lqb.modle.bean.InvitingFriendsBean;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.modle.bean.NullDataBean;
import com.lanvaria.lqb.modle.bean.SignSuceedBean;
import com.lanvaria.lqb.presenter.fragment.EveryDaySignPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.ShareUtils;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.MySignDayAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.MultiStateView;
import com.lanvaria.lqb.view.widget.MyGridView;
import com.lanvaria.lqb.view.widget.SignView;
import com.lanvaria.lqb.view.widget.canlendar.SignCalendarView;
import com.lanvaria.lqb.view.widget.dialog.SignSucceedDialog;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到
 */

public class EveryDaySignFragment extends BaseFragment implements BaseNet {

  @BindView(R.id.gv_sign_day)
  MyGridView myGridView;
  @BindView(R.id.sign_calendar_view)
  SignCalendarView signCalendarView;
  @BindView(R.id.signview)
  SignView signView;
  @BindView(R.id.tv_my_integral)
  TextView tvMyIntegral;
  private EveryDaySignPresenter presenter;
  private MySignDayAdapter signDayAdapter;
  /**
   * The first load (CODE_GET_SIGN_INFO) drives the whole page and its error state, while
   * CODE_GET_SIGN_INFO2 only refreshes the calendar, so replies from the same endpoint are handled
   * two ways.
   */
  private final int CODE_GET_SIGN_INFO = 65344;
  private final int CODE_GET_SIGN_INFO2 = 65345;
  private final int CODE_TOADY_SIGN = 65346;
  private final int CODE_WEEK_NO_SIGN = 65347;
  private final int CODE_SHARE_DATA = 65348;
  /**
   * Result of the share-data request; startShare reads it, and when it is null or not "200" the
   * share button fetches it again.
   */
  private InvitingFriendsBean friendsBean;
  private SignSucceedDialog signSucceedDialog;
  /**
   * Sign-in days per month, keyed "yyyy-MM"; it is filled only from CODE_GET_SIGN_INFO2 replies,
   * so the month from the first load is not in it.
   */
  private Map<String, List<EveryDaySignBean.DataEntity.SignCalendarEntity>> cachSignDay =
      new HashMap<>();
  /**
   * Shared by the sign-in flow and the share refetch; each creates a new dialog here, and the
   * callbacks close whichever one is current.
   */
  private LoadingDialog loadingDialog;
  /**
   * True while a share click waits for share data, so a CODE_SHARE_DATA reply starts sharing only
   * then and not after the fetch made in initView.
   */
  private boolean showLoadingDialog = false;
  @BindView(R.id.multistateview) MultiStateView multistateview;

  @Override protected int getLayoutId() {
    return R.layout.everyday_sign_fragment;
  }

  @Override protected void initView() {
    presenter = new EveryDaySignPresenter(this);
    signDayAdapter = new MySignDayAdapter(this);
    myGridView.setAdapter(signDayAdapter);
    // The current month is formatted as "yyyy-MM", the same form as the cache keys.
    getSignInfo(CommonUtils.formatTime(System.currentTimeMillis(), "yyyy-MM"), CODE_GET_SIGN_INFO);
    presenter.getShear(CODE_SHARE_DATA);

    signCalendarView.setMonthChangeListener(new SignCalendarView.MonthChangeListener() {
      @Override public void changeMonth(String year, String month) {
        // A one-digit month is padded so the key matches the cache: month "3" becomes "03".
        String time = year + "-" + (month.length() == 1 ? ("0" + month) : month);
        // A cached month is shown directly; otherwise a CODE_GET_SIGN_INFO2 request fetches it,
        // and its reply fills both the calendar and the cache.
        if (cachSignDay.keySet().contains(time)) {
          List<EveryDaySignBean.DataEntity.SignCalendarEntity> signCalendarEntities =
              cachSignDay.get(time);
          signCalendarView.setSignDays(signCalendarEntities);
        } else {

          getSignInfo(time, CODE_GET_SIGN_INFO2);
        }
      }
    });

    signView.setSignViewOnClickListener(new SignView.SignViewOnClickListener() {
      @Override public void onClick(SignView signView) {
        // A new loading dialog is shown on each tap and closed when the CODE_TOADY_SIGN reply or
        // failure arrives.
        loadingDialog =
            new LoadingDialog(getActivity()).setLoadingText("签到中...");
        loadingDialog.show();
        presenter.todaySign("https://user.app.example/user/userSign/addSign", CODE_TOADY_SIGN);
      }
    });
  }

  /**
   * Requests the sign-in calendar for one month given as "yyyy-MM"; code decides which branch of
   * onRequestSuccess handles the reply.
   */
  private void getSignInfo(String time, int code) {
    Map<String, String> params = new HashMap<>();
    params.put("month", time);
    presenter.getSignInfo("https://user.app.example/user/userSign/getSignCalendar", code, params);
  }

  @Override public void onRequestSuccess(int requestCode, Object data) {
    // Replies that arrive after the fragment has left its activity are dropped.
    if (getActivity() == null) return;
    if (CODE_GET_SIGN_INFO == requestCode) {
      EveryDaySignBean signBean = (EveryDaySignBean) data;
      if ("200".equals(signBean.code)) {
        EveryDaySignBean.DataEntity dataEntity = signBean.data;
        setPageData(dataEntity);
        multistateview.setViewState(MultiStateView.ViewState.CONTENT);
        // On success the page switches to its content state and posts a MessageEvent with code 108
        // carrying the title text; on failure the network error state is shown instead.
        EventBus.getDefault().post(new MessageEvent(108, "EveryDaySignTitle", "每日签到"));
      } else {
        MyToast.show(UIUtils.getContext(), signBean.message, true);
        if (multistateview != null) {
          multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
        }
      }
    } else if (CODE_GET_SIGN_INFO2 == requestCode) {
      EveryDaySignBean signBean = (EveryDaySignBean) data;
      if ("200".equals(signBean.code)) {
        EveryDaySignBean.DataEntity dataEntity = signBean.data;
        if (dataEntity != null) {
          List<EveryDaySignBean.DataEntity.SignCalendarEntity> signCalendar =
              dataEntity.signCalendar;
          signCalendarView.setSignDays(signCalendar);
          if (signCalendar != null && !signCalendar.isEmpty()) {
            // The cache key is taken from the first entry's signTime, not from the requested
            // month, so an empty list is shown but not cached, and that month is requested again
            // next time.
            cachSignDay.put(CommonUtils.formatTime(signCalendar.get(0).signTime, "yyyy-MM"),
                signCalendar);
          }
        }
      }
    } else if (CODE_TOADY_SIGN == requestCode) {
      // The dialog opened by the sign-in tap is closed whatever the reply code is.
      loadingDialog.close();
      SignSuceedBean signSuceedBean = (SignSuceedBean) data;
      if ("200".equals(signSuceedBean.code)) {
        SignSuceedBean.DataEntity dataEntity = signSuceedBean.data;
        todaySignSucceed(dataEntity);
      } else {
        MyToast.show(UIUtils.getContext(), signSuceedBean.message, true);
      }
    } else if (CODE_WEEK_NO_SIGN == requestCode) {
      NullDataBean nullDataBean = (NullDataBean) data;
      if ("200".equals(nullDataBean.code)) {
        MyToast.show(UIUtils.getContext(), "已获取一周免签机会", true);
      } else {
        MyToast.show(UIUtils.getContext(), nullDataBean.message, true);
      }
    } else if (CODE_SHARE_DATA == requestCode) {
      // Share data is stored even when no share is waiting, so a later share click can use it
      // without another request.
      friendsBean = (InvitingFriendsBean) data;
      if (showLoadingDialog) {
        loadingDialog.close();
        showLoadingDialog = false;
        if ("200".equals(friendsBean.code)) {
          startShare();
        } else {
          MyToast.show(UIUtils.getContext(), friendsBean.message, true);
        }
      }
    }
  }

  /*签到成功数据展示*/
  private void todaySignSucceed(SignSuceedBean.DataEntity dataEntity) {
    // Updates the points, the streak count and the sign button without reloading the page,
    // refreshes the current month's calendar (which also caches it), then shows the success
    // dialog.
    tvMyIntegral.setText(dataEntity.totalIntegel + "");
    signDayAdapter.setSignDayCount(dataEntity.reapDays);
    signView.setIntegralNum(dataEntity.signScore);
    signView.canClick(false);
    signView.setSignState(SignView.StateSign.STATE_SUCCEED);
    signCalendarView.updateDate(System.currentTimeMillis());
    signCalendarView.setTodaySign(true);
    getSignInfo(CommonUtils.formatTime(System.currentTimeMillis(), "yyyy-MM"),
        CODE_GET_SIGN_INFO2);
    signSucceedDialog = new SignSucceedDialog(getActivity()).setCanceledOnTouchOut(false)
        .setSignDayNum(dataEntity.reapDays)
        .setIntegral(dataEntity.signScore, "一周");
    signSucceedDialog.setShareClickListener(new SignSucceedDialog.ShareClickListener() {
      @Override public void onClick(SignSucceedDialog succeedDialog, View view) {
        // Shares at once when valid share data is already held; otherwise it shows a loading
        // dialog, sets showLoadingDialog and refetches, and the CODE_SHARE_DATA reply then calls
        // startShare.
        if (friendsBean != null && "200".equals(friendsBean.code)) {
          startShare();
        } else {
          showLoadingDialog=true;
          loadingDialog =
              new LoadingDialog(getActivity()).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
          loadingDialog.show();
          presenter.getShear(CODE_SHARE_DATA);
        }
      }
    });
    signSucceedDialog.show();
  }

  private void startShare() {
    // The success dialog is dismissed first, so it closes even when there is no invite data to
    // share.
    signSucceedDialog.dismiss();
    if (friendsBean == null || friendsBean.data == null) return;

    InvitingFriendsBean.DataBean dataBean = friendsBean.data;
    if (dataBean.InviteFriend != null) {
      ShareUtils.Share(true, getActivity(), dataBean.InviteFriend.title,
          dataBean.InviteFriend.text, dataBean.InviteFriend.photoUrl,
          dataBean.InviteFriend.inviteUrl, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
              // Only a completed share sends the weekNoSign request; errors and cancellation do
              // nothing.
              presenter.weekNoSign("https://user.app.example/user/userSign/setNoSignTime", CODE_WEEK_NO_SIGN);
            }

            @Override public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override public void onCancel(Platform platform, int i) {
            }
          });
    }
  }

  /*初始数据赋值*/
  private void setPageData(EveryDaySignBean.DataEntity dataEntity) {
    // A signToday of 1 means the user has already signed in today: the button is disabled and
    // shows the earned score, while any other value leaves it clickable. A null entity resets the
    // page to zero points and an unsigned state.
    if (dataEntity != null) {
      signDayAdapter.setSignDayCount(dataEntity.reapDays);
      tvMyIntegral.setText(dataEntity.totalIntegel + "");
      int signToday = dataEntity.signToday;
      if (1 == signToday) {
        signView.canClick(false);
        signCalendarView.setTodaySign(true);

        signView.setSignState(SignView.StateSign.STATE_SUCCEED);
        signView.setIntegralNum(dataEntity.signScore);
      } else {
        signView.canClick(true);
        signCalendarView.setTodaySign(false);
        signView.setSignState(SignView.StateSign.STATU_DEFAULT);
      }
      List<EveryDaySignBean.DataEntity.SignCalendarEntity> signCalendar =
          dataEntity.signCalendar;
      signCalendarView.setSignDays(signCalendar);
    } else {
      signDayAdapter.setSignDayCount(0);
      tvMyIntegral.setText("0");
      signCalendarView.setTodaySign(false);
      signView.canClick(true);
      signView.setSignState(SignView.StateSign.STATU_DEFAULT);
    }
  }

  @Override public void onRequestFaild(int requestCode, Throwable throwable) {
    // A failed share fetch closes the loading dialog only if a share click opened it.
    if (showLoadingDialog && CODE_SHARE_DATA == requestCode) {
      loadingDialog.close();
      showLoadingDialog = false;
    }
    // Only a failed first load switches to the network error view and posts the failure title;
    // failures of other requests leave the page as it is, apart from closing the sign-in dialog.
    if (CODE_GET_SIGN_INFO == requestCode) {
      if (multistateview != null) {
        multistateview.setViewState(MultiStateView.ViewState.NETWORK_VIEW);
      }
      EventBus.getDefault().post(new MessageEvent(108, "EveryDaySignTitle", "加载失败"));
    } else if (CODE_TOADY_SIGN == requestCode){
      loadingDialog.close();
    }
  }

  @OnClick({ R.id.tv_go_exchange, R.id.tv_reset_loading })
  public void clickView(View view) {
    switch (view.getId()) {
      case R.id.tv_go_exchange:
        MyToast.show(getActivity(), "去兑换");
        break;
      // The reload button repeats the first load for the current month, which on success restores
      // the content state.
      case R.id.tv_reset_loading:
        getSignInfo(CommonUtils.formatTime(System.currentTimeMillis(), "yyyy-MM"),
            CODE_GET_SIGN_INFO);
        break;
      default:
        break;
    }
  }
}
