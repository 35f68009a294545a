/* Stand-in: the attribution SDK's OnSessionTrackingSucceededListener under the short name the app calls; hands on to the real SDK. */
package e.a.a;

import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

public interface o0 extends OnSessionTrackingSucceededListener {
    void a(n value);

    @Override
    default void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess value) {
        a(new n(value));
    }
}
