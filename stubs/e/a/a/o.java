/* Stand-in: the attribution SDK's AdjustEventFailure under the short name the app calls; hands on to the real SDK. */
package e.a.a;

import com.adjust.sdk.AdjustEventFailure;

public class o {
    public final AdjustEventFailure eventFailure;

    o(AdjustEventFailure eventFailure) {
        this.eventFailure = eventFailure;
    }
}
