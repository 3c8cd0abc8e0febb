package com.lanvaria.lqb.view.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment twin of BaseActivity: inflates getLayoutId(), binds it with ButterKnife, then runs
 * initView with the fields already bound. The bindings are cleared in onDestroyView, so views are
 * null in callbacks that arrive later.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder bind;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
