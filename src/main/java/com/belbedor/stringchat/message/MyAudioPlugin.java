/*
 * Audio-call entry in the chat input's plugin panel. Its icon follows the stored "appL" language,
 * and its title shows the per-minute price from the common config. A tap only posts event 8
 * through EventBusUtil; whoever listens for that event does the handling.
 */
package com.belbedor.stringchat.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.util.EventBusUtil;
import com.belbedor.stringchat.util.MKUtil;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public class MyAudioPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        // Only "ch" or an unset value gives the standard icon; any other stored value gives the ko
        // variant.
        String appLang = MKUtil.getString("appL");
        if (!TextUtils.isEmpty(appLang)) {
            if (appLang.equals("ch")) {
                return context.getResources().getDrawable(R.drawable.rc_ic_phone_normal);
            } else {
                return context.getResources().getDrawable(R.drawable.rc_ic_phoneko_normal);
            }
        } else {
            return context.getResources().getDrawable(R.drawable.rc_ic_phone_normal);
        }

    }

    @Override
    public String obtainTitle(Context context) {
        // The price comes first, then the unit string; e.g. an audio_money of 10 gives "10"
        // followed by the resource text.
        return UserManager.getInstance().getCommonConfigBean().audio_money + context.getResources().getString(R.string.zuanshi_fenzhong);
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension, int index) {
        EventBusUtil.sendEvent(8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
