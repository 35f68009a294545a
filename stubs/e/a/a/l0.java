/* Stand-in: the attribution SDK's OnDeeplinkResponseListener under the short name the app calls; hands on to the real SDK. */
package e.a.a;

import android.net.Uri;

import com.adjust.sdk.OnDeeplinkResponseListener;

public interface l0 extends OnDeeplinkResponseListener {
    boolean a(Uri deeplink);

    @Override
    default boolean launchReceivedDeeplink(Uri deeplink) {
        return a(deeplink);
    }
}
