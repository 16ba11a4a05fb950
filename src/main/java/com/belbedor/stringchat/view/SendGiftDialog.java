/*
 * Bottom sheet that lists gifts in a four-column grid together with the caller's diamond balance.
 * Tapping a gift highlights and remembers it; Send passes its id, image, file and name to the
 * listener, and Recharge hands off to the listener. Send with nothing chosen only shows a toast
 * and keeps the sheet open. Both actions dismiss before calling back.
 */
package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.SendGiftAdapter;
import com.belbedor.stringchat.bean.GiftBean;
import com.belbedor.stringchat.util.ToastUtils;

import java.util.List;

/**
 * describe：赠送礼物弹窗，显示礼物列表和钻石余额
 */
public class SendGiftDialog extends Dialog {

    private Context context;
    private List<GiftBean> giftList;
    /**
     * The balance as the caller knows it; null before it has loaded, shown as 0.
     */
    private String score;
    /**
     * Null until a gift is tapped; Send checks it before use.
     */
    private GiftBean chooseGift;
    /**
     * Must be set before Send or Recharge is tapped.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doRecharge();

        void sendGift(int giftId, String img, String svgImage, String name);
    }

    public SendGiftDialog(Context context, List<GiftBean> giftList, String score) {
        super(context, R.style.dialog_pickerview);
        this.context = context;
        this.giftList = giftList;
        this.score = score;
    }

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_gift);
        TextView tvBalance = findViewById(R.id.tv_balance);
        // E.g. score "120" shows the balance label, then 120, then the diamond label; a null or
        // empty score shows 0.
        tvBalance.setText(context.getString(R.string.balance) + (TextUtils.isEmpty(score) ? "0" : score)
                + context.getString(R.string.zuanshi));
        RecyclerView rvGift = findViewById(R.id.rv_gift);
        SendGiftAdapter adapter = new SendGiftAdapter(giftList);
        // Four columns, so eight gifts fill two rows.
        rvGift.setLayoutManager(new GridLayoutManager(context, 4));
        rvGift.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // notifyDataSetChanged rebinds every cell so the old highlight clears and the new
                // one shows.
                adapter.setmPosition(position);
                adapter.notifyDataSetChanged();
                chooseGift = adapter.getItem(position);
            }
        });
        findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListenerInterface.doRecharge();
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseGift == null) {
                    ToastUtils.makeText(context, context.getString(R.string.view_choose_gift));
                    return;
                }
                dismiss();
                // The gift's file goes to the svgImage parameter and its image to img.
                clickListenerInterface.sendGift(chooseGift.id, chooseGift.image, chooseGift.file, chooseGift.name);
            }
        });
        // Width and gravity are set after the content view so the sheet spans the screen at the
        // bottom and wraps its height.
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_dialog_anim);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // Tapping outside closes it without sending or recharging.
        setCanceledOnTouchOutside(true);
    }
}
