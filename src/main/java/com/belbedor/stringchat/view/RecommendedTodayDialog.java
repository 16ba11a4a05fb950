/*
 * Centered dialog that shows recommended users in a three-column grid, with a remaining-greetings
 * count and change and greet buttons that call ClickListenerInterface. setRandomUserBeanList and
 * setAccost_num can be called before or after onCreate. Before it, they only store values that
 * onCreate later shows; after it, they also push the new values into the adapter or the count
 * label. Neither button dismisses the dialog, so the host decides when it closes.
 */
package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.RecommendLikeAdapter;
import com.belbedor.stringchat.bean.RandomUserBean;
import com.belbedor.stringchat.util.MKUtil;

import java.util.List;

public class RecommendedTodayDialog extends Dialog {

    private List<RandomUserBean> randomUserBeanList;
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    /**
     * Null until onCreate, which is why setRandomUserBeanList checks it before pushing data.
     */
    private  RecommendLikeAdapter recommendLikeAdapter;
    private int accost_num;
    private TextView tv_accost_num;
    private ImageView iv_recommend;

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void changeUser();

        void sendMessage();
    }

    public RecommendedTodayDialog(Context context, List<RandomUserBean> randomUserBeanList, int accost_num) {
        super(context, R.style.custom_dialog_style);
        this.context = context;
        this.randomUserBeanList = randomUserBeanList;
        this.accost_num = accost_num;
    }

    /**
     * Lets the host swap the users, for example after changeUser, without rebuilding the dialog.
     */
    public void setRandomUserBeanList(List<RandomUserBean> randomUserBeanList) {
        this.randomUserBeanList = randomUserBeanList;
        if(recommendLikeAdapter!=null){
            recommendLikeAdapter.setNewData(randomUserBeanList);
        }

    }

    public void setAccost_num(int accost_num) {
        this.accost_num = accost_num;
        if(tv_accost_num!=null){
            // The label is the haisheng string, then the count, then the dazhaohu string; a count
            // of 5 places "5" between the two resource texts.
            tv_accost_num.setText(context.getResources().getString(R.string.haisheng) + accost_num + context.getResources().getString(R.string.dazhaohu));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recommend_today);
        TextView tvChange = findViewById(R.id.tv_change);
        TextView tvAccost = findViewById(R.id.tv_accost);
        iv_recommend = findViewById(R.id.iv_recommend);
        tv_accost_num = findViewById(R.id.tv_accost_num);
        tv_accost_num.setText(context.getResources().getString(R.string.haisheng) + accost_num+context.getResources().getString(R.string.dazhaohu));
        // Makes the dialog span the full screen width while keeping its height to its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rvLikeRecommend=findViewById(R.id.rv_like_recommend);
        recommendLikeAdapter=new RecommendLikeAdapter();
        recommendLikeAdapter.setNewData(randomUserBeanList);
        rvLikeRecommend.setLayoutManager(new GridLayoutManager(context,3));
        rvLikeRecommend.setAdapter(recommendLikeAdapter);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        String appLanguage;
        // A stored "ch" shows icon_recommend and any other stored value icon_recommendko; with
        // nothing stored, the image set in the layout stays.
        if (!TextUtils.isEmpty(appLanguage = MKUtil.getString("appL"))) {
            if (appLanguage.equals("ch")) {
                iv_recommend.setImageResource(R.drawable.icon_recommend);
            } else {
                iv_recommend.setImageResource(R.drawable.icon_recommendko);

            }
        }
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open, so the host can refresh it through the setters.
                clickListenerInterface.changeUser();
            }
        });
        tvAccost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.sendMessage();
            }
        });
    }
}
