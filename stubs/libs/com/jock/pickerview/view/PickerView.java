/*
 * Builder setters only store values, and show() reads them once to build the dialog, so changes
 * made after show() don't reach an open picker. Inside show(), the one-element array shown holds
 * the current type: the middle button flips it and hides or shows the day wheel, and confirm reads
 * it to build the date. A change on the year or month wheel resets the day wheel's maximum to that
 * month's length.
 */
package com.jock.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for PickerView (com.jock.pickerview), which no registry in reach serves. Written from
 * the app's calls: a bottom dialog with year and month wheels, plus a day wheel for YEAR_MONTH_DAY,
 * starting at today. The type set on the builder is shown first and a middle button switches
 * between picking a day and picking a month, as the listener takes the type picked. Confirm closes
 * it and gives that type and the picked date (day 1 for YEAR_MONTH) to the OnTimeSelectListener.
 * The cancel button, back, or a touch outside when allowed close it and call the OnCloseListener;
 * a confirm does not. The dialog is a plain Dialog, so the FragmentManager is
 * not needed.
 */
public class PickerView {
    /** Years offered on either side of the current year. */
    private static final int YEARS = 50;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Type type, Date date);
    }

    public interface OnCloseListener {
        void onClose();
    }

    public static class Builder {
        private final Context context;
        private String cancelTitle;
        private String confirmTitle;
        private boolean cyclic;
        private Type type = Type.YEAR_MONTH_DAY;
        private boolean cancelableOnTouchOutside;
        private OnTimeSelectListener onTimeSelectListener;
        private OnCloseListener onCloseListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder setConfirmButtonTitles(String... titles) {
            confirmTitle = titles[0];
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setOnTimeSelectListener(OnTimeSelectListener listener) {
            onTimeSelectListener = listener;
            return this;
        }

        public Builder setOnCloseListener(OnCloseListener listener) {
            onCloseListener = listener;
            return this;
        }

        public void show() {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Calendar today = Calendar.getInstance();
            final NumberPicker year = wheel(today.get(Calendar.YEAR) - YEARS, today.get(Calendar.YEAR) + YEARS, today.get(Calendar.YEAR));
            final NumberPicker month = wheel(1, 12, today.get(Calendar.MONTH) + 1);
            final NumberPicker day = wheel(1, today.getActualMaximum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH));
            NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(year.getValue(), month.getValue() - 1, 1);
                    day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            year.setOnValueChangedListener(fitDays);
            month.setOnValueChangedListener(fitDays);

            LinearLayout wheels = new LinearLayout(context);
            wheels.setGravity(Gravity.CENTER);
            wheels.addView(year);
            wheels.addView(month);
            wheels.addView(day);
            final Type[] shown = {type};
            day.setVisibility(shown[0] == Type.YEAR_MONTH_DAY ? View.VISIBLE : View.GONE);
            LinearLayout buttons = new LinearLayout(context);
            TextView cancel = button(cancelTitle, buttons);
            final TextView mode = button(shown[0] == Type.YEAR_MONTH_DAY ? "按月" : "按日", buttons);
            TextView confirm = button(confirmTitle, buttons);
            mode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shown[0] = shown[0] == Type.YEAR_MONTH_DAY ? Type.YEAR_MONTH : Type.YEAR_MONTH_DAY;
                    day.setVisibility(shown[0] == Type.YEAR_MONTH_DAY ? View.VISIBLE : View.GONE);
                    mode.setText(shown[0] == Type.YEAR_MONTH_DAY ? "按月" : "按日");
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(year.getValue(), month.getValue() - 1, shown[0] == Type.YEAR_MONTH_DAY ? day.getValue() : 1);
                    dialog.dismiss();
                    if (onTimeSelectListener != null) {
                        onTimeSelectListener.onTimeSelect(shown[0], c.getTime());
                    }
                }
            });
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(buttons);
            root.addView(wheels);

            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (onCloseListener != null) {
                        onCloseListener.onClose();
                    }
                }
            });
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            dialog.show();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private NumberPicker wheel(int min, int max, int value) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(value);
            picker.setWrapSelectorWheel(cyclic);
            return picker;
        }

        private TextView button(String title, LinearLayout parent) {
            TextView button = new TextView(context);
            button.setText(title);
            button.setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            button.setPadding(padding, padding, padding, padding);
            parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return button;
        }
    }
}
