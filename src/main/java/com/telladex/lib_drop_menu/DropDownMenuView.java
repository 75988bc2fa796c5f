package com.telladex.lib_drop_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A screen part with a drop-down panel over it: the first child is the content, the second the
 * menu panel, shown by open() and hidden by close().
 */
public class DropDownMenuView extends FrameLayout {
    private MenuChangedListener listener;
    private View menu;

    public interface MenuChangedListener {
        void onMenuOpen();

        void onMenuClosed();
    }

    public DropDownMenuView(Context context) {
        super(context);
    }

    public DropDownMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menu = getChildAt(getChildCount() - 1);
        menu.setVisibility(GONE);
    }

    public boolean isOpen() {
        return menu.getVisibility() == VISIBLE;
    }

    public void open() {
        menu.setVisibility(VISIBLE);
        if (listener != null) listener.onMenuOpen();
    }

    public void close() {
        if (!isOpen()) return;
        menu.setVisibility(GONE);
        if (listener != null) listener.onMenuClosed();
    }

    public void setOnMenuChangedListener(MenuChangedListener listener) {
        this.listener = listener;
    }
}
