package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.hadiyaae.game60001.R;

import e.a.a.e_2;
import e.a.a.g;
import e.a.a.h;
import e.a.a.h0;
import e.a.a.j;
import e.a.a.k0;
import e.a.a.l0;
import e.a.a.n;
import e.a.a.n0;
import e.a.a.o;
import e.a.a.o0;
import e.a.a.p0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wires the attribution SDK into the app. Its classes are referenced only by their short names, so
 * every call here goes through those names as written.
 */
public class AdJustMgr {

    public static void init(final AppActivity appActivity) {
        String adjustKey = appActivity.getResources().getString(R.string.adjustkey);
        // The environment string "production" is passed together with the key read from resources.
        g config = new g(appActivity, adjustKey, "production");
        // Each listener below is an empty or pass-through callback registered on the same config
        // object, and the config is handed over at line 65.
        config.a(h0.SUPRESS);
        g adjustConfig = config;
        adjustConfig.a(new k0() {
            @Override
            public void a(e.a.a.f_2 attribution) {
            }
        });
        g adjustConfig2 = adjustConfig;
        adjustConfig2.a(new n0() {
            @Override
            public void a(j eventSuccessResponseData) {
            }
        });
        g adjustConfig3 = adjustConfig2;
        adjustConfig3.a(new p0() {
            @Override
            public void a(o eventFailureResponseData) {
            }
        });
        g adjustConfig4 = adjustConfig3;
        adjustConfig4.a(new o0() {
            @Override
            public void a(n sessionSuccessResponseData) {
            }
        });
        g adjustConfig5 = adjustConfig4;
        // Returning true lets the SDK go on with its own handling of the deferred deep link.
        adjustConfig5.a(new l0() {
            @Override
            public boolean a(Uri deeplink) {
                return true;
            }
        });
        // The config must be handed over before the lifecycle callbacks are registered, so the
        // first resume and pause calls reach a configured SDK.
        e_2.a(adjustConfig5);
        appActivity.getApplication().registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        // Passes the launch intent's data URI, which may be null when the app was not opened from
        // a link.
        e_2.a(appActivity.getIntent().getData(), appActivity);
    }

    /**
     * jsonString must hold a JSON object whose array field is named by data. Each element needs
     * string fields named by key and value. A null or empty jsonString sends the event with no
     * parameters. Malformed JSON or a missing field throws JSONException, and then no event is
     * sent.
     */
    public static void sendAdjustEvent(String adjustEventId, String jsonString, String key, String value, String data) throws JSONException {
        h event = new h(adjustEventId);
        if (!(jsonString == null || jsonString.length() == 0)) {
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray(data);
            int i = 0;
            while (true) {
                int size = jsonArray.length();
                h adjustEvent = event;
                if (i >= size) {
                    break;
                }
                JSONObject obj = jsonArray.getJSONObject(i);
                adjustEvent.a(obj.getString(key), obj.getString(value));
                i++;
            }
        }
        e_2.a(event);
    }

    public static void sendAdjustEventPurchase(String adjustEventId, float value, String currencyType, String purchaseId) {
        h event = new h(adjustEventId);
        float f = value;
        String str = currencyType;
        event.a(f, str);
        // The purchase id is attached only when it is non-empty. A null or empty id still sends
        // the event with its revenue.
        if (purchaseId == null || purchaseId.length() == 0) {
            e_2.a(event);
            return;
        }
        event.a(purchaseId);
        e_2.a(event);
    }

    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        public void onActivityDestroyed(Activity activity) {
        }

        private AdjustLifecycleCallbacks() {
        }

        /**
         * Resume and pause are forwarded so the SDK can track sessions. The other lifecycle
         * callbacks are intentionally no-ops.
         */
        public void onActivityResumed(Activity activity) {
            e_2.d();
        }

        public void onActivityPaused(Activity activity) {
            e_2.c();
        }

        public void onActivityStopped(Activity activity) {
        }
    }
}
