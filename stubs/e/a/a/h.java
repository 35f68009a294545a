/* Stand-in: the attribution SDK's AdjustEvent under the short name the app calls; hands on to the real SDK. */
package e.a.a;

import com.adjust.sdk.AdjustEvent;

public class h extends AdjustEvent {
    public h(String eventToken) {
        super(eventToken);
    }

    public void a(String key, String value) {
        addCallbackParameter(key, value);
    }

    public void a(double revenue, String currency) {
        setRevenue(revenue, currency);
    }

    public void a(String orderId) {
        setOrderId(orderId);
    }
}
