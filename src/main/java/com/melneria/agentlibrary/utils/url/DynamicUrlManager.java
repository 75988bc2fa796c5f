package com.melneria.agentlibrary.utils.url;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class DynamicUrlManager {
    private static final DynamicUrlManager INSTANCE = new DynamicUrlManager();
    private String[] hosts = {""};
    private int index;

    public static DynamicUrlManager getInstance() {
        return INSTANCE;
    }

    /** The SDK's hosts: the manifest's agent_sdk_host meta-data, several separated by ",". */
    public void init(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String value = meta == null ? null : meta.getString("agent_sdk_host");
            if (value != null) hosts = value.split(",");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        index = 0;
    }

    /** The host requests go to; the system property cloudpay.agentsdk_host sends them elsewhere. */
    public String getMsgURL() {
        return System.getProperty("cloudpay.agentsdk_host", hosts[index]);
    }

    /** After a failed request: the next host. */
    public void setMsgURL() {
        index = (index + 1) % hosts.length;
    }
}
