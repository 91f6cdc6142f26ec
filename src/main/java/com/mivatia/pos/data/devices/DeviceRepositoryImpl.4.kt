package com.mivatia.pos.data.devices

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.agreement.AgreementResponseModel
import com.mivatia.pos.models.agreement.AgreementTermsResponseModel
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.payment.PaymentOrderResponse
import com.mivatia.pos.models.payment.PaymentPayload
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.UnAuthenticatedException
import com.mivatia.pos.utils.Utils
import com.google.gson.Gson
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Wraps the device endpoints so each call returns a Resources value instead of throwing. Every
 * failure path, local or from the server, becomes Resources.Error with a status code.
 */
class DeviceRepositoryImpl(
    private val deviceApiInterface: DeviceApiInterface,
    private val repositoryHelper: RepositoryHelper,
    private val sharedPrefHelper: SharedPrefHelper
) : DeviceRepository {

    override suspend fun addPayment(uploadReceipt: File, paymentPayload: PaymentPayload): Resources<PaymentOrderResponse, DefaultErrorModel> {
        val helper = repositoryHelper
        try {
            // Requests need a logged-in agent
            val token = helper.sharedPrefHelper.agentToken
                ?: return Resources.Error(
                    null,
                    helper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            val requestFile = uploadReceipt.asRequestBody("image/*".toMediaTypeOrNull())
            val attachment = MultipartBody.Part.createFormData(
                "payment_proof",
                uploadReceipt.name,
                requestFile
            )
            val receiveBody: MultipartBody.Part = MultipartBody.Part.createFormData(
                "order_id",
                paymentPayload.orderId
            )
            val transactionId: MultipartBody.Part = MultipartBody.Part.createFormData(
                "transaction_id",
                paymentPayload.transactionId
            )
            // The date is rewritten into the format stored in preferences before it is sent as
            // received_on.
            val paidOnBody: MultipartBody.Part = MultipartBody.Part.createFormData(
                "received_on",
                Utils.convertDateStringToServerFormat(
                    date = paymentPayload.receivedOn,
                    outputDateFormat = sharedPrefHelper.universalDateFormat
                )!!
            )
            // When remarks is null, the part is null and no remarks field is sent, rather than an
            // empty one.
            val remarksBody: MultipartBody.Part? = paymentPayload.remarks?.let {
                MultipartBody.Part.createFormData(
                    "remarks",
                    it
                )
            }
            // Numeric and boolean payload values go as their toString() text, because multipart
            // fields are plain strings.
            val prospectIdBody: MultipartBody.Part = MultipartBody.Part.createFormData(
                "prospect_id",
                paymentPayload.prospectId.toString()
            )
            val paymentReceivedBody: MultipartBody.Part = MultipartBody.Part.createFormData(
                "payment_received",
                paymentPayload.paymentReceived.toString()
            )
            val response = deviceApiInterface.addPayment(
                token = token,
                receivedAmount = receiveBody,
                transactionId = transactionId,
                paidOn = paidOnBody,
                remarks = remarksBody,
                attachment = attachment,
                prospectId = prospectIdBody,
                paymentReceived = paymentReceivedBody
            )
            // A 2xx reply with an empty body is not treated as success. It falls through to the
            // when, and because Retrofit gives no error body for successful responses, it ends as
            // "something went wrong" with the 2xx code.
            if (response.isSuccessful && response.body() != null) {
                return Resources.Success(response.body()!!)
            }
            return when (response.code()) {
                // Only 401 carries UnAuthenticatedException, which lets callers tell an expired
                // session apart from other errors.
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
                    // The error body can be read only once, so it is kept as a string and reused
                    // both for parsing and as the message.
                    val errorBody = response.errorBody()?.string()
                    if (errorBody == null) {
                        Resources.Error(
                            null,
                            helper.stringProvider.getString(R.string.something_went_wrong),
                            code = response.code()
                        )
                    } else {
                        try {
                            // If the error JSON is malformed, the model stays null, but the raw
                            // body text is still returned as the message.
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
            // Any thrown exception, including network failures, is reported with code 500. That
            // code does not come from the server.
            return Resources.Error(null, helper.simplifyErrorMessage(e), e, 500)
        }
    }

    /**
     * Fetches the agreement for one order. Token handling and error mapping follow addPayment.
     */
    override suspend fun getAgreement(orderId: String): Resources<AgreementResponseModel, DefaultErrorModel> {
        val helper = repositoryHelper
        try {
            val token = helper.sharedPrefHelper.agentToken
                ?: return Resources.Error(
                    null,
                    helper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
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
     * Fetches the agreement terms. This call needs only the agent token, and errors map the same
     * way as in addPayment.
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
}
