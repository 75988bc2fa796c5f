// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Whenever any listed permission is missing, this stub requests all of them, granted ones
 * included, and then emits every state. RxPermissions requests only the missing ones.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            boolean all = true;
            for (String p : permissions) all &= granted(p);
            if (all) {
                emit(emitter, permissions);
                return;
            }
            Asker f = new Asker();
            f.done = () -> emit(emitter, permissions);
            try {
                activity.getFragmentManager().beginTransaction().add(f, null).commitNow();
                f.requestPermissions(permissions, 1);
            } catch (RuntimeException e) {
                emit(emitter, permissions);
            }
        });
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void emit(ObservableEmitter<Permission> emitter, String[] permissions) {
        for (String p : permissions) {
            emitter.onNext(new Permission(p, granted(p)));
        }
        emitter.onComplete();
    }

    public static class Asker extends android.app.Fragment {
        Runnable done;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            done.run();
        }
    }
}
