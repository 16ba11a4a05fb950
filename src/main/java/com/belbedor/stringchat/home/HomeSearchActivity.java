/*
 * Lets the user type a keyword and, on tapping the search text, loads the first page of matching
 * users into a list. initView sets up the list, its item click and the search button. initData
 * does nothing, so the list stays empty until the first search. Each search replaces the list with
 * the new result and shows a tip when the result is empty, when the server returns an error code,
 * or when the request fails.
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
import com.belbedor.stringchat.adapter.RecommendAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;

import java.util.List;
import java.util.Map;

/**
 * Searches users by nickname or id; a result opens the homepage under the usual rules.
 */
public class HomeSearchActivity extends BaseActivity {
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private RecommendAdapter recommendAdapter;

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
        edit_search.setHint(getResources().getString(R.string.screens_search_user));
        recommendAdapter = new RecommendAdapter(true);
        rv_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_list.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the latest search result.
                UserInfoBean item = recommendAdapter.getItem(position);
                canSeeHomePage(item.user_id, item.gender, item.girl_switch, item.is_vip, item.is_auth);
            }
        });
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
        // Trimmed, so a keyword of only spaces counts as empty; for example, "  ann " is sent as
        // "ann".
        String keyword = edit_search.getText().toString().trim();
        // An empty keyword sends nothing and leaves the previous results on screen.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Map<String, Object> map = getBaseParams();
        // Only page 1 is ever requested; this screen has no load-more.
        map.put("page", 1);
        map.put("keyword", keyword);
        BaseRequest.getInstance().getApiService().user_list(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<UserInfoBean>>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<List<UserInfoBean>> baseReponse) {
                        // Set before the empty check, so an empty result also clears the previous
                        // rows before the tip appears.
                        recommendAdapter.setNewData(baseReponse.getResult());
                        if (baseReponse.getResult() == null || baseReponse.getResult().isEmpty()) {
                            showTips(getResources().getString(R.string.non_conformance));
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // The server's message is shown for an error code and the observer's
                        // errorMsg for a network failure; in both cases the list keeps its
                        // previous rows.
                        showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }
}
