package notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import app.common.setupNotificationChannel
import com.synolin.consumer.R

object AnnotationUtils {
    /**
     * Posts a notification on the app's channel; tapping it sends the intent and dismisses it. A
     * later call with the same id replaces it.
     */
    fun showNotification(
        context: Context,
        title: String,
        message: String,
        intent: PendingIntent,
        notificationID: Int
    ) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        @Suppress("DEPRECATION")
        val builder = NotificationCompat.Builder(context)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(intent)
            .setAutoCancel(true)
        builder.setupNotificationChannel(notificationManager)
        notificationManager?.notify(notificationID, builder.build())
    }
}

/** Posts a notification through [AnnotationUtils.showNotification]; id null is id 0. */
fun Context.sendNotification(title: String, message: String, intent: PendingIntent, id: Int?) =
    AnnotationUtils.showNotification(this, title, message, intent, id ?: 0)
