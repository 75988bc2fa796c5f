package com.cp.cloudpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Starts the app under Robolectric against the backend stand-in and prints each screen, and any
 * toast shown since the step before.
 * Steps (-Dsteps="a;b;hint=value"): tap the view showing a text, or type into the field with
 * that hint ("$sms" in the value stands for the code the stand-in last texted); "@name" taps the
 * view with that id name, "@name:N" the N-th of them; "back" presses the back key; "enter" the
 * keyboard's Enter key on the field typed last; "draw=@name" strokes across the view with that id
 * name; "wait=N" lets N seconds of app time pass. Permission, camera and gallery requests are answered as the phone would.
 * Run: mvn -q test -Dtest=StartApp [-Dsteps=...]
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneGallery.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        AppDriver.addPhoneParts();
        AppDriver driver = new AppDriver();
        driver.launch();
        print(driver);
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (step.isEmpty()) continue;
            System.out.println("> " + step);
            try {
                run(driver, step);
                print(driver);
            } catch (AssertionError e) {
                System.out.println("!! " + e.getMessage());
                return;
            }
        }
    }

    private static void run(AppDriver driver, String step) {
        if (driver.top() == null) throw new AssertionError("the app has closed");
        if (step.startsWith("wait=")) {
            AppDriver.waitFor(waited(Long.parseLong(step.substring(5)) * 1000));
        } else if (step.equals("back")) {
            driver.back();
        } else if (step.equals("enter")) {
            driver.enter();
        } else if (step.startsWith("draw=@")) {
            driver.draw(step.substring(6));
        } else if (step.startsWith("@")) {
            String[] id = step.substring(1).split(":");
            driver.tapId(id[0], id.length > 1 ? Integer.parseInt(id[1]) : 1);
        } else if (step.contains("=")) {
            driver.type(step.substring(0, step.indexOf('=')), step.substring(step.indexOf('=') + 1).replace("$sms", BackendServer.lastSms()));
        } else {
            driver.tap(step);
        }
        AppDriver.waitFor(waited(500));
    }

    private static java.util.function.BooleanSupplier waited(long millis) {
        long end = System.currentTimeMillis() + millis;
        return () -> System.currentTimeMillis() >= end;
    }

    private static int toastsSeen;

    private static void print(AppDriver driver) {
        AppDriver.waitFor(waited(300));
        driver.follow();
        driver.settle();
        List<Toast> toasts = shadowOf(AppDriver.app()).getShownToasts();
        for (Toast toast : toasts.subList(toastsSeen, toasts.size())) {
            System.out.println("== toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        toastsSeen = toasts.size();
        Activity top = driver.top();
        System.out.println("== screen: " + (top == null ? "(none: the app has closed)" : top.getClass().getSimpleName()));
        if (top != null) {
            System.out.println("   " + String.join(" | ", AppDriver.texts(top.getWindow().getDecorView())));
            java.util.Map<String, Integer> images = new java.util.LinkedHashMap<>();
            AppDriver.imageIds(top.getWindow().getDecorView(), images);
            List<String> ids = new java.util.ArrayList<>();
            images.forEach((id, n) -> ids.add("@" + id + (n > 1 ? " x" + n : "")));
            if (!ids.isEmpty()) System.out.println("   pictures: " + String.join(" ", ids));
        }
        Dialog dialog = AppDriver.dialog();
        if (dialog != null) {
            System.out.println("== dialog: " + dialog.getClass().getSimpleName());
            System.out.println("   " + String.join(" | ", AppDriver.texts(dialog.getWindow().getDecorView())));
        }
        if (AppDriver.popup() != null) System.out.println("== pop-up: " + String.join(" | ", AppDriver.texts(AppDriver.popup().getContentView())));
    }
}
