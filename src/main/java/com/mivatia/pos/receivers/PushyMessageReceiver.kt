/*
 * Handles Pushy push broadcasts by parsing the "__json" extra into a BaseCommandModel with Gson
 * and passing it to the injected CommandHandler. When the command has a non-blank title, a
 * notification is posted first. Tapping it opens the handler's intent for that command, or
 * LoginActivity when the handler returns none.
 */
package com.mivatia.pos.receivers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import com.mivatia.pos.models.commands.BaseCommandModel
import com.mivatia.pos.ui.screens.login.LoginActivity
import com.mivatia.pos.utils.CommandHandler
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.pushy.sdk.Pushy

@AndroidEntryPoint
class PushyMessageReceiver : Hilt_PushyMessageReceiver() {

    @Inject
    lateinit var commandHandler: CommandHandler

    /**
     * Hilt injects commandHandler inside super.onReceive, so that call must run before
     * triggerNotification uses the handler.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        Log.d("Command", "onReceive: Push Command received")
        triggerNotification(context, intent)
    }

    private fun triggerNotification(context: Context, intent: Intent?) {
        // Malformed JSON is logged and becomes null. A missing extra also gives null, since Gson
        // returns null for null input.
        val baseCommandModel = try {
            val gson = Gson()
            val json = intent?.extras?.getString("__json")
            gson.fromJson(json, BaseCommandModel::class.java)
        } catch (e: Exception) {
            Log.e("Command", "onReceive: ${e.message}", e)
            null
        }

        // Only a null model stops here. A model with a blank title skips the notification but
        // still reaches handleCommand at the end.
        if (baseCommandModel == null) {
            Log.d("Command", "Not a valid command")
            return
        }

        val title = baseCommandModel.title
        if (!title.isNullOrBlank()) {
            //Prepare a notification with vibration, sound and lights
            var appIntent = commandHandler.getIntentFromCommand(baseCommandModel)
            //Random notification ID to ensure all notification gets delivered; it is also the request code, so each
            //notification keeps its own intent
            val notificationId = (Math.random() * 100000).toInt()

            // Math.random is below 1, so IDs run from 0 to 99999; for example, 0.123456 gives
            // 12345. FLAG_UPDATE_CURRENT replaces the extras of a pending intent whose ID repeats.
            // LoginActivity gets FLAG_ACTIVITY_NEW_TASK because a receiver context has no activity
            // task.
            val notBuilder = NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(baseCommandModel.title)
                .setContentText(baseCommandModel.message)
                .setLights(0xffff0000.toInt(), 1000, 1000)
                .setVibrate(longArrayOf(0, 400, 250, 400))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        notificationId,
                        appIntent ?: Intent(
                            context,
                            LoginActivity::class.java
                        ).also { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) },
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )

            //Set notification channel on Android O
            Pushy.setNotificationChannel(notBuilder, context)
            //get a notification manager instance and show the notification
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Posting with an ID that is already showing replaces that notification instead of
            // adding one.
            notificationManager.notify(notificationId, notBuilder.build())

        }
        //Handle command
        commandHandler.handleCommand(baseCommandModel)
    }
}
