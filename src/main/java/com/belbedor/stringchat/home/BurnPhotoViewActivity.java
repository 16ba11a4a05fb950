/*
 * actionStar starts the screen with the image URL and photo id as extras. initView loads the image
 * and starts a CountDownTimer that ticks every second. Each tick prints the seconds left, and the
 * finish closes the activity. initData sends photo_id to fire_photo and ignores every outcome.
 * onDestroy cancels the timer, which is the only state kept besides the bound views.
 */
package com.belbedor.stringchat.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.GlideUtils;

import java.util.Map;

/**
 * Burn after reading: the photo shows for the VIP viewing time of the global config and the
 * screen then closes. Opening it tells the server the photo is burned for this viewer.
 */
public class BurnPhotoViewActivity extends BaseActivity {
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Kept in a field so that onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    public static void actionStar(Context context, String imageUrl, String photoId) {
        Intent intent = new Intent(context, BurnPhotoViewActivity.class);
        intent.putExtra("image", imageUrl);
        intent.putExtra("photo_id", photoId);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_burn_photo;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.readand_burn));
        GlideUtils.loadImage(this, getIntent().getStringExtra("image"), iv_photo);
        // The viewing time in seconds comes from the cached global config through UserManager.
        int seconds = UserManager.getInstance().getCommonConfigBean().vip_fire_leng;
        // The 1000L makes the product a long. For example, 10 seconds gives 10000 ms, ticking once
        // per second.
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up, so 4300 ms left shows 5, and any positive remainder on the
                // last tick still shows 1.
                tv_time.setText((millisUntilFinished + 999) / 1000 + getResources().getString(R.string.miaoone));
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
    }

    @Override
    protected void initData() {
        Map<String, Object> map = getBaseParams();
        map.put("photo_id", getIntent().getStringExtra("photo_id"));
        // The callbacks are empty, so success, an error code and a network failure all leave the
        // screen as it is.
        BaseRequest.getInstance().getApiService().fire_photo(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that onTick and onFinish no longer run after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
