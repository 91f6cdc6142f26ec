/*
 * Sends vendor payments, OTP checks and payment uploads through DeviceRepository and turns each
 * Resources result into loading, error, auth and success UI state. processVendorPayment saves the
 * vendor, cash-sale flag and redirection id first. If the error body is an OnlinePaymentErrorModel
 * with status 402, onApiError shows the pending alert and starts a coroutine that polls the same
 * vendor call until the payment settles or ten attempts run out. While polling,
 * moveThePaymentProcessingToBackground hands the check to a WorkManager worker. The hand-over is
 * immediate, or deferred through moveToBackgroundClicked when a check is already in flight.
 */
package com.mivatia.pos.base

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.mivatia.pos.R
import com.mivatia.pos.data.devices.DeviceRepository
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.devices.PaymentVendor
import com.mivatia.pos.models.devices.PaymentVendorOTP
import com.mivatia.pos.models.payment.OnlinePaymentErrorModel
import com.mivatia.pos.models.payment.OnlinePaymentResponse
import com.mivatia.pos.models.payment.PaymentOrderResponse
import com.mivatia.pos.models.payment.PaymentPayload
import com.mivatia.pos.utils.UnAuthenticatedException
import com.mivatia.pos.workers.VerifyPaymentStatusWorker
import com.google.gson.Gson
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class PaymentBaseViewModel : BaseViewModel() {
    /**
     * Holds the 402 error model while a payment is pending, and null otherwise. Set only by
     * onApiError; cleared on a final poll result, on timeout and on a move to background.
     */
    private val paymentPendingAlert = MutableStateFlow<OnlinePaymentErrorModel?>(null)
    val paymentPendingAlertState = paymentPendingAlert as StateFlow<OnlinePaymentErrorModel?>
    /**
     * The running poll coroutine; only moveThePaymentProcessingToBackground cancels it.
     */
    private var checkPaymentStateJob: Job? = null
    /**
     * Set by processVendorPayment and replaced by onApiError; read by the poll loop and the worker
     * scheduler. When a 402 carries no transaction id, it becomes null and no poll starts.
     */
    private var lastPaymentVendor: PaymentVendor? = null
    private var orderRedirectionId: String? = null
    /**
     * True from the moment a poll request is sent until its result is handled. It decides whether
     * a move to background waits for the loop or cancels it.
     */
    private var isVerifyingInProgress = false
    /**
     * Nullable so the guards can tell whether processVendorPayment has run yet.
     */
    private var isCashSale: Boolean? = null
    /**
     * A pending hand-over request that the poll loop consumes. It also makes repeated calls to
     * moveThePaymentProcessingToBackground return early.
     */
    private var moveToBackgroundClicked = false

    fun clearPendingPaymentState() {
        paymentPendingAlert.value = null
    }

    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var workManager: WorkManager

    /**
     * Stores the call context before the request, because a 402 is routed through onApiError and
     * the poll needs these values. Returns the response on success and null on every error branch
     * or exception.
     */
    suspend fun processVendorPayment(
        paymentVendor: PaymentVendor, orderRedirectionId: String?, isCashSale: Boolean
    ): OnlinePaymentResponse? {
        showLoading()
        try {
            lastPaymentVendor = paymentVendor
            this.orderRedirectionId = orderRedirectionId
            this.isCashSale = isCashSale
            var response: OnlinePaymentResponse? = null
            // Errors are checked in order: connectivity, authentication, parsed error body, then
            // the generic message.
            when (val resources = deviceRepository.paymentVendor(
                paymentVendor, isCashSale = isCashSale, orderRedirectionId = orderRedirectionId
            )) {
                is Resources.Error -> {
                    when {
                        resources.throwable is NoInternetException || resources.throwable is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        resources.throwable is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.getAndUpdate { true }
                        }

                        resources.error != null -> {
                            // The error object is serialised and re-read as
                            // OnlinePaymentErrorModel so onApiError can match it. If parsing
                            // fails, onApiError receives null and falls through to super.
                            val error =
                                Gson().toJson(resources.error)?.let { json ->
                                    try {
                                        Gson().fromJson(
                                            json, OnlinePaymentErrorModel::class.java
                                        )
                                    } catch (_: Exception) {
                                        null
                                    }

                                }
                            onApiError(error)
                        }

                        else -> {
                            onError(
                                message = resources.message, errorCode = resources.errorCode
                            )
                        }
                    }
                }

                is Resources.Success -> {
                    response = resources.response
                }

                is Resources.Loading -> {}
            }
            // These steps run after every branch, including errors, where response is null.
            fetchOrderDetails()
            hideLoading()
            showCommonSuccessMessage(response?.message)
            return response
        } catch (_: Exception) {
            return null
        }
    }

    /**
     * Does not update lastPaymentVendor, orderRedirectionId or isCashSale. Error bodies are read
     * as DefaultErrorModel rather than OnlinePaymentErrorModel.
     */
    suspend fun processVendorPaymentOTP(
        paymentVendor: PaymentVendorOTP
    ): OnlinePaymentResponse? {
        showLoading()
        try {
            var response: OnlinePaymentResponse? = null
            when (val resources = deviceRepository.paymentVerify(paymentVendor)) {
                is Resources.Error -> {
                    when {
                        resources.throwable is NoInternetException || resources.throwable is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        resources.throwable is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.getAndUpdate { true }
                        }

                        resources.error != null -> {
                            val error =
                                Gson().toJson(resources.error)?.let { json ->
                                    try {
                                        Gson().fromJson(
                                            json, DefaultErrorModel::class.java
                                        )
                                    } catch (_: Exception) {
                                        null
                                    }

                                }
                            onApiError(error)
                        }

                        else -> {
                            onError(
                                message = resources.message, errorCode = resources.errorCode
                            )
                        }
                    }
                }

                is Resources.Success -> {
                    response = resources.response
                }

                is Resources.Loading -> {}
            }

            fetchOrderDetails()
            hideLoading()
            showCommonSuccessMessage(response?.message)
            return response
        } catch (_: Exception) {
            // Unlike processVendorPayment, this catch also hides the loader before returning null.
            hideLoading()
            return null
        }
    }

    /**
     * Called after each request, before hideLoading; the default does nothing.
     */
    open fun fetchOrderDetails() {
        // Hook for subclasses that show order details
    }

    /**
     * Runs in viewModelScope. onResult is invoked only on success, with response.status; error
     * branches never call it.
     */
    fun createPayment(file: File, payload: PaymentPayload, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            showLoading()
            when (val resources = deviceRepository.addPayment(file, payload)) {
                is Resources.Error -> {
                    when {
                        resources.throwable is NoInternetException || resources.throwable is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        resources.throwable is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.getAndUpdate { true }
                        }

                        resources.error != null -> {
                            // Stays null when the JSON does not parse as DefaultErrorModel.
                            var error: DefaultErrorModel? = null
                            val json = Gson().toJson(resources.error)
                            if (json != null) {
                                try {
                                    error = Gson().fromJson(json, DefaultErrorModel::class.java)
                                } catch (_: Exception) {
                                }
                            }
                            onApiError(error)
                        }

                        else -> {
                            onError(
                                message = resources.message, errorCode = resources.errorCode
                            )
                        }
                    }
                }

                is Resources.Success -> {
                    val response: PaymentOrderResponse = resources.response
                    fetchOrderDetails()
                    hideLoading()
                    onResult(response.status)
                }

                is Resources.Loading -> {}
            }
        }
    }

    /**
     * A 402 OnlinePaymentErrorModel starts the pending flow; other statuses show the message, and
     * other types go to super. For example, a 402 with transactionId "T1" rewrites the vendor to
     * reqField "transaction_id" and inputVal "T1". With no id, lastPaymentVendor becomes null, so
     * the poll exits at once while the alert still shows.
     */
    override fun <E> onApiError(error: E) {
        when (error) {
            is OnlinePaymentErrorModel -> {
                if (error.statusCode != null && error.statusCode == 402) {
                    // Keep the vendor only when a transaction id came back to verify against
                    lastPaymentVendor = error.data?.transactionId?.let { transactionId ->
                        lastPaymentVendor?.copy(
                            reqField = "transaction_id",
                            inputVal = transactionId
                        )
                    }
                    startPaymentVerifyStateJob()
                    paymentPendingAlert.value = error
                } else showCommonErrorMessage(error.message)
            }

            else -> super.onApiError(error)
        }

    }

    /**
     * Polls with the saved context and true as the second argument, until a final result or ten
     * attempts. Waits are 60 s before the first attempt and 30 s before each later one, so about
     * 60 + 9 × 30 = 330 s of delay in total. The loop runs on Dispatchers.IO and shares its flags
     * with the main-thread callers.
     */
    private fun startPaymentVerifyStateJob() {
        // Without a vendor or a cash-sale flag there is nothing to re-query.
        if (lastPaymentVendor == null || isCashSale == null) return

        var isPaymentStillPending = true
        var noOfRetries = 0
        checkPaymentStateJob = viewModelScope.launch(Dispatchers.IO) {
            while (isPaymentStillPending && noOfRetries < 10) {
                try {
                    delay(if (noOfRetries == 0) 60000 else 30000)
                    isVerifyingInProgress = true
                    val response = withContext(Dispatchers.IO) {
                        deviceRepository.paymentVendor(lastPaymentVendor!!, true, isCashSale!!, orderRedirectionId)
                    }

                    when (response) {
                        is Resources.Error -> {
                            hideLoading()
                            isVerifyingInProgress = false
                            // Still pending. If a background move was requested during this
                            // attempt, the worker takes over and the loop stops.
                            if (response.errorCode == 402) {
                                isPaymentStillPending = true
                                if (moveToBackgroundClicked) {
                                    moveToBackgroundClicked = false
                                    isPaymentStillPending = false
                                    startBackgroundProcessing()
                                }
                            } else {
                                // Any non-402 error is final: polling stops, and the error message
                                // or a generic failure text is shown.
                                moveToBackgroundClicked = false
                                isPaymentStillPending = false
                                clearPendingPaymentState()
                                showCommonErrorMessage(
                                    response.error?.message ?: stringProvider.getString(
                                        R.string.payment_failed_desc
                                    )
                                )
                            }

                        }

                        is Resources.Loading -> {
                            // Keeps polling but discards any background request made during this
                            // attempt without scheduling the worker.
                            moveToBackgroundClicked = false
                            isPaymentStillPending = true
                        }

                        is Resources.Success -> {
                            // Payment confirmed. A blank server message falls back to the default
                            // success text.
                            hideLoading()
                            isVerifyingInProgress = false
                            moveToBackgroundClicked = false
                            isPaymentStillPending = false
                            clearPendingPaymentState()
                            showCommonSuccessMessage(
                                response.response.message?.takeIf { it.isNotBlank() }
                                    ?: stringProvider.getString(
                                        R.string.payment_success_description
                                    )
                            )
                        }
                    }
                    // Counts an attempt that got a response; the catch counts failed ones, so both
                    // kinds use up the ten tries.
                    noOfRetries++
                } catch (e: Exception) {
                    // Rethrown so that cancel() in moveThePaymentProcessingToBackground ends the
                    // loop.
                    if (e is CancellationException) {
                        moveToBackgroundClicked = false
                        throw e
                    }
                    // Any other exception is treated as still pending, including handing over to
                    // the worker if a move was requested.
                    isVerifyingInProgress = false
                    isPaymentStillPending = true
                    if (moveToBackgroundClicked) {
                        moveToBackgroundClicked = false
                        isPaymentStillPending = false
                        startBackgroundProcessing()
                    }
                    hideLoading()
                    Log.e("MyTag", "startPaymentVerifyStateJob: ${e.message}", e)
                    noOfRetries++
                }
            }
            // Attempts ran out while still pending. The timeout message is shown only if no
            // background request is still unconsumed.
            if (isPaymentStillPending) {
                if (!moveToBackgroundClicked) {
                    showCommonErrorMessage(
                        stringProvider.getString(R.string.payment_timeout_desc)
                    )
                }
                // Resets the shared state so a later 402 starts cleanly.
                moveToBackgroundClicked = false
                isVerifyingInProgress = false
                clearPendingPaymentState()
            }
        }
    }

    /**
     * Ignored before any vendor payment, and while a hand-over is already requested. If a check is
     * in flight, it shows loading and leaves scheduling to the loop once that response arrives.
     * Otherwise it cancels the poll and schedules the worker at once. In both cases the alert is
     * cleared and a toast points to notifications.
     */
    fun moveThePaymentProcessingToBackground() {
        if (lastPaymentVendor == null || isCashSale == null || moveToBackgroundClicked) return

        moveToBackgroundClicked = true
        when {
            isVerifyingInProgress -> showLoading()
            else -> {
                checkPaymentStateJob?.cancel()
                startBackgroundProcessing()
            }
        }

        clearPendingPaymentState()
        showToast(stringProvider.getString(R.string.check_notifications_for_payment_state))
    }

    /**
     * Uses !! on lastPaymentVendor and isCashSale, so it throws if called before
     * processVendorPayment has set them. The callers in this class check both first.
     */
    fun startBackgroundProcessing() {
        VerifyPaymentStatusWorker.scheduleVerifyPaymentStatusWorker(
            workManager = workManager,
            paymentData = lastPaymentVendor!!,
            isCashSale = isCashSale!!,
            orderRedirectionId = this.orderRedirectionId
        )
    }
}
