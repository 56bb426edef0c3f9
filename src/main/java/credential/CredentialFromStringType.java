/*
 * Supplies the fixed API name "credentialFromString" for this event type.
 */
package credential;

import event.ApiEvent;

public final class CredentialFromStringType extends ApiEvent {
    @Override
    public final String getApiName() {
        return "credentialFromString";
    }
}
