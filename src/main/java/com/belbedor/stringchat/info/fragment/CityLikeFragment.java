/*
 * Lets the user pick a city from a two-level picker and write an about text, and reports both to
 * the host through ChooseCityListener. initView loads the city list from one of two bundled JSON
 * files chosen by language, then wires the city label to chooseCity and the text field to a
 * watcher. The picked city is kept in a field, so every report, whether from the picker or from a
 * text change, sends the current text together with the last chosen city.
 */
package com.belbedor.stringchat.info.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.CitysBean;
import com.belbedor.stringchat.info.listener.ChooseCityListener;
import com.belbedor.stringchat.util.DataParseUtil;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.view.BasePickerDialog;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.widget.PickerView;

public class CityLikeFragment extends BaseFragment {
    @BindView(R.id.tv_choose_city)
    TextView tv_choose_city;
    @BindView(R.id.edit_about)
    EditText edit_about;
    /**
     * Set only when the host context implements ChooseCityListener; all reports go through it.
     */
    private ChooseCityListener chooseCityListener;
    /**
     * Stays null until the first pick, so text changes made before then report a null city.
     */
    private String city;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChooseCityListener) {
            chooseCityListener = (ChooseCityListener) context;
        }
    }

    /**
     * Parsed city data that chooseCity hands to the picker; loaded once in initView.
     */
    private CitysBean citysBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_like;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The in-app language saved under "appL" wins over the system locale. A saved "ch", or a
        // system "zh" when nothing is saved, loads cityAddress.json; any other value loads
        // cityAddressko.json. For example, a saved "en" loads the second file even on a system set
        // to "zh".
        String language = Resources.getSystem().getConfiguration().locale.getLanguage() ;
        String lang = MKUtil.getString("appL");
        if (!TextUtils.isEmpty(lang)){//选择的语言
            if (lang.equals("ch")){
                citysBean = DataParseUtil.fromJson(DataParseUtil.getJson("cityAddress.json", mActivity), CitysBean.class);
            }else {
                citysBean = DataParseUtil.fromJson(DataParseUtil.getJson("cityAddressko.json", mActivity), CitysBean.class);
            }
        }else {//系统语言
            if (language.equals("zh")) {
                citysBean = DataParseUtil.fromJson(DataParseUtil.getJson("cityAddress.json", mActivity), CitysBean.class);
            } else {
                citysBean = DataParseUtil.fromJson(DataParseUtil.getJson("cityAddressko.json", mActivity), CitysBean.class);
            }
        }

        tv_choose_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCity();
            }
        });

        edit_about.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, so the host always holds the latest full text; the city
                // part is whatever the picker last set.
                chooseCityListener.chooseCityResult(edit_about.getText().toString(), city);
            }
        });
    }

    private void chooseCity() {
        // Builds a picker in a dialog titled with the select-city string; the 2 is the number of
        // linked wheels, and the listener takes the second-level value, selectedOptions[1], as the
        // city.
        OptionPicker picker = new OptionPicker.Builder(mActivity, 2, new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions) {
                city = selectedOptions[1].getValue();
                tv_choose_city.setText(city);
                chooseCityListener.chooseCityResult(edit_about.getText().toString(), city);
            }
        }).setInterceptor(new BasePicker.Interceptor() {
            @Override
            public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                // Turns off wrap-around scrolling on the wheels, so lists stop at their first and
                // last entries.
                pickerView.setIsCirculation(false);
            }
        }).dialog(new BasePickerDialog(mActivity.getResources().getString(R.string.selectcity))).create();
        // citysBean is filled in initView, so this relies on initView having run before the label
        // can be tapped.
        picker.setData(citysBean.getCity());
        picker.show();
    }
}
