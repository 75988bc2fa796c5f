package com.solrevex.lib_cloudbase.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView adapter over a mutable list. Subclasses supply the layout, the holder and the
 * binding.
 */
public abstract class TelladexBaseRecycleAdapter<T> extends RecyclerView.Adapter <RecyclerView.ViewHolder> {
    public ArrayList<T> datas;

    public TelladexBaseRecycleAdapter(ArrayList<T> datas) {
        this.datas = datas;
    }

    public ArrayList<T> getDatas() {
        // A null list is replaced lazily so callers can add items to the returned list directly.
        if (datas==null) datas = new ArrayList<>();
        return datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item layout root's layout params are not applied.
        return getViewHolder(View.inflate(parent.getContext(), getItemLayoutId(), null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click handler is attached only if a listener was set before binding. It reports the
        // list, the item, the row view and the position.
        if (listener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(datas, datas.get(pos), holder.itemView, pos);
                }
            });
        }
        setView(holder, position, datas.get(position));
    }

    protected abstract RecyclerView.ViewHolder getViewHolder(View inflate);

    protected abstract void setView(RecyclerView.ViewHolder holder, int position, T t);

    protected abstract int getItemLayoutId();

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return datas==null?0:datas.size();
    }

    public interface ItemClickListener {
        void onItemClick(ArrayList datas, Object orItem, View orView, int orItemIndex);
    }

    private ItemClickListener listener;

    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }


}
