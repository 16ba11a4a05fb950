/*
 * Binds viewer records to item_who_viewed_me cells, starting from the list passed to the
 * constructor. On each bind, convert loads the circular avatar and dims it from layout position 3
 * onward for non-VIP users. It also shortens long names and shows the online indicator on every
 * row. The dimming is applied or removed on every bind, because a recycled holder would otherwise
 * keep the filter and alpha of an earlier row.
 */
package com.belbedor.stringchat.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.bean.VisitorBean;
import com.belbedor.stringchat.util.GlideUtils;

import java.util.List;

public class WhoViewedMeAdapter extends BaseQuickAdapter<VisitorBean, BaseViewHolder> {
    
    public WhoViewedMeAdapter(List<VisitorBean> data) {
        super(R.layout.item_who_viewed_me, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, VisitorBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        
        int position = helper.getLayoutPosition();
        boolean isNeedVip = position >= 3; // 3后都需要开通会员
        boolean isBlur = !UserManager.getInstance().isVip() && isNeedVip; // 非VIP未开通会员3后面的需要模糊
        
        // 加载头像
        boolean isMask = UserManager.getInstance().getIsMask(item.girl_switch, item.is_vip);
        GlideUtils.loadCircleImage(mContext, item.avatar, ivAvatar, isMask);
        
        // 处理模糊效果
        if (isBlur) {
            applyBlurEffect(ivAvatar);
        } else {
            removeBlurEffect(ivAvatar);
        }
        
        // 设置昵称
        String name = UserManager.getInstance().nickAliasName(item.nickname, item.alias_name);
        // Names longer than six characters are cut to their first six plus "...", so an
        // eight-character name shows six characters and an ellipsis, while a six-character name
        // stays whole.
        if (name.length() > 6) {
            name = name.substring(0, 6) + "...";
        }
        helper.setText(R.id.tv_nickname, name);
        
        // 设置在线状态
        helper.setVisible(R.id.iv_online_status, true);
        
        // 添加点击事件
        helper.addOnClickListener(R.id.iv_avatar);
    }
    
    private void applyBlurEffect(ImageView imageView) {
        // 设置低饱和度和模糊效果
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.1f); // 极低饱和度，模糊圆圈效果
        // setScale 会先重置矩阵，再按通道缩放颜色和透明度
        colorMatrix.setScale(0.4f, 0.4f, 0.4f, 0.6f);
        
        // 额外增强模糊效果的矩阵
        ColorMatrix blurMatrix = new ColorMatrix(new float[] {
            0.5f, 0, 0, 0, 0,
            0, 0.5f, 0, 0, 0,
            0, 0, 0.5f, 0, 0,
            0, 0, 0, 1, 0
        });
        
        // postConcat applies blurMatrix after the scale, so each colour channel ends at 0.4 × 0.5
        // = 0.2 of its value and alpha at 0.6. For example, a red of 200 becomes 40, and
        // setAlpha(0.4f) then dims the whole view further.
        colorMatrix.postConcat(blurMatrix);
        
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        imageView.setAlpha(0.4f); // 降低透明度实现模糊效果
    }
    
    private void removeBlurEffect(ImageView imageView) {
        imageView.clearColorFilter();
        imageView.setAlpha(1.0f);
    }
}
