/*
 * Lets the user pick exactly one occupation tag and up to five personal tags, both shown in
 * three-column grids. Tag data is fetched in the device language, and on success it replaces the
 * lists behind both adapters. Each tap updates the isChoose flags in place, refreshes the grid and
 * reports the current occupation id together with the whole personal-tag list to the host.
 */
package com.belbedor.stringchat.info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.MultiTagChooseAdapter;
import com.belbedor.stringchat.adapter.SingleTagChooseAdapter;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.GetTagResp;
import com.belbedor.stringchat.bean.TagChooseBean;
import com.belbedor.stringchat.info.listener.ChooseWorkOneTagListener;
import com.belbedor.stringchat.language.LanguageUtils;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;

import java.util.ArrayList;
import java.util.List;

public class WorkTagFragment extends BaseFragment {
    @BindView(R.id.rv_work)
    RecyclerView rv_work;
    @BindView(R.id.rv_my)
    RecyclerView rv_my;
    /**
     * Replaced by the server's lists in getTagResp; the adapters get the same lists, so click
     * positions index directly into these fields.
     */
    private List<TagChooseBean> workTagList = new ArrayList<>();
    private List<TagChooseBean> myTagList = new ArrayList<>();
    private ChooseWorkOneTagListener chooseWorkOneTagListener;
    private SingleTagChooseAdapter singleTagChooseAdapter;
    private MultiTagChooseAdapter multiTagChooseAdapter;
    /**
     * Number of personal tags currently marked chosen, kept in step with the isChoose flags by the
     * click handler.
     */
    private int myTag;
    /**
     * Id of the chosen occupation tag; null until one is tapped, and reported as null by
     * personal-tag clicks before then.
     */
    private String work;

    public static WorkTagFragment newInstance() {

        Bundle args = new Bundle();

        WorkTagFragment fragment = new WorkTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_tag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener stays null when the host doesn't implement the interface; both click
        // handlers call it.
        if (context instanceof ChooseWorkOneTagListener) {
            chooseWorkOneTagListener = (ChooseWorkOneTagListener) context;
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The request is started before the adapters exist; its onSuccess uses both adapters, so
        // they have to be in place by the time the response arrives.
        getTagResp();
        singleTagChooseAdapter = new SingleTagChooseAdapter(workTagList);
        rv_work.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv_work.setAdapter(singleTagChooseAdapter);
        singleTagChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped one, so at most one occupation is
                // marked at a time.
                for (TagChooseBean tagChooseBean : workTagList) {
                    tagChooseBean.isChoose = false;
                }
                workTagList.get(position).isChoose = true;
                adapter.notifyDataSetChanged();
                work = workTagList.get(position).id;
                // Sends the whole personal-tag list with its flags, not only the chosen entries.
                chooseWorkOneTagListener.chooseWorkOneResult(work, myTagList);
            }
        });

        multiTagChooseAdapter = new MultiTagChooseAdapter(myTagList);
        rv_my.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv_my.setAdapter(multiTagChooseAdapter);
        multiTagChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // at most 5 tags; once full, only deselecting is allowed
                if (myTag < 5) {
                    myTagList.get(position).isChoose = !myTagList.get(position).isChoose;
                    if (myTagList.get(position).isChoose) {
                        myTag++;
                    } else {
                        myTag--;
                    }
                } else {
                    // With five chosen, tapping a chosen tag drops the count to 4 and shows no
                    // tip; tapping an unchosen tag leaves it at 5 and shows the max_fine tip.
                    if (myTagList.get(position).isChoose) {
                        myTagList.get(position).isChoose = !myTagList.get(position).isChoose;
                        myTag--;
                    }
                    if (myTag == 5) {
                        showTips(mActivity.getResources().getString(R.string.max_fine));
                    }
                }
                adapter.notifyDataSetChanged();
                chooseWorkOneTagListener.chooseWorkOneResult(work, myTagList);
            }
        });
    }

    private void getTagResp() {
        // With nothing stored the device language decides, as it does for the screens' texts.
        String language = LanguageUtils.getLang();
        BaseRequest.getInstance().getApiService().getTag(language)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<GetTagResp>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<GetTagResp> httpResult) {
                        // Assigning the fields and passing the same lists to setNewData keeps the
                        // click handlers and the adapters working on the same objects.
                        workTagList = httpResult.getResult().occupation;
                        myTagList = httpResult.getResult().label;
                        singleTagChooseAdapter.setNewData(httpResult.getResult().occupation);
                        multiTagChooseAdapter.setNewData(httpResult.getResult().label);
                    }

                    // Server errors and failures are ignored, so both grids stay empty.
                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }
}
