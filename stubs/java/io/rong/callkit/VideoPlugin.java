// Stand-in for Rong CallKit's VideoPlugin: the panel entry that starts a video call with the chat partner.
package io.rong.callkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.belbedor.stringchat.R;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public class VideoPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        // A flat purple colour stands in for the library's icon image.
        return new ColorDrawable(0xFFAB47BC);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugin_video);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        // Always starts a one-to-one video call with the conversation's target id.
        RongCallKit.startSingleCall(currentFragment.requireContext(), extension.getTargetId(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
