// Stand-in for the UMeng analytics SDK (com.umeng.analytics): an analytics service, so no page is recorded.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
