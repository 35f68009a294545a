/* Stand-in: the attribution SDK's OnEventTrackingFailedListener under the short name the app calls; hands on to the real SDK. */
package e.a.a;

import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.OnEventTrackingFailedListener;

public interface p0 extends OnEventTrackingFailedListener {
    void a(o value);

    @Override
    default void onFinishedEventTrackingFailed(AdjustEventFailure value) {
        a(new o(value));
    }
}
