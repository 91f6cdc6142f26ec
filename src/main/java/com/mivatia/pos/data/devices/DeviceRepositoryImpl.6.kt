package com.mivatia.pos.data.devices

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.order.DeviceModel
import com.mivatia.pos.models.order.LocalPaymentHistoryModel
import com.mivatia.pos.room.MyRoomDataBase
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

class DeviceRepositoryImpl @Inject constructor(
    private val deviceApiInterface: DeviceApiInterface,
    private val repositoryHelper: RepositoryHelper,
    private val dataBase: MyRoomDataBase,
    private val sharedPrefHelper: SharedPrefHelper,
) : DeviceRepository {

    override suspend fun paymentHistory(
        leadId: Int,
        orderId: String,
        localOrderId: Int,
        refresh: Boolean
    ): Resources<List<LocalPaymentHistoryModel>, DefaultErrorModel> {
        val dao = dataBase.getDevicesDao()
        // Without refresh the network is skipped and only cached rows are returned.
        if (refresh) {
            when (val response =
                apiHandlerWithoutAuth { token -> deviceApiInterface.paymentHistory(token, leadId, orderId) }) {
                is Resources.Error -> {
                    return response
                }

                is Resources.Loading -> {
                    return response
                }

                is Resources.Success -> {
                    // Server rows are keyed to the local order id so the final query by
                    // localOrderId finds them.
                    response.response.data.forEach { paymentHistoryData ->
                        val model = paymentHistoryData.toLocalModel(
                            localOrderId,
                            sharedPrefHelper.getUniversalDateFormat()
                        )
                        val oldModel = dao.getPaymentHistoryById(model.id)
                        // Upserts only when the server copy is strictly newer. A missing row
                        // counts as -1, so any timestamp of 0 or more is inserted, and an equal
                        // timestamp leaves the stored row untouched.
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
        // Always answers from the local table, so after a refresh the caller also gets rows the
        // server did not return this time.
        return Resources.Success(dao.getPaymentHistoryByOrderId(localOrderId))
    }

    override suspend fun getDeviceModel(orderId: String): Resources<DeviceModel, DefaultErrorModel> {
        val response = apiHandlerWithoutAuth { token -> deviceApiInterface.getDeviceModel(token, orderId) }
        if (response is Resources.Success) {
            Resources.Success(response.message!!)
        }
        return response
    }

    override suspend fun lockDevice(
        leadId: Int,
        orderId: String,
        deviceId: Int,
    ): Resources<ResponseBody, DefaultErrorModel> {
        val response = apiHandlerWithoutAuth { token ->
            deviceApiInterface.lockDevice(token, leadId = leadId, orderId = orderId, deviceId = deviceId)
        }
        if (response is Resources.Success) {
            Resources.Success(response.message!!)
        }
        return response
    }

    // Passes the agent token to the call and maps its response or failure to a Resources value.
    private inline fun <T> apiHandlerWithoutAuth(
        apiCall: (token: String) -> Response<T>
    ): Resources<T, DefaultErrorModel> {
        return try {
            // Without a stored agent token no request is made and the result mirrors a 401.
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
                ?: return Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            checkResponse(apiCall(agentToken))
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
    }

    private fun <T> checkResponse(response: Response<T>): Resources<T, DefaultErrorModel> {
        // A 2xx reply with an empty body is not a success; it falls through to the error mapping
        // by code.
        if (response.isSuccessful && response.body() != null) {
            return Resources.Success(response.body()!!)
        }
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
                // A missing error body yields the generic message with the real HTTP code.
                val errorBody = response.errorBody()?.string()
                    ?: return Resources.Error(
                        null,
                        repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                        null,
                        response.code()
                    )
                try {
                    // If the body is not JSON the model is null, and the raw body text still
                    // becomes the message.
                    val errorModel = try {
                        Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    Resources.Error(errorModel, errorBody, null, response.code())
                } catch (e: Exception) {
                    Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                    Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), null, response.code())
                }
            }
        }
    }
}
