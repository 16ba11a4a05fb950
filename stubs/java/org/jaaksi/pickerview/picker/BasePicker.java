// Stand-in for jaaksi pickerview's BasePicker: a row of wheel columns that a picker dialog shows, and its confirm.
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.widget.PickerView;

public abstract class BasePicker {

    public static int sDefaultPickerBackgroundColor = Color.WHITE;

    public interface Interceptor {
        void intercept(PickerView pickerView, LinearLayout.LayoutParams params);
    }

    private final Context mContext;
    private final LinearLayout mPickerContainer;
    private final Interceptor mInterceptor;
    private final IPickerDialog mDialog;

    protected BasePicker(Context context, Interceptor interceptor, IPickerDialog dialog) {
        mContext = context;
        mInterceptor = interceptor;
        mDialog = dialog;
        mPickerContainer = new LinearLayout(context);
        mPickerContainer.setOrientation(LinearLayout.HORIZONTAL);
        mPickerContainer.setBackgroundColor(sDefaultPickerBackgroundColor);
    }

    protected PickerView addPicker() {
        PickerView pickerView = new PickerView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (mInterceptor != null) mInterceptor.intercept(pickerView, params);
        mPickerContainer.addView(pickerView, params);
        return pickerView;
    }

    protected void onCreated() {
        if (mDialog != null) mDialog.onCreate(this);
    }

    public Context getContext() {
        return mContext;
    }

    public View view() {
        return mPickerContainer;
    }

    /**
     * With no dialog set, show() does nothing here; the library's BasePicker falls back to its
     * default picker dialog.
     */
    public void show() {
        if (mDialog != null) mDialog.showDialog();
    }

    public abstract void onConfirm();
}
