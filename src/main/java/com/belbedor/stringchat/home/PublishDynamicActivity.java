/*
 * Builds and sends a post made of text, a location and either up to nine images or one mp4 video.
 * initView fills a three-column picker grid and takes the location from stored values, or, after a
 * location permission request, from the device's last known fix, reverse-geocoded on the device or
 * by a web service. chooseImage sets source_type, and that value steers both the preview on click
 * and the upload path on publish. Images are uploaded one by one and their urls joined once every
 * upload has succeeded. A video is first compressed on a worker thread and then uploaded. Both
 * paths end in toPublish, which posts the content, the urls and lat/lng, then closes the screen.
 */
package com.belbedor.stringchat.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hw.videoprocessor.VideoProcessor;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.ChooseImageAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.UploadBean;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.bean.googleMapAddress;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.GlideEngine;
import com.belbedor.stringchat.util.GlideUtils;
import com.belbedor.stringchat.util.ImageFileCompressEngine;
import com.belbedor.stringchat.util.ImageLoaderUtils;
import com.belbedor.stringchat.util.LogUtils;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.util.PermissionUtils;
import com.belbedor.stringchat.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PublishDynamicActivity extends BaseActivity {

    /**
     * Only compressAndUploadVideo logs with this tag.
     */
    private static final String TAG = "VideoCompressUploader";
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;
    @BindView(R.id.edit_info)
    EditText edit_info;
    @BindView(R.id.tv_publish)
    TextView tv_publish;

    /**
     * Starts out holding only the "tag_add_image" marker, added in initView before any media is
     * picked; the adapter is built on this list.
     */
    private List<String> imageList = new ArrayList<>();
    private ChooseImageAdapter chooseImageAdapter;
    /**
     * Counts the image uploads in the current round that were answered with success. It is reset
     * when publish is tapped and again after a successful post.
     */
    private int uploadedCount = 0;
    /**
     * Collects each uploaded url followed by a comma. Example: answers "a" then "b" give "a,b,",
     * which becomes "a,b" before toPublish.
     */
    private StringBuilder stringBuilder = new StringBuilder();

    /**
     * Stays null until the first pick. Value "1" enables the image preview and the per-file image
     * upload; any other value sends the items through video compression.
     */
    private String source_type;//图片1   视频2
    /**
     * Default to 0.0 and are filled from stored values, the geocoder address or the location
     * listener. They are sent with the post as they stand.
     */
    private double lat, lng;
    private String cityName;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private int maxSize = 20;
    /**
     * Created lazily by showProgress and reused, so a later dismiss always closes the dialog that
     * was shown.
     */
    private ProgressDialog progressDialog;
    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }


    /**
     * 开始定位
     *
     */
    private void initLocation(){
        getCityName();
    }

    /**
     * 默认的定位参数
     * @return
     *
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//不优先使用gps
        mOption.setHttpTimeOut(30000);//网络请求超时时间30秒
        mOption.setInterval(2000);//定位间隔2秒
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(true);//单次定位
        mOption.setOnceLocationLatest(true);//等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求协议使用HTTP
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//逆地理信息使用默认语言
        return mOption;
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location is ignored. Error code 0 means a fix was obtained: its coordinates
            // are stored and its city is shown. Any other code only shows a tip, and the previous
            // lat/lng are kept.
            if (null != location) {
                if(location.getErrorCode() == 0) {
                    lat=location.getLatitude();
                    lng=location.getLongitude();
                    tv_location.setText(location.getCity());

                }else {
                    showTips(getResources().getString(R.string.location_not_obtained));
                }
            }
        }};


    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.release));
        // The marker entry is the list's only item before any media is picked.
        imageList.add("tag_add_image");
        chooseImageAdapter = new ChooseImageAdapter(imageList);
        rv_img.setLayoutManager(new GridLayoutManager(this, 3));
        rv_img.setAdapter(chooseImageAdapter);


        // The stored values are used only if all three are non-empty. Double.valueOf throws
        // NumberFormatException if a stored coordinate is not numeric.
        if (!TextUtils.isEmpty(MKUtil.getString("lat")) && !TextUtils.isEmpty(MKUtil.getString("lng")) && !TextUtils.isEmpty(MKUtil.getString("city"))) {
            lat=Double.valueOf(MKUtil.getString("lat"));
            lng=Double.valueOf(MKUtil.getString("lng"));
            tv_location.setText(MKUtil.getString("city"));
        } else {
            // The permission request runs 500 ms later, posted to the looper of the thread running
            // initView, rather than during view setup.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    permissionCheck();
                }
            }, 500);
        }
    }

    private void permissionCheck() {
        // A grant leads through initLocation to getCityName. A denial does nothing, so the
        // location label keeps its layout text.
        PermissionUtils.requestLocationPermission(mActivity, new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void onRequestPermissionSuccess(List<String> permissions) {
                initLocation();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {

            }
        }, Permission.Group.LOCATION);
    }

    /**
     * img is either the comma-joined image urls or the single video url. The location field is
     * taken from the label text, so it holds whatever city name was last shown.
     */
    private void toPublish(String img) {
        Map<String, Object> base_mp = getBaseParams();
        base_mp.put("content", edit_info.getText().toString());
        base_mp.put("location", tv_location.getText().toString());
        base_mp.put("img", img);
        base_mp.put("source_type", source_type);
        base_mp.put("lng", lng);
        base_mp.put("lat", lat);
        BaseRequest.getInstance().getApiService().add_dynamic(base_mp)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(PublishDynamicActivity.this, true) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        // The counter is cleared only on success. After a code error or a failure
                        // the screen stays open, and tapping publish again starts a new upload
                        // round.
                        uploadedCount = 0;
                        ToastUtils.makeText(PublishDynamicActivity.this, baseReponse.getMsg());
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

    private void addImage() {
        // If the camera and storage permissions are already held, the picker opens at once.
        // Otherwise it opens only after they are granted, and a denial does nothing.
        if (AndPermission.hasPermissions(mActivity, PermissionUtils.CAMERA_STORAGE)) {
            chooseImage();
        } else {
            PermissionUtils.requestPermission(mActivity, new PermissionUtils.RequestPermissionCallBack() {
                @Override
                public void onRequestPermissionSuccess(List<String> permissions) {
                    chooseImage();
                }

                @Override
                public void onRequestPermissionFailure(List<String> permissions) {

                }
            }, PermissionUtils.CAMERA_STORAGE);
        }
    }

    private void chooseImage() {
        // The selection limit shrinks with what is already picked. Example: with 3 items in the
        // adapter, 9 - 3 allows 6 more. At most one video may be picked.
        PictureSelector.create(this)
                // Once images are picked only images can be added, since a video goes alone.
                .openGallery(chooseImageAdapter.getFinalSize() > 0 ? SelectMimeType.ofImage() : SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(9 - chooseImageAdapter.getFinalSize())
                .setMaxVideoSelectNum(1)
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A pick with no items changes nothing, so source_type and the adapter's
                        // limit keep their values.
                        if (result.size() == 0) {
                            return;
                        }
                        // A pick of more than one item is always taken as images, and the
                        // adapter's limit is set to 9.
                        if (result.size() > 1) {
                            source_type = "1";
                            chooseImageAdapter.maxImageNum = 9;
                            for (LocalMedia localMedia : result) {
                                // The branches here only choose which path is logged. The entry
                                // added to the grid comes from GlideUtils.selectPhotoShow.
                                if (localMedia.isCut() && !localMedia.isCompressed()) {
                                    Log.e("zhl", "裁剪过:" + localMedia.getCutPath());
                                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                                    Log.e("zhl", "压缩过:" + localMedia.getCompressPath());
                                } else {
                                    Log.e("zhl", "原图:" + localMedia.getPath());
                                }
                                chooseImageAdapter.addStrList(0, GlideUtils.selectPhotoShow(mActivity, localMedia));
                            }
                        } else {
                            // Only the exact mime string "video/mp4" selects video mode with a
                            // limit of 1. Any other single pick sets image mode with a limit of 9.
                            if ("video/mp4".equals(result.get(0).getMimeType())) {
                                source_type = "2";
                                chooseImageAdapter.maxImageNum = 1;
                            } else {
                                source_type = "1";
                                chooseImageAdapter.maxImageNum = 9;
                            }
                            Log.e("zhl", "video原图:" + result.get(0).getCompressPath());
                            chooseImageAdapter.addStrList(0, GlideUtils.selectPhotoShow(mActivity, result.get(0)));
                        }


                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    private void uploadImage(File file) {
        // Every image is sent with the "image/png" media type, whatever its real format. The user
        // token goes along as a separate plain-text part.
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/png"));
        RequestBody token = RequestBody.create(UserManager.getInstance().getToken(), MediaType.parse("text/plain"));

        // Each call runs on its own. Because publish starts one call per file, the urls are
        // appended in the order the answers arrive, which need not match the grid order.
        BaseRequest.getInstance().getApiService().uploadImg("https://upload.example/api/common/upload", token,requestBody)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<UploadBean>(PublishDynamicActivity.this, true) {
                    @Override
                    public void onSuccess(BaseReponse<UploadBean> baseReponse) {
                        stringBuilder.append(baseReponse.getResult().url).append(",");
                        uploadedCount = uploadedCount + 1;
                        // uploadedCount counts successful uploads only. Publishing happens once that count
                        // equals getFinalSize(). onFailure and onCodeError show the error and leave
                        // uploadedCount unchanged, so a single failed upload means toPublish is not reached
                        // for that batch.
                        if (chooseImageAdapter.getFinalSize() == uploadedCount) {
                            String urls = stringBuilder.toString();
                            // Drops only the one trailing comma left by the last append.
                            if (urls.endsWith(",")) {
                                urls = urls.substring(0, urls.length() - 1);
                            }
                            LogUtils.e("aaaa====" + urls);
                          toPublish(urls);
                        }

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
    protected int setLayoutResourceID() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    protected void initData() {
        // Clicks on the add tile open the picker. Clicks on a media tile open a preview only in
        // image mode, passing the full list and the tapped position, so a video tile does nothing.
        // The delete icon removes the entry at that position.
        chooseImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_image:
                        if (chooseImageAdapter.isClickAdd(position)) {
                            addImage();
                        } else {
                            //jpg/png
                            if ("1".equals(source_type)){
                                ImageLoaderUtils.startPreview(PublishDynamicActivity.this, chooseImageAdapter.getFinalData(), position);
                            }

                        }
                        break;
                    case R.id.iv_delete:
                        chooseImageAdapter.removeStrAt(position);
                        break;
                }
            }
        });
        tv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the success counter and the uploaded urls before a new round of uploads
                // starts.
                uploadedCount = 0;
                stringBuilder.setLength(0);
                // An empty text blocks publishing with a tip before any upload starts. The counter
                // and url buffer have already been cleared by then.
                if (TextUtils.isEmpty(edit_info.getText().toString())){
                    showTips(getResources().getString(R.string.qingtianxie));
                    return;
                }
                // An empty list only shows a toast. Otherwise image mode uploads every entry, and
                // video mode compresses and uploads every entry.
                if (chooseImageAdapter.getFinalData().size() > 0) {
                    for (String img : chooseImageAdapter.getFinalData()) {
                        File file = new File(img);
                        long fileSizeInBytes = file.length();
                        // Integer division floors to whole megabytes, for example 5,500,000 bytes
                        // gives 5. The value is only logged.
                        long fileSizeInMB = fileSizeInBytes / 1024 / 1024;
                        Log.e("aaa", "视频前大小：" + fileSizeInMB + "MB");
                        if ("1".equals(source_type)){
                            uploadImage(new File(img));
                        }else {
                            //视频压缩
                            String path = "/storage/emulated/0/DCIM/Camera" + File.separator + "VID_" + System.currentTimeMillis() + ".mp4";
                            // The dialog is shown before the worker starts. It is dismissed either
                            // in the catch below or in one of uploadVideo's answer handlers.
                            showProgress(true);
                            new Thread(() -> {
                                boolean finished = false;
                                try {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    retriever.setDataSource(img);
                                    String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                    String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                    String bitrateStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);

                                    // Integer.parseInt throws if any metadata key comes back null
                                    // or non-numeric. The catch below then leaves finished false,
                                    // so no compressed file is uploaded for this item, and closes
                                    // the dialog with an error tip.
                                    int width = Integer.parseInt(widthStr);
                                    // Each missing or non-numeric value throws here and ends the
                                    // attempt before any processing starts.
                                    int height = Integer.parseInt(heightStr);
                                    int bitrate = Integer.parseInt(bitrateStr);
                                    // The output is half the size on each side at a quarter of the
                                    // bitrate. Example: 1920x1080 at 8,000,000 gives 960x540 at
                                    // 2,000,000; odd sizes round down, so 1081 gives 540.
                                    int dstWidth = width / 2;
                                    int dstHeight = height / 2;
                                    long startTime = System.currentTimeMillis();
                                    VideoProcessor.processor(PublishDynamicActivity.this)
                                            .input(img)
                                            .output(path)
                                            .bitrate(bitrate/4)
                                            .outWidth(dstWidth)
                                            .outHeight(dstHeight)
                                            .process();
                                    // Set only once process() has returned without an exception,
                                    // so the upload below never runs for a failed compression.
                                    finished = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // The dialog and the tip belong to the UI, so they are
                                    // switched back to the main thread instead of being handled on
                                    // this worker.
                                    runOnUiThread(() -> {
                                        showProgress(false);
                                        showTips(getResources().getString(R.string.chuli_err));
                                    });
                                }
                                if (finished) {
                                    long endTime = System.currentTimeMillis();
                                    // The compressed size is only logged.
                                    long compressedSizeInMB = new File(path).length() / 1024 / 1024;
                                    Log.e("aaa", "视频压缩后大小：" + compressedSizeInMB + "MB");
                                    // Handler needs a Looper on the thread that creates it, and
                                    // this is a plain worker thread, so one is prepared here.
                                    // Looper.loop() then blocks this thread and runs the posted
                                    // upload after 500 ms. uploadVideo quits the looper once the
                                    // upload has answered, which ends the thread.
                                    Looper.prepare();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadVideo(new File(path));
                                        }
                                    }, 500);
                                    Looper.loop();
                                }
                            }).start();

                        }
                    }

                }else {
                    ToastUtils.makeText(PublishDynamicActivity.this, getResources().getString(R.string.qingtianjia));
                }

            }
        });
    }
    String compressedVideoPath="/storage/emulated/0/compressed_video.mp4";

    private void uploadVideo(File file) {
        // The file goes to the same upload address as images, but with the "video/mp4" media type.
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("video/mp4"));
        RequestBody token = RequestBody.create(UserManager.getInstance().getToken(), MediaType.parse("text/plain"));
        // Called on the compression thread, whose looper also runs the loading dialog below. Each
        // answer quits it safely, so the dialog's pending dismissal still runs and the thread ends.
        final Looper looper = Looper.myLooper();

        BaseRequest.getInstance().getApiService().uploadVideo("https://upload.example/api/common/upload", token,requestBody)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<UploadBean>(PublishDynamicActivity.this, true) {
                    @Override
                    public void onSuccess(BaseReponse<UploadBean> baseReponse) {
                        // The single returned url is published on its own, with no comma joining
                        // as in the image path.
                        showProgress(false);
                        looper.quitSafely();
                        toPublish(baseReponse.getResult().url);
                    }
                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // Every outcome dismisses the dialog and quits the looper, so no path
                        // leaves the compression thread waiting.
                        showTips(tBaseReponse.getMsg());
                        showProgress(false);
                        looper.quitSafely();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                        showProgress(false);
                        looper.quitSafely();
                    }
                });
    }

    /***
     * 以表单形式上传视频对应的 .h264 文件
     * @param videoPath
     * @param uploadUrl
     */
    public static void compressAndUploadVideo(String videoPath, String uploadUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        File outputVideo = new File(videoPath + ".h264");
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputVideo);
            OkHttpClient client = new OkHttpClient();
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("video", "compressed_video.h264",RequestBody.create(MediaType.parse("video/mp4"), outputVideo))
                    .build();

            Request request = new Request.Builder()
                    .url(uploadUrl)
                    .post(requestBody)
                    .build();

            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                Log.d(TAG, "Upload successful");
            } else {
                Log.e(TAG, "Upload failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showProgress(boolean showProgress) {
        // 复用同一个对话框，保证关闭的是之前显示的那个
        if (progressDialog == null) {
            // Spinner style without a cancel option, so the back key cannot close it; only
            // showProgress(false) does.
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.fabuzhong));
            progressDialog.setCancelable(false);
        }
        if (showProgress) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    private File getTempMovieDir() {
        // Points to a "movie" folder in the app cache. mkdirs creates it when absent, and its
        // result is ignored, so the File is returned either way.
        File file = new File(this.getCacheDir(), "movie");
        file.mkdirs();
        return file;
    }

    private boolean isFileExist(String path) {
        // True when a file or directory exists at the path.
        File file = new File(path);
        return file.exists();
    }

    /**
     * 1-不显示进度条
     * @param context
     * @param path
     * @param callback
     */
    private void compressVideo2(Context context, String path, Handler.Callback callback) {
        // Runs the same metadata reading as the publish path on a new thread, but only the bitrate
        // is quartered here. The callback is invoked on that worker thread with msg.obj holding
        // the output path; if anything throws, the callback is never called.
        String dstPath = "/storage/emulated/0/DCIM/Camera" + File.separator + "VID_" + System.currentTimeMillis() + ".mp4";
        new Thread(() -> {
            boolean finished = false;
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(path);
                String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String bitrateStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                int width = Integer.parseInt(widthStr);
                int height = Integer.parseInt(heightStr);
                int bitrate = Integer.parseInt(bitrateStr);

                int dstWidth = width / 2;
                int dstHeight = height / 2;
                long startTime = System.currentTimeMillis();
                VideoProcessor.processor(context)
                        .input(path)
                        .output(dstPath)
                        .bitrate(bitrate / 4)
                        .process();
                finished = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (finished) {
                long endTime = System.currentTimeMillis();

                Message msg = Message.obtain();
                msg.obj = dstPath;
                callback.handleMessage(msg);
            }
        }).start();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen started with request code 103 returns, the location permission request
        // runs again, whatever the result code.
        if (requestCode == 103) {
            permissionCheck();
        }
    }

    /**
     * 销毁定位
     *
     */
    private void destroyLocation(){
        // Does nothing while no client exists. Once destroyed, both fields are cleared, so a
        // second call is harmless.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, after the base class's own teardown.
        destroyLocation();
    }




    public void getCityName(){
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
         criteria.setAccuracy(Criteria.ACCURACY_FINE); // 设置获取经纬度的准确性为高
        // Only enabled providers are asked for their last known fix. These are cached positions,
        // so no new location request is made here.
        List<String> providers = locationManager.getProviders(true);

        // 遍历定位提供者，取精度最高的位置
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation != null) {
                // A smaller accuracy value means a tighter radius. Example: fixes reporting 50 and
                // 20 keep the 20 one. Providers with no cached fix are skipped.
                if (l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            } else {
                bestLocation = l;
            }
        }

        // Without any cached fix, nothing is shown or stored, and the label keeps its previous
        // text.
        if (providers != null && !providers.equals("") && bestLocation != null) {
            // 获取城市
            Geocoder geocoder = new Geocoder(mActivity, Locale.getDefault());
            List<Address> addresses = null;
            try {
                // Asks for at most one address near the chosen fix.
                addresses = geocoder.getFromLocation(bestLocation.getLatitude(),
                        bestLocation.getLongitude(), 1);


            } catch (IOException e) {
                // Without the geocoder service or network, addresses stays null, so nothing below
                // is stored and the tip says no location was obtained.
                showTips(getResources().getString(R.string.location_not_obtained));
            }
            if (addresses != null && addresses.size() > 0) {
                // The locality can be null, in which case the label is set to null text and the
                // user info gets a null city.
                cityName = addresses.get(0).getLocality(); // 得到城市
                tv_location.setText(cityName);
                String provinnce = addresses.get(0).getAdminArea();
                String countryName = addresses.get(0).getCountryName();
                 // The stored coordinates come from the geocoded address rather than from the
                 // device fix itself.
                 lng = addresses.get(0).getLongitude();
                 lat = addresses.get(0).getLatitude();
                // When the country name equals the literal in the code, the result is stored
                // directly. Any other country is sent to the web geocoder with the coordinates
                // formatted as "lat,lng".
                if (TextUtils.equals(countryName, "中国")) {
                    // The stored keys are cleared first and rewritten only when user info exists.
                    // Without it they stay empty, so the next initView asks for the location
                    // again.
                    MKUtil.put("lat", "");
                    MKUtil.put("lng", "");
                    MKUtil.put("city", "");
                    UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                    if (userInfoBean != null) {
                        userInfoBean.lat=String.valueOf(lat);
                        userInfoBean.lng=String.valueOf(lng);
                        userInfoBean.point_city=cityName;
                        MKUtil.put("lat", userInfoBean.lat);
                        MKUtil.put("lng", userInfoBean.lng);
                        MKUtil.put("city", userInfoBean.point_city);
                    }
                    UserManager.getInstance().setUserInfoBean(userInfoBean);
                    Log.e("zhl", "经纬度国内city:" + lat+cityName+"provider"+provinnce+lng);

                } else {
                    getAddressGoogle("1", lat + "," + lng);
                }

            }
        }
    }
    private void getAddressGoogle(String k, String address) {
        // Builds a reverse-geocoding request for the given coordinate pair, asking for locality
        // results in Korean. The k argument is not used.
        String url = String.format(Locale.ENGLISH, "https://maps.googleapis.com/maps/api/geocode/json?latlng=%s&key=%s&language=ko&result_type=locality", address, "YOUR_GOOGLE_MAPS_API_KEY");

        BaseRequest.getInstance().getApiService().getAddress(url)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new Observer<googleMapAddress>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(googleMapAddress result) {
                        Log.e("zhl", "经纬度city:googleMapAddress" + result.getResults().get(0).getAddressComponents().get(0).getShortName());
                        // The city is the short name of the first component of the first result.
                        String city = result.getResults().get(0).getAddressComponents().get(0).getShortName();
                        tv_location.setText(city);
                        // Follows the same clear-then-rewrite rule as getCityName, using the
                        // lat/lng already set from the device geocoder.
                        MKUtil.put("lat", "");
                        MKUtil.put("lng", "");
                        MKUtil.put("city", "");
                        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                        if (userInfoBean != null) {
                            userInfoBean.lat=String.valueOf(lat);
                            userInfoBean.lng=String.valueOf(lng);
                            userInfoBean.point_city=city;
                            MKUtil.put("lat", userInfoBean.lat);
                            MKUtil.put("lng", userInfoBean.lng);
                            MKUtil.put("city", userInfoBean.point_city);
                        }
                        UserManager.getInstance().setUserInfoBean(userInfoBean);
                        Log.e("zhl", "经纬度国内city:" + lat+city+"providerprovider"+lng);

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
