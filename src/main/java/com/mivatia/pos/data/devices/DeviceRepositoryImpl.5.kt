package com.mivatia.pos.data.devices

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.agreement.UploadSignResponseModel
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.sim.SIMDetailsResponse
import com.mivatia.pos.models.sim.SimApproveRejectRequest
import com.mivatia.pos.models.sim.SimApproveRejectResponse
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import okhttp3.MultipartBody
import okhttp3.ResponseBody

/**
 * Wraps each device call in a Resources result: a missing agent token gives 401 with no network
 * call, 401 and 404 replies map to fixed messages, other failures carry the server's error body,
 * and thrown exceptions become code 500.
 */
class DeviceRepositoryImpl (
    private val deviceApiInterface: DeviceApiInterface,
    private val repositoryHelper: RepositoryHelper
): DeviceRepository {

    override suspend fun uploadAgreement(
        orderId: String,
        prospectId: Int,
        deviceName: String?,
        agreement: MultipartBody.Part
    ): Resources<UploadSignResponseModel, DefaultErrorModel> {
        return try {
            // The elvis return leaves the function directly, so the catch below never sees the
            // missing-token case.
            val token = repositoryHelper.sharedPrefHelper.agentToken
                ?: return Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.unauthenticated), exception = UnAuthenticatedException(), code = 401)
            // The order id travels as its own multipart form field named "order_id", next to the
            // agreement file part.
            val response = deviceApiInterface.uploadAgreement(token = token, orderId = MultipartBody.Part.createFormData("order_id", orderId), agreement = agreement)
            // Success needs both a 2xx status and a body, so a 2xx with no body falls through to
            // the status checks below.
            if (response.isSuccessful && response.body() != null) {
                Resources.Success(response.body()!!)
            } else when (response.code()) {
                // Only 401 carries UnAuthenticatedException, so callers can tell an expired
                // session apart from other errors; the 404 branch sets no exception.
                401 -> Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.unauthenticated), exception = UnAuthenticatedException(), code = response.code())
                404 -> Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.resource_not_found), exception = null, code = response.code())
                else -> {
                    // The error body is a stream that can be read once; an IOException while
                    // reading it is caught by the outer catch and reported as 500.
                    val errorBody = response.errorBody()?.string()
                    if (errorBody != null) {
                        // A body that is not valid JSON still produces an error; only the parsed
                        // model is null, and the raw text is still passed on as the message.
                        val errorModel = try {
                            Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        // If building the error fails, this fallback drops both the model and the
                        // raw body and keeps only the simplified message and the HTTP code.
                        try {
                            // For example, a 422 reply with a JSON body becomes Error(parsed
                            // model, raw body text, 422).
                            Resources.Error(errorModel, errorBody, code = response.code())
                        } catch (e: Exception) {
                            Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), code = response.code())
                        }
                    } else {
                        // Retrofit's errorBody() is null on successful responses, so this branch
                        // is reached for a 2xx without a body; a 204, for example, ends up here as
                        // an error with code 204.
                        Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.something_went_wrong), code = response.code())
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from the call, such as a network failure or an unreadable success
            // body, is reported with code 500, which the server did not send.
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(data = null, message = repositoryHelper.simplifyErrorMessage(e), exception = e, code = 500)
        }
    }

    /**
     * Same result mapping as uploadAgreement, for a GET-style lookup by order id.
     */
    override suspend fun getSimDetails(
        orderId: String
    ): Resources<SIMDetailsResponse, DefaultErrorModel> {
        return try {
            val token = repositoryHelper.sharedPrefHelper.agentToken
                ?: return Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.unauthenticated), exception = UnAuthenticatedException(), code = 401)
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
     * Same result mapping as uploadAgreement; the request object is forwarded unchanged.
     */
    override suspend fun approvrRejectSim(
        orderId: String,
        request: SimApproveRejectRequest
    ): Resources<SimApproveRejectResponse, DefaultErrorModel> {
        return try {
            val token = repositoryHelper.sharedPrefHelper.agentToken
                ?: return Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.unauthenticated), exception = UnAuthenticatedException(), code = 401)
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

    override suspend fun checkStatus(leadId: Int, orderId: String, deviceId: Int): Resources<ResponseBody, DefaultErrorModel> {
        // The result is kept in a local so the block after the try can inspect it before
        // returning. The missing-token return below exits early and skips that block.
        val resources: Resources<ResponseBody, DefaultErrorModel> = try {
            val token = repositoryHelper.sharedPrefHelper.agentToken
                ?: return Resources.Error(data = null, message = repositoryHelper.stringProvider.getString(R.string.unauthenticated), exception = UnAuthenticatedException(), code = 401)
            val response = deviceApiInterface.checkStatus(token = token, leadId = leadId, orderId = orderId, deviceId = deviceId)
            if (response.isSuccessful && response.body() != null) {
                // The success value is the raw ResponseBody, not a parsed model.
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
            Resources.Success<String, DefaultErrorModel>(resources.message!!)
        }
        return resources
    }

}
