/*
 * Binds visitor and unlock records to rows of one layout, with the listType given at construction
 * deciding the caption under each name and whether rows can be locked. convert runs on every bind:
 * it sets the name, verification badge and caption, loads the circular avatar, then either applies
 * or removes the dim effect. Doing one or the other on each bind keeps a recycled row from
 * carrying over the look of the item it showed before. applyBlurEffect and removeBlurEffect each
 * set the avatar filter, its alpha and the overlay visibility.
 */
package com.belbedor.stringchat.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.bean.VisitorBean;
import com.belbedor.stringchat.util.GlideUtils;

public class VisitorAdapter extends BaseQuickAdapter<VisitorBean, BaseViewHolder> {

    public int listType;// 1谁看过我2我看过谁3谁解锁了我4我解锁了谁

    public VisitorAdapter(int listType) {
        super(R.layout.item_visitor);
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        View blurOverlay = helper.getView(R.id.v_blur_overlay);

        int position = helper.getLayoutPosition();
        // Only listType 1 locks rows, judged by the holder's layout position: positions 0 to 2
        // stay clear, so locking starts at the fourth row. VIP users see every row clear.
        boolean isNeedVip = listType == 1 && position >= 3; // 谁看过我 3以后需要开通会员
        boolean isBlur = !UserManager.getInstance().isVip() && isNeedVip;

        helper.setText(R.id.tv_name, UserManager.getInstance().nickAliasName(item.nickname, item.alias_name));
        // setGone shows the badge when its flag is true, so the badge appears only when is_auth is
        // exactly "1". Calling equals on the literal keeps a null is_auth from throwing.
        helper.setGone(R.id.iv_real_auth, "1".equals(item.is_auth));
        String text = "";
        // Any listType outside 1 to 4 leaves the caption empty.
        switch (listType) {
            case 1:
                text = item.createtime_attr + "前访问了您";
                break;
            case 2:
                text = item.createtime_attr + "前您访问了ta";
                break;
            case 3:
                text = item.createtime_attr + "前ta解锁了您";
                break;
            case 4:
                text = item.createtime_attr + "前您解锁了ta";
                break;
        }
        helper.setText(R.id.tv_time, text);

        boolean isMask = UserManager.getInstance().getIsMask(item.girl_switch, item.is_vip);
        GlideUtils.loadCircleImage(mContext, item.avatar, ivHead, isMask);

        if (isBlur) {
            applyBlurEffect(ivHead, blurOverlay);
        } else {
            removeBlurEffect(ivHead, blurOverlay);
        }

        helper.addOnClickListener(R.id.iv_head);
    }

    private void applyBlurEffect(ImageView imageView, View blurOverlay) {
        // 第一步：先设置低饱和度效果
        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(0.1f); // 极低饱和度，模糊圆圈效果
        // setScale 会先重置矩阵，再按通道缩放颜色和透明度
        saturationMatrix.setScale(0.4f, 0.4f, 0.4f, 0.6f);

        // 额外增强模糊效果的矩阵
        ColorMatrix blurMatrix = new ColorMatrix(new float[] {
                0.5f, 0, 0, 0, 0,
                0, 0.5f, 0, 0, 0,
                0, 0, 0.5f, 0, 0,
                0, 0, 0, 1, 0
        });

        // 组合矩阵处理整个图像（软化边缘和模糊效果）
        saturationMatrix.postConcat(blurMatrix);

        // 应用矩阵到整个图像
        imageView.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));

        // 第二步：保持整体图片半透明，但不影响圆圈的视觉效果
        imageView.setAlpha(0.4f); // 降低整体透明度
        
        // 第三步：显示模糊遮罩层，让圆圈看起来更模糊
        if (blurOverlay != null) {
            blurOverlay.setVisibility(View.VISIBLE);
        }
    }

    private void removeBlurEffect(ImageView imageView, View blurOverlay) {
        // 移除所有滤镜效果
        imageView.clearColorFilter();

        // 恢复正常透明度
        imageView.setAlpha(1.0f);
        
        // 隐藏模糊遮罩层
        if (blurOverlay != null) {
            blurOverlay.setVisibility(View.GONE);
        }
    }
}
