/*
 * A chat-input plugin whose icon follows the stored app language and whose title shows the video
 * price per minute from the common config. A tap only posts event 9 on the event bus, leaving the
 * call to whichever screen listens for it.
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

/**
 * Video call entry of the chat input, priced per minute; ChatActivity starts the call on event 9.
 */
public class MyVideoPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        String appLang = MKUtil.getString("appL");
        // No stored language or "ch" gives the Chinese icon; any other stored value gives the
        // Korean one.
        if (TextUtils.isEmpty(appLang) || appLang.equals("ch")) {
            return context.getResources().getDrawable(R.drawable.chat_video);
        }
        return context.getResources().getDrawable(R.drawable.chat_videoko);
    }

    @Override
    public String obtainTitle(Context context) {
        // The title is the configured price followed by a localized unit string, so a video_money
        // of 30 shows "30" plus that unit.
        return UserManager.getInstance().getCommonConfigBean().video_money + context.getResources().getString(R.string.zuanshi_fenzhong);
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension, int index) {
        // ChatActivity places the call with its own targetId, so this plugin needs no reference to
        // the conversation.
        EventBusUtil.sendEvent(9);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
