/*
 * Collects install referrer data in two ways. init connects to the Play Install Referrer service
 * asynchronously, and on success stores the referrer details as a JSON string whose keys come from
 * string resources. Each of the three handled response codes ends the connection. As a
 * BroadcastReceiver, the class also saves a "referrer" intent extra to default SharedPreferences
 * and to a static field, then hands the intent to Adjust's referrer receiver. The getters return
 * the static strings, which stay "" until filled. The installed-app and running-app strings are
 * not assigned anywhere in this file.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.hadiyaae.game60001.R;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferrerMgr extends BroadcastReceiver {

    /**
     * Filled only by onReceive when the broadcast has a "referrer" extra.
     */
    public static String future_referrerStr = "";

    public static String future_installedAppListStr = "";

    public static String future_runningAppPackageStr = "";

    public static String future_runningAppListStr = "";

    /**
     * Filled only by the OK branch in init, as a JSON object string.
     */
    public static String future_referrerInfo = "";
    private static InstallReferrerClient future_referrerClient;

    public static String getReferrerStr() {
        return future_referrerStr;
    }

    public static String getReferrerInfo() {
        return future_referrerInfo;
    }

    /**
     * startConnection returns at once and the result comes later through the listener, so
     * getReferrerInfo returns "" until that callback has run.
     */
    public static void init(final AppActivity activity) {
        future_referrerClient = InstallReferrerClient.newBuilder(activity).build();
        future_referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Response codes other than these three fall through the switch, which leaves the
                // connection open and the info at "".
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:// 链接成功
                        ReferrerDetails response;
                        try {
                            // If this throws, the connection is ended and getReferrerInfo stays "".
                            response = future_referrerClient.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            future_referrerClient.endConnection();
                            break;
                        }
                        // If a put throws, the remaining fields are skipped but the ones already
                        // added are kept. For example, a failure on the third field still stores
                        // the first two.
                        JSONObject data = new JSONObject();
                        try {
                            // The instant flag is a boolean. The timestamps are in seconds, with
                            // the ...Server... variants taken from server time.
                            data.put(activity.getResources().getString(R.string.installParam), response.getGooglePlayInstantParam());
                            data.put(activity.getResources().getString(R.string.chickServerTimes), response.getReferrerClickTimestampServerSeconds());
                            data.put(activity.getResources().getString(R.string.instBeginTImes), response.getInstallBeginTimestampServerSeconds());
                            data.put(activity.getResources().getString(R.string.chickTimes), response.getReferrerClickTimestampSeconds());
                            data.put(activity.getResources().getString(R.string.installTimes), response.getInstallBeginTimestampSeconds());
                            data.put(activity.getResources().getString(R.string.instVersion), response.getInstallVersion());
                            data.put(activity.getResources().getString(R.string.instReferrer), response.getInstallReferrer());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Stored even after a JSONException, so the info may hold only some of the
                        // fields.
                        future_referrerInfo = data.toString();
                        future_referrerClient.endConnection();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:// API 不支持
                        future_referrerClient.endConnection();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:// 连接不上服务
                        future_referrerClient.endConnection();
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        Iterator<String> iterator = extras.keySet().iterator();

        while (iterator.hasNext()) {
            iterator.next();
        }

        String referralCode = intent.getStringExtra("referrer");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (referralCode != null) {
            // apply writes asynchronously, but the static field is updated at once, so
            // getReferrerStr returns the new code immediately.
            prefs.edit().putString("referral_code", referralCode).apply();
            future_referrerStr = referralCode;
        }
        new AdjustReferrerReceiver().onReceive(context, intent);
    }
}
