/*
 * Builder collects pairs of text and listener into two parallel lists on one dialog, and
 * onCreateDialog turns each pair into a centered, full-width row in a vertical layout. The rows
 * are built each time the dialog is created, from whatever the lists hold at that moment. show
 * only supplies the fixed tag bottom_menu.
 */
package com.telladex.module_poster;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of text rows at the bottom of the screen; each row runs its own click listener.
 */
public class BottomMenuDialog extends DialogFragment {
    /**
     * Parallel to actions: index i of each list belongs to the same row, and only Builder.addItem
     * adds to them, one entry to each.
     */
    private final List<String> names = new ArrayList<>();
    private final List<View.OnClickListener> actions = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.good_dialog4);
        LinearLayout menu = new LinearLayout(requireActivity());
        menu.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < names.size(); i++) {
            TextView row = new TextView(requireActivity());
            row.setText(names.get(i));
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 30, 0, 30);
            // A null listener leaves the row without a click action; a row's click doesn't close
            // the dialog here.
            row.setOnClickListener(actions.get(i));
            menu.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(menu);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, "bottom_menu");
    }

    public static class Builder {
        /**
         * Each builder makes exactly one dialog; addItem after build still changes it, since build
         * returns that same object.
         */
        private final BottomMenuDialog dialog = new BottomMenuDialog();

        public Builder addItem(String name, View.OnClickListener action) {
            dialog.names.add(name);
            dialog.actions.add(action);
            return this;
        }

        public BottomMenuDialog build() {
            return dialog;
        }
    }
}
