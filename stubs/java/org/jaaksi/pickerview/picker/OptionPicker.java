// Stand-in for jaaksi pickerview's OptionPicker: linked option columns (each column lists the subs of the option chosen left of it).
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionPicker extends BasePicker {

    public interface OnOptionSelectListener {
        void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions);
    }

    private final OnOptionSelectListener mListener;
    private final PickerView[] mPickers;
    private final int[] mSelected;
    private List<? extends OptionDataSet> mData;

    private OptionPicker(Builder builder) {
        super(builder.context, builder.interceptor, builder.dialog);
        mListener = builder.listener;
        mPickers = new PickerView[builder.hierarchy];
        mSelected = new int[builder.hierarchy];
        for (int i = 0; i < mPickers.length; i++) {
            final int level = i;
            mPickers[i] = addPicker();
            mPickers[i].setOnSelectedListener((pickerView, position) -> {
                mSelected[level] = position;
                Arrays.fill(mSelected, level + 1, mSelected.length, 0);
                refresh();
            });
        }
        onCreated();
    }

    public void setData(List<? extends OptionDataSet> data) {
        mData = data;
        Arrays.fill(mSelected, 0);
        refresh();
    }

    public void setSelectedWithValues(String... values) {
        List<? extends OptionDataSet> list = mData;
        for (int i = 0; i < mSelected.length && i < values.length && list != null && !list.isEmpty(); i++) {
            mSelected[i] = 0;
            for (int j = 0; j < list.size(); j++) {
                if (values[i].equals(list.get(j).getValue())) mSelected[i] = j;
            }
            list = list.get(mSelected[i]).getSubs();
        }
        refresh();
    }

    private void refresh() {
        List<? extends OptionDataSet> list = mData;
        for (int i = 0; i < mPickers.length; i++) {
            List<CharSequence> texts = new ArrayList<>();
            if (list != null) for (OptionDataSet option : list) texts.add(option.getCharSequence());
            mSelected[i] = Math.max(0, Math.min(mSelected[i], texts.size() - 1));
            mPickers[i].setItems(texts);
            mPickers[i].setSelectedPosition(mSelected[i]);
            list = texts.isEmpty() ? null : list.get(mSelected[i]).getSubs();
        }
    }

    @Override
    public void onConfirm() {
        OptionDataSet[] options = new OptionDataSet[mPickers.length];
        List<? extends OptionDataSet> list = mData;
        for (int i = 0; i < options.length; i++) {
            if (list == null || list.isEmpty()) return;
            options[i] = list.get(mSelected[i]);
            list = options[i].getSubs();
        }
        mListener.onOptionSelect(this, mSelected.clone(), options);
    }

    public static class Builder {

        private final Context context;
        private final int hierarchy;
        private final OnOptionSelectListener listener;
        private Interceptor interceptor;
        private IPickerDialog dialog;

        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            this.context = context;
            this.hierarchy = hierarchy;
            this.listener = listener;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder dialog(IPickerDialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public OptionPicker create() {
            return new OptionPicker(this);
        }
    }
}
