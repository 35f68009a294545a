/* Stand-in: the attribution SDK's AdjustReferrerReceiver under the short name the app calls; hands on to the real SDK. */
package e.a.a;

import com.adjust.sdk.AdjustReferrerReceiver;

public class m extends AdjustReferrerReceiver {
}
