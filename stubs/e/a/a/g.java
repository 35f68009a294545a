/* Stand-in: the attribution SDK's AdjustConfig under the short name the app calls; hands on to the real SDK. */
package e.a.a;

import android.content.Context;

import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;

public class g extends AdjustConfig {
    public g(Context context, String appToken, String environment) {
        super(context, appToken, environment);
    }

    public void a(h0 logLevel) {
        setLogLevel(LogLevel.valueOf(logLevel.name()));
    }

    public void a(k0 listener) {
        setOnAttributionChangedListener(listener);
    }

    public void a(n0 listener) {
        setOnEventTrackingSucceededListener(listener);
    }

    public void a(p0 listener) {
        setOnEventTrackingFailedListener(listener);
    }

    public void a(o0 listener) {
        setOnSessionTrackingSucceededListener(listener);
    }

    public void a(l0 listener) {
        setOnDeeplinkResponseListener(listener);
    }
}
