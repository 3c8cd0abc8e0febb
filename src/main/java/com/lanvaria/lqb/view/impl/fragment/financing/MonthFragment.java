/*
 * Shows a repayment calendar for one year at a time, with today's due amount and per-month sums of
 * money still to collect and already collected. initView wires the calendar's month and day
 * listeners and asks MonthPresenter for the year containing currentTime. onRequestSuccess stores
 * the returned list, hands it to the calendar and calls parseAllDay to rebuild daiMap and yiMap.
 * Month changes within the loaded year are answered from those maps, while a different year
 * triggers a new request, so currentYear works as the key of the loaded data. Month picks also
 * arrive as EventBus events, so the fragment registers in initView and unregisters in onDestroy.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.widget.TextView;

import butterknife.BindView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.modle.bean.financing.MouthBean;
import com.lanvaria.lqb.presenter.fragment.financing.MonthPresenter;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.DateUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.canlendar.CalendarView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthFragment extends BaseFragment implements BaseNet {
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.tv_today_text)
    TextView tvTodayText;
    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;
    @BindView(R.id.tv_month_dai)
    TextView tvMonthDai;
    @BindView(R.id.tv_txt_dai)
    TextView tvTxtDai;
    @BindView(R.id.tv_month_yi)
    TextView tvMonthYi;
    @BindView(R.id.tv_txt_yi)
    TextView tvTxtYi;
    /**
     * Year whose data was last requested; compared with the calendar's year to decide between
     * re-rendering from the maps and fetching again.
     */
    private int currentYear;
    /**
     * Time used for the request and for choosing which month's totals onRequestSuccess shows; it
     * starts as now and becomes a time in the picked month when the year changes.
     */
    private long currentTime;
    private MonthPresenter presenter;
    /**
     * Request code passed to the presenter and checked in both callbacks to recognise the
     * repayment-calendar response.
     */
    private final int CODE_MONTH_DETAILS = 65333;
    /**
     * Set after the first parseAllDay run, so todayMoney is summed and written only once even when
     * later years are loaded.
     */
    private boolean todayOk = false;
    /**
     * Last fetched list; getDayReturnMoney scans it on each day click, so a click only finds
     * entries from this list.
     */
    private List<MouthBean.DataEntity.RepaymentCalendarEntity> repaymentCalendar;
    private BigDecimal todayMoney = new BigDecimal(0);
    /**
     * Per-month sums keyed by DateUtils.getYearMonth of each entry's repaymentTime, with unpaid
     * entries in daiMap and paid ones in yiMap.
     */
    private Map<String, BigDecimal> daiMap = new HashMap<>();
    private Map<String, BigDecimal> yiMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.month_fragment;
    }

    @Override
    protected void initView() {
        // Registered before any request goes out so MonthClick events are received from here on;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        currentTime = System.currentTimeMillis();
        currentYear = CommonUtils.parseInteger(CommonUtils.formatTime(currentTime, "yyyy"));
        String month = CommonUtils.formatTime(currentTime, "MM");
        // Drops a leading zero for the captions, e.g. "03" becomes "3".
        if (month.startsWith("0")) {
            month = month.charAt(1) + "";
        }
        tvTxtDai.setText("预计" + month + "月待收本息(元)");
        tvTxtYi.setText(month + "月已收本息(元)");
        calendarView
            .setMonthChangeListener(new CalendarView.MonthChangeListener() {
                @Override
                public void changeMonth(CalendarView calendarView, String year,
                    String month) {
                    // A year other than the loaded one needs fresh data; the captions and sums are
                    // then set by onRequestSuccess.
                    if (currentYear != CommonUtils.parseInteger(year)) {
                        currentYear = CommonUtils.parseInteger(year);
                        // The request time is built from the new year and month with day 8, and
                        // currentTime then also picks the month shown once the response arrives.
                        currentTime = DateUtils.getTimeMillis(currentYear,
                            CommonUtils.parseInteger(month), 8);
                        requestNetData(currentTime);
                    } else {
                        // Restores the month-view captions and today's amount, since a day click
                        // may have replaced them with per-day texts.
                        tvTodayText.setText("今日还款(元)");
                        tvTxtDai.setText("预计" + month + "月待收本息(元)");
                        tvTxtYi.setText(month + "月已收本息(元)");
                        tvTodayMoney.setText(todayMoney.doubleValue() <= 0 ? "0.00"
                            : (CommonUtils.formatNumber(todayMoney.doubleValue()) + ""));
                        // Builds the map key as the year plus a two-digit month, e.g. month "5"
                        // becomes "05" after the year; a sum is found only when this matches the
                        // keys from DateUtils.getYearMonth.
                        setMonthMoney(year + (month.length() == 1 ? ("0" + month) : month));
                    }
                }
            })
            .setDayClickListener(new CalendarView.DayClickListener() {
                @Override
                public void dayClick(String year, String month, String day) {
                    // Switches the three captions to per-day meaning; the values come from
                    // getDayReturnMoney as total, principal and profit at indexes 0, 1 and 2, and
                    // each call rescans the list.
                    tvTodayText.setText("当日还款(元)");
                    tvTxtDai.setText("当日还款本金(元)");
                    tvTxtYi.setText("当日还款收益(元)");
                    tvTodayMoney.setText(getDayReturnMoney(year, month, day)[0]);
                    tvMonthDai.setText(getDayReturnMoney(year, month, day)[1]);
                    tvMonthYi.setText(getDayReturnMoney(year, month, day)[2]);
                }
            });
        presenter = new MonthPresenter(this);
        requestNetData(currentTime);
    }

    /**
     * Sends the timestamp as a decimal string under the key "currentYear"; the answer comes back
     * through onRequestSuccess or onRequestFaild with CODE_MONTH_DETAILS.
     */
    private void requestNetData(long currentTimeMillis) {
        Map<String, String> params = new HashMap<>();
        params.put("currentYear", currentTimeMillis + "");
        presenter.monthInfo("https://user.app.example/user/userCenter/repaymentCalendar",
            CODE_MONTH_DETAILS, params);
    }

    /**
     * A missing key or a sum of zero or less shows "0.00"; otherwise the sum is formatted with
     * CommonUtils.formatNumber.
     */
    private void setMonthMoney(String time) {
        BigDecimal daiHobby = daiMap.get(time);
        BigDecimal yiHobby = yiMap.get(time);
        tvMonthDai.setText(daiHobby != null && !(daiHobby.doubleValue() <= 0) ? CommonUtils.formatNumber(daiHobby.doubleValue()) : "0.00");
        tvMonthYi.setText(yiHobby != null && !(yiHobby.doubleValue() <= 0) ? CommonUtils.formatNumber(yiHobby.doubleValue()) : "0.00");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only events with what 1002 and msg "MonthClick" are handled; obj must be a String of the
        // form year-month, split on '-' into its first two parts.
        if (1002 == messageEvent.what) {
            if ("MonthClick".equals(messageEvent.msg)) {
                String time = (String) messageEvent.obj;
                String timeY = time.split("-")[0];
                String timeM = time.split("-")[1];
                int year = CommonUtils.parseInteger(timeY);
                int month = CommonUtils.parseInteger(timeM);
                //判断是不是重新加载
                if (currentYear != year) {
                    currentYear = year;
                    currentTime = DateUtils.getTimeMillis(currentYear, month, 8);
                    requestNetData(currentTime);
                } else {
                    // Captions use the parsed int, so "05" shows as "5", while the map key below
                    // joins the raw parts of the event string.
                    tvTxtDai.setText("预计" + month + "月待收本息(元)");
                    tvTxtYi.setText(month + "月已收本息(元)");
                    // Moves the calendar to day 1 of the picked month in the loaded year.
                    calendarView.updateDate(year, month, 1);
                    setMonthMoney(timeY + timeM);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and go on
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object dataBean) {
        // The response can arrive after the fragment has left its activity; views are then not
        // touched.
        if (getActivity() != null) {
            if (CODE_MONTH_DETAILS == requestCode) {
                MouthBean mouthBean = (MouthBean) dataBean;
                // Only code "200" with non-null data updates the screen; other codes show the
                // server message, and "200" with null data changes nothing.
                if ("200".equals(mouthBean.code)) {
                    if (mouthBean.data != null) {
                        MouthBean.DataEntity data = mouthBean.data;
                        repaymentCalendar = data.repaymentCalendar;
                        calendarView.setRepaymentCalendar(repaymentCalendar);
                        // The caption month comes from currentTime, the time that was requested,
                        // not from the device date.
                        String currMaon = CommonUtils.formatTime(currentTime, "MM");
                        calendarView.updateDate(currentTime);
                        if (currMaon.startsWith("0")) {
                            currMaon = currMaon.charAt(1) + "";
                        }
                        tvTxtDai.setText("预计" + currMaon + "月待收本息(元)");
                        tvTxtYi.setText(currMaon + "月已收本息(元)");
                        // 解析所有返回
                        parseAllDay(repaymentCalendar);
                    }
                } else {
                    MyToast.show(UIUtils.getContext(), mouthBean.message, true);
                }
            }
        }
    }

    /**
     * Rebuilds both maps from the given list. Unpaid entries (repaymentStatus false) go to daiMap
     * and paid ones to yiMap, summed per month. On the first call, an entry due on the device's
     * current day also adds its moneyAndProfit to todayMoney. Null or empty input leaves both maps
     * empty and shows "0.00" for the month.
     */
    private void parseAllDay(
        List<MouthBean.DataEntity.RepaymentCalendarEntity> repaymentCalendar) {
        daiMap.clear();
        yiMap.clear();
        if (repaymentCalendar != null && repaymentCalendar.size() > 0) {
            // Read once so every entry is compared with the same instant in the today check.
            long currentTimeMillis = System.currentTimeMillis();
            for (MouthBean.DataEntity.RepaymentCalendarEntity repayment : repaymentCalendar) {
                boolean judgeTime = DateUtils.judgeTime(currentTimeMillis, repayment.repaymentTime, DateUtils.DateType.TYPE_DAY);
                // Blocked once todayOk is set, so loading another year never adds to today's
                // amount.
                if (judgeTime && !todayOk) {
                    // 今日所需偿还
                    todayMoney = todayMoney.add(repayment.moneyAndProfit);
                }
                // 统计每个月应还金额+利息
                String time = DateUtils.getYearMonth(repayment.repaymentTime);
                // repaymentStatus false counts as still to collect; e.g. two unpaid entries of 100
                // and 50 in one month give daiMap 150 under that month's key.
                if (!repayment.repaymentStatus) {
                    BigDecimal sum = daiMap.get(time);
                    if (sum != null) {
                        sum = sum.add(repayment.moneyAndProfit);
                    } else {
                        sum = repayment.moneyAndProfit;
                    }
                    daiMap.put(time, sum);
                } else {
                    BigDecimal sum = yiMap.get(time);
                    if (sum != null) {
                        sum = sum.add(repayment.moneyAndProfit);
                    } else {
                        sum = repayment.moneyAndProfit;
                    }
                    yiMap.put(time, sum);
                }
            }
            // The shown month is the one in currentTime, which after a year change is the picked
            // month rather than the current one.
            String currTime = DateUtils.getYearMonth(currentTime);
            BigDecimal dai = daiMap.get(currTime);
            BigDecimal yi = yiMap.get(currTime);
            if (!todayOk) {
                tvTodayMoney.setText(todayMoney.doubleValue() <= 0 ? "0.00"
                    : (CommonUtils.formatNumber(todayMoney.doubleValue()) + ""));
                todayOk = true;
            }
            tvMonthDai.setText(dai != null && !(dai.doubleValue() <= 0) ? CommonUtils.formatNumber(dai.doubleValue()) : "0.00");
            tvMonthYi.setText(yi != null && !(yi.doubleValue() <= 0) ? CommonUtils.formatNumber(yi.doubleValue()) : "0.00");
        } else {
            if (!todayOk) {
                tvTodayMoney.setText(todayMoney.doubleValue() <= 0 ? "0.00"
                    : (CommonUtils.formatNumber(todayMoney.doubleValue()) + ""));
                todayOk = true;
            }
            tvMonthDai.setText("0.00");
            tvMonthYi.setText("0.00");
        }

    }

    /**
     * 计算当天还的钱
     */
    private String[] getDayReturnMoney(String year, String month, String day) {
        BigDecimal returnMonthMoney = new BigDecimal(0);
        BigDecimal returnCapitalMoney = new BigDecimal(0);
        BigDecimal returnInterest = new BigDecimal(0);
        // Defaults returned when the list is null or empty, or when an exception occurs before the
        // results are formatted.
        String[] strings = {"0.00", "0.00", "0.00"};
        if (repaymentCalendar != null && repaymentCalendar.size() > 0) {
            int iYear = CommonUtils.parseInteger(year);
            int iMonth = CommonUtils.parseInteger(month);
            int iDay = CommonUtils.parseInteger(day);
            // Any exception, such as a null amount passed to BigDecimal.add, is caught and
            // printed, leaving values not yet formatted at "0.00".
            try {
                long timeMillis = DateUtils.getTimeMillis(iYear, iMonth, iDay);
                for (MouthBean.DataEntity.RepaymentCalendarEntity repayment : repaymentCalendar) {
                    boolean judgeTime = DateUtils.judgeTime(timeMillis, repayment.repaymentTime, DateUtils.DateType.TYPE_DAY);
                    // Entries on the clicked day are summed; principal and profit are summed
                    // separately from the combined moneyAndProfit.
                    if (judgeTime) {
                        // 当日还款总额
                        returnMonthMoney = returnMonthMoney.add(repayment.moneyAndProfit);
                        // 当日还款本金
                        returnCapitalMoney = returnCapitalMoney.add(repayment.principalMoney);
                        // 当日还款利息
                        returnInterest = returnInterest.add(repayment.profitMoney);
                    }
                }
                strings[0] = CommonUtils.formatNumber(returnMonthMoney.doubleValue());
                strings[1] = CommonUtils.formatNumber(returnCapitalMoney.doubleValue());
                strings[2] = CommonUtils.formatNumber(returnInterest.doubleValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strings;
    }

    @Override
    public void onRequestFaild(int requestCode, Throwable error) {
        if (CODE_MONTH_DETAILS == requestCode) {
            // No year's data matches currentYear now, so the next month change requests it again.
            currentYear = 0;
        }
    }
}
