/*
 * Shows a user's photos or videos in a three-column grid, one category per screen, chosen by the
 * type and uid extras set by startPhotoListActivity. Each onResume asks the server for the list of
 * that uid and type, fills the adapter, and rebuilds two lists of image URLs used for previews.
 * What a tap does depends on type and on the tapped item's look_status: it opens a preview, a
 * video player, the burn viewer, a VIP prompt, or DiamondPayActivity. A successful pay result
 * comes back through the launcher, which calls pay_photo and then reloads the list.
 */
package com.belbedor.stringchat.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.HomePagePhotoAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.MyPhotoListBean;
import com.belbedor.stringchat.bean.PhotoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.mine.VIPCenterActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.ImageLoaderUtils;
import com.belbedor.stringchat.util.LogUtils;
import com.belbedor.stringchat.view.VipTipsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoListActivity extends BaseActivity {

    /**
     * Type picks both the title and the server query; an intent without the extra falls back to
     * type 1 in initView.
     */
    public static void startPhotoListActivity(AppCompatActivity mActivity, int type,String uid) {
        Intent intent = new Intent(mActivity, PhotoListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        mActivity.startActivity(intent);
    }
    @BindView(R.id.rv_img)
    RecyclerView rv_img;
    /**
     * Read from the intent in initView and used later by the click switch and by getPhotoList as
     * the request's type field.
     */
    private int type;
    private String uid;
    private HomePagePhotoAdapter homePagePhotoAdapter;
    List<PhotoBean> photoBeanList = new ArrayList<>();
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_photo_list;
    }


    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // AndroidX requires launchers to be registered before the activity reaches STARTED, so
        // registration happens here and not in the click handler.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result != null) {
                    if (result.getResultCode() == RESULT_OK) {
                        // DiamondPayActivity's result must carry the photo id under "photo_id"; an
                        // empty or absent id skips the pay request.
                        final String payResult = result.getData().getStringExtra("photo_id");
                        if (!TextUtils.isEmpty(payResult)) {
                            setPayImage(payResult);
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Sets a default title first, so a type outside 1 to 4 still shows this one when the
        // switch below matches no case.
        setTitleText(getResources().getString(R.string.tade_xiangce));
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 1);
            uid = intent.getStringExtra("uid");
        }
        rv_img.setLayoutManager(new GridLayoutManager(this, 3));
        switch (type) {
            case 1:
                setTitleText(getResources().getString(R.string.tade_xiangce));
                break;
            case 2:
                setTitleText(getResources().getString(R.string.red_envelope_photo));
                break;
            case 3:
                setTitleText(getResources().getString(R.string.readand_burn));
                break;
            case 4:
                setTitleText(getResources().getString(R.string.video));
                break;
        }

        homePagePhotoAdapter = new HomePagePhotoAdapter();
        rv_img.setAdapter(homePagePhotoAdapter);

        homePagePhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (type) {
                    case 1:
                        // Type 1 uses the adapter position directly as the start index into
                        // imageList.
                        ImageLoaderUtils.startPreview(PhotoListActivity.this, imageList, position);
                        break;
                    case 2:
                        // Only look_status 3 opens the preview. Any other status starts
                        // DiamondPayActivity with the photo id and coin price, and the outcome
                        // returns through the launcher. imagePayList holds the paid photos only, so
                        // the preview starts at the tapped photo's place in it.
                        if (3 == ((MyPhotoListBean) homePagePhotoAdapter.getItem(position)).look_status) {
                            ImageLoaderUtils.startPreview(PhotoListActivity.this, imagePayList, imagePayList.indexOf(((MyPhotoListBean) homePagePhotoAdapter.getItem(position)).image));
                        } else {

                            Intent intent = new Intent(PhotoListActivity.this, DiamondPayActivity.class);
                            intent.putExtra("photo_id", ((MyPhotoListBean) homePagePhotoAdapter.getItem(position)).id);
                            intent.putExtra("money", ((MyPhotoListBean) homePagePhotoAdapter.getItem(position)).coin);
                            intentActivityResultLauncher.launch(intent);

                        }
                        break;
                    case 3:
                        // Non-VIP users get the tips dialog whatever the photo's state; VIP users
                        // open the burn viewer only for look_status 4, and other statuses do
                        // nothing.
                        if (UserManager.getInstance().isVip()){
                            LogUtils.e("已购买vip");
                            LogUtils.e("已购买vip"+((MyPhotoListBean) homePagePhotoAdapter.getItem(position)).look_status);
                            if (4 == ((MyPhotoListBean) homePagePhotoAdapter.getItem(position)).look_status) {
                                BurnPhotoViewActivity.actionStar(PhotoListActivity.this,((MyPhotoListBean) homePagePhotoAdapter.getItem(position)).image, ((MyPhotoListBean) homePagePhotoAdapter.getItem(position)).id);
                            }

                        }else {

                            LogUtils.e("未购买vip");

                            VipTipsDialog dialog = new VipTipsDialog(mActivity);

                            dialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {


                                @Override
                                public void toVip() {
                                    // Opens VIPCenterActivity; on return onResume reloads the
                                    // list, so a changed look_status is picked up.
                                    openActivity(VIPCenterActivity.class);
                                }
                            });
                            dialog.show();


                        }


                        break;
                    case 4:
                        // Videos need no status check; the item's image field is passed as the
                        // video source.
                        VideoViewActivity.actionStar(PhotoListActivity.this, homePagePhotoAdapter.getItem(position).image);
                        break;
                }

            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Tells the server which photo was paid for; on success the whole list is fetched again so
     * each look_status is refreshed and imagePayList gains that photo.
     */
    private void setPayImage(final String photo_id) {
        Map<String, Object> map = getBaseParams();
        map.put("photo_id", photo_id);
        BaseRequest.getInstance().getApiService().pay_photo(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(PhotoListActivity.this, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {

                        getPhotoList();

                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // A server-side rejection is shown as its message; a transport failure
                        // below is silently dropped.
                        showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again after the pay, burn, video or VIP screens close, so the
        // grid always reflects server state.
        getPhotoList();
    }

    /**
     * Preview URL lists filled from each list response: imageList for type_status 1 items,
     * imagePayList for paid type_status 2 items.
     */
    private List<String> imageList = new ArrayList<>();
    private List<String> imagePayList = new ArrayList<>();

    private void getPhotoList() {
        Map<String, Object> map = getBaseParams();
        map.put("uid", uid);
        map.put("type", type);
        BaseRequest.getInstance().getApiService().photo_list(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<MyPhotoListBean>>(PhotoListActivity.this, true) {
                    @Override
                    public void onSuccess(BaseReponse<List<MyPhotoListBean>> listBaseReponse) {
                        homePagePhotoAdapter.setNewData(listBaseReponse.getResult());

                        // rebuild preview lists so repeated reloads do not duplicate entries
                        imageList.clear();
                        imagePayList.clear();
                        for (MyPhotoListBean item : listBaseReponse.getResult()) {
                            // With items (type_status 1), (type_status 2, look_status 3) and
                            // (type_status 2, look_status 1), imageList gets the first URL and
                            // imagePayList only the second; the third stays in the grid but in
                            // neither list.
                            if (item.type_status == 1) {
                                imageList.add(item.image);
                            }
                            if (item.type_status==2 && item.look_status == 3) {
                                imagePayList.add(item.image);
                            }
                        }
                    }

                    // Error codes and failures leave the adapter and preview lists as they were.
                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {


                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }
}
