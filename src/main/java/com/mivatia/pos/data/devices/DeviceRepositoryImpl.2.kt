package com.mivatia.pos.data.devices

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.devices.CustomOrderPayload
import com.mivatia.pos.models.devices.PlaceOrderPayload
import com.mivatia.pos.models.devices.PlaceOrderResponse
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import javax.inject.Inject

/**
 * Places device orders through DeviceApiInterface and maps every outcome into Resources. The agent
 * token is read from shared preferences on each call.
 */
class DeviceRepositoryImpl @Inject constructor(
    private val deviceApiInterface: DeviceApiInterface,
    private val repositoryHelper: RepositoryHelper
) : DeviceRepository {

    /**
     * Sends a standard order and returns Success with the response body or Error with a message
     * and an HTTP-style code.
     */
    override suspend fun placeOrderDevice(
        placeOrderPayload: PlaceOrderPayload,
        inventoryEnabled: Boolean,
        id : Int?
    ): Resources<PlaceOrderResponse, DefaultErrorModel> {
        // Any exception thrown while reading the token, calling the API or mapping the response
        // becomes an Error with code 500, so this method returns instead of throwing.
        val resources: Resources<PlaceOrderResponse, DefaultErrorModel> = try {
            val token = repositoryHelper.sharedPrefHelper.getAgentToken()
            // A missing token returns the same 401 shape as a server 401 below, without making a
            // network call.
            if (token == null) {
                Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            } else {
                // The inventory endpoint is used only when inventory is enabled and an id is
                // present. A null id falls back to the plain order endpoint even when inventory is
                // enabled.
                val response = if(!inventoryEnabled || id==null){
                    deviceApiInterface.placeOrderDevice(token, placeOrderPayload)
                }else{
                    deviceApiInterface.placeOrderDeviceInventory(token, id, placeOrderPayload)
                }
                // A successful status with an empty body is not counted as success. It falls
                // through to the code switch, and because errorBody is null on successful
                // responses, it ends with the generic something-went-wrong message.
                if (response.isSuccessful && response.body() != null) {
                    Resources.Success(response.body()!!)
                } else when (response.code()) {
                    // Only the 401 cases carry UnAuthenticatedException, which lets callers tell
                    // auth failures apart from other errors.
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
                        // string() consumes the error body stream, so it is read once here and the
                        // text is reused for parsing and as the message.
                        val errorString = response.errorBody()?.string()
                        if (errorString != null) {
                            // The error body is parsed leniently; a malformed body leaves the model null
                            val errorModel = try {
                                Gson().fromJson(errorString, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            try {
                                // The raw error body text is kept as the message even when parsing
                                // produced a model, so callers get both.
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
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
        if (resources is Resources.Success) {
            Resources.Success<String, DefaultErrorModel>(resources.message!!)
        }
        return resources
    }

    /**
     * Same flow as placeOrderDevice, applied to custom orders and keyed by imeiId for inventory.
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
                // The inventory endpoint is used only when inventory is enabled and imeiId is
                // present. A null imeiId falls back to the plain custom-order endpoint.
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
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
        if (resources is Resources.Success) {
            Resources.Success<String, DefaultErrorModel>(resources.message!!)
        }
        return resources
    }
}
