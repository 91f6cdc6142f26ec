/*
 * Turns incoming command models into app effects according to their action string. handleCommand
 * converts the command's data into an order or lead model and saves it through the matching
 * repository on a background coroutine. getIntentFromCommand handles only the approve-order action
 * and returns an Intent for the approval screen, or null. Both paths parse through
 * getCustomCommandData and report problems through showMessage, which only logs. The class holds
 * no state beyond its constructor dependencies.
 */
package com.mivatia.pos.utils

import android.content.Context
import android.content.Intent
import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.data.lead.LeadRepository
import com.mivatia.pos.data.order.OrderRepository
import com.mivatia.pos.models.commands.ApproveOrderCommand
import com.mivatia.pos.models.commands.BaseCommandModel
import com.mivatia.pos.models.lead.RemoteLeadsResponse
import com.mivatia.pos.models.order.RemoteOrderResponce
import com.mivatia.pos.ui.screens.approval.OrderApprovalActivity
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommandHandler(
    private val context: Context,
    private val orderRepository: OrderRepository,
    private val leadsRepository: LeadRepository
) {

    /**
     * Each action string is matched by only one of the two public methods, so passing an
     * approveOrder command to handleCommand falls to its else branch and is logged as invalid.
     */
    companion object {
        private const val ACTION_APPROVE_ORDER = "approveOrder"
        private const val ACTION_ORDER_CREATED = "orderCreated"
        private const val ACTION_DEVICE_ENROLLED = "deviceEnrolled"
        private const val ACTION_DEVICE_ACTIVATED = "deviceActivated"
        private const val ACTION_LEAD_CREATED = "leadCreated"
        private const val ACTION_LEAD_UPDATED = "leadUpdated"
        private const val TAG = "Command"
    }

    fun handleCommand(baseCommandModel: BaseCommandModel, showMessage: Boolean = false) {
        Log.d(TAG, "Command to be handled - ${Gson().toJson(baseCommandModel)}")
        when (baseCommandModel.action) {
            // All three actions carry the same order payload, so they share one parse-and-save
            // path.
            ACTION_DEVICE_ACTIVATED, ACTION_DEVICE_ENROLLED, ACTION_ORDER_CREATED -> {
                getCustomCommandData<RemoteOrderResponce.RemoteOrderModel>(
                    context,
                    baseCommandModel,
                    showMessage
                )?.let {
                    Log.d(TAG, "Saving order details")
                    // A new scope is created on each call, so the save runs asynchronously and
                    // handleCommand returns before it finishes.
                    CoroutineScope(Dispatchers.IO).launch {
                        orderRepository.saveOrderDetails(it)
                    }
                }
            }

            ACTION_LEAD_CREATED, ACTION_LEAD_UPDATED -> {
                getCustomCommandData<RemoteLeadsResponse.RemoteLeadModel>(
                    context,
                    baseCommandModel,
                    showMessage
                )?.let {
                    Log.d(TAG, "Saving lead details")
                    CoroutineScope(Dispatchers.IO).launch {
                        leadsRepository.saveLead(it)
                    }
                }
            }

            else -> {
                Log.d(
                    TAG,
                    "Invalid Command Action, Don't know how to handle it - ${baseCommandModel.action}"
                )
                // Reports the invalid action through showMessage, which only writes the message to
                // the debug log.
                showMessage(
                    context,
                    R.string.invalid_action_in_command,
                    showMessage
                )
            }
        }
    }

    fun getIntentFromCommand(
        baseCommandModel: BaseCommandModel,
        showMessage: Boolean = false
    ): Intent? {
        Log.d(TAG, "Command to be handled - ${Gson().toJson(baseCommandModel)}")
        // If parsing fails or yields null, the let block is skipped and the method falls through
        // to return null.
        when (baseCommandModel.action) {
            ACTION_APPROVE_ORDER -> {
                Log.d(TAG, "handleCommand: Handling approve order command")
                getCustomCommandData<ApproveOrderCommand>(
                    context,
                    baseCommandModel,
                    showMessage
                )?.let {
                    val newIntent = Intent(context, OrderApprovalActivity::class.java)
                    // NEW_TASK lets the Intent start an activity from a non-Activity context.
                    // CLEAR_TOP reuses an existing instance of the activity and removes any
                    // activities above it.
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    newIntent.putExtra("ARG_LEAD_ID", it.leadId)
                    newIntent.putExtra("ARG_ORDER_ID", it.orderId)
                    return newIntent
                }
            }

            else -> {
                Log.d(
                    TAG,
                    "Invalid Command Action, Don't know how to handle it - ${baseCommandModel.action}"
                )
                showMessage(
                    context,
                    R.string.invalid_action_in_command,
                    showMessage
                )
            }
        }
        return null
    }

    /**
     * The data is serialized back to JSON and then parsed as T, which converts whatever Gson built
     * for it (for example a map) into the typed model. reified makes T::class.java available at
     * runtime. Null data becomes the JSON "null", which parses to null. Parse errors are logged,
     * and null is returned.
     */
    private inline fun <reified T> getCustomCommandData(
        context: Context,
        baseCommandModel: BaseCommandModel,
        showMessage: Boolean
    ): T? {
        try {
            return Gson().fromJson(
                Gson().toJson(baseCommandModel.data),
                T::class.java
            )
        } catch (e: Exception) {
            showMessage(context, R.string.not_a_valid_json, showMessage)
            Log.e("POS2", "handleCommand: ${e.message}", e)
        }
        return null
    }

    /**
     * Resolves the string resource and writes it to the debug log.
     */
    private fun showMessage(context: Context, stringId: Int, showMessage: Boolean) {
        Log.d(TAG, "showMessage: ${context.getString(stringId)}")
    }
}
