/*
 * Bottom sheet for choosing a price from a three-column grid. Tapping a cell passes its position
 * to the adapter and records that cell's price, and confirm dismisses and hands the recorded price
 * to the listener. The price list is kept by reference and only read in onCreate.
 */
package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.RedMoneyAdapter;

import java.util.List;

/**
 * describe：选择红包照片价格
 */
public class ChooseMoenyDialog extends Dialog {

    private Context context;
    private List<String> priceList;
    /**
     * Starts at the first price, which RedMoneyAdapter highlights by default.
     */
    private String price;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void moneyChoose(String price);
    }

    public ChooseMoenyDialog(Context context, List<String> priceList) {
        super(context, R.style.dialog_pickerview);
        this.context = context;
        this.priceList = priceList;
    }

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_money);
        RecyclerView rvMoney = findViewById(R.id.rv_money);
        RedMoneyAdapter adapter = new RedMoneyAdapter(priceList);
        // Three columns, so for example six prices fill two rows.
        rvMoney.setLayoutManager(new GridLayoutManager(context, 3));
        rvMoney.setAdapter(adapter);
        // With a null or empty list, price stays null and confirming reports null.
        if (priceList != null && priceList.size() > 0) {
            price = priceList.get(0);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The adapter gets the position before the price is read, keeping its highlight in
                // step with the recorded price.
                adapter.setmPosition(position);
                price = adapter.getItem(position);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener must be set before confirm is tapped; the sheet is dismissed before
                // the callback runs.
                clickListenerInterface.moneyChoose(price);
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
        // Tapping outside closes it without reporting any price.
        setCanceledOnTouchOutside(true);
    }
}
