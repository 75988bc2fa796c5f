/*
 * Reports the size of the app's internal and external cache directories and empties them.
 * getTotalCacheSize sums file lengths recursively over both trees and formats the total.
 * clearAllCache empties both trees but leaves the two top directories in place.
 */
package com.telladex.module_me;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) {
        return formatSize(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        // A missing directory, such as when there is no external storage, counts as 0.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) for (File f : children) total += size(f);
        return total;
    }

    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            // Children are emptied first because File.delete cannot remove a non-empty directory.
            if (f.isDirectory()) delete(f);
            f.delete();
        }
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        BigDecimal value = BigDecimal.valueOf(bytes);
        int i = -1;
        // Divides by 1024 until the value is under 1024 or the unit reaches TB: 1536 bytes gives
        // 1.50KB, and 1048576 gives 1.00MB.
        do {
            value = value.divide(BigDecimal.valueOf(1024));
            i++;
        } while (value.compareTo(BigDecimal.valueOf(1024)) >= 0 && i < units.length - 1);
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
