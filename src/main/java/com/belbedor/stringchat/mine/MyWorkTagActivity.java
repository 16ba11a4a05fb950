/*
 * Profile-editing screen where the user picks one work tag from a grid and up to five personal
 * tags from a second grid, then saves both. initView requests the tag lists in the app's language
 * and wires the two adapters. When the response arrives, the list fields are replaced so that the
 * click handlers index the same data the adapters show. Tapping the complete button joins the
 * chosen ids and posts them through the profile request, and the screen closes only if that
 * request succeeds.
 */
package com.belbedor.stringchat.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.MultiTagChooseAdapter;
import com.belbedor.stringchat.adapter.SingleTagChooseAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.GetTagResp;
import com.belbedor.stringchat.bean.TagChooseBean;
import com.belbedor.stringchat.language.LanguageUtils;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyWorkTagActivity extends BaseActivity {

    @BindView(R.id.rv_work)
    RecyclerView rv_work;
    @BindView(R.id.rv_my)
    RecyclerView rv_my;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    private SingleTagChooseAdapter singleTagChooseAdapter;
    /**
     * The work-tag click handler indexes this list by adapter position, so it must always be the
     * list the adapter was last given.
     */
    private List<TagChooseBean> workTagList = new ArrayList<>();
    private List<TagChooseBean> myTagList = new ArrayList<>();
    private MultiTagChooseAdapter multiTagChooseAdapter;
    private String occupation;
    private String label;
    /**
     * Running count of selected personal tags, kept in step with the isChoose flags by the click
     * handler; it starts at zero.
     */
    private int myTag;
    private String work;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_work_tag;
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
        setTitleText(getResources().getString(R.string.editorial_material));
        getTagResp();
        // The adapters start with the empty lists and receive the server lists in getTagResp's
        // success callback.
        singleTagChooseAdapter = new SingleTagChooseAdapter(workTagList);
        rv_work.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv_work.setAdapter(singleTagChooseAdapter);
        singleTagChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every flag is cleared before the tapped one is set, so exactly
                // one work tag ends up chosen.
                for (TagChooseBean tagChooseBean : workTagList) {
                    tagChooseBean.isChoose = false;
                }
                workTagList.get(position).isChoose = true;
                adapter.notifyDataSetChanged();
                // Only the id is kept; updateUserInfo sends it as the occupation.
                occupation = workTagList.get(position).id;
            }
        });
        multiTagChooseAdapter = new MultiTagChooseAdapter(myTagList);
        rv_my.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv_my.setAdapter(multiTagChooseAdapter);
        multiTagChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // At most five tags can be chosen; at the limit only deselection is allowed
                if (myTag < 5) {
                    // Below the limit, a tap toggles the tag and moves the count with it. Example:
                    // with 4 chosen, selecting a fifth raises myTag to 5.
                    myTagList.get(position).isChoose = !myTagList.get(position).isChoose;
                    if (myTagList.get(position).isChoose)
                        myTag++;
                    else
                        myTag--;
                } else {
                    // At the limit, only a tag that is already chosen can change; deselecting it
                    // drops the count to 4.
                    if (myTagList.get(position).isChoose) {
                        myTagList.get(position).isChoose = !myTagList.get(position).isChoose;
                        myTag--;
                    }
                    // The tip appears only when the count is still 5, meaning the user tapped an
                    // unchosen tag while at the limit.
                    if (myTag == 5) {
                        showTips(getResources().getString(R.string.max_fine));
                    }

                }
                adapter.notifyDataSetChanged();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserInfo();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void updateUserInfo() {
        Map<String, Object> baseParams = getBaseParams();
        StringBuilder labelLists = new StringBuilder();
        // Builds a comma-separated id list in list order. Example: chosen ids 3 and 7 give "3,7,",
        // and the trailing comma is removed below, giving "3,7".
        for (TagChooseBean tagChooseBean : myTagList) {
            if (tagChooseBean.isChoose)
                labelLists.append(tagChooseBean.id).append(",");
        }
        // If nothing is chosen, the label parameter is left out of the request.
        if (!TextUtils.isEmpty(labelLists)) {
            label = labelLists.toString();
            if (label.endsWith(","))
                label = label.substring(0, label.length() - 1);
            baseParams.put("label", label);
        }
        // The occupation parameter is sent only after a work tag has been tapped.
        if (!TextUtils.isEmpty(occupation))
            baseParams.put("occupation", occupation);
        // Success closes the screen; server errors and network failures are ignored, so the screen
        // stays open without a message.
        BaseRequest.getInstance().getApiService().profile(baseParams).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver(this, false) {
            @Override
            public void onSuccess(BaseReponse baseReponse) {
                finish();
            }

            @Override
            public void onCodeError(BaseReponse tBaseReponse) {
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
    }

    private void getTagResp() {
        // The tag names come back in the current app language.
        String appLang = LanguageUtils.getLang();
        BaseRequest.getInstance().getApiService().getTag(appLang).compose(RxHelper.observableIO2Main(mActivity)).subscribe(new BaseObserver<GetTagResp>(mActivity, true) {
            @Override
            public void onSuccess(BaseReponse<GetTagResp> getTagRespBaseReponse) {
                // The fields are reassigned to the response lists, and the same lists go to the
                // adapters, so adapter positions match the indexes the click handlers use.
                workTagList = getTagRespBaseReponse.getResult().occupation;
                myTagList = getTagRespBaseReponse.getResult().label;
                singleTagChooseAdapter.setNewData(getTagRespBaseReponse.getResult().occupation);
                multiTagChooseAdapter.setNewData(getTagRespBaseReponse.getResult().label);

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
