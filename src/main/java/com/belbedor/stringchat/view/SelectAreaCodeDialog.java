/*
 * Bottom sheet listing area codes vertically. Tapping an item's tv_city child dismisses the sheet
 * and passes that row's code and id, as a string, to ClickListenerInterface. The cancel button and
 * an outside tap close the sheet without any callback. The listener must be set before an item is
 * tapped.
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
import com.belbedor.stringchat.adapter.SelectCodeAdapter;
import com.belbedor.stringchat.bean.MobileCodeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区号
 */

public class SelectAreaCodeDialog extends Dialog {

    public SelectAreaCodeDialog(Context context, List<MobileCodeBean.ListBean> Mobilelist) {
        super(context, R.style.dialog_pickerview);
        this.context = context;
        this.list = Mobilelist;
    }

    private Context context;
    private SelectCodeAdapter adapter;
    private ClickListenerInterface clickListenerInterface;
    private List<MobileCodeBean.ListBean> list =new ArrayList<>();

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void selectCode(String code ,String id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_earecode_layout);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        RecyclerView rvBill = findViewById(R.id.rv_bill);
        adapter = new SelectCodeAdapter(list);
        // Reacts to taps on child views, not whole rows; only tv_city is handled and other
        // children fall through to default.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                case R.id.tv_city:
                    dismiss();
                    // position indexes the same list given to the adapter, so it matches the
                    // tapped row; a numeric id of 3 becomes "3".
                    clickListenerInterface.selectCode(list.get(position).getCode(),""+list.get(position).getId() );
                    break;
                    default:
                        break;
                }
            }
        });
        rvBill.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvBill.setAdapter(adapter);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the sheet without calling the listener.
                dismiss();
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
