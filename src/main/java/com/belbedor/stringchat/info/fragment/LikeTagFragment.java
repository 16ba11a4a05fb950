/*
 * Shows two tag grids fetched from the server: a multi-select list limited to three picks and a
 * single-select relation list. After each tap it reports the selection to the host through
 * ChooseLikeTagListener. initView starts the request, then builds both adapters over the current
 * empty lists and adds their click handlers. When the response arrives, the list fields and the
 * adapters are both replaced with the server lists, so the handlers, which index the fields, see
 * the same items the grids show. The count of picked tags lives in likeTag and must match the
 * isChoose flags it counts.
 */
package com.belbedor.stringchat.info.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.belbedor.stringchat.info.listener.ChooseLikeTagListener;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.MKUtil;

import java.util.ArrayList;
import java.util.List;

public class LikeTagFragment extends BaseFragment {
    @BindView(R.id.rv_like)
    RecyclerView rv_like;
    @BindView(R.id.rv_ship)
    RecyclerView rv_ship;
    private MultiTagChooseAdapter likePersonAdapter;
    private SingleTagChooseAdapter shipAdapter;
    /**
     * Starts empty so the adapters can be built before the request returns; the whole list is
     * replaced in onSuccess.
     */
    private List<TagChooseBean> likePersonTagList = new ArrayList<>();
    private List<TagChooseBean> shipTagList = new ArrayList<>();
    /**
     * Number of items in likePersonTagList with isChoose set; kept in step by the click handler
     * and capped at 3.
     */
    private int likeTag;
    private ChooseLikeTagListener chooseLikeTagListener;
    /**
     * Id of the chosen relation tag, null until one is tapped.
     */
    private String relation;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like_tag;
    }

    public static LikeTagFragment newInstance() {
        Bundle args = new Bundle();
        LikeTagFragment fragment = new LikeTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChooseLikeTagListener) {
            chooseLikeTagListener = (ChooseLikeTagListener) context;
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Starts the tag request; its success callback writes to both adapters, which are created
        // just below.
        getTagResp();
        likePersonAdapter = new MultiTagChooseAdapter(likePersonTagList);
        rv_like.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv_like.setAdapter(likePersonAdapter);
        likePersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Below the cap, a tap toggles the tag and moves the count with it. At the cap
                // only deselection works: tapping a picked tag clears it (3 becomes 2), while
                // tapping an unpicked one leaves the count at 3 and shows the max-three tip.
                // Example: with A, B and C picked, tapping D changes nothing and shows the tip;
                // tapping B leaves two picks.
                if (likeTag < 3) {
                    likePersonTagList.get(position).isChoose = !likePersonTagList.get(position).isChoose;
                    if (likePersonTagList.get(position).isChoose) {
                        ++likeTag;
                    } else {
                        --likeTag;
                    }
                } else {
                    if (likePersonTagList.get(position).isChoose) {
                        likePersonTagList.get(position).isChoose = !likePersonTagList.get(position).isChoose;
                        --likeTag;
                    }
                    if (likeTag == 3)
                        showTips(getResources().getString(R.string.max_three));
                }
                // Redraws the whole grid and sends the full list, so the host reads picks from the
                // isChoose flags rather than from a change.
                likePersonAdapter.notifyDataSetChanged();
                chooseLikeTagListener.chooseResult(likePersonTagList, relation);
            }
        });

        shipAdapter = new SingleTagChooseAdapter(shipTagList);
        rv_ship.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv_ship.setAdapter(shipAdapter);
        shipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting one keeps exactly one relation selected.
                for (TagChooseBean bean : shipTagList) {
                    bean.isChoose = false;
                }
                shipTagList.get(position).isChoose = true;
                adapter.notifyDataSetChanged();
                // The tapped item's id is reported along with the unchanged like list.
                relation = shipTagList.get(position).id;
                chooseLikeTagListener.chooseResult(likePersonTagList, relation);
            }
        });
    }

    private void getTagResp() {
        // type defaults to "ko" and becomes "ch" only when the saved language is "ch" or, if none
        // is saved, the system language is "zh"; this is the same rule CityLikeFragment uses to
        // pick its file.
        String language = Resources.getSystem().getConfiguration().locale.getLanguage() ;
        String lang = MKUtil.getString("appL");
        String type = "ko";//ch 中文
        if (!TextUtils.isEmpty(lang)){//选择的语言
            if (lang.equals("ch")) {
                type = "ch";
            }
        } else if (language.equals("zh")) {
            type = "ch";
        }
        BaseRequest.getInstance().getApiService().getTag(type)
                .compose(RxHelper.observableIO2Main(mActivity)).
                subscribe(new BaseObserver<GetTagResp>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<GetTagResp> response) {
                        // Reassigns the fields as well as the adapters' data, so the click
                        // handlers index the lists on screen; likeTag is not reset here.
                        likePersonTagList = response.getResult().characters;
                        shipTagList = response.getResult().relation;
                        likePersonAdapter.setNewData(response.getResult().characters);
                        shipAdapter.setNewData(response.getResult().relation);
                    }

                    @Override
                    public void onCodeError(BaseReponse baseResponse) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });

    }
}
