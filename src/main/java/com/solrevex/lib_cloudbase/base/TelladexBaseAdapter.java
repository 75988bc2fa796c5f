/*
 * Base ListView adapter that reuses row views through a view holder. getView inflates a row and
 * builds its holder only when no recycled view is passed in, keeps the holder in the view's tag
 * and then calls showData to bind the item. Subclasses supply the layout, the holder and the
 * binding. The public datas list may be replaced or edited, and notifyDataSetChanged is then
 * needed.
 */
package com.solrevex.lib_cloudbase.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * ListView adapter over a mutable list. Subclasses supply the row layout, the holder and the binding.
 */
public abstract class TelladexBaseAdapter<T> extends BaseAdapter {
    public ArrayList<T> datas;

    public TelladexBaseAdapter(ArrayList<T> datas) {
        this.datas = datas;
    }

    /**
     * A recycled row keeps the layout it was first inflated with, so returning different layouts
     * per position also needs matching view-type overrides.
     */
    public abstract int getItemLayoutId(int position);

    public abstract Object createViewHolder(View rootView, int position);

    public abstract void showData(int position, Object holder, T bean);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getItem is not
        // reached.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), getItemLayoutId(position), null);
            holder = createViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = convertView.getTag();
        }
        showData(position, holder, getItem(position));
        return convertView;
    }
}
