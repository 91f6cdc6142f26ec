// Stand-in for the Pushy push-notification SDK (me.pushy:sdk): the push service is a server that commands
// devices, which can't be had here. Registration makes a device token on the device and keeps it; nothing
// connects anywhere, so no pushes arrive except those a test broadcasts itself.
package me.pushy.sdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import java.util.UUID

object Pushy {
    private const val PREFS = "pushy_stand_in"
    private const val CHANNEL = "pushy_channel"

    /** Would keep the push connection open; there is no push service here. */
    @JvmStatic
    fun listen(context: Context) = Unit

    /** Returns this device's push token, made once and kept. */
    @JvmStatic
    fun register(context: Context): String {
        // Pushy's own register contacts the Pushy service, blocks while it does so, and throws
        // PushyException when that fails. This one only reads or writes a local preference and
        // returns at once.
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString("token", null)
            ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("token", it).apply() }
    }

    /** Puts the builder on the app's notification channel, creating the channel where the platform has them. */
    @JvmStatic
    fun setNotificationChannel(builder: Any, context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT))
        }
        (builder as? NotificationCompat.Builder)?.setChannelId(CHANNEL)
    }
}
