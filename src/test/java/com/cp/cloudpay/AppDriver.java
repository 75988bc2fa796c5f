package com.cp.cloudpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as Android would under Robolectric: starts the manifest's launcher, follows each
 * activity the app starts (by class or by intent action), and reads or taps what the screen shows.
 */
public class AppDriver {
    public final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        return open(main);
    }

    public Activity open(Intent intent) {
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new AssertionError("no screen handles " + intent);
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens every activity the app has started since the last call; returns the last one, or null. */
    public Activity follow() {
        Activity last = null;
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            last = open(next);
        }
        return last;
    }

    /** The activity in front: the newest one opened that is not finishing. */
    public Activity top() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            Activity a = opened.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    /** After the top screen finished: closes it and brings the one under it back to the front, as Android does. */
    public Activity back() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = opened.get(i);
            if (!c.get().isFinishing()) {
                c.pause().stop().restart().resume();
                idle();
                return c.get();
            }
            opened.remove(i).pause().stop().destroy();
        }
        return null;
    }

    /** Closes every screen opened, newest first, so none keeps listening into the next test. */
    public void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    /** The texts of what the user sees now. */
    public List<String> shown() {
        return texts(screen());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run (and background work finish) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The root view a user sees: a showing dialog's, else the top activity's. */
    public View screen() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** Hidden views, and a pager's pages other than its current one, show nothing. */
    private static boolean shown(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (!(v.getParent() instanceof androidx.viewpager.widget.ViewPager)) return true;
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) v.getParent();
        return pager.getWidth() == 0 || v.getLeft() / pager.getWidth() == pager.getCurrentItem();
    }

    private static void collect(View v, List<String> out) {
        if (!shown(v)) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
            else if (v instanceof EditText && ((EditText) v).getHint() != null) out.add("[" + ((EditText) v).getHint() + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Taps the visible view showing this text (or its nearest clickable parent). */
    public void tap(String text) {
        View v = find(screen(), text);
        if (v == null) throw new AssertionError("nothing shows \"" + text + "\" on " + texts(screen()));
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** Types into the visible field whose hint is this text. */
    public void type(String hint, String value) {
        View v = find(screen(), "[" + hint + "]");
        if (!(v instanceof EditText)) throw new AssertionError("no field \"" + hint + "\" on " + texts(screen()));
        ((EditText) v).setText(value);
    }

    private static View find(View v, String text) {
        if (!shown(v)) return null;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (text.contentEquals(t.getText())) return v;
            if (v instanceof EditText && t.getHint() != null && text.equals("[" + t.getHint() + "]")) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
