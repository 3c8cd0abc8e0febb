/*
 * Collects a real name and an ID card number for a phone change. Two text watchers show each
 * field's clear icon while it has text and enable the submit button only when both fields are
 * non-empty. On submit, CheckUtils validates both values; only if both pass are they written into
 * the host ChangePhoneActivity's relName and idCard before its checkIdCard is called. The name
 * field also carries a custom input filter that limits what can be typed into it.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.R;
import com.lanvaria.lqb.utils.CheckUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.account.ChangePhoneActivity;
import com.lanvaria.lqb.view.widget.MyTextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePhoneIdCardFragment extends BaseFragment {

  @BindView(R.id.et_name)
  EditText mEtName;
  @BindView(R.id.et_id_card)
  EditText mEtIdCard;
  @BindView(R.id.tv_singin)
  TextView mTvSingin;
  @BindView(R.id.tv_phone_num)
  TextView mTvPhoneNum;
  @BindView(R.id.iv_clearname)
  ImageView ivClearName;
  @BindView(R.id.iv_clearidcard)
  ImageView ivClearIdCard;

  @Override
  protected int getLayoutId() {
    return R.layout.change_phone_id_card_fragment;
  }

  @Override
  protected void initView() {
    // Starts disabled; only checkEnable turns it on, once both fields hold text.
    mTvSingin.setEnabled(false);
    mEtName.requestFocus();
    addInputFilter(mEtName);
    mEtName.addTextChangedListener(new MyTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() > 0) {
          ivClearName.setVisibility(View.VISIBLE);
        } else {
          ivClearName.setVisibility(View.GONE);
        }
        checkEnable();
      }
    });
    mEtIdCard.addTextChangedListener(new MyTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() > 0) {
          ivClearIdCard.setVisibility(View.VISIBLE);
        } else {
          ivClearIdCard.setVisibility(View.GONE);
        }
        checkEnable();
      }
    });
  }

  private void checkEnable() {
    // Counts raw length, so whitespace alone enables the button; the stricter format checks happen
    // in checkRealInfo.
    mTvSingin.setEnabled(mEtName.length() != 0 && mEtIdCard.length() != 0);
  }

  @OnClick({R.id.iv_clearname, R.id.tv_singin, R.id.iv_clearidcard})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_singin:
        checkRealInfo();
        break;
      case R.id.iv_clearname:
        mEtName.setText("");
        break;
      case R.id.iv_clearidcard:
        mEtIdCard.setText("");
        break;
      default:
    }
  }

  /**
   * The checks run in order and stop at the first failure, so only one toast appears. The host
   * activity is reached only when both checks pass.
   */
  private void checkRealInfo() {
      if(!CheckUtils.isName(mEtName.getText().toString())){
          MyToast.show(UIUtils.getContext(), "姓名只能输入汉字", true);
      }else if(!CheckUtils.isIdCard(mEtIdCard.getText().toString().trim())){
          MyToast.show(UIUtils.getContext(), "请检查身份证格式", true);
      }else {
          // The cast assumes ChangePhoneActivity hosts this fragment; any other host throws
          // ClassCastException here.
          ChangePhoneActivity activity = (ChangePhoneActivity) getActivity();
          activity.relName = mEtName.getText().toString();
          // The ID number is trimmed for both validation and storage, while the name is passed
          // exactly as typed.
          activity.idCard = mEtIdCard.getText().toString().trim();
          activity.checkIdCard();
      }
  }


  // 添加 InputFilter
  public void addInputFilter(final EditText editText) {
    InputFilter filter = new InputFilter() {
      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                 int dend) {
        // Returning null tells the framework to accept the inserted text unchanged; returning the
        // empty string rejects it.
        String s = null;
        int sourceLen = source.length();
        int destLen = dest.length() - (dend - dstart);

        if (sourceLen != 0) {  //大于0时处理
          if (sourceLen == 1) {
            char c = source.charAt(0);
            if (c == '\n') {  //去掉非法输入
              s = "";
              return s;
            }
          }
          // The cap counts the current text without the replaced range. With 15 chars present and
          // none selected, a 6-char insert gives 21 > 20 and is rejected whole, not truncated.
          if (sourceLen + destLen > 20) {
            s = "";
            return s;
          }
          // Matched against the inserted chunk only, not the whole field, so each typed or pasted
          // piece must be 1 to 10 of these characters. An 11-character paste is rejected even into
          // an empty field.
          String regExp = "^([a-zA-Z0-9\\u4e00-\\u9fa5\\·]{1,10})$";

          Pattern p = Pattern.compile(regExp);
          Matcher m = p.matcher(source);
          if (!m.matches()) {
            MyToast.show(UIUtils.getContext(), "姓名只能输入汉字", true);
            s = "";
          }
        }

        return s;
      }
    };

    // setFilters replaces the field's whole filter array, so any length filter set in the layout
    // no longer applies.
    editText.setFilters(new InputFilter[]{filter});
  }
}
