/*
 * Shows yearly statistics in a list. initView fills the adapter with one empty entry so the list
 * has a row at once, then asks YearInfoPresenter for the data under CODE_YEAR_INFO. The presenter
 * reports back through the BaseNet callbacks, and a success with code "200" replaces that entry
 * with the returned data.
 */
package com.lanvaria.lqb.view.impl.fragment.financing;

import android.widget.ListView;

import butterknife.BindView;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.financing.YearInfoBean;
import com.lanvaria.lqb.presenter.fragment.financing.YearInfoPresenter;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.adapter.financing.YearAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.inter.BaseNet;

import java.util.ArrayList;
import java.util.List;

public class YearInfoFragment extends BaseFragment implements BaseNet{
  @BindView(R.id.listview_year)
  ListView listviewYear;
  private YearInfoPresenter presenter;
  private YearAdapter yearAdapter;
  /**
   * Request code echoed back in the callbacks to pick out this request.
   */
  private  final  int CODE_YEAR_INFO= 65332;
  @Override protected int getLayoutId() {
    return R.layout.year_fragment;
  }
  @Override protected void initView() {
    List<YearInfoBean.DataEntity> list=new ArrayList<>();
    list.add(new YearInfoBean.DataEntity());
    yearAdapter=new YearAdapter(this,list);
    listviewYear.setAdapter(yearAdapter);
    presenter=new YearInfoPresenter(this);
    presenter.yearInfo("https://user.app.example/user/userCenter/yearStatistic",CODE_YEAR_INFO);
  }

  @Override public void onRequestSuccess(int requestCode, Object data) {
    // A reply that arrives after the fragment has left its activity is ignored.
    if(getActivity()==null){
      return;
    }
    if(CODE_YEAR_INFO==requestCode){
      YearInfoBean yearInfoBean = (YearInfoBean) data;
      if("200".equals(yearInfoBean.code)){
          // The row is replaced only when data and its yearStatistic are both present, otherwise
          // the placeholder stays; the new row is data itself, and yearStatistic is only checked
          // for null.
          if(yearInfoBean.data!=null&&yearInfoBean.data.yearStatistic!=null){
            YearInfoBean.DataEntity yearStatistic = yearInfoBean.data;
            List<YearInfoBean.DataEntity> list=new ArrayList<>();
            list.add(yearStatistic);
            yearAdapter.setDatas(list);
          }
      }else {
        MyToast.show(UIUtils.getContext(),yearInfoBean.message,true);
      }
    }
  }

  /**
   * Failures are ignored, so the placeholder row remains.
   */
  @Override public void onRequestFaild(int requestCode, Throwable throwable) {
  }
}
