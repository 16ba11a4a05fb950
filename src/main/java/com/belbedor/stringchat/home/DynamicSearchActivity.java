/*
 * Typing a keyword and tapping tv_search sends one dynamic_list request for the first page, and
 * the reply replaces the adapter's rows. Tapping a row's ll_root or tv_comment opens
 * DynamicDetailActivity for a VIP and shows VipTipsDialog otherwise. The adapter is the only state
 * shared by the click handler and the search callback.
 */
package com.belbedor.stringchat.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.RecommendDynamicAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.DynamicListResp;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.mine.VIPCenterActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.view.VipTipsDialog;

import java.util.Map;

/**
 * Searches dynamics by their text. As in the feed, opening a result needs VIP.
 */
public class DynamicSearchActivity extends BaseActivity {
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Created in initView and filled only by search.
     */
    private RecommendDynamicAdapter recommendDynamicAdapter;

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.ui_search));
        edit_search.setHint(getResources().getString(R.string.screens_search_dynamic));
        recommendDynamicAdapter = new RecommendDynamicAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_list.setAdapter(recommendDynamicAdapter);
        recommendDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on any other child view of a row do nothing.
                if (view.getId() != R.id.ll_root && view.getId() != R.id.tv_comment) {
                    return;
                }
                if (UserManager.getInstance().isVip()) {
                    // The id comes from the row at the tapped position in the adapter's current
                    // data.
                    DynamicDetailActivity.startDynamicDetailActivity(mActivity, recommendDynamicAdapter.getItem(position).id);
                } else {
                    VipTipsDialog dialog = new VipTipsDialog(mActivity);
                    // Only toVip is handled here; it opens VIPCenterActivity.
                    dialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
                        @Override
                        public void toVip() {
                            openActivity(VIPCenterActivity.class);
                        }
                    });
                    dialog.show();
                }
            }
        });
        // A search runs only on this tap; typing alone sends nothing.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void search() {
        // The keyword is trimmed, so a keyword of only spaces counts as empty and sends nothing.
        String keyword = edit_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Map<String, Object> map = getBaseParams();
        // Always asks for page 1 with limit 20, and no further page is ever requested, so only
        // that first page is shown.
        map.put("page", 1);
        map.put("limit", "20");
        map.put("keyword", keyword);
        BaseRequest.getInstance().getApiService().dynamic_list(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<DynamicListResp>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<DynamicListResp> baseReponse) {
                        // setNewData replaces the rows, so an earlier search's results disappear
                        // even when the new list is empty.
                        recommendDynamicAdapter.setNewData(baseReponse.getResult().list);
                        // An empty reply leaves the list cleared and shows a tip.
                        if (baseReponse.getResult().list.isEmpty()) {
                            showTips(getResources().getString(R.string.ui_empty));
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // Server error code: its message is shown, and the previous results stay
                        // in the list.
                        showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Request failure: errorMsg is shown, and the list is unchanged.
                        showTips(errorMsg);
                    }
                });
    }
}
