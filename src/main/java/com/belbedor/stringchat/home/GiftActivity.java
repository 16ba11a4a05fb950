/*
 * Shows one user's gift counts in a four-column grid. actionStar puts the type and the user id
 * into the intent. initView reads type, picks the title from it and sets up the adapter. initData
 * then sends type as be_send, together with uid, to gift_count and hands the returned list to the
 * adapter. initData therefore relies on type having been read in initView.
 */
package com.belbedor.stringchat.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.ReceiveGiftAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.GiftBean;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;

import java.util.List;
import java.util.Map;

/**
 * All gifts a user sent (type "1") or received (type "2"), counted per gift.
 */
public class GiftActivity extends BaseActivity {
    @BindView(R.id.rv_gift)
    RecyclerView rv_gift;
    private ReceiveGiftAdapter receiveGiftAdapter;
    private String type;

    /**
     * Both strings go into the intent unchanged; uid is used only for the request, while type also
     * chooses the title.
     */
    public static void actionStar(Context context, String type, String uid) {
        Intent intent = new Intent(context, GiftActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_gift;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        // Only the exact string "1" gives the R.string.song_liwu title; null or any other value
        // falls to R.string.shou_liwu.
        setTitleText(getResources().getString("1".equals(type) ? R.string.song_liwu : R.string.shou_liwu));
        receiveGiftAdapter = new ReceiveGiftAdapter();
        // Four columns per row, so eight gifts fill two rows.
        rv_gift.setLayoutManager(new GridLayoutManager(this, 4));
        rv_gift.setAdapter(receiveGiftAdapter);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = getBaseParams();
        // The server field be_send carries the same string as type, so the title and the request
        // always agree.
        map.put("be_send", type);
        map.put("uid", getIntent().getStringExtra("uid"));
        BaseRequest.getInstance().getApiService().gift_count(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<GiftBean>>(this, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<GiftBean>> listBaseReponse) {
                        // Replaces the whole grid with the result; nothing is appended because
                        // this screen has no paging.
                        receiveGiftAdapter.setNewData(listBaseReponse.getResult());
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // A server-side error code shows the server's message, while a network
                        // failure below shows nothing and leaves the grid as it was.
                        showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }
}
