// Stand-in for the XXPermissions library (com.hjq.permissions): only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private String[] permissions = {};

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(OnPermission callback) {
        if (isHasPermission(activity, permissions)) {
            report(callback, false);
            return;
        }
        Asker f = new Asker();
        f.owner = this;
        f.callback = callback;
        try {
            activity.getFragmentManager().beginTransaction().add(f, null).commitNow();
            f.requestPermissions(permissions, 1);
        } catch (RuntimeException e) {
            report(callback, false);
        }
    }

    void report(OnPermission callback, boolean asked) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        boolean quick = false;
        for (String p : permissions) {
            if (isHasPermission(activity, p)) {
                granted.add(p);
            } else {
                denied.add(p);
                quick |= asked && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
        }
        if (!granted.isEmpty()) callback.hasPermission(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.noPermission(denied, quick);
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean isHasPermission(Context context, String[][] groups) {
        for (String[] group : groups) {
            if (!isHasPermission(context, group)) return false;
        }
        return true;
    }

    public static void gotoPermissionSettings(Context context) {
        gotoPermissionSettings(context, false);
    }

    public static void gotoPermissionSettings(Context context, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (newTask || !(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static class Asker extends android.app.Fragment {
        XXPermissions owner;
        OnPermission callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            owner.report(callback, true);
        }
    }
}
