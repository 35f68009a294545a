/*
 * Checks AppsFlyerMgr against the AppsFlyer SDK: before launch it reports no conversion data, then
 * data cached in the SDK's preferences comes back through its callback, and events go out through
 * the SDK.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerMgrTest {
    @Test
    public void conversionDataIdAndEventsGoThroughTheSdk() throws Exception {
        Application app = GameStart.install("utm_source=appsflyer");
        assertEquals("{}", AppsFlyerMgr.getAFAllData());
        // A key with no value reads as the string -1, as the campaign check below shows again.
        assertEquals("-1", AppsFlyerMgr.getAFKey("af_status"));
        // Conversion data that an earlier launch cached: the SDK delivers it without network.
        app.getSharedPreferences("appsflyer-data", 0).edit()
                .putString("attributionId", "{\"af_status\":\"Non-organic\"}").putInt("appsFlyerCount", 1).commit();
        GameStart.launch(Uri.EMPTY);

        assertNotNull(GameStart.await(() -> AppsFlyerMgr.getAFKey("af_status").equals("Non-organic") ? true : null));
        assertEquals("-1", AppsFlyerMgr.getAFKey("campaign"));
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(app), AppsFlyerMgr.getAppsFlyerId());

        AppsFlyerMgr.sendEvent("af_purchase", "{\"data\":[{\"key\":\"af_revenue\",\"value\":\"2\"}]}");
        AppsFlyerMgr.sendEvent("af_login", "");
        // Each of the two events, including the one with empty JSON, is expected to add one log
        // entry under this tag.
        assertNotNull(GameStart.await(() -> ShadowLog.getLogsForTag("AppsFlyercallBack").size() == 2 ? true : null));
    }
}
