// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout): only the members this app calls.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
