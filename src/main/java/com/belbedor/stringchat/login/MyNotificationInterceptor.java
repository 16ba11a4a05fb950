package com.belbedor.stringchat.login;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belbedor.stringchat.MainActivity;

import io.rong.imkit.notification.DefaultInterceptor;
import io.rong.imlib.model.Message;

/**
 * 通知彈窗
 */
public class MyNotificationInterceptor extends DefaultInterceptor {
    /**
     * Rong IM notification hook. The default channel is kept and no message is ever marked high
     * priority or intercepted, so only the tap action changes.
     */
    Context context;
    public MyNotificationInterceptor(Context context){
        this.context = context;
    }

    @Override
    public NotificationChannel onRegisterChannel(NotificationChannel defaultChannel) {
        //Returns: custom channel or defaultChannel(Android8 channel)

        return defaultChannel;
    }

    @Override
    public PendingIntent onPendingIntent(PendingIntent defaultIntent, Intent intent) {
        Log.e("zhl","aaaaaaaaaaaaa");
        // Tapping the notification opens MainActivity instead of the default target
        Intent shishen_intent = new Intent(context, MainActivity.class);
        shishen_intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // SINGLE_TOP with CLEAR_TOP reuses a MainActivity that is already running and clears the
        // activities above it, instead of stacking a new copy.
        shishen_intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and an equal intent give every notification the same PendingIntent.
        return PendingIntent.getActivity(context, 0, shishen_intent, 0);

       }

    @Override
    public boolean isHighPriorityMessage(Message message) {//Returns: true if it is high priority.
        return false;
    }

    @Override
    public boolean isNotificationIntercepted(Message message) {//Returns: true if it is intercepted.
        return false;
    }

}
