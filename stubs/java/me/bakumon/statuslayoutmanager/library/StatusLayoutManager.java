// Stand-in for the StatusLayoutManager library (me.bakumon.statuslayoutmanager): only the members this app calls.
package me.bakumon.statuslayoutmanager.library;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Swaps the content view in its parent for a lazily built plain-text empty view; unlike the
 * library, this stub has no loading, error or custom layouts.
 */
public class StatusLayoutManager {
    private final View contentLayout;
    private final OnStatusChildClickListener listener;
    private View current, emptyLayout;

    private StatusLayoutManager(Builder builder) {
        contentLayout = current = builder.contentLayout;
        listener = builder.listener;
    }

    public void showSuccessLayout() {
        show(contentLayout);
    }

    public void showEmptyLayout() {
        if (emptyLayout == null) {
            TextView t = new TextView(contentLayout.getContext());
            t.setText("暂无数据");
            t.setGravity(Gravity.CENTER);
            t.setOnClickListener(v -> {
                if (listener != null) listener.onEmptyChildClick(v);
            });
            emptyLayout = t;
        }
        show(emptyLayout);
    }

    private void show(View view) {
        ViewGroup parent = (ViewGroup) current.getParent();
        if (view == current || parent == null) return;
        int i = parent.indexOfChild(current);
        parent.removeViewAt(i);
        parent.addView(view, i, current.getLayoutParams());
        current = view;
    }

    public static class Builder {
        private final View contentLayout;
        private OnStatusChildClickListener listener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
