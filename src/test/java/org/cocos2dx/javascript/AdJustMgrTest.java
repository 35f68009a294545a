/*
 * Tests AdJustMgr's event calls by catching the activity packages that the Adjust SDK queues
 * instead of sending them. Before each test, launch resets the SDK, swaps in a handler that
 * records each added package into the shared list, then installs and launches the app. Each test
 * calls AdJustMgr, then await polls the list for packages with a matching event_token and returns
 * their parameter maps.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.IPackageHandler;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdJustMgrTest {
    /**
     * Copy-on-write because the SDK adds packages from its own thread while the test thread
     * streams the list; static so AppActivityTest can read it too.
     */
    static final List<ActivityPackage> packages = new CopyOnWriteArrayList<>();

    /** Catches the packages that the attribution SDK would send, and launches the app. */
    @Before
    public void launch() {
        // Drops SDK state from an earlier test in this JVM so its packages don't land in this
        // test's list.
        GameStart.resetAttribution();
        packages.clear();
        // Proxy that records the package passed to addPackage and answers null to every other
        // handler call.
        AdjustFactory.setPackageHandler((IPackageHandler) Proxy.newProxyInstance(IPackageHandler.class.getClassLoader(),
                new Class<?>[] {IPackageHandler.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addPackage")) {
                        packages.add((ActivityPackage) args[0]);
                    }
                    return null;
                }));
        GameStart.install("utm_source=adjust");
        GameStart.launch(Uri.parse("game60001://open"));
    }

    /** The parameters of the packages that match, once there are at least count of them. */
    static List<Map<String, String>> await(Predicate<ActivityPackage> which, int count) throws InterruptedException {
        // GameStart.await stops on a non-null value, hence true or null; after 30 s it gives up
        // and the next line returns whatever matched, so with count 0 it returns at once.
        GameStart.await(() -> packages.stream().filter(which).count() >= count ? true : null);
        return packages.stream().filter(which).map(ActivityPackage::getParameters).collect(Collectors.toList());
    }

    static Predicate<ActivityPackage> event(String token) {
        return p -> token.equals(p.getParameters().get("event_token"));
    }

    @Test
    public void sendAdjustEventAddsACallbackParameterPerElement() throws Exception {
        AdJustMgr.sendAdjustEvent("lvl001", "{\"list\":[{\"n\":\"level\",\"v\":\"3\"},{\"n\":\"coins\",\"v\":\"50\"}]}", "n", "v", "list");
        // Truncated JSON: the JSONException escapes sendAdjustEvent, and the check below finds no
        // bad001 package.
        assertThrows(JSONException.class, () -> AdJustMgr.sendAdjustEvent("bad001", "{\"list\":", "n", "v", "list"));
        AdJustMgr.sendAdjustEvent("nop001", "", "n", "v", "list");

        assertFalse(await(event("nop001"), 1).get(0).containsKey("callback_params"));
        assertEquals(0, await(event("bad001"), 0).size());
        JSONObject params = new JSONObject(await(event("lvl001"), 1).get(0).get("callback_params"));
        assertEquals("3", params.getString("level"));
        assertEquals("50", params.getString("coins"));
    }

    @Test
    public void sendAdjustEventPurchaseSendsRevenueAndDropsARepeatedPurchaseId() throws Exception {
        AdJustMgr.sendAdjustEventPurchase("buy001", 2.5f, "USD", "order-1");
        // Same purchase id as the call above, so only one buy001 package is expected, while both
        // empty-id buy002 calls go out.
        AdJustMgr.sendAdjustEventPurchase("buy001", 2.5f, "USD", "order-1");
        AdJustMgr.sendAdjustEventPurchase("buy002", 1.5f, "EUR", "");
        AdJustMgr.sendAdjustEventPurchase("buy002", 1.5f, "EUR", "");

        assertEquals(2, await(event("buy002"), 2).size());
        List<Map<String, String>> bought = await(event("buy001"), 1);
        assertEquals(1, bought.size());
        // Revenue 2.5f is expected formatted with five decimals, as 2.50000.
        assertEquals("2.50000", bought.get(0).get("revenue"));
        assertEquals("USD", bought.get(0).get("currency"));
    }
}
