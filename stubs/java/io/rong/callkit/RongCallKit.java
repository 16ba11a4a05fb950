// Stand-in for Rong CallKit's RongCallKit: starts the call screen for one user through the call actions (the manifest names the activity).
package io.rong.callkit;

import android.content.Context;
import android.content.Intent;

public class RongCallKit {
    public enum CallMediaType { CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        Intent intent = new Intent(mediaType == CallMediaType.CALL_MEDIA_TYPE_AUDIO
                ? "io.rong.intent.action.voip.SINGLEAUDIO" : "io.rong.intent.action.voip.SINGLEVIDEO");
        intent.setPackage(context.getPackageName());
        intent.putExtra("targetId", targetId);
        context.startActivity(intent);
    }
}
