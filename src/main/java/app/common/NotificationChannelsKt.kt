/*
 * Makes a notification builder high priority. From Android O it creates a high-importance channel,
 * whose id doubles as its name, and binds the builder to that channel. Older versions set the
 * priority flag instead.
 */
package app.common

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationCompat

fun NotificationCompat.Builder.setupNotificationChannel(notificationManager: NotificationManager?){
    val channelId = "MaticAppChannelId"
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val notificationChannel = NotificationChannel(channelId, channelId, importance)
        setChannelId(channelId)
        notificationManager?.createNotificationChannel(notificationChannel)
    } else {
        setPriority(NotificationCompat.PRIORITY_HIGH)
    }
}
