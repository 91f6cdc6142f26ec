/*
 * Implements DeviceRepository by calling DeviceApiInterface endpoints for device lists, orders,
 * cash sales, payments, agreements, SIM checks and device lock, unlock, enroll and activation, and
 * by reading and writing payment history and controllers through the Room devices DAO. Every
 * method that calls the API first reads the agent token and returns a 401 Error without sending a
 * request when the token is missing; otherwise the token is passed as the first argument of the
 * call. Responses are folded into Resources: a successful response with a body becomes Success,
 * 401 and 404 map to messages from string resources, and other codes keep the raw error text plus
 * a Gson-parsed error model when one parses. An exception thrown inside a method's request block
 * is logged and turned into an Error with code 500 and a simplified message. Some methods share
 * this mapping through apiHandlerWithoutAuth and checkResponse, while others repeat it inline, so
 * a change to the mapping has to be made in each copy.
 */
package com.mivatia.pos.data.devices

import android.util.Log
import androidx.work.WorkManager
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.devices.DevicesResponse
import com.mivatia.pos.room.MyRoomDataBase
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import java.net.HttpURLConnection
import okhttp3.ResponseBody
import retrofit2.Response
import com.mivatia.pos.models.devices.CustomOrderPayload
import com.mivatia.pos.models.devices.PlaceOrderPayload
import com.mivatia.pos.models.devices.PlaceOrderResponse
import com.mivatia.pos.models.cashsale.EnrollResponseCashSale
import com.mivatia.pos.models.devices.CustomerInfo
import com.mivatia.pos.models.agreement.AgreementResponseModel
import com.mivatia.pos.models.agreement.AgreementTermsResponseModel
import com.mivatia.pos.models.payment.PaymentOrderResponse
import com.mivatia.pos.models.payment.PaymentPayload
import com.mivatia.pos.utils.Utils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.mivatia.pos.models.agreement.UploadSignResponseModel
import com.mivatia.pos.models.sim.SIMDetailsResponse
import com.mivatia.pos.models.sim.SimApproveRejectRequest
import com.mivatia.pos.models.sim.SimApproveRejectResponse
import com.mivatia.pos.models.order.DeviceModel
import com.mivatia.pos.models.order.LocalPaymentHistoryModel
import com.mivatia.pos.models.devices.DeleteDevice
import com.mivatia.pos.models.devices.PaymentVendor
import com.mivatia.pos.models.payment.OnlinePaymentErrorModel
import com.mivatia.pos.models.payment.OnlinePaymentResponse
import com.mivatia.pos.models.devices.ActivateDeviceModel
import com.mivatia.pos.models.devices.EnrollDevice
import com.mivatia.pos.models.devices.PaymentVendorOTP
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.devices.AutoSearchByDeviceResponse
import com.mivatia.pos.models.devices.DeviceListResponseCashSale
import com.mivatia.pos.models.devices.ReleaseDeviceResponse

/**
 * Holds the API interface, a helper that supplies the token source, string provider, log tag and
 * error simplifier, the Room database for the devices DAO, and a SharedPrefHelper that is read
 * directly only for the universal date format used by addPayment and paymentHistory; tokens are
 * always read through repositoryHelper.sharedPrefHelper instead.
 */
