/*
 * Binds each feed post into a row with the author name, avatar, gender and age badge, like and
 * comment counts, and an inner grid of images. Whether the post belongs to the signed-in user
 * decides between the follow and message actions and a delete action; this is checked by comparing
 * user_id with UserManager's uid. Each bind builds a new grid layout and image adapter for the
 * nested list, so a recycled row shows only the current post's pictures. Taps on the root, avatar
 * and action views are passed to the hosting screen as child clicks, while taps on an image open a
 * preview here.
 */
package com.belbedor.stringchat.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.DynamicImageBean;
import com.belbedor.stringchat.bean.DynamicInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.util.GlideUtils;
import com.belbedor.stringchat.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendDynamicAdapter extends BaseQuickAdapter<DynamicInfoBean, BaseViewHolder> {

    private int currentlyPlayingPosition = 0;
    private boolean isSelfDynamicList;
    private String uid;

    public void setSelfDynamicList(boolean selfDynamicList) {
        isSelfDynamicList = selfDynamicList;
    }

    public RecommendDynamicAdapter() {
        super(R.layout.item_recommend_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicInfoBean item) {
        // Display names longer than five characters are cut to five plus an ellipsis; a
        // seven-character name shows its first five, and a five-character name shows whole.
        if (UserManager.getInstance().nickAliasName(item.nickname, item.alias_name).length() > 5) {
            helper.setText(R.id.tv_nick_name, UserManager.getInstance().nickAliasName(item.nickname, item.alias_name).substring(0, 5) + "...");
        } else {
            helper.setText(R.id.tv_nick_name, UserManager.getInstance().nickAliasName(item.nickname, item.alias_name));
        }
        // Own posts hide follow and message and show delete; other users' posts get the reverse.
        // setGone removes a view from the layout rather than only hiding it.
        if (item.user_id.equals(UserManager.getInstance().getUid())) {
            helper.setGone(R.id.tv_follow, false);
            helper.setGone(R.id.tv_send_message, false);
            helper.setGone(R.id.iv_delete, true);
        } else {
            helper.setGone(R.id.tv_follow, true);
            helper.setGone(R.id.tv_send_message, true);
            helper.setGone(R.id.iv_delete, false);
        }
        helper.setGone(R.id.iv_gir_switch, "1".equals(item.girl_switch));
        GlideUtils.loadCircleImage(mContext, item.avatar, helper.getView(R.id.iv_head), UserManager.getInstance().getIsMask(item.girl_switch, item.is_vip));
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_time_city, item.location);
        helper.setText(R.id.tv_thumb_up, String.valueOf(item.great_num));
        helper.setText(R.id.tv_comment, item.comments_num);
        // setVisible keeps the badge's space when it is hidden, unlike the setGone calls around
        // it.
        helper.setVisible(R.id.iv_vip, "one".equals(item.is_vip));
        // The label shows the followed text only when is_follow is "1"; any other value, including
        // null, gets the add-follow text.
        helper.setText(R.id.tv_follow, "1".equals(item.is_follow) ? mContext.getResources().getString(R.string.yiguan) : mContext.getResources().getString(R.string.add_guanzhu));
        helper.setText(R.id.tv_sex_age, item.age);
        helper.setGone(R.id.iv_real_person, "1".equals(item.is_auth));
        TextView textView = helper.getView(R.id.tv_sex_age);
        // Only gender "1" gets the blue boy styling; every other value, including null, gets the
        // pink girl styling.
        if ("1".equals(item.gender)) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_42baf7));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_boy, 0, 0, 0);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_ff738e));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_girl, 0, 0, 0);
        }
        TextView tvThumbUp = helper.getView(R.id.tv_thumb_up);
        if ("1".equals(item.is_zan)) {
            tvThumbUp.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_thumb_up_red, 0, 0, 0);
        } else {
            tvThumbUp.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_thumb_up_white, 0, 0, 0);
        }

        RecyclerView rvImage = helper.getView(R.id.rv_image);
        // A text-only post may come without a list; it binds as an empty one.
        List<DynamicImageBean> img_list = item.img_list != null ? item.img_list : new ArrayList<>();
        // Column count works like this: more than three images use three columns, one to three
        // images use one column per image, and no images use one column. Five images give 3
        // columns and two give 2.
        if (img_list != null && img_list.size() > 3) {
            rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        } else {
            rvImage.setLayoutManager(new GridLayoutManager(mContext, img_list.size() > 0 ? img_list.size() : 1));
        }
        // Preview URLs are collected in the same order as img_list, so the tapped position picks
        // the matching picture.
        List<String> imgList = new ArrayList<>();
        for (DynamicImageBean imageBean : img_list) {
            imgList.add(imageBean.image);
        }
        DynamicImageAdapter dynamicImageAdapter = new DynamicImageAdapter(img_list, helper.getLayoutPosition());
        rvImage.setAdapter(dynamicImageAdapter);
        dynamicImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageLoaderUtils.startPreview(mContext, imgList, position);
            }
        });
        // Child clicks go to the adapter's item-child-click listener, which the hosting screen
        // sets; the view id tells it which action was tapped.
        helper.addOnClickListener(R.id.ll_root);
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.tv_follow);
        helper.addOnClickListener(R.id.tv_thumb_up);
        helper.addOnClickListener(R.id.tv_comment);
        helper.addOnClickListener(R.id.tv_send_message);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
