/*
 * Wraps the AppsFlyer SDK. init keeps the activity in the static _context that every later SDK
 * call uses, then initializes and starts the SDK with a dev key from resources, unless that key is
 * empty. The conversion listener replaces the static conversion map when attribution data arrives
 * and records the AppsFlyer UID. getAFAllData and getAFKey read that map, and until data arrives
 * they return "{}" and "-1". sendEvent logs in-app events with values parsed from JSON, using the
 * shared request listener, which only logs the outcome.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.hadiyaae.game60001.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsFlyerMgr {
    private static AppActivity _context;
    /**
     * Starts as an empty map, so reads made before conversion data arrives are answered from it
     * rather than from null.
     */
    private static Map<String, Object> conversionDataMap = new HashMap<>();

    /**
     * This stays empty until conversion data arrives in onConversionDataSuccess.
     */
    public static String rumy_userID = "";

    /**
     * Uses the map's toString form, for example {source=ads, status=new}, or "{}" before
     * conversion data arrives.
     */
    public static String getAFAllData() {
        Log.d("getAFAllData :", String.valueOf(conversionDataMap));
        return String.valueOf(conversionDataMap);
    }

    /**
     * Checks every key with equals and returns the value concatenated with "", so a null value
     * comes back as "null". A key that is absent returns "-1".
     */
    public static String getAFKey(String key) {
        Log.d("getAFKey key :",key);
        String ret = "-1";

        for (String attrName : conversionDataMap.keySet()) {
                if (attrName.equals(key)) {
                    ret = conversionDataMap.get(attrName) + "";
                }
        }
        return ret;
    }

    /**
     * Depends on _context, which init sets. The UID is fetched once for the log and again for the
     * return value.
     */
    public static String getAppsFlyerId() {
        Log.d("getAppsFlyerUID  :", AppsFlyerLib.getInstance().getAppsFlyerUID(_context));
        return AppsFlyerLib.getInstance().getAppsFlyerUID(_context);
    }

    /**
     * Shared by every sendEvent call. It only writes the result to the log.
     */
    private static AppsFlyerRequestListener AppsFlyercallBack = new AppsFlyerRequestListener() {
        @Override
        public void onSuccess() {
            Log.d("AppsFlyercallBack", "Event sent successfully");
        }
        @Override
        public void onError(int i, String s) {
            Log.d("AppsFlyercallBack", "Event failed to be sent:\n" +
                    "Error code: " + i + "\n"
                    + "Error description: " + s);
        }
    };

    public static void init(final AppActivity appActivity) {
        _context = appActivity;
        // With an empty key the SDK is neither initialized nor started, so the conversion map
        // stays empty and rumy_userID stays "".
        if (appActivity.getResources().getString(R.string.AF_DEV_KEY).equals("")) {
            Log.d("appsFlyerMgr", "afDevKey为空");
        }else{
            // init attaches conversionListener, and start then sends the launch. The listener
            // therefore receives conversion data for that launch.
            AppsFlyerLib.getInstance().init(appActivity.getResources().getString(R.string.AF_DEV_KEY), conversionListener, appActivity);
            AppsFlyerLib.getInstance().start(_context, appActivity.getResources().getString(R.string.AF_DEV_KEY),
                    new AppsFlyerRequestListener() { // 回调
                        @Override
                        public void onSuccess() {
                            Log.d("appsFlyerMgr", "Launch sent successfully, got 200 response code from server");
                        }
                        @Override
                        public void onError(int i, String s) {
                            Log.d("appsFlyerMgr", "Launch failed to be sent:\n" +
                                    "Error code: " + i + "\n"
                                    + "Error description: " + s);
                        }
                    });
        }
    }
    /**
     * Example: rumy_data "" sends {rumy_eventName=1}. rumy_data
     * {"data":[{"key":"price","value":"9.99"}]} sends {price="9.99"}, with values kept as strings.
     * An empty "data" array falls back to {rumy_eventName=1}. Malformed JSON throws JSONException
     * before logEvent, and a null rumy_data throws NullPointerException.
     */
    public static void sendEvent(String rumy_eventName, String rumy_data) throws JSONException {
        // A local map that shadows the static field, so sending an event leaves the stored
        // conversion data untouched.
        Map<String, Object> conversionDataMap = new HashMap<>();
        Log.d("rumy_eventName",rumy_eventName);
        if (rumy_data.equals("")) {
            Log.d("sendEvent","普通事件");
            conversionDataMap.put(rumy_eventName, 1);
        } else {
            JSONArray arr = new JSONObject(rumy_data).getJSONArray("data");
            Log.d("sendEvent",rumy_data);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject item = arr.getJSONObject(i);
                conversionDataMap.put(item.getString("key"), item.getString("value"));
            }
            if (arr.length() == 0) {
                conversionDataMap.put(rumy_eventName, 1);
                Log.d("普通数据", conversionDataMap.toString());
            } else {
                Log.d("支付数据", conversionDataMap.toString());
            }
        }
        AppsFlyerLib.getInstance().logEvent(_context, rumy_eventName, conversionDataMap, AppsFlyercallBack);
    }

    private static AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
        // 安装转化的监控事件回调
        @Override
        public void onConversionDataSuccess(Map<String, Object> conversionData) {
            // Replaces the field with the SDK's own map, so getAFAllData and getAFKey read the
            // latest callback's data.
            conversionDataMap = conversionData;
            for (String attrName : conversionData.keySet()){
                Log.d("LOG_TAG>>onConversionDataSuccess", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            // Set only here, so rumy_userID stays "" until conversion data has arrived at least
            // once.
            rumy_userID = AppsFlyerLib.getInstance().getAppsFlyerUID(_context);
            Log.d("rummyUserId", rumy_userID);
        }

        @Override
        public void onConversionDataFail(String errorMessage) {
        }

        // App-open attribution data is walked but not stored anywhere.
        @Override
        public void onAppOpenAttribution(Map<String, String> attributionData) {
            for (String attrName : attributionData.keySet()) {
            }
        }

        @Override
        public void onAttributionFailure(String errorMessage) {
            Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
        }
    };
}
