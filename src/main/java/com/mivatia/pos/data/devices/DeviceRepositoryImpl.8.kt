package com.mivatia.pos.data.devices

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.devices.ActivateDeviceModel
import com.mivatia.pos.models.devices.EnrollDevice
import com.mivatia.pos.models.devices.PaymentVendorOTP
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.payment.OnlinePaymentResponse
import com.mivatia.pos.room.MyRoomDataBase
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import okhttp3.ResponseBody

/**
 * Wraps the device endpoints in Resources results carrying an HTTP-style code, and reads or clears
 * controller rows stored per local order.
 */
class DeviceRepositoryImpl(
    private val deviceApiInterface: DeviceApiInterface,
    private val repositoryHelper : RepositoryHelper,
    private val dataBase: MyRoomDataBase,) : DeviceRepository
{
    override suspend fun paymentVerify(otp: PaymentVendorOTP):Resources<OnlinePaymentResponse?,DefaultErrorModel>{
        val resources: Resources<OnlinePaymentResponse?, DefaultErrorModel> = try {
            val token = repositoryHelper.sharedPrefHelper.agentToken
            // Without a stored agent token no request is sent; the result is a 401 error, the same
            // as a server rejection.
            if (token == null) {
                Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), 401)
            } else {
                val retroFitResponse = deviceApiInterface.paymentVerify(token,otp)
                // Success needs both a 2xx status and a body. A 204 with no body falls through to
                // the else branch, where Retrofit's errorBody() is null, so it ends as
                // something_went_wrong with code 204.
                if (retroFitResponse.isSuccessful && retroFitResponse.body() != null) {
                    Resources.Success(retroFitResponse.body()!!)
                } else when (retroFitResponse.code()) {
                    // UnAuthenticatedException lets callers tell a lost session apart from other
                    // failures, whether the token was absent or the server refused it.
                    401 -> Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), retroFitResponse.code())
                    404 -> Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.resource_not_found), null, retroFitResponse.code())
                    else -> {
                        // An OkHttp body can be read only once, so the text is kept here and
                        // reused as both the parse input and the message.
                        val errorString = retroFitResponse.errorBody()?.string()
                        if (errorString != null) {
                            // The error body is parsed into a DefaultErrorModel when it has that shape
                            val errorModel = try {
                                Gson().fromJson(errorString, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                // Error text that is not valid JSON leaves the model null while
                                // the raw text is still passed on as the message.
                                null
                            }
                            // If building the error result throws, the cause is logged and
                            // replaced by the helper's simplified message, keeping the server
                            // code.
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
            // Network or parsing exceptions thrown anywhere above are reported as code 500, so a
            // 500 here does not always come from the server.
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
        // A successful result is expected to carry a message
        if (resources is Resources.Success) {
            val messageResource: Resources<String, DefaultErrorModel> = Resources.Success(resources.message!!)
        }
        return resources
    }

    override suspend fun enrollDevice(device: EnrollDevice):Resources<ResponseBody?,DefaultErrorModel>{
        val resources: Resources<ResponseBody?, DefaultErrorModel> = try {
            val token = repositoryHelper.sharedPrefHelper.agentToken
            if (token == null) {
                Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), 401)
            } else {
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

    // Same token check, status mapping and error-body handling as paymentVerify, but the result is
    // returned directly.
    override suspend fun activateDevice(orderId: String): Resources<ActivateDeviceModel?, DefaultErrorModel>{
        return try {
            val token = repositoryHelper.sharedPrefHelper.agentToken
            if (token == null) {
                Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), 401)
            } else {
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

    // Reads from the local Room database only; no token or network call is involved.
    override suspend fun getControllers(localOrderId: Int): List<LocalControllerData> {
        return dataBase.devicesDao.getAllControllersFromOrderId(localOrderId)
    }

    // Removes every stored controller row for this local order id.
    override suspend fun deleteControllers(localOrderId: Int) {
        return dataBase.devicesDao.deleteControllersOfOrderId(localOrderId)
    }

}
