/*
 * Reads the application's manifest meta-data and creates, by reflection, an instance of every
 * class whose meta-data key maps to the string "IAppLife". The caller builds the parser with a
 * Context and calls parse, which looks the meta-data up afresh on each call and returns the
 * modules in the key set's iteration order.
 */
package com.solrevex.lib_cloudbase.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the IAppLife classes named in the manifest's application meta-data (value "IAppLife").
 */
public final class ManifestParser {
    private static final String MODULE_VALUE = "IAppLife";
    private final Context context;

    public ManifestParser(Context context) {
        this.context = context;
    }

    public List<IAppLife> parse() {
        List<IAppLife> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                for (String key : appInfo.metaData.keySet()) {
                    // Keys whose value is anything else, including non-string values, are skipped
                    // because equals with a different type returns false.
                    if (MODULE_VALUE.equals(appInfo.metaData.get(key))) {
                        // Each matching key must be a fully qualified class name that implements
                        // IAppLife and has a public no-argument constructor; otherwise the
                        // exception is wrapped below.
                        modules.add((IAppLife) Class.forName(key).newInstance());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends the whole parse, so one bad entry stops every module from loading.
            throw new IllegalStateException("Unable to find IAppLife modules", e);
        }
        return modules;
    }
}
