/*
 * Sets up the Adjust attribution SDK and sends events through it. init reads the app token from a
 * string resource, builds a production config with logging suppressed and the listeners attached,
 * and starts the SDK. It then hooks app-wide activity lifecycle callbacks so resume and pause
 * reach Adjust, and reports the launch intent's URI. The two static senders build an AdjustEvent
 * and pass it to Adjust.trackEvent on the SDK that init started: one with callback parameters read
 * from JSON, the other with revenue and an optional order id.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.hadiyaae.game60001.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wires the Adjust attribution SDK into the app.
 */
public class AdJustMgr {

    /**
     * Adjust.onCreate comes before the lifecycle hook, so forwarded resume and pause calls always
     * reach a started SDK. Only lifecycle events after registration are seen, so an activity that
     * is already resumed is not reported until its next resume.
     */
    public static void init(final AppActivity appActivity) {
        String adjustKey = appActivity.getResources().getString(R.string.adjustkey);
        AdjustConfig config = new AdjustConfig(appActivity, adjustKey, "production");
        // Each listener below is an empty or pass-through callback registered on the same config
        // object, and the config is handed over by Adjust.onCreate.
        config.setLogLevel(LogLevel.SUPRESS);
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
            }
        });
        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
            }
        });
        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
            }
        });
        config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {
            }
        });
        // Returning true from launchReceivedDeeplink lets the SDK open a deferred deep link itself
        // rather than leaving it to the app.
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                return true;
            }
        });
        Adjust.onCreate(config);
        appActivity.getApplication().registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        // getData is null when the app is opened normally rather than through a link.
        Adjust.appWillOpenUrl(appActivity.getIntent().getData(), appActivity);
    }

    /**
     * Example: jsonString {"list":[{"k":"level","v":"5"}]} with data "list", key "k" and value "v"
     * adds the callback parameter level=5. A null or empty jsonString sends the event with no
     * parameters. Malformed JSON, a missing array or a missing field throws JSONException before
     * trackEvent, so no event is sent at all.
     */
    public static void sendAdjustEvent(String adjustEventId, String jsonString, String key, String value, String data) throws JSONException {
        AdjustEvent event = new AdjustEvent(adjustEventId);
        if (!(jsonString == null || jsonString.length() == 0)) {
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                event.addCallbackParameter(obj.getString(key), obj.getString(value));
            }
        }
        Adjust.trackEvent(event);
    }

    /**
     * Revenue is recorded as value in currencyType, for example 4.99 and "USD". Only a non-empty
     * purchaseId is set as the order id, which lets the SDK recognize a repeat of the same
     * purchase. Without one, the event goes out with revenue only.
     */
    public static void sendAdjustEventPurchase(String adjustEventId, float value, String currencyType, String purchaseId) {
        AdjustEvent event = new AdjustEvent(adjustEventId);
        event.setRevenue(value, currencyType);
        if (purchaseId == null || purchaseId.length() == 0) {
            Adjust.trackEvent(event);
            return;
        }
        event.setOrderId(purchaseId);
        Adjust.trackEvent(event);
    }

    /**
     * Registered on the Application, so it sees every activity in the app. Only resume and pause
     * are passed on to Adjust, and the other callbacks do nothing.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        public void onActivityDestroyed(Activity activity) {
        }

        /**
         * Private, so only init in the outer class creates an instance.
         */
        private AdjustLifecycleCallbacks() {
        }

        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        public void onActivityStopped(Activity activity) {
        }
    }
}
