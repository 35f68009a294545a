/* Stand-in: the attribution SDK's OnEventTrackingSucceededListener under the short name the app calls; hands on to the real SDK. */
package e.a.a;

import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.OnEventTrackingSucceededListener;

public interface n0 extends OnEventTrackingSucceededListener {
    void a(j value);

    @Override
    default void onFinishedEventTrackingSucceeded(AdjustEventSuccess value) {
        a(new j(value));
    }
}
