/* Stand-in: the attribution SDK's AdjustEventSuccess under the short name the app calls; hands on to the real SDK. */
package e.a.a;

import com.adjust.sdk.AdjustEventSuccess;

public class j {
    public final AdjustEventSuccess eventSuccess;

    j(AdjustEventSuccess eventSuccess) {
        this.eventSuccess = eventSuccess;
    }
}
