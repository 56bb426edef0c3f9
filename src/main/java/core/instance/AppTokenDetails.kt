/*
 * Groups an app id and a push token with their instance's metadata.
 */
package core.instance

import core.config.InstanceMeta

class AppTokenDetails(val appId: String, val token: String, val instance: InstanceMeta)
