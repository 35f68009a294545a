/* Stand-in: the attribution SDK's OnAttributionChangedListener under the short name the app calls; hands on to the real SDK. */
package e.a.a;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

public interface k0 extends OnAttributionChangedListener {
    void a(f_2 value);

    @Override
    default void onAttributionChanged(AdjustAttribution value) {
        a(new f_2(value));
    }
}
