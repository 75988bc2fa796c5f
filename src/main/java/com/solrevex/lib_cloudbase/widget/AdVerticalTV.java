/*
 * TextView that cycles through a list of strings, changing the text every three seconds through a
 * Runnable that posts itself again on the view's message queue. setmTexts replaces the list and
 * shows the first entry at once. Rotation runs only while two or more texts exist, stops on detach
 * and resumes on reattach. Each scheduling step removes pending callbacks first, so the Runnable
 * is never queued twice.
 */
package com.solrevex.lib_cloudbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line notice board: shows its texts one after another, each for three seconds.
 */
public class AdVerticalTV extends TextView {
    private final List<String> texts = new ArrayList<>();
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts.isEmpty()) return;
            // The modulo wraps the index: with three texts the view shows entries 0, 1, 2, 0 and
            // so on, and the counter resets only in setmTexts.
            setText(texts.get(index++ % texts.size()));
            if (texts.size() > 1) postDelayed(this, 3000);
        }
    };

    public AdVerticalTV(Context context) {
        super(context);
    }

    public AdVerticalTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text colour, given as a colour resource. */
    public void setFrontColor(int colorRes) {
        setTextColor(getResources().getColor(colorRes));
    }

    public void setmTexts(List<String> list) {
        removeCallbacks(next);
        texts.clear();
        if (list != null) texts.addAll(list);
        index = 0;
        // Shows entry 0 immediately and schedules the next step only when there are at least two
        // texts.
        next.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        // Reattaching waits a full three seconds on the current text before moving on.
        if (texts.size() > 1) postDelayed(next, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
