/*
 * Two-step verification screen. The user first takes a photo, which is uploaded and checked by the
 * server, and then records a video that is handed to VideoAuthPlayActivity. getAuthResult loads
 * the current state into the auth fields, and statusChange maps authStatus onto which buttons,
 * reason text and video player are shown. The photo path runs from tv_upload_head through a
 * permission check, chooseImage, uploadImage and doCheckUserImage, each step starting the next
 * when its result arrives. An Integer event of 7 reloads the status, and onDestroy releases the
 * video player.
 */
package com.belbedor.stringchat.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.AuthResultBean;
import com.belbedor.stringchat.bean.ImageCheckBean;
import com.belbedor.stringchat.bean.UploadBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.home.VideoAuthPlayActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.GlideUtils;
import com.belbedor.stringchat.util.ImageFileCompressEngine;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.util.PermissionUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RealPersonAuthActivity extends BaseActivity {
    @BindView(R.id.tv_upload_head)
    TextView tv_upload_head;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_img_tips)
    ImageView iv_img_tips;
    @BindView(R.id.tv_auth_reason)
    TextView tv_auth_reason;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.player)
    StandardGSYVideoPlayer player;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    /**
     * These hold the last values from the auth_status response. They are written only when the
     * response has a non-null result, so a failed or empty reload keeps the earlier ones.
     */
    private int authStatus;
    private String videoFailure;
    private String authImage;
    /**
     * The video URL that statusChange gives to the player and its thumbnail in states 3 and 5.
     */
    private String authFile;

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    /**
     * Returns true to opt into the base class's event-bus registration; receiveEvent below handles
     * what arrives.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_real_person_auth;
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.zhenshi_renzheng));
        // statusChange runs when this response arrives and may then hide the tips image that is
        // chosen below.
        getAuthResult();
        String appL = MKUtil.getString("appL");
        // An empty appL keeps the layout's own tips image. The value "ch" picks one drawable, and
        // every other value picks the other.
        if (!TextUtils.isEmpty(appL)) {
            if (appL.equals("ch")) {
                iv_img_tips.setImageResource(R.drawable.bg_auth_info_tips);
            } else {
                iv_img_tips.setImageResource(R.drawable.bg_auth_info_tips_ko);
            }
        }
    }

    private void getAuthResult() {
        BaseRequest.getInstance().getApiService()
                .auth_status(getBaseParams())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<AuthResultBean>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<AuthResultBean> baseReponse) {
                        AuthResultBean result = baseReponse.getResult();
                        // A null result leaves the fields and views as they were, and statusChange
                        // is not called.
                        if (result != null) {
                            authStatus = result.auth_status;
                            videoFailure = result.video_failure;
                            authImage = result.auth_image;
                            authFile = result.auth_file;
                            // A non-empty image URL is loaded into iv_head with corner radius 10.
                            // An empty one leaves iv_head showing whatever it had.
                            if (!TextUtils.isEmpty(authImage)){
                                GlideUtils.loadImageWithRadius(RealPersonAuthActivity.this,authImage,iv_head,10);
                            }
                            statusChange();
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // Empty server messages are suppressed here, unlike the failure path,
                        // which always calls showTips.
                        if (!TextUtils.isEmpty(tBaseReponse.getMsg())){
                            showTips(tBaseReponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * Maps authStatus 0 to 5 to control visibility, and other values change nothing. Each case
     * sets only some views, so state from an earlier call carries over on reload. Case 4 enables
     * tv_next again after case 3 disabled it, so a rejected video can be resubmitted.
     */
    private void statusChange() {
        switch (authStatus) {
            case 0://待上传
                tv_next.setVisibility(View.GONE);
                tv_upload_head.setVisibility(View.VISIBLE);
                break;
            case 1://图片审核失败
                tv_next.setVisibility(View.GONE);
                tv_upload_head.setVisibility(View.VISIBLE);
                tv_auth_reason.setVisibility(View.VISIBLE);
                tv_auth_reason.setText(getResources().getString(R.string.image_shenhe_err));
                break;
            case 2://图片认证成功
                tv_next.setVisibility(View.VISIBLE);
                tv_next.setText(getResources().getString(R.string.next));
                tv_upload_head.setVisibility(View.GONE);
                tv_auth_reason.setVisibility(View.GONE);
                break;
            case 3://视频认证审核中
                // tv_next stays visible but disabled, so its click listener cannot open the video
                // camera while the video is under review.
                tv_next.setVisibility(View.VISIBLE);
                tv_next.setEnabled(false);
                tv_next.setText(getResources().getString(R.string.shenhezhong));
                tv_auth_reason.setVisibility(View.GONE);
                iv_img_tips.setVisibility(View.GONE);
                ll_video.setVisibility(View.VISIBLE);
                player.setVisibility(View.VISIBLE);
                // Cases 3 and 5 set up the player the same way. It takes authFile as its source,
                // hides the back button, gets a fullscreen listener, turns touch gestures off and
                // shows a thumbnail from the same URL.
                player.setUp(authFile, true, null);
                player.getBackButton().setVisibility(View.GONE);
                // setOnClickListener replaces any earlier listener, so reaching this case again on
                // a reload does not stack listeners.
                player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.startWindowFullscreen(RealPersonAuthActivity.this, false, true);
                    }
                });
                player.setIsTouchWiget(false);
                //设置默认预览图
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImage(this, authFile, imageView);
                player.setThumbImageView(imageView);
                tv_upload_head.setVisibility(View.GONE);
                break;
            case 4://视频认证失败
                tv_next.setVisibility(View.VISIBLE);
                tv_next.setEnabled(true);
                tv_next.setText(getResources().getString(R.string.resubmit));
                tv_upload_head.setVisibility(View.GONE);
                iv_img_tips.setVisibility(View.GONE);
                ll_video.setVisibility(View.VISIBLE);
                // The video container stays visible while the player itself is hidden. The reason
                // text comes from videoFailure, and a null value makes setText show an empty text.
                player.setVisibility(View.GONE);
                tv_auth_reason.setText(videoFailure);
                tv_auth_reason.setVisibility(View.VISIBLE);
                break;
            case 5://视频认证成功
                tv_next.setVisibility(View.VISIBLE);
                tv_next.setEnabled(false);
                tv_next.setText(getResources().getString(R.string.renzheng_sourcess));
                iv_img_tips.setVisibility(View.GONE);
                ll_video.setVisibility(View.VISIBLE);
                player.setVisibility(View.VISIBLE);
                player.setUp(authFile, true, null);
                player.getBackButton().setVisibility(View.GONE);
                player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.startWindowFullscreen(RealPersonAuthActivity.this, false, true);
                    }
                });
                player.setIsTouchWiget(false);
                //设置默认预览图
                ImageView thumb = new ImageView(this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImage(this, authFile, thumb);
                player.setThumbImageView(thumb);
                tv_auth_reason.setVisibility(View.GONE);
                tv_upload_head.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initData() {
        tv_upload_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If CAMERA_STORAGE permissions are already granted, the camera opens straight
                // away; otherwise it opens only after the request succeeds.
                if (AndPermission.hasPermissions(mActivity, PermissionUtils.CAMERA_STORAGE)) {
                    chooseImage();
                } else {
                    PermissionUtils.requestPermission(mActivity, new PermissionUtils.RequestPermissionCallBack() {
                        @Override
                        public void onRequestPermissionSuccess(List<String> deniedPermissions) {
                            chooseImage();
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> deniedPermissions) {

                        }
                    }, PermissionUtils.CAMERA_STORAGE);
                }
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the camera in video mode and passes the first captured item's path to
                // VideoAuthPlayActivity. An empty result does nothing.
                PictureSelector.create(RealPersonAuthActivity.this).openCamera(SelectMimeType.ofVideo()).setCompressEngine(new ImageFileCompressEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result.size() == 0) return;
                        // Only the first LocalMedia is used, and selectPhotoShow turns it into the
                        // path string passed on.
                        String videoPath = GlideUtils.selectPhotoShow(mActivity,result.get(0));
                        VideoAuthPlayActivity.actionStar(RealPersonAuthActivity.this, videoPath);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    private void chooseImage() {
        // Captures one photo, shows it at once in iv_head with radius 10 and then uploads it, so
        // the preview appears before the server has accepted the image.
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).setCompressEngine(new ImageFileCompressEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // An empty result list returns here with no preview and no upload.
                if (result.size() == 0) return;
                File file = new File(GlideUtils.selectPhotoShow(mActivity, result.get(0)));
                GlideUtils.loadImage(mActivity, file, iv_head,10);
                uploadImage(file);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void uploadImage(File file) {
        // Both parts are sent as request bodies: the photo file typed image/jpg and the user token
        // as plain text, in the order uploadImg takes them.
        RequestBody imageBody = RequestBody.create(file, MediaType.parse("image/jpg"));
        RequestBody mTokenText = RequestBody.create(UserManager.getInstance().getToken(), MediaType.parse("text/plain"));

        BaseRequest.getInstance().getApiService()
                .uploadImg("https://admin.app-backend.example/api/common/upload", mTokenText, imageBody)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<UploadBean>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<UploadBean> baseReponse) {
                      // The URL returned by the upload goes straight to doCheckUserImage, so the
                      // photo check runs only after a successful upload.
                      doCheckUserImage(baseReponse.getResult().url);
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player set up in states 3 and 5, after the base teardown has run.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Server check of the uploaded photo. A success value of 1 hides the upload button and shows
     * tv_next. Any other value shows the server's msg and hides tv_next. Network failures show
     * their message.
     */
    private void doCheckUserImage(String imageUrl) {
        Map<String, Object> params = getBaseParams();
        params.put("img", imageUrl);
        BaseRequest.getInstance().getApiService()
                .checkUserImage("https://admin.app-backend.example/api/img/check_user_img", params)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<ImageCheckBean>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<ImageCheckBean> baseReponse) {
                        ImageCheckBean result = baseReponse.getResult();
                        // A null result changes nothing, so the views keep the state that
                        // statusChange set.
                        if (result != null) {
                            // When the check passes, tv_next becomes visible, but its text and
                            // enabled flag stay as statusChange last set them.
                            if (result.success == 1) {
                                tv_upload_head.setVisibility(View.GONE);
                                tv_auth_reason.setVisibility(View.GONE);
                                tv_next.setVisibility(View.VISIBLE);
                            } else {
                                tv_auth_reason.setVisibility(View.VISIBLE);
                                tv_auth_reason.setText(result.msg);
                                // tv_upload_head is not touched here, so it keeps its visibility,
                                // and while it is visible another photo can be taken.
                                tv_next.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        if (!TextUtils.isEmpty(tBaseReponse.getMsg())){
                            showTips(tBaseReponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    @Override
    protected void receiveEvent(Object data) {
        // Only an Integer equal to 7 reloads the status; null and every other event are ignored.
        // The instanceof check comes before the cast, so other types never reach the unboxing.
        if (data != null && data instanceof Integer && (int) data == 7) {
            getAuthResult();
        }
    }
}
