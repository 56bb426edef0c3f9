/*
 * Holds one map in a static, thread-safe field shared process-wide.
 */
package credential;

import java.util.concurrent.ConcurrentHashMap;

public final class CredentialCache {
    public static ConcurrentHashMap entries = new ConcurrentHashMap<>();
}
