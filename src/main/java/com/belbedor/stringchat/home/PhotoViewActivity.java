/*
 * Shows one or more images as full pages swiped sideways, starting at a chosen index, with a back
 * button that closes the screen. Callers start it through one of the two actionStar methods, which
 * put either a single url or a url list plus a start position into the intent. initView reads
 * these extras back, and initRecyclerView hands the resulting list to a PhotoAdapter in a
 * horizontal RecyclerView.
 */
package com.belbedor.stringchat.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.PhotoAdapter;
import com.belbedor.stringchat.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseActivity {


    private static final String KEY_IMAGE_URL = "url";
    private static final String IMAGE_URLS = "urls";
    private static final String POSITION ="position";

    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private ArrayList<String> urls;
    private PhotoAdapter adapter;
    private String url;
    private int position;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_photo_view;
    }

    public static void actionStar(Context context, String url) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra(KEY_IMAGE_URL, url);
        context.startActivity(intent);
    }

    /**
     * The list is cast to ArrayList for the intent extra, so callers must pass an ArrayList or the
     * cast fails.
     */
    public static void actionStar(Context context, List<String> urls,int position) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putStringArrayListExtra(IMAGE_URLS, (ArrayList<String>) urls);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_NULL;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        urls = getIntent().getStringArrayListExtra(IMAGE_URLS);
        position=getIntent().getIntExtra(POSITION,0);
        url = getIntent().getStringExtra(KEY_IMAGE_URL);
       // Opened with a single url there is no list extra, so the url becomes a one-item list and
       // position keeps its default of 0.
       if (urls==null){
           urls=new ArrayList<>();
           urls.add(url);
       }
        initRecyclerView();
    }

    private void initRecyclerView() {

        rvPhoto.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL,false));
        adapter=new PhotoAdapter();
        rvPhoto.setAdapter(adapter);
        // The snap helper makes each fling stop on exactly one image, so the row behaves like a
        // pager.
        PagerSnapHelper snapHelper = new PagerSnapHelper();

        snapHelper.attachToRecyclerView(rvPhoto);
        adapter.setNewData(urls);
        // Runs after setNewData so the item already exists; for example, three urls with position
        // 2 open on the third image.
        rvPhoto.scrollToPosition(position);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