class DeviceRepositoryImpl constructor(
    private val deviceApiInterface: DeviceApiInterface,
    private val repositoryHelper: RepositoryHelper,
    private val dataBase: MyRoomDataBase,
    private val sharedPrefHelper: SharedPrefHelper,
    private val workManager: WorkManager,
) : DeviceRepository {

    /**
     * Requests one page of available devices for a prospect, passing token, prospect id and page
     * in that order, and maps the reply with the inline copy of the shared response mapping below.
     */
    override suspend fun getAvailDevices(
        prospectId: Int,
        page: Int
    ): Resources<DevicesResponse, DefaultErrorModel> {
        val helper = repositoryHelper
        // The whole try expression yields the result, so each branch ends in a Resources value; a
        // thrown exception skips to the catch at the bottom and becomes a 500 Error.
        val resources: Resources<DevicesResponse, DefaultErrorModel> = try {
            val agentToken = helper.sharedPrefHelper.getAgentToken()
            // No stored token means no request is sent; the Error carries UnAuthenticatedException
            // and HTTP_UNAUTHORIZED, which is 401, the same code a server-side 401 produces below,
            // so callers can treat both alike.
            if (agentToken == null) {
                Resources.Error(
                    data = null,
                    message = helper.stringProvider.getString(R.string.unauthenticated),
                    exception = UnAuthenticatedException(),
                    code = HttpURLConnection.HTTP_UNAUTHORIZED
                )
            } else {
                // The page number goes to the server unchanged, so whether pages start at 0 or 1
                // is decided by the endpoint, not here.
                val response: Response<DevicesResponse> =
                    deviceApiInterface.getAvailableDevices(agentToken, prospectId, page)
                // Success needs both a 2xx status and a non-null body; a 204 reply has no body,
                // skips the 401 and 404 branches, and since Retrofit gives no error body for a
                // successful status it ends as a something_went_wrong Error with code 204.
                if (response.isSuccessful && response.body() != null) {
                    Resources.Success(response.body()!!)
                } else when (response.code()) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> Resources.Error(
                        data = null,
                        message = helper.stringProvider.getString(R.string.unauthenticated),
                        exception = UnAuthenticatedException(),
                        code = response.code()
                    )
                    HttpURLConnection.HTTP_NOT_FOUND -> Resources.Error(
                        data = null,
                        message = helper.stringProvider.getString(R.string.resource_not_found),
                        exception = null,
                        code = response.code()
                    )
                    else -> {
                        // string() reads the whole OkHttp error body and can only be done once; an
                        // IOException from the read is not caught by the inner try, so it reaches
                        // the outer catch and the result gets code 500 instead of the HTTP code.
                        val body: ResponseBody? = response.errorBody()
                        val errorString = body?.string()
                        if (errorString != null) {
                            try {
                                // The error body may not be a DefaultErrorModel JSON
                                val errorModel = try {
                                    // Gson throws on text that is not JSON, which the surrounding
                                    // try turns into a null model; JSON of another shape still
                                    // parses, leaving the unmatched fields of the model null.
                                    Gson().fromJson(errorString, DefaultErrorModel::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                // The message is always the raw error text, whether or not it
                                // parsed; for example a 502 with the plain body Bad gateway yields
                                // Error(data = null, message = Bad gateway, code = 502).
                                Resources.Error(
                                    data = errorModel,
                                    message = errorString,
                                    code = response.code()
                                )
                            } catch (e: Exception) {
                                // Parse failures were already turned into null above, so this
                                // catch only covers building the Error value itself; it keeps the
                                // HTTP code but drops the raw body.
                                Log.e(helper.TAG, "checkResponse: ${e.message}", e)
                                Resources.Error(
                                    data = null,
                                    message = helper.simplifyErrorMessage(e),
                                    code = response.code()
                                )
                            }
                        } else {
                            // Reached when a non-401, non-404 response has no error body at all,
                            // giving a generic message with the real status code.
                            Resources.Error(
                                data = null,
                                message = helper.stringProvider.getString(R.string.something_went_wrong),
                                code = response.code()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Covers failures from reading the token, from the network call and from reading the
            // error body; the code is always HTTP_INTERNAL_ERROR, 500, whatever the cause, so
            // callers cannot tell a timeout from a parse error by code.
            Log.e(helper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(
                data = null,
                message = helper.simplifyErrorMessage(e),
                exception = e,
                code = HttpURLConnection.HTTP_INTERNAL_ERROR
            )
        }
        // Requires a message on success; the built value itself is not used
        if (resources is Resources.Success) {
            Resources.Success(resources.message!!)
        }
        // The value from the try expression is returned unchanged, so Success holds the same
        // DevicesResponse object the API call produced.
        return resources
    }

    /**
     * Same flow as getAvailDevices, but the third argument is the search text instead of a page
     * number; the response mapping is an identical inline copy, so both must change together.
     */
    override suspend fun searchAvailableDevices(
        prospectId: Int,
        search:String
    ): Resources<DevicesResponse, DefaultErrorModel> {
        val helper = repositoryHelper
        val resources: Resources<DevicesResponse, DefaultErrorModel> = try {
            val agentToken = helper.sharedPrefHelper.getAgentToken()
            if (agentToken == null) {
                Resources.Error(
                    data = null,
                    message = helper.stringProvider.getString(R.string.unauthenticated),
                    exception = UnAuthenticatedException(),
                    code = HttpURLConnection.HTTP_UNAUTHORIZED
                )
            } else {
                // The search text is passed as given; an empty or blank string still sends a
                // request and the server decides what it matches.
                val response: Response<DevicesResponse> =
                    deviceApiInterface.searchAvailableDevices(agentToken, prospectId, search)
                // A 2xx reply without a body falls through to the when below and ends as an Error,
                // as in getAvailDevices.
                if (response.isSuccessful && response.body() != null) {
                    Resources.Success(response.body()!!)
                } else when (response.code()) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> Resources.Error(
                        data = null,
                        message = helper.stringProvider.getString(R.string.unauthenticated),
                        exception = UnAuthenticatedException(),
                        code = response.code()
                    )
                    HttpURLConnection.HTTP_NOT_FOUND -> Resources.Error(
                        data = null,
                        message = helper.stringProvider.getString(R.string.resource_not_found),
                        exception = null,
                        code = response.code()
                    )
                    else -> {
                        // Reading the error body may throw; that exception reaches the outer catch
                        // and is reported with code 500.
                        val body: ResponseBody? = response.errorBody()
                        val errorString = body?.string()
                        if (errorString != null) {
                            try {
                                // The error body may not be a DefaultErrorModel JSON
                                val errorModel = try {
                                    Gson().fromJson(errorString, DefaultErrorModel::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                Resources.Error(
                                    data = errorModel,
                                    message = errorString,
                                    code = response.code()
                                )
                            } catch (e: Exception) {
                                Log.e(helper.TAG, "checkResponse: ${e.message}", e)
                                Resources.Error(
                                    data = null,
                                    message = helper.simplifyErrorMessage(e),
                                    code = response.code()
                                )
                            }
                        } else {
                            Resources.Error(
                                data = null,
                                message = helper.stringProvider.getString(R.string.something_went_wrong),
                                code = response.code()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The log tag text names apiHandlerWithoutAuth even though this method does not go
            // through it, so log searches by that label also match these inline copies.
            Log.e(helper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(
                data = null,
                message = helper.simplifyErrorMessage(e),
                exception = e,
                code = HttpURLConnection.HTTP_INTERNAL_ERROR
            )
        }
        // Requires a message on success; the built value itself is not used
        if (resources is Resources.Success) {
            Resources.Success(resources.message!!)
        }
        return resources
    }

    /**
     * Places an order for a device using either the plain endpoint or the inventory endpoint keyed
     * by id, then maps the reply like checkResponse but inline, with positional Error arguments in
     * the order model, message, exception, code.
     */
    override suspend fun placeOrderDevice(
        placeOrderPayload: PlaceOrderPayload,
        inventoryEnabled: Boolean,
        id : Int?
    ): Resources<PlaceOrderResponse, DefaultErrorModel> {
        // The result is built inside one try expression, so any exception from the token read, the
        // request or the error-body read becomes the 500 Error at the bottom.
        val resources: Resources<PlaceOrderResponse, DefaultErrorModel> = try {
            val token = repositoryHelper.sharedPrefHelper.getAgentToken()
            if (token == null) {
                Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            } else {
                // The inventory endpoint is used only when inventoryEnabled is true and id is
                // non-null; for example inventoryEnabled = true with id = null still goes to
                // placeOrderDevice, and inventoryEnabled = false ignores any id given.
                val response = if(!inventoryEnabled || id==null){
                    deviceApiInterface.placeOrderDevice(token, placeOrderPayload)
                }else{
                    deviceApiInterface.placeOrderDeviceInventory(token, id, placeOrderPayload)
                }
                // Both endpoints return the same response type, so one mapping serves either
                // branch.
                if (response.isSuccessful && response.body() != null) {
                    Resources.Success(response.body()!!)
                } else when (response.code()) {
                    401 -> Resources.Error(
                        null,
                        repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                        UnAuthenticatedException(),
                        response.code()
                    )
                    404 -> Resources.Error(
                        null,
                        repositoryHelper.stringProvider.getString(R.string.resource_not_found),
                        null,
                        response.code()
                    )
                    else -> {
                        // A null error body means the server sent none; it skips parsing and gives
                        // the generic something_went_wrong message below.
                        val errorString = response.errorBody()?.string()
                        if (errorString != null) {
                            // The error body is parsed leniently; a malformed body leaves the model null
                            val errorModel = try {
                                // Parsing happens before the try around the Error, so a malformed
                                // body only nulls the model and never reaches the catch that logs
                                // checkResponse.
                                Gson().fromJson(errorString, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            // This try only guards building the Error; the raw error text stays
                            // the message so callers can show server text even when the model is
                            // null.
                            try {
                                Resources.Error(errorModel, errorString, null, response.code())
                            } catch (e: Exception) {
                                Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                                Resources.Error(
                                    null,
                                    repositoryHelper.simplifyErrorMessage(e),
                                    null,
                                    response.code()
                                )
                            }
                        } else {
                            Resources.Error(
                                null,
                                repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                                null,
                                response.code()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            // Same 500 mapping as the other methods; the exception itself is kept as the third
            // argument so callers can inspect the cause.
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
        if (resources is Resources.Success) {
            Resources.Success(resources.message!!)
        }
        return resources
    }

    /**
     * Mirror of placeOrderDevice for a custom order payload, choosing between the plain and the
     * inventory custom-order endpoints and mapping the reply with the same inline rules.
     */
    override suspend fun customOrderDevice(
        customOrderPayload: CustomOrderPayload,
        inventoryEnabled: Boolean,
        imeiId: Int?
    ): Resources<PlaceOrderResponse, DefaultErrorModel> {
        val resources: Resources<PlaceOrderResponse, DefaultErrorModel> = try {
            val token = repositoryHelper.sharedPrefHelper.getAgentToken()
            if (token == null) {
                Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            } else {
                // The inventory endpoint needs both the flag and a non-null imeiId; with
                // inventoryEnabled = true and imeiId = 42 the call goes to
                // customOrderDeviceInventory with 42, while imeiId = null falls back to
                // customOrderDevice.
                val response = if(!inventoryEnabled || imeiId==null){
                    deviceApiInterface.customOrderDevice(token, customOrderPayload )
                }else{
                    deviceApiInterface.customOrderDeviceInventory(token, imeiId, customOrderPayload)
                }
                if (response.isSuccessful && response.body() != null) {
                    Resources.Success(response.body()!!)
                } else when (response.code()) {
                    401 -> Resources.Error(
                        null,
                        repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                        UnAuthenticatedException(),
                        response.code()
                    )
                    404 -> Resources.Error(
                        null,
                        repositoryHelper.stringProvider.getString(R.string.resource_not_found),
                        null,
                        response.code()
                    )
                    else -> {
                        // Reading the error body consumes it; a read failure is reported through
                        // the outer catch with code 500.
                        val errorString = response.errorBody()?.string()
                        if (errorString != null) {
                            // The error body is parsed leniently; a malformed body leaves the model null
                            val errorModel = try {
                                Gson().fromJson(errorString, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            try {
                                Resources.Error(errorModel, errorString, null, response.code())
                            } catch (e: Exception) {
                                Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                                Resources.Error(
                                    null,
                                    repositoryHelper.simplifyErrorMessage(e),
                                    null,
                                    response.code()
                                )
                            }
                        } else {
                            Resources.Error(
                                null,
                                repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                                null,
                                response.code()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            // Logs the failure and returns a 500 Error that keeps the exception, matching
            // placeOrderDevice.
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
        if (resources is Resources.Success) {
            Resources.Success(resources.message!!)
        }
        return resources
    }

    /**
     * Fetches customer information for a prospect through apiHandlerWithoutAuth, which supplies
     * the token check, the response mapping and the 500 fallback.
     */
    override suspend fun getCustomerInfo(
        prospectId: Int,
    ): Resources<CustomerInfo, DefaultErrorModel> {
        // The lambda receives the stored token and only runs when one exists; a missing token
        // returns the 401 Error without calling the API.
        val authResponse = apiHandlerWithoutAuth { agentToken ->
            deviceApiInterface.getCustomerInfo(agentToken, prospectId)
        }
        if (authResponse is Resources.Success) {
            val data = authResponse.message
            // A Success whose message is null makes checkNotNull throw IllegalStateException here,
            // outside the handler's try, so that exception reaches the caller instead of becoming
            // an Error.
            checkNotNull(data)
            Resources.Success(authResponse.message)
        }
        return authResponse
    }

    /**
     * Places a cash-sale order for a prospect with device, package, pricing and IMEI details;
     * imei2 and serial may be null and are passed through unchanged, and the handler's result is
     * returned as is.
     */
    override suspend fun placeOrderCashSale(
        prospectId: Int,
        deviceId: Int,
        packageId: Int,
        devicePricingId: Int,
        imei1: String,
        imei2: String?,
        serial: String?
    ): Resources<EnrollResponseCashSale, DefaultErrorModel> {
        // All mapping and exception handling comes from apiHandlerWithoutAuth, so this method adds
        // no checks of its own on the response.
        val authResponse = apiHandlerWithoutAuth { agentToken ->
            deviceApiInterface.placeOrderCashSale(agentToken, prospectId, deviceId, packageId, devicePricingId, imei1, imei2, serial)
        }

        return authResponse
    }

    /**
     * Places a cash-sale order for a device taken from inventory, going through the same handler
     * as placeOrderCashSale.
     */
    override suspend fun placeOrderInventoryCashSale(
        inventoryId: Int,
        deviceId: Int,
        prospectId: Int,
        packageId: Int,
        devicePricingId: Int
    ): Resources<EnrollResponseCashSale, DefaultErrorModel> {
        // The arguments are passed as inventoryId, prospectId, packageId, devicePricingId,
        // deviceId, which is not the order of this method's parameters, so the API interface
        // signature must be checked before reordering anything here.
        val authResponse = apiHandlerWithoutAuth { agentToken ->
            deviceApiInterface.placeOrderInventoryCashSale(
                agentToken,
                inventoryId,
                prospectId,
                packageId,
                devicePricingId,
                deviceId
            )
        }

        return authResponse
    }

    // Runs an API call with the stored agent token and maps the response or any failure to a Resources value
    private suspend inline fun <T> apiHandlerWithoutAuth(
        call: (String) -> Response<T>
    ): Resources<T, DefaultErrorModel> {
        // Because the function is inline, the lambda body is copied into each caller, which lets
        // it contain suspend API calls; any exception from the lambda or from checkResponse, such
        // as a failed error-body read, lands in the catch below.
        return try {
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
            if (agentToken == null) {
                Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            } else {
                // The token is read once and handed to the lambda, so every call through this
                // helper uses the same token source as the inline copies.
                checkResponse(call(agentToken))
            }
        } catch (e: Exception) {
            // Every failure caught here becomes code 500 with the exception kept, whether it came
            // from the network, the token read or the mapping.
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: " + e.message, e)
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
    }

    /**
     * Maps a finished Retrofit response: 2xx with a body becomes Success, 401 and 404 get fixed
     * messages, and other codes keep the raw error text with a best-effort parsed
     * DefaultErrorModel. It does not catch exceptions from reading the error body itself, so it
     * relies on its caller, such as apiHandlerWithoutAuth, to turn those into Errors.
     */
    private fun <T> checkResponse(response: Response<T>): Resources<T, DefaultErrorModel> {
        // body() is read twice here; Retrofit returns the same already-converted object both
        // times, so the non-null check holds for the value that is wrapped.
        if (response.isSuccessful && response.body() != null) {
            return Resources.Success(response.body()!!)
        }
        // Reached for any non-2xx code and for a 2xx reply whose body is null; in the latter case
        // errorBody() is null and the result is a something_went_wrong Error carrying the 2xx
        // code.
        return when (response.code()) {
            401 -> Resources.Error(
                null,
                repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                UnAuthenticatedException(),
                response.code()
            )
            404 -> Resources.Error(
                null,
                repositoryHelper.stringProvider.getString(R.string.resource_not_found),
                null,
                response.code()
            )
            else -> {
                // Only codes other than 401 and 404 read the error body, so the server text of a
                // 401 or 404 is never surfaced.
                val errorString = response.errorBody()?.string()
                if (errorString != null) {
                    // An error body that is not valid JSON still keeps its raw text as the message
                    val errorModel = try {
                        Gson().fromJson(errorString, DefaultErrorModel::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    // Building the Error is wrapped separately from parsing, so this catch only
                    // logs failures of the construction step.
                    try {
                        Resources.Error(errorModel, errorString, null, response.code())
                    } catch (e: Exception) {
                        Log.e(repositoryHelper.TAG, "checkResponse: " + e.message, e)
                        Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), null, response.code())
                    }
                } else {
                    // Without an error body the caller still gets the real HTTP code, for example
                    // 500 or 503 from the server.
                    Resources.Error(
                        null,
                        repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                        null,
                        response.code()
                    )
                }
            }
        }
    }

    /**
     * Uploads a payment with its receipt image as a multipart request, turning each payload field
     * into a named form part before calling addPayment, then maps the reply with the inline copy
     * of the shared rules.
     */
    override suspend fun addPayment(uploadReceipt: File, paymentPayload: PaymentPayload): Resources<PaymentOrderResponse, DefaultErrorModel> {
        val helper = repositoryHelper
        // The early 401 return happens before any part is built, so a missing token never touches
        // the receipt file.
        try {
            // Requests need a logged-in agent
            val token = helper.sharedPrefHelper.agentToken
                ?: return Resources.Error(
                    null,
                    helper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            // The file is wrapped, not read, here; OkHttp reads it when the request is written, so
            // a missing or unreadable file fails during the call and is reported through the catch
            // below with code 500.
            val requestFile = uploadReceipt.asRequestBody("image/*".toMediaTypeOrNull())
            val attachment = MultipartBody.Part.createFormData(
                "payment_proof",
                uploadReceipt.name,
                requestFile
            )
            // Despite the variable name, this part carries the order id under the form name
            // order_id and is passed as the orderId argument.
            val receiveBody: MultipartBody.Part = MultipartBody.Part.createFormData(
                "order_id",
                paymentPayload.orderId
            )
            val transactionId: MultipartBody.Part = MultipartBody.Part.createFormData(
                "transaction_id",
                paymentPayload.transactionId
            )
            // The received-on date is rewritten into the server format using the universal date
            // format read from the injected SharedPrefHelper; if conversion returns null, the
            // non-null assertion throws and the catch below turns that into a 500 Error.
            val paidOnBody: MultipartBody.Part = MultipartBody.Part.createFormData(
                "received_on",
                Utils.convertDateStringToServerFormat(
                    inputDate = paymentPayload.receivedOn,
                    expectedFormat = sharedPrefHelper.universalDateFormat
                )!!
            )
            // When remarks is null no part is built and null is passed to the API in its place.
            val remarksBody: MultipartBody.Part? = paymentPayload.remarks?.let {
                MultipartBody.Part.createFormData(
                    "remarks",
                    it
                )
            }
            // Prospect id and amount received are sent as their toString text, so numeric
            // formatting follows Kotlin's default for their types.
            val prospectIdBody: MultipartBody.Part = MultipartBody.Part.createFormData(
                "prospect_id",
                paymentPayload.prospectId.toString()
            )
            val paymentReceivedBody: MultipartBody.Part = MultipartBody.Part.createFormData(
                "payment_received",
                paymentPayload.paymentReceived.toString()
            )
            // Named arguments bind each part to its API parameter, so the order of building the
            // parts above does not matter.
            val response = deviceApiInterface.addPayment(
                token = token,
                orderId = receiveBody,
                transactionId = transactionId,
                receivedOn = paidOnBody,
                remarks = remarksBody,
                paymentProof = attachment,
                prospectId = prospectIdBody,
                paymentReceived = paymentReceivedBody
            )
            // A 2xx reply with a body returns right away; anything else falls through to the code
            // mapping.
            if (response.isSuccessful && response.body() != null) {
                return Resources.Success(response.body()!!)
            }
            return when (response.code()) {
                401 -> Resources.Error(
                    null,
                    helper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    response.code()
                )
                404 -> Resources.Error(
                    null,
                    helper.stringProvider.getString(R.string.resource_not_found),
                    null,
                    response.code()
                )
                else -> {
                    // The error body is read once; a read failure escapes the inner try and
                    // becomes a 500 Error through the outer catch.
                    val errorBody = response.errorBody()?.string()
                    if (errorBody == null) {
                        Resources.Error(
                            null,
                            helper.stringProvider.getString(R.string.something_went_wrong),
                            code = response.code()
                        )
                    } else {
                        try {
                            val errorModel = try {
                                Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            Resources.Error(errorModel, errorBody, code = response.code())
                        } catch (e: Exception) {
                            Log.e(helper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(null, helper.simplifyErrorMessage(e), code = response.code())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Logged with the same label as the other methods, then returned as a 500 Error with
            // the exception kept.
            Log.e(helper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            return Resources.Error(null, helper.simplifyErrorMessage(e), e, 500)
        }
    }

    /**
     * Requests the agreement for an order through downloadAgreement and returns its parsed model;
     * the response mapping is the same inline copy used by addPayment.
     */
    override suspend fun getAgreement(orderId: String): Resources<AgreementResponseModel, DefaultErrorModel> {
        val helper = repositoryHelper
        try {
            // The elvis return exits the whole method from inside the try, so a missing token
            // skips both the request and the catch.
            val token = helper.sharedPrefHelper.agentToken
                ?: return Resources.Error(
                    null,
                    helper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            // The order id is passed as a plain string argument, not as a multipart part as
            // uploadAgreement does.
            val response = deviceApiInterface.downloadAgreement(
                token = token,
                orderId = orderId
            )
            if (response.isSuccessful && response.body() != null) {
                return Resources.Success(response.body()!!)
            }
            return when (response.code()) {
                401 -> Resources.Error(
                    null,
                    helper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    response.code()
                )
                404 -> Resources.Error(
                    null,
                    helper.stringProvider.getString(R.string.resource_not_found),
                    null,
                    response.code()
                )
                else -> {
                    // When there is no error body the Error carries the generic message with the
                    // real status code; otherwise the raw text becomes the message.
                    val errorBody = response.errorBody()?.string()
                    if (errorBody == null) {
                        Resources.Error(
                            null,
                            helper.stringProvider.getString(R.string.something_went_wrong),
                            code = response.code()
                        )
                    } else {
                        try {
                            val errorModel = try {
                                Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            Resources.Error(errorModel, errorBody, code = response.code())
                        } catch (e: Exception) {
                            Log.e(helper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(null, helper.simplifyErrorMessage(e), code = response.code())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(helper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            return Resources.Error(null, helper.simplifyErrorMessage(e), e, 500)
        }
    }

    /**
     * Fetches the agreement terms with only the token as input, mapping the reply with the same
     * rules as getAgreement.
     */
    override suspend fun getAgreementTerms(): Resources<AgreementTermsResponseModel, DefaultErrorModel> {
        val helper = repositoryHelper
        try {
            val token = helper.sharedPrefHelper.agentToken
                ?: return Resources.Error(
                    null,
                    helper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            // There is no per-order parameter, so every caller receives the same terms for the
            // current agent.
            val response = deviceApiInterface.getAgreementTerms(
                token = token
            )
            if (response.isSuccessful && response.body() != null) {
                return Resources.Success(response.body()!!)
            }
            return when (response.code()) {
                401 -> Resources.Error(
                    null,
                    helper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    response.code()
                )
                404 -> Resources.Error(
                    null,
                    helper.stringProvider.getString(R.string.resource_not_found),
                    null,
                    response.code()
                )
                else -> {
                    val errorBody = response.errorBody()?.string()
                    if (errorBody == null) {
                        Resources.Error(
                            null,
                            helper.stringProvider.getString(R.string.something_went_wrong),
                            code = response.code()
                        )
                    } else {
                        try {
                            val errorModel = try {
                                Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            Resources.Error(errorModel, errorBody, code = response.code())
                        } catch (e: Exception) {
                            Log.e(helper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(null, helper.simplifyErrorMessage(e), code = response.code())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(helper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            return Resources.Error(null, helper.simplifyErrorMessage(e), e, 500)
        }
    }

    /**
     * Uploads a signed agreement for an order: the order id is sent as the form part order_id
     * together with the agreement part built by the caller, and the reply is mapped inline.
     */
    override suspend fun uploadAgreement(
        orderId: String,
        prospectId: Int,
        deviceName: String,
        agreement: MultipartBody.Part
    ): Resources<UploadSignResponseModel, DefaultErrorModel> {
        return try {
            // Returning from inside the try expression leaves the method at once with the 401
            // Error, skipping the request.
            val token = repositoryHelper.sharedPrefHelper.agentToken
                ?: return Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.unauthenticated), exception = UnAuthenticatedException(), code = 401)
            // The agreement part is passed as given, so its form name and media type are set by
            // whoever builds it.
            val response = deviceApiInterface.uploadAgreement(token = token, orderId = MultipartBody.Part.createFormData("order_id", orderId), file = agreement)
            if (response.isSuccessful && response.body() != null) {
                Resources.Success(response.body()!!)
            } else when (response.code()) {
                401 -> Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.unauthenticated), exception = UnAuthenticatedException(), code = response.code())
                404 -> Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.resource_not_found), exception = null, code = response.code())
                else -> {
                    // A null error body falls to the something_went_wrong branch; otherwise the
                    // text is parsed leniently and kept as the message.
                    val errorBody = response.errorBody()?.string()
                    if (errorBody != null) {
                        val errorModel = try {
                            Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        try {
                            Resources.Error(errorModel, errorBody, code = response.code())
                        } catch (e: Exception) {
                            Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), code = response.code())
                        }
                    } else {
                        Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.something_went_wrong), code = response.code())
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(data = null, message = repositoryHelper.simplifyErrorMessage(e), exception = e, code = 500)
        }
    }

    /**
     * Fetches SIM details for an order and maps the reply with the same inline rules as
     * uploadAgreement.
     */
    override suspend fun getSimDetails(
        orderId: String
    ): Resources<SIMDetailsResponse, DefaultErrorModel> {
        return try {
            val token = repositoryHelper.sharedPrefHelper.agentToken
                ?: return Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.unauthenticated), exception = UnAuthenticatedException(), code = 401)
            // Both arguments are named, so the call does not depend on the parameter order of
            // getSimDetails in the API interface.
            val response = deviceApiInterface.getSimDetails(token = token, orderId = orderId)
            if (response.isSuccessful && response.body() != null) {
                Resources.Success(response.body()!!)
            } else when (response.code()) {
                401 -> Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.unauthenticated), exception = UnAuthenticatedException(), code = response.code())
                404 -> Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.resource_not_found), exception = null, code = response.code())
                else -> {
                    val errorBody = response.errorBody()?.string()
                    if (errorBody != null) {
                        val errorModel = try {
                            Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        try {
                            Resources.Error(errorModel, errorBody, code = response.code())
                        } catch (e: Exception) {
                            Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), code = response.code())
                        }
                    } else {
                        Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.something_went_wrong), code = response.code())
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(data = null, message = repositoryHelper.simplifyErrorMessage(e), exception = e, code = 500)
        }
    }

    /**
     * Sends an approve or reject request for an order's SIM through approveRejectSim and returns
     * the server's response model.
     */
    override suspend fun approvrRejectSim(
        orderId: String,
        request: SimApproveRejectRequest
    ): Resources<SimApproveRejectResponse, DefaultErrorModel> {
        return try {
            val token = repositoryHelper.sharedPrefHelper.agentToken
                ?: return Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.unauthenticated), exception = UnAuthenticatedException(), code = 401)
            // The request object is sent as built by the caller; this method adds no checks on its
            // content.
            val response = deviceApiInterface.approveRejectSim(token = token, orderId = orderId, request = request)
            if (response.isSuccessful && response.body() != null) {
                Resources.Success(response.body()!!)
            } else when (response.code()) {
                401 -> Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.unauthenticated), exception = UnAuthenticatedException(), code = response.code())
                404 -> Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.resource_not_found), exception = null, code = response.code())
                else -> {
                    val errorBody = response.errorBody()?.string()
                    if (errorBody != null) {
                        val errorModel = try {
                            Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        try {
                            Resources.Error(errorModel, errorBody, code = response.code())
                        } catch (e: Exception) {
                            Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), code = response.code())
                        }
                    } else {
                        Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.something_went_wrong), code = response.code())
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(data = null, message = repositoryHelper.simplifyErrorMessage(e), exception = e, code = 500)
        }
    }
    override suspend fun addSIMCardDetails(orderId: String): Resources<SIMDetailsResponse, DefaultErrorModel> {
        TODO("Not yet implemented")
    }

    /**
     * Asks the server for a device's status on a lead's order and returns the raw ResponseBody on
     * success, leaving reading and parsing to the caller.
     */
    override suspend fun checkStatus(leadId: Int, orderId: String, deviceId: Int): Resources<ResponseBody, DefaultErrorModel> {
        val resources: Resources<ResponseBody, DefaultErrorModel> = try {
            // This elvis return leaves the method directly, so the check after the try never runs
            // for a missing token.
            val token = repositoryHelper.sharedPrefHelper.agentToken
                ?: return Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.unauthenticated), exception = UnAuthenticatedException(), code = 401)
            // The lead id is sent as the prospectId argument of checkStatus.
            val response = deviceApiInterface.checkStatus(token = token, prospectId = leadId, orderId = orderId, deviceId = deviceId)
            if (response.isSuccessful && response.body() != null) {
                Resources.Success(response.body()!!)
            } else when (response.code()) {
                401 -> Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.unauthenticated), exception = UnAuthenticatedException(), code = response.code())
                404 -> Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.resource_not_found), exception = null, code = response.code())
                else -> {
                    val errorBody = response.errorBody()?.string()
                    if (errorBody != null) {
                        val errorModel = try {
                            Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        try {
                            Resources.Error(errorModel, errorBody, code = response.code())
                        } catch (e: Exception) {
                            Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), code = response.code())
                        }
                    } else {
                        Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.something_went_wrong), code = response.code())
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(data = null, message = repositoryHelper.simplifyErrorMessage(e), exception = e, code = 500)
        }
        // A successful result must carry a message; the wrapped value built here is discarded.
        if (resources is Resources.Success) {
            Resources.Success(resources.message!!)
        }
        return resources
    }

    /**
     * Returns the stored payment history for a local order, first syncing it from the server when
     * refresh is true; with refresh false no request is made and only the database is read.
     */
    override suspend fun paymentHistory(
        leadId: Int,
        orderId: String,
        localOrderId: Int,
        refresh: Boolean
    ): Resources<List<LocalPaymentHistoryModel>, DefaultErrorModel> {
        // The DAO is the single source of the returned list, so callers always get rows from the
        // database, not the server objects.
        val dao = dataBase.getDevicesDao()
        // On refresh, any Error or Loading from the handler is returned at once, so a failed sync
        // does not fall back to the cached rows.
        if (refresh) {
            // The server call runs through apiHandlerWithoutAuth, so a missing token yields the
            // 401 Error before any database work.
            when (val response =
                apiHandlerWithoutAuth { token -> deviceApiInterface.paymentHistory(token, leadId, orderId) }) {
                is Resources.Error -> {
                    return response
                }

                is Resources.Loading -> {
                    return response
                }

                is Resources.Success -> {
                    // Each server entry is converted to a local model tied to localOrderId, with
                    // dates rendered using the stored universal date format.
                    response.response.data.forEach { paymentHistoryData ->
                        val model = paymentHistoryData.toLocalModel(
                            localOrderId,
                            sharedPrefHelper.getUniversalDateFormat()
                        )
                        // Looks up the existing row by the converted model's id to compare update
                        // stamps before writing.
                        val oldModel = dao.getPaymentHistoryById(model.id)
                        // A row is written only when it is newer: with a stored stamp of 5 and a
                        // server stamp of 7 it is inserted, an equal stamp of 7 is skipped, and
                        // with no stored row the fallback of -1 lets any stamp of 0 or more
                        // through.
                        if (((oldModel?.latestUniqueUpdatedAt)
                                ?: -1) < model.latestUniqueUpdatedAt
                        ) {
                            dao.insertPaymentHistory(model)
                        }
                    }
                }

                else -> {
                    //do Nothing
                }
            }
        }
        // Reads all rows for the local order after any sync; DAO exceptions here are not caught,
        // so they reach the caller.
        return Resources.Success(dao.getPaymentHistoryByOrderId(localOrderId))
    }

    /**
     * Fetches the device model for an order through apiHandlerWithoutAuth and returns its result.
     */
    override suspend fun getDeviceModel(orderId: String): Resources<DeviceModel, DefaultErrorModel> {
        // The handler supplies the token check, the 401 and 404 messages and the 500 fallback for
        // this call.
        val response = apiHandlerWithoutAuth { token -> deviceApiInterface.getDeviceModel(token, orderId) }
        if (response is Resources.Success) {
            Resources.Success(response.message!!)
        }
        return response
    }

    /**
     * Sends a lock command for a device on a lead's order and returns the raw ResponseBody from
     * the handler.
     */
    override suspend fun lockDevice(
        leadId: Int,
        orderId: String,
        deviceId: Int,
    ): Resources<ResponseBody, DefaultErrorModel> {
        // The lead id is passed as prospectId and the other values by name, so the API argument
        // order does not matter here.
        val response = apiHandlerWithoutAuth { token ->
            deviceApiInterface.lockDevice(token, prospectId = leadId, orderId = orderId, deviceId = deviceId)
        }
        if (response is Resources.Success) {
            Resources.Success(response.message!!)
        }
        return response
    }

    // Unlocks a device of a lead's order
    override suspend fun unlockDevice(
        leadId: Int, orderId: String, deviceId: Int
    ): Resources<ResponseBody, DefaultErrorModel> {
        // Unlike the other ResponseBody methods, the mapping is delegated to handleUnlockResponse,
        // and the Error arguments are named errorModel, message, throwable and statusCode.
        val resources: Resources<ResponseBody, DefaultErrorModel> = try {
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
            if (agentToken == null) {
                Resources.Error(
                    errorModel = null,
                    message = repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    throwable = UnAuthenticatedException(),
                    statusCode = 401
                )
            } else {
                // The request and its mapping both run inside the try, so failures in either
                // become the 500 Error below.
                val response = deviceApiInterface.unlockDevice(agentToken, leadId, orderId, deviceId)
                handleUnlockResponse(response)
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(
                errorModel = null,
                message = repositoryHelper.simplifyErrorMessage(e),
                throwable = e,
                statusCode = 500
            )
        }
        if (resources is Resources.Success) {
            Resources.Success(resources.message!!)
        }
        return resources
    }

    // Deletes a device QR code
    override suspend fun deleteQR(
        deleteDevice: DeleteDevice
    ): Resources<ResponseBody, DefaultErrorModel> {
        // Same structure as unlockDevice, but the response goes to handleDeleteQrResponse.
        val resources: Resources<ResponseBody, DefaultErrorModel> = try {
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
            if (agentToken == null) {
                Resources.Error(
                    errorModel = null,
                    message = repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    throwable = UnAuthenticatedException(),
                    statusCode = 401
                )
            } else {
                // The DeleteDevice object is sent as given; this method does not check its
                // content.
                val response = deviceApiInterface.deleteQR(agentToken, deleteDevice)
                handleDeleteQrResponse(response)
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(
                errorModel = null,
                message = repositoryHelper.simplifyErrorMessage(e),
                throwable = e,
                statusCode = 500
            )
        }
        if (resources is Resources.Success) {
            Resources.Success(resources.message!!)
        }
        return resources
    }

    /**
     * Maps a ResponseBody reply from deleteQR with the shared rules: 2xx with a body is Success,
     * 401 and 404 get fixed messages, and other codes keep the raw error text with an optionally
     * parsed DefaultErrorModel.
     */
    private fun handleDeleteQrResponse(
        response: Response<ResponseBody>
    ): Resources<ResponseBody, DefaultErrorModel> {
        // The Success wraps the ResponseBody unread; its stream can be read only once, so whoever
        // consumes it owns reading and closing it.
        return if (response.isSuccessful && response.body() != null) {
            Resources.Success(response.body()!!)
        } else {
            when (response.code()) {
                401 -> Resources.Error(
                    errorModel = null,
                    message = repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    throwable = UnAuthenticatedException(),
                    statusCode = response.code()
                )

                404 -> Resources.Error(
                    errorModel = null,
                    message = repositoryHelper.stringProvider.getString(R.string.resource_not_found),
                    throwable = null,
                    statusCode = response.code()
                )

                else -> {
                    // Reading the error body can throw; that exception is not caught here and
                    // surfaces in deleteQR's outer catch as a 500 Error.
                    val errorJsonString = response.errorBody()?.string()
                    if (errorJsonString != null) {
                        try {
                            val error: DefaultErrorModel? = try {
                                Gson().fromJson(errorJsonString, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }

                            Resources.Error(
                                errorModel = error,
                                message = errorJsonString,
                                statusCode = response.code()
                            )
                        } catch (e: Exception) {
                            Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(
                                errorModel = null,
                                message = repositoryHelper.simplifyErrorMessage(e),
                                statusCode = response.code()
                            )
                        }
                    } else {
                        Resources.Error(
                            errorModel = null,
                            message = repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                            statusCode = response.code()
                        )
                    }
                }
            }
        }
    }

    /**
     * Identical mapping to handleDeleteQrResponse, kept as a separate function for unlockDevice,
     * so changes to one are not picked up by the other.
     */
    private fun handleUnlockResponse(
        response: Response<ResponseBody>
    ): Resources<ResponseBody, DefaultErrorModel> {

        // A 2xx reply whose body is null falls to the else branch, where the missing error body
        // yields something_went_wrong with the 2xx code.
        return if (response.isSuccessful && response.body() != null) {
            Resources.Success(response.body()!!)
        } else {
            when (response.code()) {
                401 -> Resources.Error(
                    errorModel = null,
                    message = repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    throwable = UnAuthenticatedException(),
                    statusCode = response.code()
                )

                404 -> Resources.Error(
                    errorModel = null,
                    message = repositoryHelper.stringProvider.getString(R.string.resource_not_found),
                    throwable = null,
                    statusCode = response.code()
                )

                else -> {
                    val errorJsonString = response.errorBody()?.string()
                    if (errorJsonString != null) {
                        try {
                            val error: DefaultErrorModel? = try {
                                Gson().fromJson(errorJsonString, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }

                            // The error text is already a String, so toString() keeps it unchanged
                            // as the message.
                            Resources.Error(
                                errorModel = error,
                                message = errorJsonString.toString(),
                                statusCode = response.code(),
                            )
                        } catch (e: Exception) {
                            Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(
                                errorModel = null,
                                message = repositoryHelper.simplifyErrorMessage(e),
                                statusCode = response.code(),
                            )
                        }
                    } else {
                        Resources.Error(
                            errorModel = null,
                            message = repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                            statusCode = response.code(),
                        )
                    }
                }
            }
        }
    }

    /**
     * Starts an online payment with a vendor by calling paymentProcess and mapping the reply
     * through handlePaymentResponse; errors here carry OnlinePaymentErrorModel instead of
     * DefaultErrorModel. Only vendor is sent to the API.
     */
    override suspend fun paymentVendor(
        vendor: PaymentVendor,
        isFromWorker: Boolean,
        isCashSale: Boolean,
        orderRedirectionId: String?
    ): Resources<OnlinePaymentResponse, OnlinePaymentErrorModel> {
        // The whole body is one try expression returned directly, so there is no check of the
        // result after it.
        return try {
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
            if (agentToken == null) {
                Resources.Error(
                    errorModel = null,
                    message = repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    throwable = UnAuthenticatedException(),
                    statusCode = 401
                )
            } else {
                // The token and vendor are passed positionally; the mapping, including the
                // payment-specific error model, lives in handlePaymentResponse.
                val response = deviceApiInterface.paymentProcess(agentToken, vendor)
                handlePaymentResponse(response)
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(
                errorModel = null,
                message = repositoryHelper.simplifyErrorMessage(e),
                throwable = e,
                statusCode = 500
            )
        }
    }


    /**
     * Maps an online payment reply like checkResponse, except that the error body is parsed into
     * OnlinePaymentErrorModel so vendor-specific error fields reach the caller.
     */
    private fun handlePaymentResponse(
        response: Response<OnlinePaymentResponse>
    ): Resources<OnlinePaymentResponse, OnlinePaymentErrorModel> {

        return if (response.isSuccessful && response.body() != null) {
            Resources.Success(response.body()!!)
        } else {
            when (response.code()) {
                401 -> Resources.Error(
                    errorModel = null,
                    message = repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    throwable = UnAuthenticatedException(),
                    statusCode = response.code()
                )

                404 -> Resources.Error(
                    errorModel = null,
                    message = repositoryHelper.stringProvider.getString(R.string.resource_not_found),
                    throwable = null,
                    statusCode = response.code()
                )

                else -> {
                    val errorJsonString = response.errorBody()?.string()
                    if (errorJsonString != null) {
                        try {
                            // A body that does not parse into OnlinePaymentErrorModel leaves the
                            // model null but keeps the raw text as the message.
                            val error: OnlinePaymentErrorModel? = try {
                                Gson().fromJson(errorJsonString, OnlinePaymentErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }

                            Resources.Error(
                                errorModel = error,
                                message = errorJsonString.toString(),
                                statusCode = response.code(),
                            )
                        } catch (e: Exception) {
                            Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(
                                errorModel = null,
                                message = repositoryHelper.simplifyErrorMessage(e),
                                statusCode = response.code(),
                            )
                        }
                    } else {
                        Resources.Error(
                            errorModel = null,
                            message = repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                            statusCode = response.code(),
                        )
                    }
                }
            }
        }
    }

    /**
     * Verifies a vendor payment with an OTP through paymentVerify; although the success type is
     * OnlinePaymentResponse, errors are parsed as DefaultErrorModel, unlike paymentVendor.
     */
    override suspend fun paymentVerify(otp: PaymentVendorOTP):Resources<OnlinePaymentResponse,DefaultErrorModel>{
        val resources: Resources<OnlinePaymentResponse, DefaultErrorModel> = try {
            val token = repositoryHelper.sharedPrefHelper.agentToken
            if (token == null) {
                Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), 401)
            } else {
                // The OTP object is sent as built by the caller; the reply is mapped inline with
                // positional Error arguments.
                val retroFitResponse = deviceApiInterface.paymentVerify(token,otp)
                if (retroFitResponse.isSuccessful && retroFitResponse.body() != null) {
                    Resources.Success(retroFitResponse.body()!!)
                } else when (retroFitResponse.code()) {
                    401 -> Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), retroFitResponse.code())
                    404 -> Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.resource_not_found), null, retroFitResponse.code())
                    else -> {
                        val errorString = retroFitResponse.errorBody()?.string()
                        if (errorString != null) {
                            // The error body is parsed into a DefaultErrorModel when it has that shape
                            val errorModel = try {
                                // Gson failures on a non-JSON body are swallowed into a null
                                // model, so only the raw text describes the error in that case.
                                Gson().fromJson(errorString, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            try {
                                Resources.Error(errorModel, errorString, null, retroFitResponse.code())
                            } catch (e: Exception) {
                                Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                                Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), null, retroFitResponse.code())
                            }
                        } else {
                            Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.something_went_wrong), null, retroFitResponse.code())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
        // A successful result is expected to carry a message
        if (resources is Resources.Success) {
            val messageResource: Resources<String, DefaultErrorModel> = Resources.Success(resources.message!!)
        }
        return resources
    }

    /**
     * Enrolls a device by sending the EnrollDevice payload and returns the raw ResponseBody on
     * success, with the same inline mapping as paymentVerify.
     */
    override suspend fun enrollDevice(device: EnrollDevice):Resources<ResponseBody,DefaultErrorModel>{
        val resources: Resources<ResponseBody, DefaultErrorModel> = try {
            val token = repositoryHelper.sharedPrefHelper.agentToken
            if (token == null) {
                Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), 401)
            } else {
                // A 2xx reply must also have a body to count as Success; otherwise the when below
                // decides the Error.
                val retroFitResponse = deviceApiInterface.enrollDevice(token,device)
                if (retroFitResponse.isSuccessful && retroFitResponse.body() != null) {
                    Resources.Success(retroFitResponse.body()!!)
                } else when (retroFitResponse.code()) {
                    401 -> Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), retroFitResponse.code())
                    404 -> Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.resource_not_found), null, retroFitResponse.code())
                    else -> {
                        val errorString = retroFitResponse.errorBody()?.string()
                        if (errorString != null) {
                            // The error body is parsed into a DefaultErrorModel when it has that shape
                            val errorModel = try {
                                Gson().fromJson(errorString, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            try {
                                Resources.Error(errorModel, errorString, null, retroFitResponse.code())
                            } catch (e: Exception) {
                                Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                                Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), null, retroFitResponse.code())
                            }
                        } else {
                            Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.something_went_wrong), null, retroFitResponse.code())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
        // A successful result is expected to carry a message
        if (resources is Resources.Success) {
            val messageResource: Resources<String, DefaultErrorModel> = Resources.Success(resources.message!!)
        }
        return resources
    }

    /**
     * Activates the device for an order and returns the activation model, returning the try
     * expression directly so nothing runs after it.
     */
    override suspend fun activateDevice(orderId: String): Resources<ActivateDeviceModel, DefaultErrorModel>{
        return try {
            val token = repositoryHelper.sharedPrefHelper.agentToken
            if (token == null) {
                Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), 401)
            } else {
                // Only the token and order id are sent; any exception from the call or from
                // reading the error body becomes a 500 Error.
                val retroFitResponse = deviceApiInterface.activateDevice(token,orderId)
                if (retroFitResponse.isSuccessful && retroFitResponse.body() != null) {
                    Resources.Success(retroFitResponse.body()!!)
                } else when (retroFitResponse.code()) {
                    401 -> Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), retroFitResponse.code())
                    404 -> Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.resource_not_found), null, retroFitResponse.code())
                    else -> {
                        val errorString = retroFitResponse.errorBody()?.string()
                        if (errorString != null) {
                            // The error body is parsed into a DefaultErrorModel when it has that shape
                            val errorModel = try {
                                Gson().fromJson(errorString, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            try {
                                Resources.Error(errorModel, errorString, null, retroFitResponse.code())
                            } catch (e: Exception) {
                                Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                                Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), null, retroFitResponse.code())
                            }
                        } else {
                            Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.something_went_wrong), null, retroFitResponse.code())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
    }

    /**
     * Reads the controllers stored for a local order straight from the devices DAO, with no token
     * check, network call or exception handling.
     */
    override suspend fun getControllers(localOrderId: Int): List<LocalControllerData> {
        return dataBase.getDevicesDao().getAllControllersFromOrderId(localOrderId)
    }

    /**
     * Deletes the stored controllers of a local order through the DAO; DAO failures propagate to
     * the caller.
     */
    override suspend fun deleteControllers(localOrderId: Int) {
        return dataBase.getDevicesDao().deleteControllersOfOrderId(localOrderId)
    }

    /**
     * Fetches the pending changes for a lead's order and phone sale through apiHandlerWithoutAuth;
     * the result type is Any, so callers must know the shape the API returns.
     */
    override suspend fun getApplyChanges(
        leadId: Int,
        orderId: String,
        phoneSaleId: Int
    ): Resources<Any, DefaultErrorModel> = apiHandlerWithoutAuth { agentToken ->
        deviceApiInterface.getApplyChanges(agentToken, leadId, orderId, phoneSaleId)
    }

    /**
     * Fetches the cash-sale device list; token handling, mapping and the 500 fallback all come
     * from apiHandlerWithoutAuth.
     */
    override suspend fun getDeviceListCashSale(): Resources<DeviceListResponseCashSale, DefaultErrorModel> =
        apiHandlerWithoutAuth { agentToken -> deviceApiInterface.fetchDevicesCashSale(agentToken) }

    /**
     * Releases a device held by a sale order, identified by its string id, and returns the
     * handler's result unchanged.
     */
    override suspend fun releaseDevice(
        saleOrderId: String
    ): Resources<ReleaseDeviceResponse, DefaultErrorModel> = apiHandlerWithoutAuth { agentToken ->
        deviceApiInterface.releaseDevice(agentToken, saleOrderId)
    }

    /**
     * Looks up IMEI availability for a device id by calling GetAutoSearchByDevices through the
     * shared handler.
     */
    override suspend fun searchImeiAvailability(
        deviceId: Int
    ): Resources<AutoSearchByDeviceResponse, DefaultErrorModel> = apiHandlerWithoutAuth { agentToken ->
        deviceApiInterface.GetAutoSearchByDevices(agentToken, deviceId)
    }
}
