package com.cp.cloudpay;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric against the backend stand-in and prints each screen.
 * Steps (-Dsteps="a;b;hint=value"): tap the view showing a text, or type into the field with
 * that hint; "wait=N" lets N seconds of app time pass.
 * Run: mvn -q test -Dtest=StartApp [-Dsteps=...]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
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
        if (step.startsWith("wait=")) {
            AppDriver.waitFor(waited(Long.parseLong(step.substring(5)) * 1000));
        } else if (step.contains("=")) {
            driver.type(step.substring(0, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
        } else {
            driver.tap(step);
        }
        AppDriver.waitFor(waited(500));
    }

    private static java.util.function.BooleanSupplier waited(long millis) {
        long end = System.currentTimeMillis() + millis;
        return () -> System.currentTimeMillis() >= end;
    }

    private static void print(AppDriver driver) {
        AppDriver.waitFor(waited(300));
        driver.follow();
        Activity top = driver.top();
        System.out.println("== screen: " + (top == null ? "(none: the app has closed)" : top.getClass().getSimpleName()));
        if (top != null) System.out.println("   " + String.join(" | ", AppDriver.texts(top.getWindow().getDecorView())));
        Dialog dialog = AppDriver.dialog();
        if (dialog != null) {
            System.out.println("== dialog: " + dialog.getClass().getSimpleName());
            System.out.println("   " + String.join(" | ", AppDriver.texts(dialog.getWindow().getDecorView())));
        }
    }
}
