/*
 * Supplies the fixed API name "crypto" for this event type.
 */
package credential;

import event.ApiEvent;

public final class CryptoType extends ApiEvent {
    @Override
    public final String getApiName() {
        return "crypto";
    }
}
