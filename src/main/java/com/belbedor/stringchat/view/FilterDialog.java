/*
 * Bottom-sheet dialog that collects home-list filter values (city, age range, an online switch and
 * a real-person switch) and hands them to a HomeChooseFilterListener when the complete button is
 * tapped. onCreate loads a city list from a bundled JSON file. It fills the city label from a
 * stored "city" value, or, if none is stored, from a location fix obtained after a permission
 * request. It also wires listeners that write into the shared fields city and age_between.
 * chooseCity opens a two-column picker over the loaded list and writes the second column's value
 * back into those same fields. setChooseFilterListener must be called before the complete button
 * is tapped, because that click calls the listener directly.
 */
package com.belbedor.stringchat.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.CitysBean;
import com.belbedor.stringchat.home.listener.HomeChooseFilterListener;
import com.belbedor.stringchat.util.DataParseUtil;
import com.belbedor.stringchat.util.LocationManager;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.util.PermissionUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.yanzhenjie.permission.Permission;

import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.widget.PickerView;

public class FilterDialog extends Dialog {

    /**
     * Parsed in onCreate and read by chooseCity, so the picker can only be opened after onCreate
     * has run.
     */
    private CitysBean citysBean;
    private String city = "";
    /**
     * Age range as "min,max", replaced by the seek bar callback; "18,75" is what gets sent if the
     * bar is never moved.
     */
    private String age_between = "18,75";
    private int on_line;
    private int have_auth;
    private TextView tv_city;
    private HomeChooseFilterListener chooseFilterListener;
    private Context context;
    /**
     * Filled in onCreate from the stored "appL" value; it stays empty when nothing is stored.
     */
    private String appLanguage="";

    public FilterDialog(Context context) {
        super(context, R.style.dialog_pickerview);
        this.context = context;
    }

    public void setChooseFilterListener(HomeChooseFilterListener chooseFilterListener) {
        this.chooseFilterListener = chooseFilterListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the system resources rather than this dialog's context, so it reflects the
        // device locale.
        String systemLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
        setContentView(R.layout.dialog_filter);
        DoubleSlideSeekBar seebar = findViewById(R.id.seebar);

        // A stored "appL" value picks the city file: "ch" loads cityAddress.json, and any other
        // value loads cityAddressko.json. With nothing stored, system language "zh" picks the
        // first file and any other language the second. The assignment in the condition also fills
        // appLanguage.
        if(!TextUtils.isEmpty(appLanguage=MKUtil.getString("appL"))){
            if(appLanguage.equals("ch")){
                citysBean = DataParseUtil.fromJson(DataParseUtil.getJson("cityAddress.json", context), CitysBean.class);

            }else{
                citysBean = DataParseUtil.fromJson(DataParseUtil.getJson("cityAddressko.json", context), CitysBean.class);

            }
        }else{
            if(systemLanguage.equals("zh")){
                citysBean = DataParseUtil.fromJson(DataParseUtil.getJson("cityAddress.json", context), CitysBean.class);

            }else{
                citysBean = DataParseUtil.fromJson(DataParseUtil.getJson("cityAddressko.json", context), CitysBean.class);

            }
        }

        TextView tv_unlimited = findViewById(R.id.tv_unlimited);
        tv_city = findViewById(R.id.tv_city);
        // With no stored city, city stays "" and the label keeps its layout text until a location
        // fix arrives through permissionCheck.
        if (TextUtils.isEmpty(MKUtil.getString("city"))) {
            permissionCheck();
        } else {
            city = MKUtil.getString("city");
            tv_city.setText(city);
        }
        SwitchButton sw_online = findViewById(R.id.sw_online);
        SwitchButton sw_real_person = findViewById(R.id.sw_real_person);
        TextView tvComplete = findViewById(R.id.tv_complete);
        seebar.setOnRangeListener(new DoubleSlideSeekBar.onRangeListener() {
            @Override
            public void onRange(int smallNum, int bigNum) {
                // For example, smallNum 20 and bigNum 30 give "20,30".
                age_between = smallNum + "," + bigNum;
            }
        });

        tv_unlimited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty city is what gets sent for "unlimited"; the two labels toggle their
                // selected state as a pair.
                city = "";
                tv_unlimited.setSelected(true);
                tv_city.setSelected(false);

            }
        });
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the label's current text before the picker opens, so dismissing the picker
                // without a choice keeps the shown city as the filter.
                city = tv_city.getText().toString();
                tv_unlimited.setSelected(false);
                tv_city.setSelected(true);
                chooseCity();
            }
        });
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports; each switch is turned into 1 when checked and 0
                // otherwise.
                dismiss();
                chooseFilterListener.chooseFilterResult(city, age_between, sw_online.isChecked() ? 1 : 0, sw_real_person.isChecked() ? 1 : 0);
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_dialog_anim);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
            // 设置dialog显示在底部
            window.setGravity(Gravity.BOTTOM);
        }
        setCanceledOnTouchOutside(true);


    }

    private void permissionCheck() {
        // The cast requires the dialog to have been built with an Activity context, otherwise it
        // throws ClassCastException.
        PermissionUtils.requestLocationPermission(((Activity) context), new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void onRequestPermissionSuccess(List<String> permissions) {
                LocationManager.getInstance().startLocationService(context.getApplicationContext(), new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        // Every location update overwrites both the filter city and the label; if
                        // permission is refused nothing changes.
                        city = aMapLocation.getCity();
                        tv_city.setText(aMapLocation.getCity());
                    }
                });
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
            }
        }, Permission.Group.LOCATION);


    }


    private void chooseCity() {
        // The picker has two linked columns, and options[1] is the entry picked in the second one.
        OptionPicker picker = new OptionPicker.Builder(context, 2, new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] options) {
                city = options[1].getValue();
                if(!TextUtils.isEmpty(appLanguage)){
                    if(appLanguage.equals("ch")){
                        tv_city.setText(options[1].getValue());
                    }else{
                        tv_city.setText(options[1].getValue());
                    }
                }else{
                    tv_city.setText(options[1].getValue());
                }
            }
        }).setInterceptor(new BasePicker.Interceptor() { // 显示前
            @Override
            public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                // Turns off wrap-around scrolling on each picker column before the dialog is
                // shown.
                pickerView.setIsCirculation(false);
            }
        }).dialog(new BasePickerDialog("选择城市"))
                .create();
        picker.setData(citysBean.getCity()); // 设置数据源
        picker.show(); // 显示

    }
}
