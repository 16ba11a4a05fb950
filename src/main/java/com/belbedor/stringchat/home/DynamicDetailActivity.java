/*
 * Shows one post, identified by the "dynamic_id" extra, and lets the viewer like it, follow its
 * author, comment on it, open the author's page or message them. initView starts three requests,
 * for the post details, its likers and the first page of comments, and then assigns the adapters
 * they fill. The id read from the intent is shared by every post request, and page is shared by
 * the comment loader, the pull-to-refresh and load-more callbacks and refreshLayoutFinish. setInfo
 * fills the like and follow flags and the like count, and later taps flip them locally once the
 * server accepts the request.
 */
package com.belbedor.stringchat.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.CommentDynamicAdapter;
import com.belbedor.stringchat.adapter.DynamicHeadImageAdapter;
import com.belbedor.stringchat.adapter.DynamicImageAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.CommentBean;
import com.belbedor.stringchat.bean.CommentListResp;
import com.belbedor.stringchat.bean.DynamicImageBean;
import com.belbedor.stringchat.bean.DynamicInfoBean;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.GlideUtils;
import com.belbedor.stringchat.util.ImageLoaderUtils;
import com.belbedor.stringchat.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DynamicDetailActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.tv_time_city)
    TextView tv_time_city;
    @BindView(R.id.tv_thumb_up)
    TextView tv_thumb_up;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_sex_age)
    TextView tv_sex_age;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_real_person)
    ImageView iv_real_person;
    @BindView(R.id.edit_comment)
    EditText edit_comment;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.rv_head_img)
    RecyclerView rv_head_img;
    @BindView(R.id.tv_great_person_num)
    TextView tv_great_person_num;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_send_message)
    TextView tv_send_message;
    @BindView(R.id.rl_like)
    RelativeLayout rl_like;


    /**
     * Read from the launching intent in initView and sent with every request about the post; the
     * follow request uses friend_user_id instead.
     */
    private String dynamic_id;

    /**
     * "1" means the viewer has liked the post; setInfo sets it from the server and toZanDynamic
     * flips it after each successful like request.
     */
    private String is_zan;

    private CommentDynamicAdapter commentDynamicAdapter;


    /**
     * Both come from setInfo, so they stay null until the post details have loaded.
     */
    private String friend_user_id, friend_gender;

    /**
     * One-based comment page: refresh and new comments reset it to 1, load-more increments it, and
     * a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Holds every comment loaded so far across pages; the adapter is always given this same list
     * instance.
     */
    private List<CommentBean> dynamicCommentList = new ArrayList<>();

    /**
     * Last post details passed to setInfo, null-checked before the author's home page is opened.
     */
    private DynamicInfoBean dynamicInfoBean;

    /**
     * Like count on screen; it starts from the server value and is moved by one locally on each
     * like toggle.
     */
    private int great_num;

    private DynamicHeadImageAdapter dynamicHeadImageAdapter;

    /**
     * Number of comments loaded so far, not a server total.
     */
    private int comments_num;

    /**
     * "1" means the viewer follows the author; flipped locally after each successful follow
     * request.
     */
    private String is_follow;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_detail_dynamic;
    }

    /**
     * Puts the id under the "dynamic_id" key, the same key initView reads back.
     */
    public static void startDynamicDetailActivity(Context activity, String dynamic_id) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("dynamic_id", dynamic_id);
        activity.startActivity(intent);
    }


    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.dynamic_detail));
        Intent intent = getIntent();
        // Without an intent dynamic_id stays null and the requests below are still sent.
        if (intent != null) {
            dynamic_id = intent.getStringExtra("dynamic_id");
        }
        // The three loads run independently, and none waits for another's result.
        getDynamicInfo();
        getDynamicGreatList();
        getCommentList();
        // 评论列表
        commentDynamicAdapter = new CommentDynamicAdapter();
        rv_comment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_comment.setAdapter(commentDynamicAdapter);
        commentDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_image:
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to page 1 makes the next non-empty result replace the list instead of
                // appending to it.
                page = 1;
                getCommentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                getCommentList();
            }
        });
        // Tapping the likes row opens the full list of likers for this post.
        rl_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GreatListActivity.startGreatListActivity(DynamicDetailActivity.this, dynamic_id);
            }
        });
        //点赞头像列表
        dynamicHeadImageAdapter = new DynamicHeadImageAdapter();
        rv_head_img.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_head_img.setAdapter(dynamicHeadImageAdapter);
        // vip 身份判断
        if (UserManager.getInstance().isVip()) {
            edit_comment.setEnabled(true);
            tv_send.setEnabled(true);
            edit_comment.setHint(getResources().getString(R.string.genta));
        } else {
            edit_comment.setHint(getResources().getString(R.string.vip_gongneng));
            tv_send.setEnabled(false);
            edit_comment.setEnabled(false);
        }
        edit_comment.requestFocus();
    }

    /**
     * Loads one page of comments and merges it into dynamicCommentList. For example, with 20
     * comments shown, a load-more that returns 10 makes the list and the header count 30. A null
     * or empty result changes nothing, even on page 1, so the earlier comments stay on screen.
     */
    private void getCommentList() {
        Map<String, Object> params = getBaseParams();
        params.put("dynamic_id", dynamic_id);
        params.put("page", page);
        BaseRequest.getInstance().getApiService().dynamic_comments_list(params).compose(RxHelper.observableIO2Main(mActivity)).subscribe(new BaseObserver<CommentListResp>(this, true) {
            @Override
            public void onSuccess(BaseReponse<CommentListResp> baseReponse) {
                if (baseReponse.getResult() != null && baseReponse.getResult().list != null && baseReponse.getResult().list.size() > 0) {
                    // Only a first-page result clears the old comments, so a refresh replaces the
                    // list and a load-more adds to it.
                    if (page == 1) {
                        dynamicCommentList.clear();
                    }
                    if (baseReponse.getResult().list.size() > 0) {
                        dynamicCommentList.addAll(baseReponse.getResult().list);
                    }
                    // The header counts every comment loaded so far, not only this page's.
                    tv_comment_num.setText(getResources().getString(R.string.all_pinglun) + "（" + dynamicCommentList.size() + "）");
                    comments_num = dynamicCommentList.size();
                    // The same list instance is passed every time, so the adapter always shows the
                    // full accumulated list.
                    commentDynamicAdapter.setNewData(dynamicCommentList);
                }
                // Runs on every success, with or without data, so the refresh or load-more spinner
                // always stops.
                refreshLayoutFinish();
            }

            @Override
            public void onCodeError(BaseReponse baseReponse) {
                // This must run before page is decremented: with page still above 1 it ends the
                // load-more spinner, not the refresh spinner.
                refreshLayoutFinish();
                // A failed load-more asks for the same page again next time.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                refreshLayoutFinish();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Picks which spinner to stop from the current page: page 1 means a refresh was running, any
     * later page means a load-more.
     */
    private void refreshLayoutFinish() {
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected void initData() {

    }


    // 点赞列表
    private void getDynamicGreatList() {
        Map<String, Object> params = getBaseParams();
        params.put("dynamic_id", dynamic_id);
        params.put("page", "1");
        BaseRequest.getInstance().getApiService().dynamic_great_list(params).compose(RxHelper.observableIO2Main(mActivity)).subscribe(new BaseObserver<List<UserInfoBean>>(this, true) {
            @Override
            public void onSuccess(BaseReponse<List<UserInfoBean>> baseReponse) {
                if (baseReponse.getResult() != null && baseReponse.getResult().size() > 0) {
                    tv_great_person_num.setText(getResources().getString(R.string.deng) + (baseReponse.getResult().size()) + getResources().getString(R.string.renxihuan));
                    if (baseReponse.getResult().size() < 6) {
                        dynamicHeadImageAdapter.setNewData(baseReponse.getResult());
                    } else {
                        // subList gives a view over the first six entries of the response list.
                        dynamicHeadImageAdapter.setNewData(baseReponse.getResult().subList(0, 6));
                    }
                }
            }

            @Override
            public void onCodeError(BaseReponse baseReponse) {

            }

            @Override
            public void onFailure(Throwable e, String msg) {

            }
        });
    }

    /**
     * Errors are ignored, so on failure the header views keep their layout defaults.
     */
    private void getDynamicInfo() {
        Map<String, Object> params = getBaseParams();
        params.put("dynamic_id", dynamic_id);
        BaseRequest.getInstance().getApiService().dynamic_info(params).compose(RxHelper.observableIO2Main(mActivity)).subscribe(new BaseObserver<DynamicInfoBean>(this, true) {
            @Override
            public void onSuccess(BaseReponse<DynamicInfoBean> baseReponse) {
                setInfo(baseReponse.getResult());
            }

            @Override
            public void onCodeError(BaseReponse baseReponse) {

            }

            @Override
            public void onFailure(Throwable e, String msg) {

            }
        });

    }


    /**
     * Copies the post details into the header views and stores the values that later taps toggle.
     * A null info is still stored, but then no view is changed.
     */
    private void setInfo(DynamicInfoBean info) {
        dynamicInfoBean = info;
        if (info != null) {
            GlideUtils.loadCircleImage(this, info.avatar, iv_head, UserManager.getInstance().getIsMask(info.girl_switch, info.is_vip));
            // Names longer than six characters are cut to six plus "..."; a nine-character name
            // shows its first six characters followed by the dots.
            if (UserManager.getInstance().nickAliasName(info.nickname, info.alias_name).length() > 6) {
                tv_nick_name.setText(UserManager.getInstance().nickAliasName(info.nickname, info.alias_name).substring(0, 6) + "...");
            } else {
                tv_nick_name.setText(UserManager.getInstance().nickAliasName(info.nickname, info.alias_name));

            }

            friend_user_id = info.user_id;
            // On the viewer's own post, both the follow and message buttons are hidden.
            if (UserManager.getInstance().getUid().equals(friend_user_id)) {
                tv_follow.setVisibility(View.GONE);
                tv_send_message.setVisibility(View.GONE);
            } else {
                tv_follow.setVisibility(View.VISIBLE);
                tv_send_message.setVisibility(View.VISIBLE);
            }

            tv_content.setText(info.content);
            tv_time_city.setText(info.location);
            great_num = info.great_num;
            tv_thumb_up.setText(String.valueOf(info.great_num));
            // 评论数量
            tv_comment.setText(info.comments_num);
            // VIP 标识
            iv_vip.setVisibility("one".equals(info.is_vip) ? View.VISIBLE : View.GONE);
            // 是否关注
            is_follow = info.is_follow;
            // Any value other than "1" shows the add-follow label.
            tv_follow.setText("1".equals(info.is_follow) ? getResources().getString(R.string.yiguan) : getResources().getString(R.string.add_guanzhu));

            //性别年龄
            tv_sex_age.setText(info.age);
            //认证
            iv_real_person.setVisibility("1".equals(info.is_auth) ? View.VISIBLE : View.GONE);
            // 判断用户 是男 还是 女
            friend_gender = info.gender;
            // Only "1" gets the boy colour and icon, and every other value, including null, gets
            // the girl styling.
            if ("1".equals(info.gender)) {
                tv_sex_age.setTextColor(getResources().getColor(R.color.color_42baf7));
                tv_sex_age.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_boy, 0, 0, 0);
            } else {
                tv_sex_age.setTextColor(getResources().getColor(R.color.color_ff738e));
                tv_sex_age.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_girl, 0, 0, 0);
            }
            // 点赞状态图标
            is_zan = info.is_zan;
            if ("1".equals(info.is_zan)) {
                tv_thumb_up.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_thumb_up_red, 0, 0, 0);
            } else {
                tv_thumb_up.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_thumb_up_white, 0, 0, 0);
            }

            // 九宫格图片处理
            List<DynamicImageBean> img_list = info.img_list;
            // Column count: four or more images use three columns, one to three images use one
            // column per image, and an empty list uses one column. A null list sets no layout
            // manager.
            if (img_list != null && img_list.size() > 3) {  //四张及以上图片 三列展示
                rv_image.setLayoutManager(new GridLayoutManager(this, 3));
            } else if (img_list != null) {
                rv_image.setLayoutManager(new GridLayoutManager(this, img_list.size() > 0 ? img_list.size() : 1));
            }
            // Image URLs in adapter order, so a tapped position indexes straight into this list
            // for the preview.
            final List<String> imgList = new ArrayList<>();
            if (img_list != null && img_list.size() > 0) {
                for (DynamicImageBean b : img_list) {
                    imgList.add(b.image);
                }
            }
            DynamicImageAdapter dynamicImageAdapter = new DynamicImageAdapter(img_list, 0);
            rv_image.setAdapter(dynamicImageAdapter);
            dynamicImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ImageLoaderUtils.startPreview(DynamicDetailActivity.this, imgList, position);
                }
            });

        }
    }


    @OnClick({R.id.tv_thumb_up, R.id.iv_head, R.id.tv_send_message, R.id.tv_comment, R.id.tv_follow, R.id.tv_send})
    public void onClick(View view) {
        // Taps are routed by view id, and ids with no case are ignored.
        switch (view.getId()) {

            case R.id.iv_head:
                // Waits for the post details, because the author's id, gender and flags come from
                // them.
                if (dynamicInfoBean != null) {
                    canSeeHomePage(dynamicInfoBean.user_id, dynamicInfoBean.gender, dynamicInfoBean.girl_switch, dynamicInfoBean.is_vip, dynamicInfoBean.is_auth);
                }
                break;

            case R.id.tv_send_message:
                // Uses the author id stored by setInfo.
                havedUnluck(friend_user_id);
                break;

            case R.id.tv_comment: //评论
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT is only a request, and for non-VIP users the field is disabled.
                imm.showSoftInput(edit_comment, InputMethodManager.SHOW_IMPLICIT);
                break;

            case R.id.tv_follow:// 关注
                toFollow();
                break;

            case R.id.tv_thumb_up:
                // 点赞
                toZanDynamic();
                break;


            case R.id.tv_send: // 发表评论
                // TextUtils.isEmpty checks only for zero length, so a comment of spaces is still
                // sent.
                if (!TextUtils.isEmpty(edit_comment.getText().toString())) {
                    toComment();
                } else {
                    ToastUtils.makeText(this, getResources().getString(R.string.pingjia_noempty));
                }
                break;


        }
    }

    /**
     * Posts the typed text as a comment. On success it clears the box and reloads page 1, so the
     * new comment appears in a freshly replaced list. On failure the text stays in the box.
     */
    private void toComment() {
        Map<String, Object> params = getBaseParams();
        params.put("dynamic_id", dynamic_id);
        params.put("comments", edit_comment.getText().toString());
        BaseRequest.getInstance().getApiService().cmt_dynamic(params).compose(RxHelper.observableIO2Main(mActivity)).subscribe(new BaseObserver(mActivity, false) {
            @Override
            public void onSuccess(BaseReponse baseReponse) {
                // The field is null-checked because this callback may arrive after the views are
                // gone.
                if (edit_comment != null) {
                    edit_comment.setText("");
                }
                page = 1;
                getCommentList();
            }

            @Override
            public void onCodeError(BaseReponse baseReponse) {

            }

            @Override
            public void onFailure(Throwable e, String msg) {

            }
        });
    }

    /**
     * Sends the like request and, on success, flips the like state locally without reading the
     * response. Example: with great_num 5 and is_zan "0", success gives is_zan "1", a count of 6
     * and the red icon, and a second tap returns to 5 and the white icon.
     */
    private void toZanDynamic() {
        Map<String, Object> params = getBaseParams();
        params.put("dynamic_id", dynamic_id);
        BaseRequest.getInstance().getApiService().great_dynamic(params).compose(RxHelper.observableIO2Main(mActivity)).subscribe(new BaseObserver(mActivity, false) {
            @Override
            public void onSuccess(BaseReponse baseReponse) {
                is_zan = "1".equals(is_zan) ? "0" : "1";
                // 点赞数增加
                if ("1".equals(is_zan)) {
                    great_num = great_num + 1;
                    tv_thumb_up.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_thumb_up_red, 0, 0, 0);
                } else {
                    great_num = great_num - 1;
                    tv_thumb_up.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_thumb_up_white, 0, 0, 0);
                }
                tv_thumb_up.setText(String.valueOf(great_num));
                // 刷新 点赞数
                getDynamicGreatList();
            }

            @Override
            public void onCodeError(BaseReponse baseReponse) {

            }

            @Override
            public void onFailure(Throwable e, String msg) {

            }
        });
    }

    // 关注用户
    private void toFollow() {
        // Uses the author id from setInfo; the new follow state is not read from the response but
        // flipped locally on success.
        Map<String, Object> params = getBaseParams();
        params.put("friend_id", friend_user_id);
        BaseRequest.getInstance().getApiService().follow_user(params).compose(RxHelper.observableIO2Main(mActivity)).subscribe(new BaseObserver(mActivity, false) {
            @Override
            public void onSuccess(BaseReponse baseReponse) {
                // A value other than "1", such as null, becomes "1", so the first successful tap
                // always shows the followed label.
                is_follow = "1".equals(is_follow) ? "0" : "1";
                tv_follow.setText("1".equals(is_follow) ? getResources().getString(R.string.yiguan) : getResources().getString(R.string.add_guanzhu));
            }

            @Override
            public void onCodeError(BaseReponse baseReponse) {
            }

            @Override
            public void onFailure(Throwable e, String msg) {
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback through GSYVideoManager's static calls, which are not tied to a
        // particular view.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all GSY players when the screen is destroyed, so none outlive it.
        GSYVideoManager.releaseAllVideos();
    }
}
