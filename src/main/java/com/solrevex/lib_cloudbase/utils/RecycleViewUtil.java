/*
 * Connects a RecyclerView to a TelladexBaseRecycleAdapter through a linear layout. The adapter is
 * kept so that later list updates, refreshes and click listeners all reach it.
 */
package com.solrevex.lib_cloudbase.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrevex.lib_cloudbase.base.TelladexBaseRecycleAdapter;
import com.telladex.lib_log.LogUtil;

import java.util.List;

public class RecycleViewUtil {
    public  static final int LINEAR_HORIZONTAL = 2;
    public  static  int LINEAR_VERTICAL = 1;
    protected  TelladexBaseRecycleAdapter recycleAdapter;

    public RecycleViewUtil(Context gct, RecyclerView recyclerView, int linearDirection, TelladexBaseRecycleAdapter adapter) {
        this.recycleAdapter = adapter;
        // A direction other than LINEAR_VERTICAL or LINEAR_HORIZONTAL keeps this manager, whose
        // default orientation is vertical.
        LinearLayoutManager layoutManager = new LinearLayoutManager(gct);

        if(linearDirection==LINEAR_VERTICAL){
            layoutManager = new LinearLayoutManager(gct);
            //设置为垂直布局，这也是默认的
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        }else  if(linearDirection==LINEAR_HORIZONTAL){
            layoutManager = new LinearLayoutManager(gct);
            //设置为横向滑动
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        }

        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null list is logged and leaves the data unchanged. With needClearHistory, the list from
     * getDatas is emptied first, so the new items replace the old ones; otherwise they are
     * appended. The whole set is then reported changed, so every visible row rebinds.
     */
    public void updateList(List list, boolean needClearHistory) {
        if (list == null) {
            LogUtil.d("listview 数据不能为空");
            return;
        }
        if (needClearHistory) {
            (this.recycleAdapter.getDatas()).clear();
        }
        (this.recycleAdapter.getDatas()).addAll(list);
        this.recycleAdapter.notifyDataSetChanged();
    }
    public void refresh() {
         this.recycleAdapter.notifyDataSetChanged();
    }
    public void setOnItemClickListenner(final TelladexBaseRecycleAdapter.ItemClickListener itemClickListener) {
        this.recycleAdapter.setOnItemClickListener(itemClickListener);
    }

}
