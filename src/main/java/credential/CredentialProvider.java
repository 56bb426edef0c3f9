/*
 * Contract for an app id, a secret, and client-nonce signatures.
 */
package credential;

public interface CredentialProvider {
    String getAppId();

    String getSecret();

    String computeSignature(String clientId, String nonce);
}
