package app.common

import android.content.Intent
import android.content.pm.PackageManager

/** Whether an app on the device handles the intent, so that starting it does not throw. */
fun isResolvable(intent: Intent, packageManager: PackageManager) = intent.resolveActivity(packageManager) != null
