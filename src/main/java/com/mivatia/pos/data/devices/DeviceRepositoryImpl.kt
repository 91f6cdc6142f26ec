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

/**
 * Implements DeviceRepository over the device API. Failures are returned as Resources.Error
 * carrying an HTTP status code instead of being thrown.
 */
class DeviceRepositoryImpl constructor(
    private val deviceApiInterface: DeviceApiInterface,
    private val repositoryHelper: RepositoryHelper,
    private val dataBase: MyRoomDataBase,
    private val sharedPrefHelper: SharedPrefHelper,
    private val workManager: WorkManager,
) : DeviceRepository {


    /**
     * Fetches one page of available devices for a prospect. The page number goes to the API
     * unchanged.
     */
    override suspend fun getAvailDevices(
        prospectId: Int,
        page: Int
    ): Resources<DevicesResponse, DefaultErrorModel> {
        val helper = repositoryHelper
        val resources: Resources<DevicesResponse, DefaultErrorModel> = try {
            // The token is checked before any request. Without it, no call is made and a 401 error
            // is returned, the same as a server 401.
            val agentToken = helper.sharedPrefHelper.getAgentToken()
            if (agentToken == null) {
                Resources.Error(
                    data = null,
                    message = helper.stringProvider.getString(R.string.unauthenticated),
                    exception = UnAuthenticatedException(),
                    code = HttpURLConnection.HTTP_UNAUTHORIZED
                )
            } else {
                val response: Response<DevicesResponse> =
                    deviceApiInterface.getAvailableDevices(agentToken, prospectId, page)
                // A 2xx response with no body is not a success. Retrofit gives no error body for a
                // 2xx response, so a 204 ends in the generic error branch with code 204.
                if (response.isSuccessful && response.body() != null) {
                    Resources.Success(response.body()!!)
                } else when (response.code()) {
                    // Carries UnAuthenticatedException so that a server 401 looks the same to
                    // callers as a missing token.
                    HttpURLConnection.HTTP_UNAUTHORIZED -> Resources.Error(
                        data = null,
                        message = helper.stringProvider.getString(R.string.unauthenticated),
                        exception = UnAuthenticatedException(),
                        code = response.code()
                    )
                    // The error body is not read for 404; only the fixed not-found message is
                    // returned.
                    HttpURLConnection.HTTP_NOT_FOUND -> Resources.Error(
                        data = null,
                        message = helper.stringProvider.getString(R.string.resource_not_found),
                        exception = null,
                        code = response.code()
                    )
                    else -> {
                        val body: ResponseBody? = response.errorBody()
                        // string() reads the whole body and closes it, so it can be read only
                        // once.
                        val errorString = body?.string()
                        if (errorString != null) {
                            try {
                                // The error body may not be a DefaultErrorModel JSON
                                val errorModel = try {
                                    // A parse failure only drops the model; the raw error text is
                                    // still returned as the message.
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
            // Network and other exceptions raised before a response is received are reported as
            // 500, though the server may never have answered.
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
     * Same handling as getAvailDevices; only the API call and its search argument differ.
     */
    override suspend fun searchAvailableDevices(
        prospectId: Int,
        search:String
    ): Resources<DevicesResponse, DefaultErrorModel> {
        val helper = repositoryHelper
        val resources: Resources<DevicesResponse, DefaultErrorModel> = try {
            // The token is checked before any request. Without it, no call is made and a 401 error
            // is returned, the same as a server 401.
            val agentToken = helper.sharedPrefHelper.getAgentToken()
            if (agentToken == null) {
                Resources.Error(
                    data = null,
                    message = helper.stringProvider.getString(R.string.unauthenticated),
                    exception = UnAuthenticatedException(),
                    code = HttpURLConnection.HTTP_UNAUTHORIZED
                )
            } else {
                val response: Response<DevicesResponse> =
                    deviceApiInterface.searchAvailableDevices(agentToken, prospectId, search)
                // A 2xx response with no body is not a success. Retrofit gives no error body for a
                // 2xx response, so a 204 ends in the generic error branch with code 204.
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
                        val body: ResponseBody? = response.errorBody()
                        // string() reads the whole body and closes it, so it can be read only
                        // once.
                        val errorString = body?.string()
                        if (errorString != null) {
                            try {
                                // The error body may not be a DefaultErrorModel JSON
                                val errorModel = try {
                                    // A parse failure only drops the model; the raw error text is
                                    // still returned as the message.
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
            // Network and other exceptions raised before a response is received are reported as
            // 500, though the server may never have answered.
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

}
