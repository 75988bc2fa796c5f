/*
 * Shows saved search history strings in a list, using one item_search row per string with the text
 * placed in its search_tv label. The base adapter gets a holder from createViewHolder for each row
 * view and passes it back to showData, which casts it to the private holder type.
 */
package com.telladex.module_search;

import android.view.View;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;

import java.util.ArrayList;

public class HistroyListAdapter extends TelladexBaseAdapter<String> {


    public HistroyListAdapter(ArrayList<String> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search;
    }

    @Override
    public Object createViewHolder(View view, int pos) {
        return new HistroyListHolder(view);
    }

    @Override
    public void showData(int position, Object holder, String s) {
        HistroyListHolder histroyListHolder = (HistroyListHolder) holder;
        // Strings are shown as given; the popup that owns the list already trims them and keeps
        // them newest first.
        histroyListHolder.searchTv.setText(s);
    }

    private class HistroyListHolder {

        TextView searchTv;
        View itemView;

        public HistroyListHolder(View itemView) {
            searchTv = itemView.findViewById(R.id.search_tv);
            this.itemView = itemView.findViewById(R.id.item_view);
        }
    }
}
