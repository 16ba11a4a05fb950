package com.belbedor.stringchat.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the app's activities, in the order they were created.
 */
public class ActivityUtil {

    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }
}
