// Stand-in for Umeng's update agent and its update server: a check, update or forceUpdate, compares
// the installed versionCode with the latest published version in standin.properties
// (update.versionCode, update.versionName) and answers the listener on the main thread: status 0
// with that version when it is newer, else 1 ("no update"). showUpdateDialog shows a plain dialog
// naming the new version; no download is made.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.talsaro.yoututieapp.standin.StandinSettings;

public class UmengUpdateAgent {

    private static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void update(Context context) {
        check(context);
    }

    public static void forceUpdate(Context context) {
        check(context);
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("最新版本：" + response.version)
                .setPositiveButton("确定", null).show();
    }

    private static void check(Context context) {
        final UmengUpdateListener current = listener;
        if (current != null) {
            long installed;
            try {
                installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                installed = 0;
            }
            final UpdateResponse latest = new UpdateResponse(StandinSettings.get("update.versionName"));
            final boolean newer = Long.parseLong(StandinSettings.get("update.versionCode")) > installed;
            new Handler(Looper.getMainLooper()).post(() -> current.onUpdateReturned(newer ? 0 : 1, newer ? latest : null));
        }
    }
}
