/*
 * Stand-in for the Play Store app's install referrer service, a host program that can't be had here:
 * it answers, in the Bundle keys that ReferrerDetails reads, the referrer details of the install that
 * it was given for a package.
 */
package com.google.android.finsky.externalreferrer;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class GetInstallReferrerService extends IGetInstallReferrerService.Stub {
    private final Map<String, Bundle> installs = new HashMap<>();

    public void install(String packageName, String referrer, long clickSeconds, long beginSeconds, String version) {
        Bundle details = new Bundle();
        details.putString("install_referrer", referrer);
        details.putLong("referrer_click_timestamp_seconds", clickSeconds);
        details.putLong("install_begin_timestamp_seconds", beginSeconds);
        details.putLong("referrer_click_timestamp_server_seconds", clickSeconds);
        details.putLong("install_begin_timestamp_server_seconds", beginSeconds);
        details.putString("install_version", version);
        details.putBoolean("google_play_instant", false);
        installs.put(packageName, details);
    }

    @Override
    public Bundle c(Bundle request) {
        Bundle details = installs.get(request.getString("package_name"));
        return details == null ? new Bundle() : details;
    }
}
