package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustFactory;
import com.google.android.finsky.externalreferrer.GetInstallReferrerService;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Android (the install with its referrer, the INSTALL_REFERRER broadcast, the launch)
 * and the game's scripts (the managers' static methods), and prints what they return.
 * Run it with: mvn -q test -Dtest=GameStart [-Dreferrer=...]
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    /**
     * The install referrer client looks for a Play Store package and binds to a service in it.
     */
    static final String STORE = "com.android.vending";
    static final ComponentName REFERRER_SERVICE = new ComponentName(STORE,
            "com.google.android.finsky.externalreferrer.GetInstallReferrerService");

    /** Installs this app as Android would: INTERNET granted, the Play Store knowing its referrer. */
    static Application install(String referrer) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        PackageInfo store = new PackageInfo();
        store.packageName = STORE;
        store.versionCode = 80837300;
        // Without the store package in the package manager, the referrer client sees no Play
        // Store.
        shadowOf(app.getPackageManager()).installPackage(store);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(REFERRER_SERVICE);
        // Lets the bind intent with this action resolve to REFERRER_SERVICE.
        shadowOf(app.getPackageManager()).addIntentFilterForService(REFERRER_SERVICE,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        GetInstallReferrerService playStore = new GetInstallReferrerService();
        // Timestamps are in seconds: click at 1700000000, install begun 60 s later;
        // ReferrerMgrTest expects these values.
        playStore.install(app.getPackageName(), referrer, 1700000000L, 1700000060L, "1.0");
        // Binds to REFERRER_SERVICE get this in-process object as their binder.
        shadowOf(app).setComponentNameAndServiceForBindService(REFERRER_SERVICE, playStore);
        // Keeps the client's own unbind from being reported to it as a lost service.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        return app;
    }

    static void launch(Uri data) {
        Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_VIEW, data)).setup();
        // Runs the work the activity and SDKs posted to the main thread during setup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void sendReferrer(Application app, String referrer) {
        // The referrer may be null; ReferrerMgrTest sends one to check it is ignored.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Polls, idling the main looper, until the value is there (not null), for 30 s at most. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        // 300 rounds of 100 ms give 30 s; null on timeout, so callers map false to null and assert
        // not null.
        for (int i = 0; i < 300; i++) {
            // Idling each round runs callbacks that SDK threads post to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            T found = value.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The first message logged under the tag that holds the words, or null. */
    static String report(String tag, String words) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).filter(msg -> msg.contains(words))
                .findFirst().orElse(null);
    }

    /** Tears the attribution SDK down: it keeps its state across the tests of one JVM. */
    static void resetAttribution() {
        // The factory teardown also drops a package handler that an earlier test injected.
        Adjust.getDefaultInstance().teardown();
        AdjustFactory.teardown(RuntimeEnvironment.getApplication());
    }

    @Test
    public void start() throws Exception {
        // Without -Dreferrer the start uses this referrer.
        String referrer = System.getProperty("referrer", "utm_source=start&utm_medium=example");
        Application app = install(referrer);
        // Hands the same referrer in both ways: the store service and the INSTALL_REFERRER
        // broadcast.
        sendReferrer(app, referrer);
        launch(Uri.parse("game60001://open?from=start"));

        AdJustMgr.sendAdjustEvent("abc123", "{\"data\":[{\"k\":\"level\",\"v\":\"3\"}]}", "k", "v", "data");
        AdJustMgr.sendAdjustEventPurchase("def456", 4.99f, "USD", "order-1");
        AppsFlyerMgr.sendEvent("af_level_achieved", "{\"data\":[{\"key\":\"level\",\"value\":\"3\"}]}");

        // Prints null when nothing was logged within 30 s.
        System.out.println("AppsFlyer start: " + await(() -> report("appsFlyerMgr", "Launch")));
        System.out.println("AppsFlyer event: " + await(() -> report("AppsFlyercallBack", "Event")));
        System.out.println("getReferrerStr: " + ReferrerMgr.getReferrerStr());
        System.out.println("getReferrerInfo: " + ReferrerMgr.getReferrerInfo());
        System.out.println("getAppsFlyerId: " + AppsFlyerMgr.getAppsFlyerId());
        System.out.println("getAFAllData: " + AppsFlyerMgr.getAFAllData());
        System.out.println("getAFKey(af_status): " + AppsFlyerMgr.getAFKey("af_status"));
    }
}
