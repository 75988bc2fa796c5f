// Stand-in for the AndPermission library (com.yanzhenjie.permission): only the members this app calls.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {
    public static Request with(Context context) {
        return new Request(context);
    }

    public static Request with(Fragment fragment) {
        return new Request(fragment.getActivity());
    }

    public static final class Request {
        private final Context context;
        private String[] permissions = {};
        private Action granted, denied;

        Request(Context context) {
            this.context = context;
        }

        public Request runtime() {
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request onGranted(Action action) {
            granted = action;
            return this;
        }

        public Request onDenied(Action action) {
            denied = action;
            return this;
        }

        /**
         * With no permission missing, or with a context that is not an Activity, this stub reports
         * the current state at once without asking. AndPermission runs its request through its own
         * activity, so any context can ask.
         */
        public void start() {
            if (missing().isEmpty() || !(context instanceof Activity)) {
                report();
                return;
            }
            Asker f = new Asker();
            f.request = this;
            try {
                ((Activity) context).getFragmentManager().beginTransaction().add(f, null).commitNow();
                f.requestPermissions(permissions, 1);
            } catch (RuntimeException e) {
                report();
            }
        }

        private List<String> missing() {
            List<String> list = new ArrayList<>();
            for (String p : permissions) {
                if (context == null || ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) list.add(p);
            }
            return list;
        }

        void report() {
            List<String> missing = missing();
            if (missing.isEmpty()) {
                if (granted != null) granted.onAction(Arrays.asList(permissions));
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }
    }

    public static class Asker extends android.app.Fragment {
        Request request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.report();
        }
    }
}
