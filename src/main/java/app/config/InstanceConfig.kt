/*
 * Holds an instance's context, editable name and description, sync policy, enabled flag and
 * integration list.
 */
package app.config

import app.attribution.SyncPolicy
import app.core.SdkContext
import app.model.Integration

class InstanceConfig(
    val config: SdkContext?,
    var name: String?,
    var description: String?,
    val syncConfig: SyncPolicy? = null,
    val isEnabled: Boolean = false,
    val integrations: List<Integration>,
)
