/*
 * Declares a concrete NetworkKit callback type with no added behavior.
 */
package credential;

import com.huawei.hms.network.NetworkKit;

public final class NetworkCallback extends NetworkKit.Callback {}
