package com.mivatia.pos.data.devices

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.cashsale.EnrollResponseCashSale
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.devices.CustomerInfo
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import retrofit2.Response

/**
 * Every call reads the agent token first and returns Resources instead of throwing.
 */
class DeviceRepositoryImpl(private val deviceApiInterface: DeviceApiInterface, private val repositoryHelper: RepositoryHelper) : DeviceRepository {

    override suspend fun getCustomerInfo(
        prospectId: Int,
    ): Resources<CustomerInfo, DefaultErrorModel> {
        val authResponse = apiHandlerWithoutAuth { agentToken ->
            deviceApiInterface.getCustomerInfo(agentToken, prospectId)
        }
        if (authResponse is Resources.Success) {
            val data = authResponse.message
            checkNotNull(data)
            Resources.Success(authResponse.message)
        }
        return authResponse
    }

    override suspend fun placeOrderCashSale(
        prospectId: Int,
        deviceId: Int,
        packageId: Int,
        devicePricingId: Int,
        imei1: String?,
        imei2: String?,
        serial: String?
    ): Resources<EnrollResponseCashSale, DefaultErrorModel> {
        val authResponse = apiHandlerWithoutAuth { agentToken ->
            deviceApiInterface.placeOrderCashSale(agentToken, prospectId, deviceId, packageId, devicePricingId, imei1, imei2, serial)
        }

        return authResponse
    }

    override suspend fun placeOrderInventoryCashSale(
        inventoryId: Int,
        deviceId: Int,
        prospectId: Int,
        packageId: Int,
        devicePricingId: Int
    ): Resources<EnrollResponseCashSale, DefaultErrorModel> {
        // Arguments follow the interface's order, with deviceId last, not this method's parameter
        // order.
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
        return try {
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
            // A missing token returns the same 401 error shape a server 401 gets, without making a
            // network call.
            if (agentToken == null) {
                Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            } else {
                // Any exception thrown while making the call or reading its body, such as a
                // network failure, ends up in the catch below and becomes a 500 error.
                checkResponse(call(agentToken))
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: " + e.message, e)
            // 500 here marks a local failure, not a status the server sent.
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
    }

    private fun <T> checkResponse(response: Response<T>): Resources<T, DefaultErrorModel> {
        // A 2xx response with no body is not a success; it falls through to the else branch and
        // reports something_went_wrong.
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
                // errorBody().string() consumes the body, so it is read only once and kept in
                // errorString.
                val errorString = response.errorBody()?.string()
                if (errorString != null) {
                    // An error body that is not valid JSON still keeps its raw text as the message
                    val errorModel = try {
                        Gson().fromJson(errorString, DefaultErrorModel::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    try {
                        Resources.Error(errorModel, errorString, null, response.code())
                    } catch (e: Exception) {
                        Log.e(repositoryHelper.TAG, "checkResponse: " + e.message, e)
                        Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), null, response.code())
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
}
