/* Stand-in: the attribution SDK's AdjustAttribution under the short name the app calls; hands on to the real SDK. */
package e.a.a;

import com.adjust.sdk.AdjustAttribution;

public class f_2 {
    public final AdjustAttribution attribution;

    f_2(AdjustAttribution attribution) {
        this.attribution = attribution;
    }
}
