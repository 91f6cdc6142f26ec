package com.mivatia.pos.data.devices

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.devices.DeleteDevice
import com.mivatia.pos.models.devices.PaymentVendor
import com.mivatia.pos.models.payment.OnlinePaymentErrorModel
import com.mivatia.pos.models.payment.OnlinePaymentResponse
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Suspend calls that unlock a device, delete a QR code and run a vendor payment,
 * with their response handling.
 */
class DeviceRepositoryImpl(
    private val deviceApiInterface: DeviceApiInterface,
    private val repositoryHelper: RepositoryHelper,
) : DeviceRepository {

    // Unlocks a device of a lead's order
    override suspend fun unlockDevice(
        leadId: Int, orderId: String, deviceId: Int
    ): Resources<ResponseBody, DefaultErrorModel> {
        val resources: Resources<ResponseBody, DefaultErrorModel> = try {
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
            // With no stored token, no request is sent. The synthetic 401 has the same shape as a
            // server 401, so callers can handle both the same way.
            if (agentToken == null) {
                Resources.Error(
                    errorModel = null,
                    message = repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    throwable = UnAuthenticatedException(),
                    statusCode = 401
                )
            } else {
                val response = deviceApiInterface.unlockDevice(agentToken, leadId, orderId, deviceId)
                handleUnlockResponse(response)
            }
        } catch (e: Exception) {
            // Every exception, network failures included, is reported as statusCode 500. That code
            // is set locally and does not come from the server.
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(
                errorModel = null,
                message = repositoryHelper.simplifyErrorMessage(e),
                throwable = e,
                statusCode = 500
            )
        }
        if (resources is Resources.Success) {
            Resources.Success<String, DefaultErrorModel>(resources.message!!)
        }
        return resources
    }

    // Deletes a device QR code
    override suspend fun deleteQR(
        deleteDevice: DeleteDevice
    ): Resources<ResponseBody, DefaultErrorModel> {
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
            Resources.Success<String, DefaultErrorModel>(resources.message!!)
        }
        return resources
    }

    /**
     * The status mapping is the same as in handleUnlockResponse: 401 and 404 get fixed messages,
     * and other codes use the server's error text.
     */
    private fun handleDeleteQrResponse(
        response: Response<ResponseBody>
    ): Resources<ResponseBody, DefaultErrorModel> {
        // Success needs both a 2xx code and a non-null body. A 204 with no body falls through to
        // the when, and errorBody() is null on successful responses. It therefore ends as a
        // generic error with statusCode 204.
        return if (response.isSuccessful && response.body() != null) {
            // The body is returned unread, so the caller owns reading and closing it.
            Resources.Success(response.body()!!)
        } else {
            when (response.code()) {
                // Only the 401 branch carries UnAuthenticatedException, so callers can tell a lost
                // session apart from other errors by the type of throwable.
                401 -> Resources.Error(
                    errorModel = null,
                    message = repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    throwable = UnAuthenticatedException(),
                    statusCode = response.code()
                )

                // A 404 uses a fixed local message and ignores any server body.
                404 -> Resources.Error(
                    errorModel = null,
                    message = repositoryHelper.stringProvider.getString(R.string.resource_not_found),
                    throwable = null,
                    statusCode = response.code()
                )

                else -> {
                    // OkHttp lets a ResponseBody be read only once, so the error text is captured
                    // here and reused for both the parsed model and the message.
                    val errorJsonString = response.errorBody()?.string()
                    if (errorJsonString != null) {
                        try {
                            // A body that is not valid JSON for DefaultErrorModel gives a null
                            // model, and the raw text is still returned as the message. A 422 with
                            // plain text, for example, yields errorModel null and that text as the
                            // message.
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
                            // This catch covers failures outside the JSON parse, which has its own
                            // inner catch.
                            Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(
                                errorModel = null,
                                message = repositoryHelper.simplifyErrorMessage(e),
                                statusCode = response.code()
                            )
                        }
                    } else {
                        // When the server sends no error body, a generic message is used and the
                        // HTTP code is kept.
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

    private fun handleUnlockResponse(
        response: Response<ResponseBody>
    ): Resources<ResponseBody, DefaultErrorModel> {

        // A 2xx reply without a body is reported as an error that carries the 2xx code.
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
                            // Parse failures give a null model rather than an error path, so the
                            // caller always gets the raw server text in the message.
                            val error: DefaultErrorModel? = try {
                                Gson().fromJson(errorJsonString, DefaultErrorModel::class.java)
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

    override suspend fun paymentVendor(
        vendor: PaymentVendor,
        isFromWorker: Boolean,
        isCashSale: Boolean,
        orderRedirectionId: String
    ): Resources<OnlinePaymentResponse, OnlinePaymentErrorModel> {
        return try {
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
            // The same token check as the other calls, so a missing token returns 401 before any
            // network call.
            if (agentToken == null) {
                Resources.Error(
                    errorModel = null,
                    message = repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    throwable = UnAuthenticatedException(),
                    statusCode = 401
                )
            } else {
                // The request carries only the agent token and the vendor.
                val response = deviceApiInterface.paymentProcess(agentToken, vendor)
                handlePaymentResponse(response)
            }
        } catch (e: Exception) {
            // Exceptions thrown while sending or mapping the payment are turned into an error with
            // statusCode 500.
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
     * The status mapping is the same as in handleUnlockResponse. Only the success and error model
     * types differ.
     */
    private fun handlePaymentResponse(
        response: Response<OnlinePaymentResponse>
    ): Resources<OnlinePaymentResponse, OnlinePaymentErrorModel> {

        // A 2xx reply with a null body is not treated as success. It ends in the generic-message
        // branch.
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
                    // The error body is read once into this string, because OkHttp cannot read it
                    // a second time.
                    val errorJsonString = response.errorBody()?.string()
                    if (errorJsonString != null) {
                        try {
                            // Payment errors are parsed into OnlinePaymentErrorModel, not
                            // DefaultErrorModel. The server's payment error shape is therefore
                            // expected here.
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

}
