/*
 * Privacy screen with two switches tied to the user fields distance_hide and nearby_hide. initView
 * sets each switch from the cached user info, with the string "0" meaning checked, and only then
 * attaches listeners. Any toggle calls updateProfile, which sends both flags through the profile
 * API and, on success, calls the inherited getUserInfoResp. A server error or failure only shows a
 * tip, and the switch stays where the user put it.
 */
package com.belbedor.stringchat.mine;

import android.os.Bundle;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Map;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.sw_distance)
    SwitchButton sw_distance;
    @BindView(R.id.sw_nearby)
    SwitchButton sw_nearby;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.yin_set));
        // Checked only when distance_hide is exactly "0", so null or any other value leaves it
        // off. Writing "0".equals this way round avoids a NullPointerException on a null field.
        sw_distance.setChecked("0".equals(UserManager.getInstance().getUserInfoBean().distance_hide));
        sw_nearby.setChecked("0".equals(UserManager.getInstance().getUserInfoBean().nearby_hide));
        // The listeners are attached after the initial setChecked calls, so loading the saved
        // state does not send an update.
        sw_distance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateProfile();
            }
        });
        sw_nearby.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateProfile();
            }
        });
    }

    private void updateProfile() {
        Map<String, Object> params = getBaseParams();
        // This reverses the mapping in initView: checked sends "0" and unchecked sends "1". Both
        // flags go in every request, so toggling one switch also resends the other's current
        // state.
        params.put("distance_hide", sw_distance.isChecked() ? "0" : "1");
        params.put("nearby_hide", sw_nearby.isChecked() ? "0" : "1");
        BaseRequest.getInstance().getApiService()
                .profile(params)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this, true) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        getUserInfoResp();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    @Override
    protected void initData() {

    }
}
