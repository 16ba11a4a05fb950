/*
 * Bottom sheet that lists recharge products in a horizontal row and reports the chosen product's
 * good_id through ClickListener when the send button is tapped. good_id starts as the first
 * product's id, and each item tap replaces it and passes the tapped position to the adapter. With
 * a null or empty list good_id stays null, and that null is what the send button passes on. The
 * listener must be set before send is tapped, and sending does not close the sheet.
 */
package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.RechargeAdapter;
import com.belbedor.stringchat.bean.RechargeProductBean;

import java.util.List;

/**
 * 充值弹窗
 */

public class RechargeDialog extends Dialog {

    public RechargeDialog(Context context,List< RechargeProductBean > rechargeProductBeanList) {
        super(context, R.style.dialog_pickerview);
        this.context = context;
        this.rechargeProductBeanList=rechargeProductBeanList;
    }

    private Context context;
    private ClickListener clickListenerInterface;
    private List< RechargeProductBean > rechargeProductBeanList;
    /**
     * Id of the selected product; null until onCreate runs and stays null for an empty list.
     */
    private String good_id;
    public void setClickListenerInterface(ClickListener clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListener {
       void recharge(String good_id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge);
        RecyclerView rvMoney = findViewById(R.id.rv_money);
        TextView tvSendGift = findViewById(R.id.tv_send_gift);
        RechargeAdapter rechargeAdapter = new RechargeAdapter();
        rechargeAdapter.setNewData(rechargeProductBeanList);
        rvMoney.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvMoney.setAdapter(rechargeAdapter);
        // Preselects the first product so that send works without a tap; with three products and
        // no tap, item 0's id is sent.
        if(rechargeProductBeanList!=null && rechargeProductBeanList.size()>0){
            good_id=rechargeAdapter.getItem(0).good_id;
        }
        rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped index to the adapter before reading that item's id, keeping
                // the shown selection and good_id in step.
                rechargeAdapter.setmPosition(position);
                good_id=rechargeAdapter.getItem(position).good_id;

            }
        });
        tvSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open; closing it after a recharge is up to the host.
                clickListenerInterface.recharge( good_id);
            }
        });

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_dialog_anim);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
            // 设置dialog显示在底部
            window.setGravity(Gravity.BOTTOM);
        }
        setCanceledOnTouchOutside(true);


    }
}
