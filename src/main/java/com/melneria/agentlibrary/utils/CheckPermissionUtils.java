/*
 * Finds which of the camera and external storage read and write permissions the activity still
 * lacks, checking each entry of PERMISSIONS in order, so the result can go straight to a
 * permission request.
 */
package com.melneria.agentlibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class CheckPermissionUtils {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The permissions the scanner and photos need that are not granted yet. */
    public static String[] checkPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String p : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        // An empty array means all three are granted.
        return missing.toArray(new String[0]);
    }
}
