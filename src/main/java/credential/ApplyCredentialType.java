/*
 * Supplies the fixed API name "applyCredential" for this event type.
 */
package credential;

import event.ApiEvent;

public final class ApplyCredentialType extends ApiEvent {
    @Override
    public final String getApiName() {
        return "applyCredential";
    }
}
