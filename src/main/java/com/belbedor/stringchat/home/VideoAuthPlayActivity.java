/*
 * Plays back a recorded authentication video from the path extra and submits it when the user taps
 * next. processor compresses the file on a new thread into a fresh file in the cache's movie
 * directory, then calls uploadVideo from that thread, which uploads the result and passes the
 * returned url to upVideo. upVideo saves the url as auth_video through the profile request, shows
 * a tip, posts event 7 through EventBusUtil and closes the screen. The worker thread stays in its
 * Looper until one of the upload callbacks quits it.
 */
package com.belbedor.stringchat.home;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hw.videoprocessor.VideoProcessor;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.UploadBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.EventBusUtil;
import com.belbedor.stringchat.util.GlideUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoAuthPlayActivity extends BaseActivity {
    @BindView(R.id.player)
    StandardGSYVideoPlayer standardGSYVideoPlayer;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Local path from the intent; it feeds the player, the thumbnail and the compression.
     */
    private String videoPath;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_video_play;
    }

    public static void actionStar(Context context, String path) {
        Intent intent = new Intent(context, VideoAuthPlayActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.realpersonauthentication));
        if (getIntent() != null) {
            videoPath = getIntent().getStringExtra("path");
        }
        standardGSYVideoPlayer.setUp(videoPath, true, null);
        // Hides the player's own back button and makes the fullscreen button open a window
        // fullscreen player.
        standardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
        standardGSYVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                standardGSYVideoPlayer.startWindowFullscreen(VideoAuthPlayActivity.this, false, true);
            }
        });
        // Turns off touch gestures on the player widget.
        standardGSYVideoPlayer.setIsTouchWiget(false);
        // A centre-cropped image loaded by Glide from the video path serves as the thumbnail
        // before playback.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(this, videoPath, imageView);
        standardGSYVideoPlayer.setThumbImageView(imageView);


    }

    @Override
    protected void initData() {
        // Each tap starts its own compression thread and upload.
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先压缩，再上传
                processor(videoPath);
            }
        });
    }

    /**
     * Creates cache/movie when it is missing; mkdirs also returns when the directory already
     * exists, so the same directory is reused.
     */
    private File getTempMovieDir() {
        File vidoDir = new File(getCacheDir(), "movie");
        vidoDir.mkdirs();
        return vidoDir;
    }

    /**
     * Called from the compression thread. Errors are shown as tips, and on success the returned
     * url is passed to upVideo. Each answer quits that thread's looper safely, so the pending
     * dismissal of the loading dialog, which belongs to it, still runs and the thread ends.
     */
    private void uploadVideo(File file) {
        // Captured here, while still on the worker thread, so the callbacks can quit this thread's
        // looper wherever they run.
        final Looper looper = Looper.myLooper();
        RequestBody body = RequestBody.create(file, MediaType.parse("video/mp4"));
        RequestBody token = RequestBody.create(UserManager.getInstance().getToken(), MediaType.parse("text/plain"));
        BaseRequest.getInstance().getApiService().uploadVideo("https://upload.example/api/common/upload", token, body)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<UploadBean>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<UploadBean> uploadBeanBaseReponse) {
                        // quitSafely lets messages already due run before the loop ends, then the
                        // next step starts.
                        looper.quitSafely();
                        upVideo(uploadBeanBaseReponse.getResult().url);
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        looper.quitSafely();
                        showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        looper.quitSafely();
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * 认证视频
     *
     * @param url
     */
    private void upVideo(String url) {
        // Sends the uploaded url as auth_video along with the common fields from getBaseParams.
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put("auth_video", url);
        BaseRequest.getInstance().getApiService().profile(baseParams)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this, true) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        showTips(getResources().getString(R.string.shenhe_tijiao));
                        // Posts event code 7 through EventBusUtil before the screen closes.
                        EventBusUtil.sendEvent(7);
                        finish();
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

    /**
     * 压缩视频
     *
     * @param inputPath
     */
    private void processor(String inputPath) {
        final File file = new File(inputPath);

        // Size in whole megabytes by integer division: 5,767,168 bytes / 1024 / 1024 gives 5.
        Log.e("aaa", "视频前大小：" + file.length() / 1024 / 1024 + "MB");
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(file.getPath());
            String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (bitrate != null && bitrate.isEmpty()) {
                Integer.parseInt(bitrate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        File movieDir = getTempMovieDir();
        int i = 0;
        // Picks the first unused name: with scale_video.mp4 and scale_video1.mp4 already present,
        // i reaches 2 and the output is scale_video2.mp4. Files from earlier runs stay, so the
        // chosen name moves on each time.
        File scaleVideoFile = new File(movieDir, "scale_video" + ".mp4");

        while (scaleVideoFile.exists()) {
            i++;
            scaleVideoFile = new File(movieDir, "scale_video" + i + ".mp4");
        }
        String filePath = scaleVideoFile.getAbsolutePath();
        // The toast shows right away, while the work runs on the thread below so the UI thread is
        // not blocked.
        Toast.makeText(this, getResources().getString(R.string.yasuozhong), Toast.LENGTH_LONG).show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the worker thread a Looper before uploadVideo is called from it.
                // Looper.loop then keeps the thread processing its messages until the upload's
                // answer quits it.
                Looper.prepare();

                int result = 0;
                try {
                    // Re-encodes the input at 750,000 bits per second into filePath.
                    VideoProcessor.processor(getApplicationContext())
                            .input(file.getPath())
                            .bitrate(750_000)
                            .output(filePath)
                            .process();
                    // result stays 0 if process() throws, and then nothing is uploaded and a tip
                    // says so.
                    result = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    // showTips is posted to the UI thread because this code runs on the worker.
                    runOnUiThread(() -> showTips(getResources().getString(R.string.chuli_err)));
                }
                // Looper.loop is entered only here, after the upload has started; on the failure
                // path run returns without looping, so the thread ends.
                if (result != 0) {
                    Log.e("sxl", "filePath =" + filePath);
                    // Size in whole kilobytes by integer division.
                    Log.e("aaa", "视频压缩后大小：" + new File(filePath).length() / 1024 + "kb");
                    uploadVideo(new File(filePath));

                    Looper.loop();

                }


            }
        }).start();
    }

}
