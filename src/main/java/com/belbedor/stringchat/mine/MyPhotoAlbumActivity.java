/*
 * Shows the signed-in user's own album of photos and videos in a three-column grid, lets them mark
 * entries for deletion, and uploads new ones. Loading goes through photo_self, which fills the
 * adapter and a separate list of plain-image URLs used for previews. An upload runs through a
 * permission check, a type dialog and the gallery picker, then a file upload whose returned URL is
 * registered with up_photo. Videos are first recompressed on a worker thread. The fields
 * file_type, type and coin are set in the type dialog before the picker opens and read later by
 * upPhoto, so they carry the user's choice across the async steps; each successful upload or
 * delete reloads the list.
 */
package com.belbedor.stringchat.mine;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hw.videoprocessor.VideoProcessor;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.MyPhotoAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.MyPhotoListBean;
import com.belbedor.stringchat.bean.UploadBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.home.VideoViewActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.GlideEngine;
import com.belbedor.stringchat.util.GlideUtils;
import com.belbedor.stringchat.util.ImageFileCompressEngine;
import com.belbedor.stringchat.util.ImageLoaderUtils;
import com.belbedor.stringchat.util.LogUtils;
import com.belbedor.stringchat.util.OkHttpUtil;
import com.belbedor.stringchat.util.PermissionUtils;
import com.belbedor.stringchat.view.ChooseMoenyDialog;
import com.belbedor.stringchat.view.CommonTipsDialog;
import com.belbedor.stringchat.view.UpdateVideoDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyPhotoAlbumActivity extends BaseActivity {


    @BindView(R.id.rv_img_list)
    RecyclerView rv_img_list;

    private MyPhotoAdapter myPhotoAdapter;
    /**
     * URLs of entries whose file_type is "1", in server order. Image previews index into this
     * list, so it must be rebuilt whenever the adapter data is replaced, as getMyPhotoList does.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Price options from photo_money_list, passed to the money dialog. It is replaced, not merged,
     * and stays empty until that request succeeds.
     */
    private List<String> redPriceList = new ArrayList<>();

    /**
     * "1" for an image and "2" for a video, set by the upload dialog before the picker opens;
     * upPhoto sends it.
     */
    private String file_type;
    /**
     * Set to 1, 2 or 3 by uploadCommonPhoto, uploadPayPhoto and uploadBurnPhoto. It keeps its last
     * value when a video is picked, but upPhoto only sends it when file_type is "1".
     */
    private int type;
    /**
     * Price picked in the money dialog; upPhoto sends it only when file_type is "1" and type is 2.
     */
    private String coin;


    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_photoalbum;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.tv_upload)
    TextView tv_upload;


    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.myalbum));
        setRightText(getResources().getString(R.string.bianji));

        myPhotoAdapter = new MyPhotoAdapter();
        rv_img_list.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv_img_list.setAdapter(myPhotoAdapter);

        // The two requests are independent. The price list only has to arrive before the pay-photo
        // option is used; otherwise the money dialog receives an empty list.
        getMyPhotoList();

        getRedMonySet();

    }

    /**
     * 红包金额设置列表
     * */
    private void getRedMonySet() {
        Map<String, Object> map = getBaseParams();
        BaseRequest.getInstance().getApiService().photo_money_list(map).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<List<String>>(this, false) {
            @Override
            public void onSuccess(BaseReponse<List<String>> listBaseReponse) {
                // Replaces the list rather than adding to it, so a repeated call cannot duplicate
                // prices.
                redPriceList = listBaseReponse.getResult();
            }

            @Override
            public void onCodeError(BaseReponse tBaseReponse) {

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    /**
     * 我的相册
     */
    private void getMyPhotoList() {
        Map<String, Object> map = getBaseParams();
        BaseRequest.getInstance().getApiService().photo_self(map).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<List<MyPhotoListBean>>(this, true) {
            @Override
            public void onSuccess(BaseReponse<List<MyPhotoListBean>> baseReponse) {
                // The adapter holds every entry, images and videos alike, while imgList below
                // keeps only the images.
                myPhotoAdapter.setNewData(baseReponse.getResult());

                //将图片信息为普通图片的集合中
                imgList.clear();
                // Only images go into the preview list. For example, entries [image A, video V,
                // image B] give imgList [A, B], so tapping B opens the preview at index 1.
                for (MyPhotoListBean bean : baseReponse.getResult()) {
                    if ("1".equals(bean.file_type)) {
                        imgList.add(bean.image);
                    }
                }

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
    protected void initData() {

        rightTextViewClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The right title button decides what to do from its current label. When it reads
                // the delete string, the user is already in edit mode and this press commits the
                // selection; otherwise it enters edit mode. The label and the adapter mode must
                // therefore always change together.
                if (getResources().getString(R.string.delete).equals(get_barTvRight().getText().toString())) {
                    getChooseImgeId();
                } else {
                    if (myPhotoAdapter != null) {
                        // notifyDataSetChanged redraws every row so each one reflects the new
                        // mode.
                        myPhotoAdapter.setEditMode(true);
                        myPhotoAdapter.notifyDataSetChanged();
                        setRightText(getResources().getString(R.string.delete));

                        //去掉上传照片按钮
                        tv_upload.setVisibility(View.GONE);
                    }
                }


            }
        });

        //上传照片
        tv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPerm();
            }
        });


        //照片或者视频 预览点击
        myPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads the tapped entry's own type; this local hides the field that holds the
                // pending upload type.
                String file_type = myPhotoAdapter.getItem(position).file_type;
                String image = myPhotoAdapter.getItem(position).image;

                if ("1".equals(file_type)) {
                    // indexOf finds the first matching URL, so if two entries share one URL the
                    // preview opens at the first of them.
                    ImageLoaderUtils.startPreview(MyPhotoAlbumActivity.this, imgList, imgList.indexOf(image));
                } else {
                    // Any entry whose type is not "1" is opened as a video using its URL.
                    VideoViewActivity.actionStar(MyPhotoAlbumActivity.this, image);
                }

            }
        });

        //选择图片 或者视频
        myPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                if (view.getId() == R.id.choose) {
                    // Only the choose control toggles the flag, which lives on the bean until
                    // getChooseImgeId reads it. Nothing is redrawn here.
                    myPhotoAdapter.getItem(position).isChoose = !myPhotoAdapter.getItem(position).isChoose;

                }
            }
        });

    }

    /**
     * 获取用户选择的图片id
     */
    private void getChooseImgeId() {
        // Walks every entry, counting it and collecting the ids of the chosen ones joined by
        // commas.
        int size = 0;
        StringBuilder id = new StringBuilder();
        for (MyPhotoListBean bean : myPhotoAdapter.getData()) {
            size++;
            if (bean.isChoose) {
                id.append(bean.id).append(",");
            }
        }

        // size counts every entry in the loop, so it equals the data size after the loop
        // completes.
        if (size == myPhotoAdapter.getData().size()) {

            String chooseString = id.toString();

            if (!TextUtils.isEmpty(chooseString)) {

                // Drops the trailing separator. For example, choosing ids 5 and 9 gives "5,9," and
                // then "5,9".
                if (chooseString.endsWith(",")) {
                    chooseString = chooseString.substring(0, chooseString.length() - 1);
                }

                doDelete(chooseString);

            } else {
                // With nothing chosen, this press just leaves edit mode and brings back the upload
                // button, without sending any request.
                setRightText(getResources().getString(R.string.bianji));
                if (myPhotoAdapter != null) {
                    myPhotoAdapter.setEditMode(false);
                    myPhotoAdapter.notifyDataSetChanged();

                    //加上上传照片按钮
                    tv_upload.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    /**
     * 删除照片
     */
    private void doDelete(String chooseString) {

        // Deletion happens only from doConfirm. Cancelling keeps edit mode and the current choices
        // as they are.
        CommonTipsDialog commonTipsDialog = new CommonTipsDialog(this, getResources().getString(R.string.perm_must_cancel),
                getResources().getString(R.string.confirm), "", getResources().getString(R.string.delete_content));
        commonTipsDialog.setClicklistener(new CommonTipsDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {

                delPhoto(chooseString);

            }

            @Override
            public void doCancel() {

            }

        });
        commonTipsDialog.show();

    }

    /**
     * 删除照片
     *
     * @param chooseString
     */
    private void delPhoto(String chooseString) {
        Map<String, Object> map = getBaseParams();
        // The server gets the chosen ids as a single comma-separated string.
        map.put("photo_ids", chooseString);
        BaseRequest.getInstance().getApiService().del_photo(map).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver(this, false) {
            @Override
            public void onSuccess(BaseReponse baseReponse) {

                // Reloading replaces both the adapter data and imgList with the server's current
                // album.
                getMyPhotoList();
            }

            @Override
            public void onCodeError(BaseReponse tBaseReponse) {

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });

    }

    /**
     * 上传相册权限
     */
    private void checkPerm() {
        // If the camera and storage permissions are already granted, the dialog opens at once.
        // Otherwise they are requested and the dialog opens only on success; a denial does
        // nothing.
        if (AndPermission.hasPermissions(mActivity, PermissionUtils.CAMERA_STORAGE)) {
            showUploadDialog();

        } else {
            PermissionUtils.requestPermission(mActivity, new PermissionUtils.RequestPermissionCallBack() {
                @Override
                public void onRequestPermissionSuccess(List<String> permissions) {

                    showUploadDialog();

                }

                @Override
                public void onRequestPermissionFailure(List<String> permissions) {

                }
            }, PermissionUtils.CAMERA_STORAGE);
        }
    }

    //显示选择图片视频类型
    private void showUploadDialog() {
        UpdateVideoDialog updateVideoDialog = new UpdateVideoDialog(this);
        updateVideoDialog.setClickListenerInterface(new UpdateVideoDialog.ClickListenerInterface() {
            @Override
            public void uploadVideo() {   //上传视频

                // Only file_type changes for a video, so type and coin keep stale values; upPhoto
                // ignores them when file_type is "2".
                file_type = "2";
                chooseImageVideo(true);

            }

            @Override
            public void uploadCommonPhoto() { //普通照片

                file_type = "1";
                type = 1;
                chooseImageVideo(false);
            }

            @Override
            public void uploadPayPhoto() {    //付费照片
                file_type = "1";
                type = 2;

                //选择金额
                ChooseMoenyDialog chooseMoenyDialog = new ChooseMoenyDialog(MyPhotoAlbumActivity.this, redPriceList);
                chooseMoenyDialog.setClickListenerInterface(new ChooseMoenyDialog.ClickListenerInterface() {
                    @Override
                    public void moneyChoose(String price) {
                        coin = price;
                        chooseImageVideo(false);
                    }

                });
                chooseMoenyDialog.show();

            }

            @Override
            public void uploadBurnPhoto() {   //阅后即焚照片

                file_type = "1";
                type = 3;
                chooseImageVideo(false);
            }

        });
        updateVideoDialog.show();

    }


    /**
     * 是否是视频
     */
    private void chooseImageVideo(boolean isVideo) {
        // The gallery shows either videos or images only, and accepts at most one item.
        PictureSelector.create(MyPhotoAlbumActivity.this)
                .openGallery(isVideo ? SelectMimeType.ofVideo() : SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(1)
                .setMaxVideoSelectNum(1)
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Returns when nothing was picked, because every later step reads
                        // result.get(0).
                        if (result.size() == 0)
                            return;
                        LogUtils.d("==storage====" + GlideUtils.selectPhotoShow(mActivity, result.get(0)));
                        LogUtils.d("==getPath====" + result.get(0).getPath());
                        LogUtils.d("==getCompressPath====" + result.get(0).getCompressPath());
                        LogUtils.d("==getCutPath====" + result.get(0).getCutPath());
                        LogUtils.d("==getAvailablePath====" + result.get(0).getAvailablePath());
                        LogUtils.d("==getRealPath====" + result.get(0).getRealPath());
                        if (isVideo) {
                            File file = new File(result.get(0).getRealPath());
                            //上传文件
                            try {
                                // A video is recompressed from its real path before upload. An
                                // OutOfMemoryError raised on this thread while processing starts
                                // shows the too-large tip instead of crashing.
                                processor(result.get(0).getRealPath());
                            } catch (OutOfMemoryError e) {
                                showTips(getResources().getString(R.string.video_too_large));
                            }

                        } else {
                            // An image is uploaded from the path that GlideUtils.selectPhotoShow
                            // returns for the picked item.
                            File file = new File(GlideUtils.selectPhotoShow(mActivity, result.get(0)));
                            //上传文件
                            uploadImage(file);
                        }


                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * 上传图片
     */
    private void uploadImage(File file) {
        // The file is labelled image/png whatever its actual format. The token is sent as a
        // separate text part.
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/png"));
        RequestBody token = RequestBody.create(UserManager.getInstance().getToken(), MediaType.parse("text/plain"));
        BaseRequest.getInstance().getApiService().uploadImg("https://upload.example/api/common/upload", token, requestFile).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<UploadBean>(this, true) {
            @Override
            public void onSuccess(BaseReponse<UploadBean> baseReponse) {

                // The returned URL is registered with the album. Error codes and failures of the
                // upload are not reported to the user here.
                upPhoto(baseReponse.getResult().url);

            }

            @Override
            public void onCodeError(BaseReponse tBaseReponse) {

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    /**
     * 上传照片
     *
     * @param imageUrl
     */
    private void upPhoto(String imageUrl) {
        // Builds the registration parameters. A paid photo sends file_type "1", type 2, coin and
        // image; a video sends only file_type "2" and image.
        Map<String, Object> map = getBaseParams();
        map.put("file_type", file_type);
        if ("1".equals(file_type)) {
            map.put("type", type);
        }
        map.put("image", imageUrl);
        if ("1".equals(file_type) && 2 == type) {
            map.put("coin", coin);
        }
        BaseRequest.getInstance().getApiService().up_photo(map).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver(this, true) {
            @Override
            public void onSuccess(BaseReponse baseReponse) {

                // Reloading shows the new entry and rebuilds imgList.
                getMyPhotoList();

            }

            @Override
            public void onCodeError(BaseReponse tBaseReponse) {

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });

    }


    /**
     * Same flow as uploadImage, with the file labelled video/mp4. Unlike the image path, it shows
     * the server message or the error text when the upload fails.
     */
    private void uploadVideo(File file) {
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("video/mp4"));
        RequestBody token = RequestBody.create(UserManager.getInstance().getToken(), MediaType.parse("text/plain"));
        BaseRequest.getInstance().getApiService().uploadVideo("https://upload.example/api/common/upload", token, requestFile).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<UploadBean>(this, true) {
            @Override
            public void onSuccess(BaseReponse<UploadBean> baseReponse) {
                upPhoto(baseReponse.getResult().url);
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

    private void uploadVideo(String video_json, String realPathFromUri) {

        // Posts the file through OkHttpUtil instead of the Retrofit service. A body of exactly
        // "true" counts as success; any other body is reported as a failure.
        OkHttpUtil.post_file("https://upload.example/api/common/upload", video_json, realPathFromUri, new OkHttpUtil.IOkhttp_file() {
            @Override
            public void success(final String body) {
                // Tips are posted through handler so they run on the thread that owns it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                Log.i("Search", "getStr>>>>>>>>>>>" + body);

                                if (body.equals("true")) {

                                    showTips("上传成功");

                                } else {

                                    showTips("上传失败");

                                }

                            }
                        });
                    }
                });
            }


            @Override
            public void failure() {
                // A failure of the request itself shows the network tip, again through handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                showTips("不要紧张，网络好像出了点问题");

                            }

                        });
                    }
                });
            }
        });

    }

    /**
     * Created while the activity is being constructed, so this handler is bound to the main
     * looper. It is only used to post runnables to that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void processor(String videopath) {

        File file = new File(videopath);
        // Integer division rounds the size down to whole megabytes, so a 1.9 MB file logs as 1.
        Log.e("aaa", "视频前大小：" + file.length() / 1024 / 1024 + "MB");

        String bitrate = "";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Errors while reading the metadata are printed and do not stop compression. The
            // finally block releases the retriever in every case.
            retriever.setDataSource(file.getPath());
            bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (bitrate != null && bitrate.isEmpty()) {
                Integer.parseInt(bitrate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        File outputDir = getTempMovieDir();
        File outputFile = new File(outputDir, "scale_video" + ".mp4");
        // Picks an unused file name in the cache directory: scale_video.mp4 first, then
        // scale_video1.mp4, scale_video2.mp4 and so on.
        int i = 0;
        while (outputFile.exists()) {
            outputFile = new File(outputDir, "scale_video" + (++i) + ".mp4");
        }
        final String filePath = outputFile.getAbsolutePath();

        // The toast is shown on the calling thread before the worker starts.
        Toast.makeText(MyPhotoAlbumActivity.this, getResources().getString(R.string.yasuozhong), Toast.LENGTH_LONG).show();

        new Thread(new Runnable() {
            @Override
            public void run() {

                // The worker thread only compresses; the upload is handed to the main thread, so the
                // worker ends when the compression does.
                boolean succeeded = true;
                try {
                    // Re-encodes the input to the output path at a target bitrate of 750000 bit/s.
                    VideoProcessor.processor(getApplicationContext())
                            .input(file.getPath())
                            .bitrate(750000) //设置视频输出的码率，单位 bit/s
                            .output(filePath)
                            .process();
                } catch (Exception e) {
                    succeeded = false; //处理失败
                    e.printStackTrace();
                    // The failure tip is posted to the main thread, because this code runs on the
                    // worker.
                    handler.post(() -> showTips("上传失败"));
                }
                // On failure nothing is uploaded and the failure is shown.
                if (succeeded) { //判断处理结果
                    Log.e("sxl", "filePath =" + filePath);
                    File outFile = new File(filePath);
                    Log.e("aaa", "视频压缩后大小：" + outFile.length() / 1024 / 1024 + "MB");
                    // The upload is posted to the main thread, where uploadVideo subscribes
                    // through observableIO2Main.
                    handler.post(() -> uploadVideo(new File(filePath)));
                }
            }
        }).start();

    }

    private File getTempMovieDir() {
        // A "movie" folder under the app cache directory. mkdirs returns false when the folder
        // already exists, and that result is not checked.
        File file = new File(getCacheDir(), "movie");
        file.mkdirs();
        return file;
    }

}
