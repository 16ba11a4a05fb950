/*
 * Settings screen that picks the app language between two choices, each marked by its own check
 * icon. On start, init reads the stored "appL" value to show which icon is ticked. Tapping either
 * row stores the new value, calls LanguageUtils.switchLanguage with it, restarts MainActivity in a
 * fresh task and closes this screen. Clicks reach onClick through
 * ChooseLanguageActivity_ViewBinding.
 */
package com.belbedor.stringchat.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbedor.stringchat.MainActivity;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.language.LanguageUtils;
import com.belbedor.stringchat.util.MKUtil;

public class ChooseLanguageActivity extends BaseActivity {
    @BindView(R.id.iv_zhongwen)
    ImageView iv_zhongwen;
    @BindView(R.id.iv_hanwen)
    ImageView iv_hanwen;
    /**
     * Value read from storage key "appL". Only "ch" is tested, so any other non-empty value ticks
     * the second icon.
     */
    private String appLang = "";

    @Override
    protected void initView() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        appLang = MKUtil.getString("appL");
        // With nothing stored yet, neither icon's visibility is changed, so the layout's defaults
        // show.
        if (TextUtils.isEmpty(appLang)) {
        } else {
            if (appLang.equals("ch")) {
                iv_zhongwen.setVisibility(View.VISIBLE);
                iv_hanwen.setVisibility(View.GONE);
            } else {
                iv_zhongwen.setVisibility(View.GONE);
                iv_hanwen.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Static helper so a caller can open this screen from any Context without building the Intent
     * itself.
     */
    public static void startChooseLanguageActivity(Context context){
        Intent intent = new Intent(context, ChooseLanguageActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_choose_language;
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected void initData() {
        setTitleText(getResources().getString(R.string.select_yuyan));

    }

    @OnClick({R.id.rv_zhongwen, R.id.rv_hanwen})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rv_zhongwen:
                iv_zhongwen.setVisibility(View.VISIBLE);
                iv_hanwen.setVisibility(View.GONE);
                // Stored under the same key that init reads, so the choice is ticked the next time
                // the screen opens.
                MKUtil.put("appL", "ch");
                LanguageUtils.switchLanguage(mActivity, "ch");
                intent = new Intent(mActivity, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task.
                // Screens built before the language switch are therefore not left on the back
                // stack behind MainActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.rv_hanwen:
                iv_zhongwen.setVisibility(View.GONE);
                iv_hanwen.setVisibility(View.VISIBLE);
                MKUtil.put("appL", "ko");
                LanguageUtils.switchLanguage(mActivity, "ko");
               intent = new Intent(mActivity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
