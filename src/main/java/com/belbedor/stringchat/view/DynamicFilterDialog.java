/*
 * Bottom sheet for filtering by gender and city. Three gender tabs set gender to 0, 1 or 2 by
 * their order, and chooseGender keeps that field in step with which tab shows selected. The city
 * row switches between unlimited (empty city) and a city chosen from a two-level picker. Complete
 * dismisses and passes both values to the listener; the city row starts out showing the stored
 * "city" value while the filter starts unlimited.
 */
package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.CitysBean;
import com.belbedor.stringchat.home.listener.ChooseFilterListener;
import com.belbedor.stringchat.util.DataParseUtil;
import com.belbedor.stringchat.util.MKUtil;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

/**
 * describe：动态筛选（性别 0 不限 1 男 2 女，城市）
 */
public class DynamicFilterDialog extends Dialog {

    private Context context;
    private int gender;
    /**
     * Empty means no city filter, and it is what the listener gets unless the city row was chosen.
     */
    private String city = "";
    /**
     * The index in this array is the gender value sent to the listener.
     */
    private TextView[] genderViews;
    private ChooseFilterListener chooseFilterListener;

    public DynamicFilterDialog(Context context) {
        super(context, R.style.dialog_pickerview);
        this.context = context;
    }

    public void setChooseFilterListener(ChooseFilterListener chooseFilterListener) {
        this.chooseFilterListener = chooseFilterListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_filter);
        // This order fixes the values: all is 0, boy 1, girl 2.
        genderViews = new TextView[]{findViewById(R.id.tv_gender_all), findViewById(R.id.tv_boy), findViewById(R.id.tv_girl)};
        for (int i = 0; i < genderViews.length; i++) {
            final int value = i;
            genderViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseGender(value);
                }
            });
        }
        // Starts on the first tab, so the default filter is any gender.
        chooseGender(0);
        TextView tvUnlimited = findViewById(R.id.tv_unlimited);
        TextView tvCity = findViewById(R.id.tv_city);
        tvUnlimited.setSelected(true);
        tvCity.setText(MKUtil.getString("city"));
        tvUnlimited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing city drops a picked city from the result, though tvCity keeps showing
                // it.
                city = "";
                tvUnlimited.setSelected(true);
                tvCity.setSelected(false);
            }
        });
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvUnlimited.setSelected(false);
                tvCity.setSelected(true);
                // The shown city is taken at once, so it applies even if the picker is closed
                // without confirming; a confirmed pick replaces it.
                city = tvCity.getText().toString();
                chooseCity(tvCity);
            }
        });
        findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener must be set before Complete is tapped.
                chooseFilterListener.chooseFilterResult(gender, city);
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_dialog_anim);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        setCanceledOnTouchOutside(true);
    }

    private void chooseGender(int value) {
        gender = value;
        for (int i = 0; i < genderViews.length; i++) {
            genderViews[i].setSelected(i == value);
        }
    }

    /**
     * Same city files and language rule as FilterDialog: stored "appL" first, else the system
     * language.
     */
    private void chooseCity(TextView tvCity) {
        String appLanguage = MKUtil.getString("appL");
        // A stored value is compared with "ch" and the system language with "zh"; any other stored
        // value loads the second file.
        boolean zh = TextUtils.isEmpty(appLanguage) ? "zh".equals(Resources.getSystem().getConfiguration().locale.getLanguage()) : "ch".equals(appLanguage);
        CitysBean citysBean = DataParseUtil.fromJson(DataParseUtil.getJson(zh ? "cityAddress.json" : "cityAddressko.json", context), CitysBean.class);
        // Two levels, and only the second-level option's value becomes the city and the row's
        // text.
        OptionPicker picker = new OptionPicker.Builder(context, 2, new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] options) {
                city = options[1].getValue();
                tvCity.setText(city);
            }
        }).dialog(new BasePickerDialog(context.getString(R.string.selectcity))).create();
        picker.setData(citysBean.getCity());
        picker.show();
    }
}
