package com.cp.cloudpay;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.melneria.agentlibrary.APIProcxy;
import com.melneria.agentlibrary.entity.response.SdkResponseModel;
import com.melneria.agentlibrary.present.listener.AddMerchantListener;
import com.melneria.agentlibrary.present.listener.ModifyMerchantListener;
import com.melneria.agentlibrary.utils.NoticeTipsDialogUtil;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Calls the agent SDK as the host's home screens do (AIPolicyChooseActivity for a new merchant,
 * BigPosQueryAdapter to complete one), with one listener each: the SDK keeps the first listener it
 * is given in a process.
 */
public class AgentSdkHost {
    public static final String AGENT = "13800000001";
    /** What the SDK told the host, in order. */
    public static final List<SdkResponseModel> told = new ArrayList<>();
    private static final AddMerchantListener ADD = told::add;
    private static final ModifyMerchantListener MODIFY = told::add;

    /**
     * The SDK's entry points as a new process has them, holding no listener yet: the JVM that runs
     * the tests keeps them from one test to the next.
     */
    public static void newProcess() throws ReflectiveOperationException {
        told.clear();
        Object[][] kept = {{APIProcxy.Companion.getMelneriaImpl(), "mAddMerchantListener"}, {APIProcxy.Companion.getMelneriaDetailsImpl(), "modifyMerchantListener"}};
        for (Object[] k : kept) {
            Field listener = k[0].getClass().getDeclaredField((String) k[1]);
            listener.setAccessible(true);
            listener.set(k[0], null);
        }
    }

    /** The agent signed in, on the main screen, the camera and storage allowed, in a new process. */
    public static Activity signedIn(AppDriver driver) throws ReflectiveOperationException {
        newProcess();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignIn.as(AGENT, "123456");
        return driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
    }

    /** A new merchant for this SDK account: the screen the SDK opens, or null when it only told the host. */
    public static Activity start(AppDriver driver, Activity host, String account) {
        told.clear();
        Map<String, String> map = new TreeMap<>();
        map.put("other", UserManager.getInstance().readUserInfo().getCid());
        map.put("account", account);
        map.put("dCreditSeparate", "2");
        APIProcxy.Companion.getMelneriaImpl().sdkDatas(host, map, ADD);
        return answer(driver);
    }

    /** Completes the merchant of a query list row ("完善资料"). */
    public static Activity complete(AppDriver driver, Activity host, String merchantName, String merchantCode) {
        told.clear();
        Map<String, String> params = new TreeMap<>();
        params.put("other", UserManager.getInstance().readUserInfo().getCid());
        params.put("account", AGENT);
        params.put("merchantName", merchantName);
        params.put("merchantCode", merchantCode);
        params.put("dCreditSeparate", "2");
        APIProcxy.Companion.getMelneriaDetailsImpl().queryDetailsDatas(host, params, MODIFY);
        return answer(driver);
    }

    /** The screen the SDK opens, or null when it only told the host. */
    public static Activity answer(AppDriver driver) {
        AppDriver.waitFor(() -> !told.isEmpty() || shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        return driver.follow();
    }

    /** The notice the SDK shows before onboarding, while it shows. */
    public static Dialog notice() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof NoticeTipsDialogUtil && d.isShowing()) return d;
        return null;
    }

    /** Lets a second pass, so a tap the SDK guards against double taps counts. */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Answers the photo picker the screen opened with a picture from the album. */
    public static void pickPhoto(Activity screen, String name) throws Exception {
        File photo = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(AppDriver.app()).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppDriver.idle();
    }
}
