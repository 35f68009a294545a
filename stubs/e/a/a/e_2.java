/* Stand-in: the attribution SDK's Adjust under the short name the app calls; hands on to the real SDK. */
package e.a.a;

import android.content.Context;
import android.net.Uri;

import com.adjust.sdk.Adjust;

public class e_2 {
    public static void a(g config) {
        Adjust.onCreate(config);
    }

    public static void a(h event) {
        Adjust.trackEvent(event);
    }

    public static void a(Uri url, Context context) {
        Adjust.appWillOpenUrl(url, context);
    }

    public static void d() {
        Adjust.onResume();
    }

    public static void c() {
        Adjust.onPause();
    }
}
