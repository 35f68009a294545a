/*
 * Tests ReferrerMgr against the Play Store referrer service that GameStart.install registers with
 * utm_source=store: the details read at launch, a service that fails, and the INSTALL_REFERRER
 * broadcast. Each test first resets the Adjust SDK, which the last test checks is handed the
 * broadcast referrer.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferrerMgrTest {
    private Application app;

    @Before
    public void install() {
        GameStart.resetAttribution();
        app = GameStart.install("utm_source=store");
    }

    @Test
    public void getReferrerInfoHoldsThePlayStoreDetails() throws Exception {
        GameStart.launch(Uri.EMPTY);

        // The service's click time 1700000000 fills both chickServerTimes and chickTimes, and its
        // begin time 1700000060 fills instBeginTImes and installTimes; as a string compare, this
        // also fixes the key order.
        assertEquals("{\"installParam\":false,\"chickServerTimes\":1700000000,\"instBeginTImes\":1700000060,"
                + "\"chickTimes\":1700000000,\"installTimes\":1700000060,\"instVersion\":\"1.0\","
                + "\"instReferrer\":\"utm_source=store\"}", ReferrerMgr.getReferrerInfo());
    }

    @Test
    public void aFailingPlayStoreLeavesTheInfoEmpty() {
        // The field is static and keeps a value from an earlier test in this JVM; clearing it
        // makes the empty result below come from this launch.
        ReferrerMgr.future_referrerInfo = "";
        shadowOf(app).setComponentNameAndServiceForBindService(GameStart.REFERRER_SERVICE, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) throws RemoteException {
                throw new RemoteException("Play Store died");
            }
        });
        GameStart.launch(Uri.EMPTY);

        assertEquals("", ReferrerMgr.getReferrerInfo());
    }

    @Test
    public void installReferrerBroadcastIsStoredAndHandedOn() throws Exception {
        GameStart.sendReferrer(app, "utm_source=broadcast");
        // A broadcast without a referrer must leave the stored one as it is.
        GameStart.sendReferrer(app, null);

        assertEquals("utm_source=broadcast", ReferrerMgr.getReferrerStr());
        assertEquals("utm_source=broadcast", PreferenceManager.getDefaultSharedPreferences(app).getString("referral_code", null));
        // The attribution SDK stores the referrer on a background thread.
        assertTrue(GameStart.await(() -> app.getSharedPreferences("adjust_preferences", 0).getString("raw_referrers", null))
                .contains("utm_source=broadcast"));
    }
}
