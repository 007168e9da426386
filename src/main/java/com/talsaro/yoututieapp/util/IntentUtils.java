/*
 * Starts screens from a context, an activity or a fragment. The class-based overloads build an
 * explicit intent and copy any extras, then go through the intent overload, which adds the
 * new-task flag when the context is not an activity. The result overloads leave the reply to the
 * caller's onActivityResult.
 */
package com.talsaro.yoututieapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public final class IntentUtils {

    private IntentUtils() {
    }

    public static void startActivity(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void startActivity(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        // A null bundle adds no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(context, intent);
    }

    /** A context that is not an activity starts the screen in a new task. */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Android requires this flag when an activity is started from outside an activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> target, int requestCode) {
        activity.startActivityForResult(new Intent(activity, target), requestCode);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, Class<?> target, int requestCode) {
        // The fragment must be attached, since its activity supplies the intent's context; the
        // result returns to this fragment.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), target), requestCode);
    }

    public static void startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
