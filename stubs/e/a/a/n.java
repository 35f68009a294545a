/* Stand-in: the attribution SDK's AdjustSessionSuccess under the short name the app calls; hands on to the real SDK. */
package e.a.a;

import com.adjust.sdk.AdjustSessionSuccess;

public class n {
    public final AdjustSessionSuccess sessionSuccess;

    n(AdjustSessionSuccess sessionSuccess) {
        this.sessionSuccess = sessionSuccess;
    }
}
