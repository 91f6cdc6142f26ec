/*
 * Runs a background check of a vendor payment and reports its outcome to the user. The companion's
 * scheduler packs a PaymentVendor, the cash-sale flag and an optional redirection id into
 * WorkManager input data, and doWork reads the same keys back. doWork shows an ongoing "verifying"
 * notification, then polls DeviceRepository.paymentVendor until it gets a final answer or has made
 * ten attempts. All notifications for one run share a random id, so each later notice replaces the
 * earlier one in place, and all of them open the same target screen when tapped.
 */
package com.mivatia.pos.workers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.mivatia.pos.R
import com.mivatia.pos.data.devices.DeviceRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.devices.PaymentVendor
import com.mivatia.pos.ui.screens.cashsale.CashSaleActivity
import com.mivatia.pos.ui.screens.cashsale.CashSaleRoutes
import com.mivatia.pos.ui.screens.order.DeviceListActivity
import com.mivatia.pos.utils.Utils
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import me.pushy.sdk.Pushy

/**
 * Hilt worker whose Context and WorkerParameters come from WorkManager at creation, while
 * DeviceRepository is injected by Hilt.
 */
@HiltWorker
class VerifyPaymentStatusWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val deviceRepository: DeviceRepository,
) : CoroutineWorker(context, workerParameters) {

    /**
     * Returns success whether the payment succeeded, failed or stayed pending, so WorkManager
     * never retries it. The outcome reaches the user only through notifications and toasts.
     */
    override suspend fun doWork(): Result {
        val orderId = inputData.getString(ARG_ORDER_ID)
        // Falls back to -1 when the key is absent, though the scheduler always writes it.
        val prospectId = inputData.getInt(ARG_PROSPECT_ID, -1)
        val packageId = inputData.getString(ARG_PACKAGE_ID)
        val id = inputData.getString(ARG_ID)
        val reqField = inputData.getString(ARG_REQ_FIELD)
        val inputVal = inputData.getString(ARG_INPUT_VAL)
        val isCashSale = inputData.getBoolean(ARG_IS_CASH_SALE, false)
        val orderRedirectionId = inputData.getString(ARG_ORDER_REDIRECTION_ID)
        // Stays null when no redirection id was given, and then no notification gets a content
        // intent. A cash sale opens the order details for the prospect; any other sale opens
        // DeviceListActivity with the order id and the prospect id as extras. NEW_TASK is set
        // because the launch comes from outside an activity.
        val intent = orderRedirectionId?.let {
            if (isCashSale) {
                CashSaleActivity.newIntent(context, CashSaleRoutes.OrderDetails(prospectId))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                Intent(context, DeviceListActivity::class.java).apply {
                    putExtra(ARG_ORDER_ID, orderRedirectionId)
                    putExtra("ARG_LEAD_ID", prospectId)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }
        // The non-null assertions throw if any of these keys is missing from the input data, so
        // this worker depends on being enqueued with every one of them filled in.
        val paymentVendor = PaymentVendor(orderId!!, prospectId, packageId!!,
            id!!, reqField!!, inputVal!!)
        var shouldVerifyPaymentStatus = true
        var currentCount = 0
        // A value from 0 to 99999, chosen once per run and reused for every notify call so that
        // the final notice overwrites the progress one.
        val notificationId = (Math.random() * 100000).toInt()
        triggerProcessingNotification(context, notificationId, intent)
        // Poll the payment status up to 10 times, every 30 seconds, until a final result arrives
        while (shouldVerifyPaymentStatus && currentCount < 10) {
            currentCount += 1
            // The delay comes before each request, so the first check happens 30 s after start.
            // Ten rounds wait 10 × 30 s = 300 s, plus the time the requests take.
            delay(30000L)
            // The repository call runs on the IO dispatcher; the true argument and the routing
            // values are passed through unchanged.
            val resources = withContext(Dispatchers.IO) {
                deviceRepository.paymentVendor(paymentVendor, true, isCashSale, orderRedirectionId)
            }
            // The flag starts each round as true; only a final failure or a success clears it.
            shouldVerifyPaymentStatus = true
            if (resources is Resources.Error) {
                // Error code 402 is not treated as final: the flag stays true and the loop polls
                // again. Every other error code ends polling as a failure.
                if (resources.errorCode != 402) {
                    val title = context.getString(R.string.payment_failed)
                    // Uses the error's own message when it has one; otherwise it shows the generic
                    // failure text.
                    val description = resources.error?.message
                        ?: context.getString(R.string.payment_failed_desc)
                    triggerCompletedNotificationNotification(context, notificationId,
                        title, description, intent)
                    // The toast is switched to the main thread because the worker runs off it.
                    withContext(Dispatchers.Main) {
                        Utils.showCustomToast(context, R.drawable.img, title, description)
                    }
                    shouldVerifyPaymentStatus = false
                }
            } else if (resources is Resources.Success) {
                val title = context.getString(R.string.payment_successfull)
                // A null or blank server message falls back to the default success text. The toast
                // reads resources.message instead, with its own fallback.
                val description = resources.response.message?.takeIf { !it.isBlank() }
                    ?: context.getString(R.string.payment_success_description)
                triggerCompletedNotificationNotification(context, notificationId,
                    title, description, intent)
                withContext(Dispatchers.Main) {
                    Utils.showCustomToast(context, R.drawable.rounded_done_icon,
                        title, resources.message ?: context.getString(R.string.payment_success_description))
                }
                shouldVerifyPaymentStatus = false
            }
        }
        // Reached only when all ten rounds passed with no final result, for example ten 402
        // replies. The user then gets a pending notice and no toast.
        if (shouldVerifyPaymentStatus) {
            val title = context.getString(R.string.payment_pending)
            val description = context.getString(R.string.payment_pending_desc)
            triggerCompletedNotificationNotification(context, notificationId,
                title, description, intent)
        }
        return Result.success()
    }

    /**
     * Builds a high-priority, ongoing notification that cannot be auto-cancelled and shows an
     * indeterminate progress bar. PendingIntent request code 0 with FLAG_UPDATE_CURRENT means a
     * matching pending intent is reused with updated extras. FLAG_IMMUTABLE keeps it from being
     * modified.
     */
    private fun triggerProcessingNotification(context: Context, notificationId: Int,
                                              intent: Intent?) {
        val builder = NotificationCompat.Builder(context)
            .setAutoCancel(false)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(context.getString(R.string.verifying_payment))
            .setContentText(context.getString(R.string.verifying_payment_desc))
            .setOngoing(true)
            .setProgress(100, 10, true)
            .setLights(Color.RED, 1000, 1000)
            .setVibrate(longArrayOf(0, 400, 250, 400))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(intent?.let { PendingIntent.getActivity(context, 0,
                it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) })
        // Pushy assigns a notification channel to the builder, which was created without a channel
        // id.
        Pushy.setNotificationChannel(builder, context)
        // Get an instance of the NotificationManager service
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        // Build the notification and display it
        notificationManager.notify(/* id = */ notificationId, /* notification = */ builder.build())
    }

    /**
     * Posts under the same id as the processing notification, which replaces it. Unlike that one,
     * this notice is neither ongoing nor shows progress, and it is dismissed when tapped.
     */
    private fun triggerCompletedNotificationNotification(context: Context, notificationId: Int,
                                                         title: String, description: String,
                                                         intent: Intent?) {
        // Prepare a notification with vibration, sound and lights
        val builder = NotificationCompat.Builder(context)
            .setAutoCancel(true)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(description)
            .setLights(Color.RED, 1000, 1000)
            .setVibrate(longArrayOf(0, 400, 250, 400))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(intent?.let { PendingIntent.getActivity(context, 0,
                it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) })
        Pushy.setNotificationChannel(builder, context)
        // Get an instance of the NotificationManager service
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        // Build the notification and display it
        notificationManager.notify(/* id = */ notificationId, /* notification = */ builder.build())
    }

    companion object {
        private const val TAG = "VerifyPaymentStatusWorker"
        private const val ARG_ORDER_ID = "ARG_ORDER_ID"
        private const val ARG_PROSPECT_ID = "ARG_PROSPECT_ID"
        private const val ARG_PACKAGE_ID = "ARG_PACKAGE_ID"
        private const val ARG_ID = "ARG_ID"
        private const val ARG_REQ_FIELD = "ARG_REQ_FIELD"
        private const val ARG_INPUT_VAL = "ARG_INPUT_VALUE"
        private const val ARG_IS_CASH_SALE = "ARG_IS_CASH_SALE"
        private const val ARG_ORDER_REDIRECTION_ID = "ARG_ORDER_REDIRECTION_ID"

        /**
         * Enqueues one verification and returns the request's UUID so callers can look up its
         * WorkInfo.
         */
        fun scheduleVerifyPaymentStatusWorker(
            workManager: WorkManager, paymentData: PaymentVendor, isCashSale: Boolean,
            orderRedirectionId: String?,
        ): UUID {
            // The work starts only while a network connection is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setTriggerContentMaxDelay(2L, TimeUnit.MINUTES)
                .build()
            // These keys must match the ones doWork reads. A null orderRedirectionId is stored as
            // null and read back as null, which turns off tap navigation.
            val data = Data.Builder()
                .putString(ARG_ORDER_ID, paymentData.orderId)
                .putInt(ARG_PROSPECT_ID, paymentData.prospectId)
                .putString(ARG_PACKAGE_ID, paymentData.packageId)
                .putString(ARG_ID, paymentData.id)
                .putString(ARG_REQ_FIELD, paymentData.reqField)
                .putString(ARG_INPUT_VAL, paymentData.inputVal)
                .putBoolean(ARG_IS_CASH_SALE, isCashSale)
                .putString(ARG_ORDER_REDIRECTION_ID, orderRedirectionId)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(VerifyPaymentStatusWorker::class.java)
                .addTag(TAG)
                .setInputData(data)
                .setConstraints(constraints)
                .build()
            // The tag doubles as the unique work name. With APPEND_OR_REPLACE, a new check waits
            // for any queued or running one to finish, so only one payment is verified at a time
            // and each gets its result.
            workManager.enqueueUniqueWork(TAG, ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest)
            // This is the id of the new request even when WorkManager appends it behind an earlier
            // run under the same unique name.
            val workRequestId = workRequest.id
            return workRequestId
        }
    }
}
