// Stand-in for jaaksi pickerview's TimePicker: year, month and day wheels kept inside a date range.
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePicker extends BasePicker {

    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_DAY = 4;
    private static final int[] TYPES = {TYPE_YEAR, TYPE_MONTH, TYPE_DAY};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public interface Formatter {
        CharSequence format(TimePicker picker, int type, int value, long millis);
    }

    public static class DefaultFormatter implements Formatter {
        @Override
        public CharSequence format(TimePicker picker, int type, int value, long millis) {
            return type == TYPE_YEAR ? String.valueOf(value) : String.format(Locale.ROOT, "%02d", value);
        }
    }

    private final OnTimeSelectListener mListener;
    private final Formatter mFormatter;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final Calendar mSelected = Calendar.getInstance();
    private final PickerView[] mPickers = new PickerView[FIELDS.length];
    private final int[] mLows = new int[FIELDS.length];

    private TimePicker(Builder builder) {
        super(builder.context, builder.interceptor, builder.dialog);
        mListener = builder.listener;
        mFormatter = builder.formatter;
        mStart.setTimeInMillis(builder.start);
        mEnd.setTimeInMillis(builder.end);
        mSelected.setTimeInMillis(builder.selected);
        for (int k = 0; k < FIELDS.length; k++) {
            // Only the year, month and day bits of type make a column here; the library's
            // TimePicker also builds hour and minute columns from their own type bits.
            if ((builder.type & TYPES[k]) == 0) continue;
            final int column = k;
            mPickers[k] = addPicker();
            mPickers[k].setOnSelectedListener((pickerView, position) -> select(column, mLows[column] + position));
        }
        refresh();
        onCreated();
    }

    private void select(int column, int value) {
        int day = mSelected.get(Calendar.DAY_OF_MONTH);
        mSelected.set(Calendar.DAY_OF_MONTH, 1);
        mSelected.set(FIELDS[column], value);
        if (FIELDS[column] != Calendar.DAY_OF_MONTH) {
            mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refresh();
    }

    private void refresh() {
        if (mSelected.before(mStart)) mSelected.setTimeInMillis(mStart.getTimeInMillis());
        if (mSelected.after(mEnd)) mSelected.setTimeInMillis(mEnd.getTimeInMillis());
        boolean atStart = true;
        boolean atEnd = true;
        for (int k = 0; k < FIELDS.length; k++) {
            int field = FIELDS[k];
            int low = atStart ? mStart.get(field) : mSelected.getActualMinimum(field);
            int high = atEnd ? mEnd.get(field) : mSelected.getActualMaximum(field);
            mLows[k] = low;
            if (mPickers[k] != null) {
                Calendar item = (Calendar) mSelected.clone();
                item.set(Calendar.DAY_OF_MONTH, 1);
                List<CharSequence> texts = new ArrayList<>();
                for (int v = low; v <= high; v++) {
                    item.set(field, v);
                    texts.add(mFormatter.format(this, TYPES[k], field == Calendar.MONTH ? v + 1 : v, item.getTimeInMillis()));
                }
                mPickers[k].setItems(texts);
                mPickers[k].setSelectedPosition(mSelected.get(field) - low);
            }
            atStart &= mSelected.get(field) == mStart.get(field);
            atEnd &= mSelected.get(field) == mEnd.get(field);
        }
    }

    @Override
    public void onConfirm() {
        mListener.onTimeSelect(this, mSelected.getTime());
    }

    public static class Builder {

        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private long start = 0L;
        private long end = System.currentTimeMillis();
        private long selected = end;
        private Interceptor interceptor;
        private IPickerDialog dialog;
        private Formatter formatter = new DefaultFormatter();

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        public Builder setRangDate(long start, long end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setSelectedDate(long millis) {
            selected = millis;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder dialog(IPickerDialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }
}
