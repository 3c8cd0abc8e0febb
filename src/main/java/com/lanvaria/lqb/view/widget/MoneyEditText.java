package com.lanvaria.lqb.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Money input: decimal keyboard, at most two decimal places and no leading zero before another
 * digit ("05" becomes "5"). The listener gets the text once it is in that form.
 */
public class MoneyEditText extends EditText {

    private MoneyEditTextListener mMoneyEditTextListener;

    public MoneyEditText(Context context) {
        this(context, null);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dot = text.indexOf('.');
                // Each edit below calls this method again with the corrected text, which then
                // reaches the listener; the outer call returns without reporting.
                if (dot >= 0 && text.length() - dot > 3) {
                    s.delete(dot + 3, s.length());
                    return;
                }
                if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
                    s.delete(0, 1);
                    return;
                }
                if (mMoneyEditTextListener != null) {
                    mMoneyEditTextListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setMoneyEditTextListener(MoneyEditTextListener moneyEditTextListener) {
        mMoneyEditTextListener = moneyEditTextListener;
    }

    public interface MoneyEditTextListener {
        void afterTextChanged(Editable s);
    }
}
