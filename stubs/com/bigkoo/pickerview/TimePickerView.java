// Stand-in for the picker library's TimePickerView (not served): its 3.x Builder, over android.app.DatePickerDialog.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show(View v) {
        Calendar date = builder.date;
        DatePickerDialog dialog = new DatePickerDialog(builder.context, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            builder.listener.onTimeSelect(picked.getTime(), v);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(builder.start.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(builder.end.getTimeInMillis());
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date = Calendar.getInstance(), start, end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The stub ignores these styling setters and returns the builder unchanged, whereas the
         * library's Builder applies them to its wheel picker. This stub shows a plain
         * DatePickerDialog instead.
         */
        public Builder setType(boolean[] type) { return this; }
        public Builder setLabel(String... labels) { return this; }
        public Builder isCenterLabel(boolean center) { return this; }
        public Builder setDividerColor(int color) { return this; }
        public Builder setContentSize(int size) { return this; }
        public Builder setCancelColor(int color) { return this; }
        public Builder setSubmitColor(int color) { return this; }
        public Builder setDecorView(ViewGroup decorView) { return this; }
        public Builder isDialog(boolean dialog) { return this; }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
