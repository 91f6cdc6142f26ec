/*
 * Builds an order's state for tests by calling the app's repositories, wired by hand from the Hilt
 * modules' provider functions, against the server. The calls chain builder-style. order() or
 * cashOrder() must come first, because they log in and set leadId and orderId. pay, enrolAndSign,
 * activate, stored and detailIntent all read those values. Every step blocks the calling thread
 * and throws through ok() on any non-success result. db is public so tests can query Room, and the
 * tests close it.
 */
package com.mivatia.pos.orders

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.work.WorkManager
import com.mivatia.pos.data.lead.LeadsRemoteMediator
import com.mivatia.pos.data.lead.LeadsRemoteMediatorFactory
import com.mivatia.pos.data.order.OrdersRemoteMediator
import com.mivatia.pos.data.order.OrdersRemoteMediatorFactory
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.hilt.AppModule
import com.mivatia.pos.hilt.NetworkModule
import com.mivatia.pos.hilt.ViewModelModule
import com.mivatia.pos.models.devices.EnrollDevice
import com.mivatia.pos.models.devices.PlaceOrderPayload
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.payment.PaymentPayload
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.screens.dashboard.orders.navigateToDetailActivity
import com.mivatia.pos.utils.StringProvider
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.time.LocalDate

/**
 * Builds an order's state through the app's own repositories (as Hilt's modules build them) against the
 * web service stand-in: log in, create a lead, place an order, pay, enrol, sign, activate.
 */
class OrderFixture(private val context: Context) {
    /**
     * One SharedPrefHelper instance is shared by the HTTP client, the mediators and the lead
     * repository, so the session that login stores is the one they read.
     */
    private val prefs = SharedPrefHelper(context)
    private val helper = NetworkModule.provideRepositoryHelper(StringProvider(context), prefs)
    private val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context, prefs))
    val db = AppModule.provideMyRoomDataBase(context)
    private val devices = AppModule.deviceListRepository(retrofit, helper, db, prefs, WorkManager.getInstance(context))
    /**
     * Inline factory objects build each paging mediator from the same retrofit, helper, db and
     * prefs.
     */
    private val orders = AppModule.provideOrdersRepository(retrofit, helper, db, object : OrdersRemoteMediatorFactory {
        override fun create(query: String, onlyNotApproved: Boolean) = OrdersRemoteMediator(retrofit, helper, db, prefs, query, onlyNotApproved)
    }, devices)
    private val leads = AppModule.provideLeadRepository(retrofit, helper, db, object : LeadsRemoteMediatorFactory {
        override fun create(query: String) = LeadsRemoteMediator(retrofit, helper, db, prefs, query)
    }, prefs)

    /**
     * leadId stays 0 and orderId uninitialised until order() or cashOrder(). Any step called
     * earlier that reads orderId throws UninitializedPropertyAccessException.
     */
    private var leadId = 0
    private lateinit var orderId: String
    /**
     * Counts payments, so each transaction reference is unique: the first pay gives
     * "TXN-<leadId>-1", the second "TXN-<leadId>-2".
     */
    private var txn = 0

    /** Logs in and stores the session as AgentLoginViewModel does on success. */
    private fun login(user: String) = runBlocking {
        // The password is the user name plus "pass", so "agent1" logs in with "agent1pass". The
        // cast throws if the login is refused.
        val data = (ViewModelModule.provideAuthRepository(retrofit, helper).loginAgent(user, "${user}pass", "") as Resources.Success).response.data
        prefs.tokenData = data.toCommonLoginRefreshModel()
        prefs.agentData = data.agent
    }

    /** A new lead with a credit order for the Nokora A5 on the weekly package (300 upfront, 26 x 60), of the stock phone [stock] if given. */
    fun order(user: String = "agent1", stock: Int? = null) = apply {
        login(user)
        runBlocking {
            val lead = LeadModel(firstName = "Ama", lastName = "Owusu", phNumber = "+233240007001", dateOfBirth = "12 Apr 1990", gender = "female")
            // The cast and the !! calls throw when the lead is refused or comes back without an
            // id.
            leadId = (leads.createProspectLead(lead, null) as Resources.Success).response.data!!.id!!
            // The order is tied to a stock phone only when stock is given.
            orderId = ok(devices.placeOrderDevice(PlaceOrderPayload(leadId, 1, 1), stock != null, stock)).data.orderId
        }
    }

    /** A new cash lead with a cash sale of the Nokora A5 (device only, 1400), as the cash sale's "Enroll device" places it. */
    fun cashOrder() = apply {
        login("agent1")
        runBlocking {
            val lead = LeadModel(title = "mr", firstName = "Ama", lastName = "Asante", phNumber = "+233240006601", dateOfBirth = "12 Apr 1990",
                gender = "female", customerAddress = "4 Ring Rd", customerLocality = "Osu", city = 1)
            leadId = ok(leads.createProspectLeadCashSale(lead, null)).data!!.id!!
            ok(devices.placeOrderCashSale(leadId, 1, 1, 1, "353456090000909", null, null))
        }
        // orderId is taken from the stored order, since placeOrderCashSale's result is not kept.
        orderId = stored().orderId!!
    }

    fun pay(amount: String) = apply {
        // Writes three bytes as the payment proof; the receipt test reads the same bytes back from
        // the server.
        val proof = File(context.cacheDir, "proof.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        runBlocking { ok(devices.addPayment(proof, PaymentPayload(orderId, "TXN-$leadId-${++txn}", LocalDate.now().toString(), null, leadId, amount))) }
    }

    /** Enrols the stock phone whose SIM cards the stand-in knows, and uploads the signed agreement. */
    fun enrolAndSign() = apply {
        runBlocking {
            ok(devices.enrollDevice(EnrollDevice(orderId, leadId, "NK-A5-64", null, "SNNK00001", "353456090000016", "353456090005015")))
            // The agreement is sent as a multipart part named "signed_image".
            val sign = MultipartBody.Part.createFormData("signed_image", "agreement.jpeg", byteArrayOf(1, 2, 3).toRequestBody())
            ok(devices.uploadAgreement(orderId, leadId, "nokora-a5", sign))
        }
    }

    fun activate() = apply { runBlocking { ok(devices.activateDevice(orderId)) } }

    /** The order as the Orders tab's refresh stores it in Room. */
    fun stored(): LocalOrderModel = runBlocking { orders.getOrderByLeadId(leadId, true)!! }

    /** The intent an order's click starts (navigateToDetailActivity, as the Orders tab calls it). */
    fun detailIntent(): Intent {
        val order = stored()
        lateinit var started: Intent
        // The wrapper records the intent instead of starting an activity. started throws on read
        // if navigateToDetailActivity never calls startActivity.
        val caller = object : ContextWrapper(context) { override fun startActivity(intent: Intent) { started = intent } }
        // The cash-sale flag is set when the order's mode is "CASH-SALE".
        navigateToDetailActivity(caller, order.id.toString(), order.prospectId?.id, order.mode == "CASH-SALE")
        return started
    }

    /**
     * Unwraps a success. Any other result throws with the error's message, or with null when the
     * result is not a Resources.Error.
     */
    private fun <T> ok(result: Resources<T, *>): T = when (result) {
        is Resources.Success -> result.response
        else -> error("stand-in refused: ${(result as? Resources.Error)?.message}")
    }
}
