/*
 * Lets the user pick liked-type tags and a relation in LikeTagFragment, and saves them to the
 * profile endpoint. The fragment's choices reach this activity through chooseResult, which
 * overwrites the stored selection on each call. Tapping complete sends the latest selection and
 * closes the screen on success.
 */
package com.belbedor.stringchat.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.TagChooseBean;
import com.belbedor.stringchat.info.fragment.LikeTagFragment;
import com.belbedor.stringchat.info.listener.ChooseLikeTagListener;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;

import java.util.List;
import java.util.Map;

/**
 * Edits the liked-type tags and the wanted relation with the profile wizard's LikeTagFragment,
 * then saves both to the profile.
 */
public class MyLikeTagActivity extends BaseActivity implements ChooseLikeTagListener {
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    /**
     * Comma-joined ids of the chosen tags; it stays empty until chooseResult reports at least one
     * chosen tag.
     */
    private String characters = "";
    private String relation = "";

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_like_tag;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.editorial_material));
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_layout, LikeTagFragment.newInstance()).commitAllowingStateLoss();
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

    /**
     * Keeps the chosen tag ids comma-joined, e.g. "3,7".
     */
    @Override
    public void chooseResult(List<TagChooseBean> list, String relation) {
        // Rebuilds the string from the full list on each call, so deselected tags drop out. For
        // example, ids 3 chosen, 5 not chosen and 7 chosen give "3,7", and none chosen gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for (TagChooseBean tagChooseBean : list) {
            if (tagChooseBean.isChoose) {
                // A comma goes before every id except the first.
                stringBuilder.append(stringBuilder.length() > 0 ? "," : "").append(tagChooseBean.id);
            }
        }
        characters = stringBuilder.toString();
        this.relation = relation;
    }

    private void updateUserInfo() {
        // Both a tag and a relation are required; otherwise a tip is shown and nothing is sent.
        if (TextUtils.isEmpty(characters) || TextUtils.isEmpty(relation)) {
            showTips(getResources().getString(R.string.xuanze_biaoqian));
            return;
        }
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put("characters", characters);
        baseParams.put("relation", relation);
        BaseRequest.getInstance().getApiService().profile(baseParams).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver(this, true) {
            @Override
            public void onSuccess(BaseReponse baseReponse) {
                // The screen closes only after the server accepts the change.
                finish();
            }

            @Override
            public void onCodeError(BaseReponse tBaseReponse) {
                showTips(tBaseReponse.getMsg());
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
    }
}
