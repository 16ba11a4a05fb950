/*
 * Shows the photos and videos of the user identified by uid, in four horizontal lists, and opens
 * the full list of a group when it is tapped. startPersonPhotoAlbumActivity passes the uid. The
 * same uid goes into the photo_group request and into every PhotoListActivity launch. initView
 * creates the four adapters once, and onResume reloads all four groups each time the screen
 * returns, replacing the adapters' data. Each group has a fixed code from 1 to 4, used both by its
 * header click and by any item in its list.
 */
package com.belbedor.stringchat.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.TaPhotoListAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.TaPhotoListBean;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;

import java.util.Map;

public class PersonPhotoAlbumActivity extends BaseActivity {


    @BindView(R.id.tv_photo_common)
    TextView tv_photo_common;
    @BindView(R.id.tv_photo_read)
    TextView tv_photo_read;
    @BindView(R.id.tv_photo_burned)
    TextView tv_photo_burned;

    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.rv_photo_common)
    RecyclerView rv_photo_common;
    @BindView(R.id.rv_photo_red)
    RecyclerView rv_photo_red;
    @BindView(R.id.rv_photo_burned)
    RecyclerView rv_photo_burned;


    private TaPhotoListAdapter homePagePhotoAdapter;
    private TaPhotoListAdapter readPhotoAdapter;
    private TaPhotoListAdapter burnPhotoAdapter;
    private TaPhotoListAdapter videoPhotoAdapter;


    /**
     * Read once in initView and reused by every request and every launch; it stays null when there
     * is no intent.
     */
    private String uid;


    public static void startPersonPhotoAlbumActivity(Activity activity, String uid) {
        Intent intent = new Intent(activity, PersonPhotoAlbumActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.tade_xiangce));
        if (getIntent() != null) {
            uid = getIntent().getStringExtra("uid");
        }

        //主页照片
        homePagePhotoAdapter = new TaPhotoListAdapter();
        // Horizontal, non-reversed layout; all four lists are set up the same way.
        rv_photo_common.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rv_photo_common.setAdapter(homePagePhotoAdapter);
        // The tapped position is ignored: any item opens the whole group with code 1, the same as
        // the tv_photo_common header.
        homePagePhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhotoListActivity.startPhotoListActivity(PersonPhotoAlbumActivity.this, 1, uid);
            }
        });
        readPhotoAdapter = new TaPhotoListAdapter();
        rv_photo_red.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rv_photo_red.setAdapter(readPhotoAdapter);
        readPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhotoListActivity.startPhotoListActivity(PersonPhotoAlbumActivity.this, 2, uid);
            }
        });
        burnPhotoAdapter = new TaPhotoListAdapter();
        rv_photo_burned.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rv_photo_burned.setAdapter(burnPhotoAdapter);
        burnPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhotoListActivity.startPhotoListActivity(PersonPhotoAlbumActivity.this, 3, uid);
            }
        });

        // Video items use the same TaPhotoListAdapter as the photo groups and open code 4.
        videoPhotoAdapter = new TaPhotoListAdapter();
        rv_video.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rv_video.setAdapter(videoPhotoAdapter);
        videoPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhotoListActivity.startPhotoListActivity(PersonPhotoAlbumActivity.this, 4, uid);
            }
        });

    }

    /**
     * Loading here rather than in initData refreshes the lists every time the screen comes back,
     * including after PhotoListActivity closes. The four adapters must already exist, because
     * onSuccess writes into them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        photoGroup();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_person_photo_album;
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * tv_video has no bound field and is wired for clicks only. The header codes match the list
     * item codes: common 1, read 2, burned 3, video 4.
     */
    @OnClick({R.id.tv_photo_common, R.id.tv_photo_read, R.id.tv_photo_burned, R.id.tv_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_photo_common:
               PhotoListActivity.startPhotoListActivity(PersonPhotoAlbumActivity.this, 1, uid);
                break;
            case R.id.tv_photo_read:
                PhotoListActivity.startPhotoListActivity(PersonPhotoAlbumActivity.this, 2, uid);
                break;
            case R.id.tv_photo_burned:
                PhotoListActivity.startPhotoListActivity(PersonPhotoAlbumActivity.this, 3, uid);
                break;
            case R.id.tv_video:
                PhotoListActivity.startPhotoListActivity(PersonPhotoAlbumActivity.this, 4, uid);
                break;
        }
    }

    /**
     * Sends the base params plus uid. On success, image_pub, image_pay, image_fire and video
     * replace the contents of the common, read, burned and video lists, in that order. Errors and
     * failures leave the previous contents on screen.
     */
    private void photoGroup() {
        Map<String, Object> params = getBaseParams();
        params.put("uid", uid);
        BaseRequest.getInstance().getApiService()
                .photo_group(params).compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<TaPhotoListBean>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<TaPhotoListBean> listbase) {
                        homePagePhotoAdapter.setNewData(listbase.getResult().image_pub);
                        readPhotoAdapter.setNewData(listbase.getResult().image_pay);
                        burnPhotoAdapter.setNewData(listbase.getResult().image_fire);
                        videoPhotoAdapter.setNewData(listbase.getResult().video);

                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }
}
