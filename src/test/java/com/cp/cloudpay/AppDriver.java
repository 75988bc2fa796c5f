package com.cp.cloudpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as Android would under Robolectric: starts the manifest's launcher, follows each
 * activity the app starts (by class or by intent action), and reads or taps what the screen shows.
 */
public class AppDriver {
    public final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private Activity front;
    /** The screens opened for a result, each with how it hands its result to the screen that asked. */
    private final Map<Activity, Consumer<Activity>> answers = new HashMap<>();
    private EditText typed;

    /** A phone for each test: the agent SDK's double-tap guard forgets the taps of the test before. */
    public AppDriver() {
        try {
            java.lang.reflect.Field last = com.axl.android.frameworkbase.utils.BtnPreClickHelper.class.getDeclaredField("last");
            last.setAccessible(true);
            last.setLong(null, -1000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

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
            front = controller.get();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens every activity the app has started since the last call; returns the last one, or null.
     * What the phone itself would answer is answered here: a permission request as a user who allows
     * it, a camera or gallery request with a small plain picture.
     */
    public Activity follow() {
        Activity last = null;
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            Activity requester = top();
            ShadowActivity.IntentForResult pending = requester == null ? null : shadowOf(requester).peekNextStartedActivityForResult();
            boolean logged = pending != null && pending.intent.filterEquals(next);
            if (logged) shadowOf(requester).getNextStartedActivityForResult();
            if (!PHONE_ACTIONS.contains(String.valueOf(next.getAction()))) {
                Intent request = next;
                last = open(new Intent(next));
                if (logged && pending.requestCode >= 0) {
                    answers.put(last, done -> shadowOf(requester).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent()));
                }
                continue;
            }
            shadowOf(requester).receiveResult(next, Activity.RESULT_OK, phoneAnswer(next));
            idle();
        }
        return last;
    }

    /** The requests that the phone answers, no screen of the app. */
    private static final List<String> PHONE_ACTIONS = List.of(PackageManager.ACTION_REQUEST_PERMISSIONS, MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT);

    /** The data the phone hands back for such a request; a camera told where to write its picture hands back none. */
    private static Intent phoneAnswer(Intent request) {
        try {
            switch (request.getAction()) {
                case PackageManager.ACTION_REQUEST_PERMISSIONS:
                    String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                    shadowOf(app()).grantPermissions(names);
                    // Storage is one group on the phone: allowing it allows reading and writing.
                    if (List.of(names).contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    return new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
                case MediaStore.ACTION_IMAGE_CAPTURE:
                    Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    if (out == null) return new Intent().putExtra("data", picture());
                    try (OutputStream os = app().getContentResolver().openOutputStream(out)) {
                        picture().compress(Bitmap.CompressFormat.JPEG, 90, os);
                    }
                    return null;
                default:
                    File file = File.createTempFile("gallery", ".png", app().getCacheDir());
                    try (OutputStream os = new FileOutputStream(file)) {
                        picture().compress(Bitmap.CompressFormat.PNG, 100, os);
                    }
                    return new Intent().setData(Uri.fromFile(file));
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The phone's storage card, and its own camera and gallery, so that the app finds a screen for their requests. */
    public static void addPhoneParts() throws IntentFilter.MalformedMimeTypeException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ComponentName phone = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(phone);
        for (String action : new String[] {MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (!action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) filter.addDataType("image/*");
            shadowOf(app().getPackageManager()).addIntentFilterForActivity(phone, filter);
        }
    }

    /** What the camera and the gallery hand in: a small plain picture. */
    private static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GRAY);
        return b;
    }

    /** The phone's back key on what is in front: a showing dialog, else the top activity. */
    public void back() {
        Dialog d = dialog();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (d != null) d.dispatchKeyEvent(key);
            else top().dispatchKeyEvent(key);
        }
        idle();
    }

    /**
     * Closes the screens that have finished, as Android does, each handing its result to the screen
     * that asked for it, and resumes the one now in front if it was covered.
     */
    public void settle() {
        for (ActivityController<? extends Activity> c : opened) {
            if (!c.get().isFinishing() || c.get().isDestroyed()) continue;
            c.pause().stop().destroy();
            Consumer<Activity> answer = answers.remove(c.get());
            if (answer != null) answer.accept(c.get());
        }
        Activity now = top();
        if (now != null && now != front) {
            for (ActivityController<? extends Activity> c : opened) {
                if (c.get() == now) c.pause().stop().restart().resume();
            }
        }
        front = now;
        idle();
    }

    /** The activity in front: the newest one opened that is not finishing. */
    public Activity top() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            Activity a = opened.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    /** Closes every screen opened, newest first, so none keeps listening into the next test. */
    public void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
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
        long end = System.currentTimeMillis() + 30_000;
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

    /** A finger dragging the list up past its end (for more rows) or, down, past its top (to refresh). */
    public static void pull(View layout, boolean down) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = 10, from = 300, to = down ? 600 : 0;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
        idle();
    }

    /** With the backend gone, a pull fails with the network's message, and a second pull asks again. */
    public static void pullTwiceOffline(View layout, boolean down) {
        backend.BackendServer.stop();
        for (int i = 0; i < 2; i++) {
            org.robolectric.shadows.ShadowToast.reset();
            pull(layout, down);
            waitFor(() -> "网络连接失败,请稍后重试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        }
    }

    /** The dialog in front: the newest one still showing. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** The pop-up window showing, or null. */
    public static PopupWindow popup() {
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The root view a user sees: a showing pop-up's, else a showing dialog's, else the top activity's. */
    public View screen() {
        PopupWindow p = popup();
        if (p != null) return p.getContentView();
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

    /** Taps the visible view showing this text (or its nearest clickable parent), once it shows. */
    public void tap(String text) {
        click(shownView(text));
    }

    /** The visible view showing this text; as a user does, waits for the screen to fill in. */
    private View shownView(String text) {
        View[] v = {null};
        try {
            waitFor(() -> (v[0] = find(screen(), text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("nothing shows \"" + text + "\" on " + texts(screen()));
        }
        return v[0];
    }

    /** Taps the n-th (from 1) visible view with this id name, e.g. an image button or a list row's view. */
    public void tapId(String name, int n) {
        click(withId(name, n));
    }

    private View withId(String name, int n) {
        List<View> found = new ArrayList<>();
        withId(screen(), app().getResources().getIdentifier(name, "id", app().getPackageName()), found);
        if (found.size() < n) throw new AssertionError(found.size() + " views with id " + name + " on " + texts(screen()));
        return found.get(n - 1);
    }

    /** The id names of the visible pictures (image buttons, list rows' images), with how many show each. */
    public static void imageIds(View v, java.util.Map<String, Integer> out) {
        if (!shown(v)) return;
        if (v instanceof android.widget.ImageView && v.getId() != View.NO_ID && v.getId() != 0) {
            try {
                out.merge(app().getResources().getResourceEntryName(v.getId()), 1, Integer::sum);
            } catch (android.content.res.Resources.NotFoundException ignored) {
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) imageIds(g.getChildAt(i), out);
        }
    }

    private static void withId(View v, int id, List<View> found) {
        if (!shown(v)) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) withId(g.getChildAt(i), id, found);
        }
    }

    private void click(View v) {
        // A user's taps are a second or more apart, as the screens' double-tap guards expect.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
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
        View v = shownView("[" + hint + "]");
        if (!(v instanceof EditText)) throw new AssertionError("no field \"" + hint + "\" on " + texts(screen()));
        typed = (EditText) v;
        typed.setText(value);
    }

    /** Presses the keyboard's Enter key on the field typed last. */
    public void enter() {
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) typed.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** Draws a stroke across the visible view with this id name, as a finger does. */
    public void draw(String name) {
        View pad = withId(name, 1);
        long t = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, 40, 0));
        idle();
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
