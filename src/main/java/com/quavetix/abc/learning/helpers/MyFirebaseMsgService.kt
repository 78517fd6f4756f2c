package com.quavetix.abc.learning.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quavetix.abc.learning.R

class MyFirebaseMsgService: FirebaseMessagingService() {

    /**
     * Called when a message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)

            // The notification text is the data payload's values, comma-separated.
            val message = remoteMessage.data.values.joinToString(", ")
            // Tapping the notification opens specialFragment in the navigation graph.
            val pendingIntent = NavDeepLinkBuilder(this)
                .setGraph(R.navigation.navigation)
                .setDestination(R.id.specialFragment)
                .createPendingIntent()
            Log.d(TAG, pendingIntent.toString())

            val notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // The channel id "News" must match the channel created below, or the notification is
            // not shown on Oreo and later.
            val notificationBuilder = NotificationCompat.Builder(this, "News").apply {
                // Without a small icon a device rejects the notification.
                setSmallIcon(R.drawable.ic_music)
                setContentText(message)
                setAutoCancel(true)
                setSound(notificationSoundUri)
                setContentIntent(pendingIntent)
            }

            // Since android Oreo notification channel is needed.
            val notificationManager  = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel("News",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT)
                // Creating a channel that already exists keeps its user-changed settings, so
                // calling this per message is harmless.
                notificationManager.createNotificationChannel(channel)
            }

            // A fixed id of 0 makes each new message replace the previous notification.
            notificationManager .notify(0, notificationBuilder.build())
            Log.d(TAG, "Short lived task is done.")
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token")
    }

    companion object {

        private const val TAG = "MyFirebaseMsgService"
    }
}
