/*
 * Checks that launching AppActivity starts all three managers: one Adjust session package, an
 * AppsFlyer launch log line, and the Play Store referrer in ReferrerMgr's info.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.net.Uri;

import com.adjust.sdk.ActivityKind;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launchSetsUpAttributionConversionDataAndReferrer() throws Exception {
        // Reuses the Adjust setup, so the referrer is utm_source=adjust.
        new AdJustMgrTest().launch();

        assertEquals(1, AdJustMgrTest.await(p -> p.getActivityKind() == ActivityKind.SESSION, 1).size());
        assertNotNull(GameStart.await(() -> GameStart.report("appsFlyerMgr", "Launch failed to be sent")));
        assertEquals("utm_source=adjust", new JSONObject(ReferrerMgr.getReferrerInfo()).getString("instReferrer"));
    }
}
