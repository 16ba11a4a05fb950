/*
 * Lets the user choose a gender by tapping either side's icon or background. It switches the two
 * sides between selected and unselected drawables and sends the code to the host through
 * NickInfoListener. The click handler is attached by the binding class; initView does nothing.
 */
package com.belbedor.stringchat.info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.info.listener.NickInfoListener;

public class NickAndSexFragment extends BaseFragment {
    @BindView(R.id.iv_boy)
    ImageView iv_boy;
    @BindView(R.id.iv_girl)
    ImageView iv_girl;
    @BindView(R.id.ll_nan_bg)
    LinearLayout ll_nan_bg;
    @BindView(R.id.ll_nv_bg)
    LinearLayout ll_nv_bg;
    /**
     * Set only when the host context implements NickInfoListener.
     */
    private NickInfoListener nickInfoListener;
    @BindView(R.id.iv_nv)
    ImageView iv_nv;
    @BindView(R.id.iv_nan)
    ImageView iv_nan;
    /**
     * Defaults to "1" but is reported to the host only after a tap, so nothing is sent if the user
     * never taps.
     */
    private String gender="1";//1男生 2 女生

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nick_sex;
    }

    public static NickAndSexFragment newInstance() {
        Bundle args = new Bundle();

        NickAndSexFragment fragment = new NickAndSexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NickInfoListener) {
            nickInfoListener = (NickInfoListener) context;
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_boy, R.id.iv_girl, R.id.ll_nan_bg, R.id.ll_nv_bg})
    public void onClick(View view) {
        // The icon and the background of one side fall through to the same branch, so either area
        // selects that side; each branch paints its own side selected and the other unselected, so
        // the two sides never both show as selected.
        switch (view.getId()) {
            case R.id.iv_boy:
            case R.id.ll_nan_bg:
                gender = "1";
                ll_nan_bg.setBackgroundResource(R.drawable.sex_xuanzhong_bf);
                iv_nan.setImageResource(R.drawable.xuanzhong_icon);
                ll_nv_bg.setBackgroundResource(R.drawable.sex_weixuanzhong_bf);
                iv_nv.setImageResource(R.drawable.weixuanzhong_icon);
                // Sent on every tap, including a repeat tap on the side already selected.
                nickInfoListener.editOk(gender);
                break;
            case R.id.iv_girl:
            case R.id.ll_nv_bg:
                gender = "2";
                ll_nan_bg.setBackgroundResource(R.drawable.sex_weixuanzhong_bf);
                iv_nan.setImageResource(R.drawable.weixuanzhong_icon);
                ll_nv_bg.setBackgroundResource(R.drawable.sex_xuanzhong_bf);
                iv_nv.setImageResource(R.drawable.xuanzhong_icon);
                nickInfoListener.editOk(gender);
                break;
            default:
                break;
        }
    }

}
