/*
 * Lets the user report another user, whose id arrives as the uid extra. initView builds a
 * three-column grid of toggleable report categories, which getReportType fills from the server. It
 * also wires an optional single image, picked from the gallery after a permission dialog, and
 * checks the report text on confirm. With an image, confirm calls uploadImage, whose success
 * stores the returned url and then calls doReport; without one it calls doReport directly.
 * doReport sends the chosen category codes, the text and any image url, and closes the screen on
 * success; imagePath and reportImgUrl carry the image state between these steps.
 */
package com.belbedor.stringchat.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.MultiTagChooseAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.TagChooseBean;
import com.belbedor.stringchat.bean.UploadBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.GlideEngine;
import com.belbedor.stringchat.util.GlideUtils;
import com.belbedor.stringchat.util.ImageFileCompressEngine;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.util.PermissionUtils;
import com.belbedor.stringchat.util.ToastUtils;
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

public class ReportActivity extends BaseActivity {

    @BindView(R.id.iv_report)
    ImageView iv_report;
    @BindView(R.id.rv_report)
    RecyclerView rv_report;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.edit_report)
    EditText edit_report;

    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    private MultiTagChooseAdapter multiTagChooseAdapter;

    /**
     * Entries shown in the grid; their code may be replaced by display text, and isChoose marks a
     * selected tag.
     */
    List<TagChooseBean> tagChooseBeanList=new ArrayList<>();
    /**
     * Holds the unchanged server codes of the last response, used only as the lookup source while
     * tagChooseBeanList is relabelled.
     */
    List<TagChooseBean> serverTagList=new ArrayList<>();

    /**
     * All three must be granted before the gallery opens; the same array is both checked and
     * requested.
     */
    public static final String[] CAMERA_STORAGE = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

   /**
    * Id of the reported user, sent as be_user_id; it stays null if the extra is missing.
    */
   private String uid;
   /**
    * Local path of the picked image; empty or null means there is no image to upload.
    */
   private  String imagePath;
   /**
    * Url returned by the image upload, which doReport sends as images.
    */
   private String reportImgUrl;

   public static void actionStar(Context context, String uid) {
        Intent starter = new Intent(context, ReportActivity.class);
        starter.putExtra("uid", uid);
        context.startActivity(starter);
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_report;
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
        setTitleText(getResources().getString(R.string.jubao));

        if (getIntent() != null) {
            uid=getIntent().getStringExtra("uid");
        }

        multiTagChooseAdapter = new MultiTagChooseAdapter(tagChooseBeanList);
        rv_report.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv_report.setAdapter(multiTagChooseAdapter);
        multiTagChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the item at the same index in tagChooseBeanList, the list handed to the
                // adapter, then redraws the whole grid; several tags may be chosen at once.
                tagChooseBeanList.get(position).isChoose =   !tagChooseBeanList.get(position).isChoose;
                multiTagChooseAdapter.notifyDataSetChanged();
            }
        });

        iv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String showHint = getResources().getString(R.string.arm_xiangji);
                // The dialog cannot be cancelled by tapping outside it; only the positive button
                // goes on, and the negative one just closes it.
                new AlertDialog.Builder(mActivity).setCancelable(false).setTitle(getResources().getString(R.string.hint_quanxian)).setMessage(showHint).setPositiveButton(getResources().getString(R.string.tongyi), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With all permissions already held the picker opens at once; otherwise
                        // they are requested, and the picker opens only on success, while a
                        // refusal does nothing.
                        if (AndPermission.hasPermissions(mActivity, CAMERA_STORAGE)){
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
                            }, CAMERA_STORAGE);
                        }
                    }
                }).setNegativeButton(getResources().getString(R.string.perm_must_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String conten=edit_report.getText().toString();
                // Rejects empty text and text of up to four characters, so the minimum is five:
                // "abcd" shows the too-short toast, and "abcde" passes. Length is counted as
                // typed, spaces included.
                if (TextUtils.isEmpty(conten)||conten.length()<=4){
                    ToastUtils.makeText(ReportActivity.this, getResources().getString(R.string.neirongduan));
                    return;
                }
                // With an image, the report waits for the upload and doReport runs from its
                // success callback; a failed upload only shows a toast, so nothing is reported.
                if (!TextUtils.isEmpty(imagePath)){
                    File file = new File(imagePath);
                    uploadImage(file);

                }else{
                    doReport();
                }
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_delete.setVisibility(View.GONE);
                // An empty path makes the next confirm skip the upload and call doReport directly,
                // and the url of an earlier upload is not sent with it.
                imagePath="";
                reportImgUrl="";
                // Puts the upload placeholder back into the image view.
                GlideUtils.loadImageUploadPlaceholder(mActivity,null, iv_report,10);

            }
        });
        // Loads the categories once the views are wired; until the answer arrives the grid is
        // empty.
        getReportType();

    }

    private void getReportType() {
        BaseRequest.getInstance().getApiService().report_type_list(getBaseParams())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<String>>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<List<String>> listBaseReponse) {
                        // Both lists are rebuilt from the response. serverTagList keeps
                        // the server codes, so the loop below can look each one up by index while
                        // tagChooseBeanList is overwritten.
                        tagChooseBeanList.clear();
                        serverTagList.clear();
                        // An empty result gives an empty grid.
                        List<String> result = listBaseReponse.getResult();
                        for (String s: result){
                            tagChooseBeanList.add(new TagChooseBean(s));
                            serverTagList.add(new TagChooseBean(s));
                        }

                        // For "ch" the server codes are shown unchanged. Any other non-empty value
                        // maps the five known codes to Korean, and unknown codes keep the server
                        // text. When appL is unset, requests go with lang "ch", so the codes are
                        // shown unchanged as well.
                        String appL = MKUtil.getString("appL");
                       if (!TextUtils.isEmpty(appL)){
                           if (appL.equals("ch")){
                               multiTagChooseAdapter.setNewData(tagChooseBeanList);
                           }else{
                               //韩字母
                               for (int i=0;i<serverTagList.size();i++){
                                   // Compares against serverTagList and writes into
                                   // tagChooseBeanList at the same index, which lines up because
                                   // both lists were filled in the same order from the same
                                   // response.
                                   TagChooseBean tagChooseBean=serverTagList.get(i);
                                   if (tagChooseBean.code.equals("策反")){
                                       tagChooseBeanList.get(i).code="간첩";
                                   }else if (tagChooseBean.code.equals("涉黄")){
                                       tagChooseBeanList.get(i).code="음란물";
                                   }else if (tagChooseBean.code.equals("毒品")){
                                       tagChooseBeanList.get(i).code="마약";
                                   }else if (tagChooseBean.code.equals("暗示")){
                                       tagChooseBeanList.get(i).code="암시";
                                   }else if (tagChooseBean.code.equals("擦边")){
                                       tagChooseBeanList.get(i).code="간접";
                                   }
                               }
                               multiTagChooseAdapter.setNewData(tagChooseBeanList);
                           }
                       }else{
                           multiTagChooseAdapter.setNewData(tagChooseBeanList);
                       }
                    }

                    // On a code error or failure nothing happens, so the grid stays empty and no
                    // category can be chosen.
                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });

    }

    private void doReport() {
        // Joins the codes of all chosen tags, each followed by a comma: chosen "A" and "C" give
        // "A,C,", and none chosen gives an empty string, which is still sent.
        StringBuilder tagChooseCode=new StringBuilder();
        // Reads the codes as shown, so after relabelling for a language other than "ch" the
        // display text is what gets sent.
        List<TagChooseBean> data = multiTagChooseAdapter.getData();
         for (TagChooseBean bean:data){
           if (bean.isChoose){
               tagChooseCode.append(bean.code).append(",");
           }
         }
        // The report fields are added to the map returned by getBaseParams.
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put("be_user_id", uid);
        baseParams.put("content", edit_report.getText().toString());
        baseParams.put("type",tagChooseCode.toString() );
        // images is sent only after a successful upload that the delete button has not cleared
        // since.
        if (!TextUtils.isEmpty(reportImgUrl)) {
            baseParams.put("images", reportImgUrl);
        }

        BaseRequest.getInstance().getApiService().report_user(baseParams)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        finish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        ToastUtils.makeText(ReportActivity.this, tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtils.makeText(ReportActivity.this, errorMsg);
                    }
                });

    }

    @Override
    protected void initData() {

    }

    /**
     * Opens the gallery for one image, compressed by ImageFileCompressEngine before it is
     * returned.
     */
    private void chooseImage() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty result leaves the earlier choice untouched.
                        if (result.size() == 0){
                            return;
                        }
                        // Stores the path that confirm will upload, previews the image in
                        // iv_report and shows the delete button so the choice can be undone.
                        imagePath=GlideUtils.selectPhotoShow(mActivity,result.get(0));
                        File file = new File(GlideUtils.selectPhotoShow(mActivity,result.get(0) ));
                        GlideUtils.loadImage(mActivity,file,iv_report,10);
                        iv_delete.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void uploadImage(File file) {
        // Sends the image file and the user's token as two request parts, the file typed as
        // image/png and the token as plain text.
        RequestBody body = RequestBody.create(file, MediaType.parse("image/png"));
        RequestBody token = RequestBody.create(  UserManager.getInstance().getToken(),MediaType.parse("text/plain"));
        BaseRequest.getInstance().getApiService().uploadImg("https://upload.example/api/common/upload", token, body )
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<UploadBean>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<UploadBean> uploadBeanBaseReponse) {
                       // The url is stored before doReport is called, because doReport reads it
                       // from the field.
                       reportImgUrl=uploadBeanBaseReponse.getResult().url;
                       doReport();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        ToastUtils.makeText(ReportActivity.this, tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtils.makeText(ReportActivity.this, errorMsg);
                    }
                });
    }
}
