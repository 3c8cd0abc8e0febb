/*
 * Help screen that lists questions in a vertical RecyclerView filled by
 * HelpQuestionRecyclerViewAdapter. It also has a search field and eight fixed question entries
 * whose clicks go to onViewClicked.
 */
package com.lanvaria.lqb.view.impl.fragment.personalCorrelation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.view.adapter.HelpQuestionRecyclerViewAdapter;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.widget.SearchView;

public class ServiceCenterHelpFragment extends BaseFragment {
    @BindView(R.id.et_search)
    SearchView mEtSearch;
    @BindView(R.id.rv_question)
    RecyclerView mRvQuestion;

    @Override
    protected int getLayoutId() {
        return R.layout.view_service_center_help_fragment;
    }

    @Override
    protected void initView() {
        // A RecyclerView lays out no items until it has a layout manager, so this is set together
        // with the adapter when the view is built.
        mRvQuestion.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvQuestion.setAdapter(new HelpQuestionRecyclerViewAdapter(getContext()));
    }

    @OnClick({R.id.tv_question_1, R.id.tv_question_2, R.id.tv_question_3, R.id.tv_question_4, R.id.tv_question_5, R.id.tv_question_6, R.id.tv_question_7, R.id.tv_question_8})
    public void onViewClicked(View view) {
        // A tap on any of the eight entries is matched to its own case, and every case ends at
        // break with no further action.
        switch (view.getId()) {
            case R.id.tv_question_1:
                break;
            case R.id.tv_question_2:
                break;
            case R.id.tv_question_3:
                break;
            case R.id.tv_question_4:
                break;
            case R.id.tv_question_5:
                break;
            case R.id.tv_question_6:
                break;
            case R.id.tv_question_7:
                break;
            case R.id.tv_question_8:
                break;
        }
    }


}
