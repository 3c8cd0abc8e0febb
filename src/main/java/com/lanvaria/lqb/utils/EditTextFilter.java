/*
 * Builds an InputFilter for one EditText that checks each inserted chunk against the builder's
 * regexes, then trims it to the remaining length. The filter keeps a reference to the builder and
 * reads its fields on every edit, so editText() must be set before startFilter runs.
 */
package com.lanvaria.lqb.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 输入过滤：限制最大长度，并拒绝不符合正则的输入，被拒时提示对应的文字（为null则不提示）
 */
public class EditTextFilter {
    private Builder mBuilder;

    private EditTextFilter(Builder builder) {
        mBuilder = builder;
    }

    /**
     * 给EditText设置过滤器
     */
    public void startFilter() {
        // setFilters replaces any filters already on the view, including a maxLength set in layout
        // XML.
        mBuilder.mEditText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String input = source.subSequence(start, end).toString();
                // Deletions arrive as an empty source; returning null accepts them unchanged.
                if (input.isEmpty()) {
                    return null;
                }
                // Rules run in insertion order and each must match the whole inserted chunk, not
                // the full text; the first failing rule shows its message and drops the chunk.
                for (Map.Entry<String, String> entry : mBuilder.mRegs.entrySet()) {
                    if (!input.matches(entry.getKey())) {
                        toast(entry.getValue());
                        return "";
                    }
                }
                // Room left after the replaced range is taken out: with maximum 11, 10 characters
                // present and none selected, pasting 123 gives keep 1, so only 1 is inserted.
                int keep = mBuilder.mMaxLength - (dest.length() - (dend - dstart));
                if (keep < input.length()) {
                    toast(mBuilder.mMaxLengthMsg);
                    return keep <= 0 ? "" : source.subSequence(start, start + keep);
                }
                return null;
            }
        }});
    }

    private void toast(String msg) {
        if (msg != null) {
            MyToast.show(mBuilder.mEditText.getContext(), msg, true);
        }
    }

    public static class Builder {
        private EditText mEditText;
        private int mMaxLength = Integer.MAX_VALUE;
        private String mMaxLengthMsg;
        private Map<String, String> mRegs = new LinkedHashMap<>();

        public Builder editText(EditText editText) {
            mEditText = editText;
            return this;
        }

        /**
         * @param msg 超出长度时的提示
         */
        public Builder maxLength(int maxLength, String msg) {
            mMaxLength = maxLength;
            mMaxLengthMsg = msg;
            return this;
        }

        /**
         * @param msg 输入不符合正则时的提示
         */
        public Builder putReg(String reg, String msg) {
            mRegs.put(reg, msg);
            return this;
        }

        public EditTextFilter build() {
            return new EditTextFilter(this);
        }
    }
}
