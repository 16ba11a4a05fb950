/*
 * Shows gifts in a four-column grid loaded by the gift_count request, with both request values
 * taken from the fragment arguments. The list is fetched again on every onResume, so it is
 * reloaded after the user comes back from GiftActivity. Tapping any cell opens GiftActivity with
 * the same two values, whichever gift was tapped.
 */
package com.belbedor.stringchat.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.GiftAdapter;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.GiftBean;
import com.belbedor.stringchat.home.GiftActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;

import java.util.List;
import java.util.Map;

public class GiftFragment extends BaseFragment {

    @BindView(R.id.rv_gift)
    RecyclerView rv_gift;
    /**
     * Filled from the "type" argument and sent as be_send in both the request and GiftActivity.
     */
    private String be_send;
    private String uid;

    private GiftAdapter giftAdapter;

    /**
     * The type value is stored under the key "type" and read back into be_send in initView.
     */
    public static GiftFragment newInstance(String type, String uid) {

        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("uid", uid);
        GiftFragment fragment = new GiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            be_send = getArguments().getString("type");
            uid = getArguments().getString("uid");
        }
        giftAdapter = new GiftAdapter();
        rv_gift.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rv_gift.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is not used; every cell opens the same screen.
                GiftActivity.actionStar(mActivity, be_send,uid);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        gift_count();
    }

    private void gift_count() {
        Map<String, Object> map = getBaseParams();
        map.put("be_send", be_send);
        map.put("uid", uid);
        BaseRequest.getInstance().getApiService().gift_count(map)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<GiftBean>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<GiftBean>> listBaseReponse) {
                        // The result replaces the grid's data; on a code or network error the last
                        // loaded gifts stay shown.
                        giftAdapter.setNewData(listBaseReponse.getResult());
                    }

                    @Override
                    public void onCodeError(BaseReponse listBaseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {

                    }
                });
    }
}
