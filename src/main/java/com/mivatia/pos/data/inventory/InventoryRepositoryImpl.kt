/*
 * Wraps the inventory API in a repository that sends the stored agent token with each call and
 * turns each outcome into a Resources success or error. Every public method passes a lambda to
 * apiHandlerWithoutAuth, which reads the token, runs the call and hands the Retrofit response to
 * checkResponse. getSuppliers also replaces the local Room supplier table with the fetched list
 * and returns what the DAO reads back. The stock transfer and IMEI extraction calls turn file
 * paths into multipart parts before sending.
 */
package com.mivatia.pos.data.inventory

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.inventory.AccecptStockTransferResponse
import com.mivatia.pos.models.inventory.AddStockRequest
import com.mivatia.pos.models.inventory.AddStockResponse
import com.mivatia.pos.models.inventory.CancelStockTransferResponse
import com.mivatia.pos.models.inventory.DeviceNamesResponse
import com.mivatia.pos.models.inventory.DeviceSpecificationResponseModel
import com.mivatia.pos.models.inventory.ExtractIMEIResponse
import com.mivatia.pos.models.inventory.GetSupplierResponse
import com.mivatia.pos.models.inventory.LocalSupplierModel
import com.mivatia.pos.models.inventory.OEMNameResponse
import com.mivatia.pos.models.inventory.PurchaseListResponse
import com.mivatia.pos.models.inventory.StockTransferResponse
import com.mivatia.pos.models.inventory.VerifyIMEIResponseModel
import com.mivatia.pos.room.MyRoomDataBase
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

class InventoryRepositoryImpl(
    private val repositoryHelper: RepositoryHelper,
    private val inventoryApiService: InventoryApiService,
    private val myRoomDataBase: MyRoomDataBase
) : InventoryRepository {

    /**
     * The DAO is fetched once, when the repository is built, and only getSuppliers uses it.
     */
    private val inventoryDao = myRoomDataBase.getInventoryDao()

    /**
     * Runs an authenticated API call with the stored agent token and maps the outcome to [Resources].
     * A missing token yields an unauthenticated error; any exception yields an error with code 500.
     */
    private inline fun <T> apiHandlerWithoutAuth(apiCall: (agentToken: String) -> Response<T>): Resources<T, DefaultErrorModel> {
        // The try covers both the token read and the network call, so any exception from either
        // becomes an error with code 500 instead of propagating to the caller.
        return try {
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
                ?: return Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), 401)
            // Because the function is inline, the lambda body is inlined into each suspend
            // override, which is what lets it call the suspend API methods.
            checkResponse(apiCall(agentToken))
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
    }

    /** Maps a Retrofit response to [Resources], parsing the error body as [DefaultErrorModel] when present. */
    private inline fun <T> checkResponse(response: Response<T>): Resources<T, DefaultErrorModel> {
        // A successful status alone is not enough; a 2xx response with no body falls through to
        // the when below.
        if (response.isSuccessful && response.body() != null) {
            return Resources.Success(response.body()!!)
        }
        // For 401 and 404 the error body is ignored and a fixed localized message is used. A
        // bodiless 204 reaches the else branch, where Retrofit gives no error body, so it ends as
        // "something went wrong" with code 204.
        return when (response.code()) {
            401 -> Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.unauthenticated), UnAuthenticatedException(), response.code())
            404 -> Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.resource_not_found), null, response.code())
            else -> {
                // The error body can be read only once. An IOException here is outside the inner
                // try, so the catch in apiHandlerWithoutAuth turns it into code 500.
                val errorString = response.errorBody()?.string()
                if (errorString != null) {
                    try {
                        // When the body is not JSON matching DefaultErrorModel, the model is null
                        // but the raw text is still kept as the message. For example, a 422 with
                        // an HTML body gives Error(null, that HTML, code 422).
                        val errorModel = try {
                            errorString?.let { Gson().fromJson(it, DefaultErrorModel::class.java) }
                        } catch (e: Exception) {
                            null
                        }
                        Resources.Error(errorModel, errorString, code = response.code())
                    } catch (e: Exception) {
                        Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                        Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), code = response.code())
                    }
                } else {
                    Resources.Error(null, repositoryHelper.stringProvider.getString(R.string.something_went_wrong), code = response.code())
                }
            }
        }
    }

    override suspend fun getOEMName(): Resources<OEMNameResponse, DefaultErrorModel> = apiHandlerWithoutAuth { agentToken ->
        inventoryApiService.getOEMNames(agentToken)
    }

    override suspend fun getDeviceNames(invoiceId: String): Resources<OEMNameResponse, DefaultErrorModel> = apiHandlerWithoutAuth { agentToken ->
        inventoryApiService.getDeviceCodesByInventory(agentToken, invoiceId)
    }

    override suspend fun getDeviceNames(): Resources<DeviceNamesResponse, DefaultErrorModel>  = apiHandlerWithoutAuth { agentToken ->
        inventoryApiService.getDeviceNames(agentToken)
    }

    override suspend fun getDeviceSpecifications(inventoryId: String, deviceModel: String): Resources<DeviceSpecificationResponseModel, DefaultErrorModel> = apiHandlerWithoutAuth { agentToken ->
        inventoryApiService.getDeviceSpecifications(agentToken, inventoryId, deviceModel) }

    override suspend fun getSuppliers(refresh: Boolean): Resources<List<LocalSupplierModel>, DefaultErrorModel> {
        val response = apiHandlerWithoutAuth { agentToken ->
            inventoryApiService.getSuppliers(agentToken)
        }
        // Loading and Error results are passed through unchanged, so the cached suppliers are
        // neither touched nor returned when the call fails.
        return when (response) {
            is Resources.Success -> {
                // The table is cleared before inserting, so the result mirrors the latest server
                // list instead of merging with older rows.
                inventoryDao.clearAllSuppliers()
                // Null data gives an empty list, which leaves the table empty. Null entries, and
                // entries whose conversion returns null, are dropped by the filter below; for
                // example, [a, null, b] stores 2 rows.
                val data= (response.response as GetSupplierResponse).data?.map { it?.convertToLocalSupplierModel() } ?: listOf()
                val newList  = data.filterIsInstance<LocalSupplierModel>()
                inventoryDao.insertSuppliers(newList)
                // Reading back from the DAO means the result reflects what Room actually stored,
                // not the mapped list itself.
                val savedData = inventoryDao.getAllSuppliers()
                Resources.Success(savedData)
            }
            is Resources.Error -> response
            is Resources.Loading -> response
        }
    }

    override suspend fun getPurchaseOrders(supplierId: String): Resources<PurchaseListResponse, DefaultErrorModel>  = apiHandlerWithoutAuth { agentToken ->
        inventoryApiService.getPurchaseList(agentToken, supplierId) }

    override suspend fun verifyIMEI(
        imei: String,
        deviceId: Int,
        prospectId: String
    ): Resources<VerifyIMEIResponseModel, DefaultErrorModel> {
        return apiHandlerWithoutAuth { agentToken ->
            inventoryApiService.verifyIMEI(agentToken, imei, deviceId, prospectId)
        }
    }

    override suspend fun addStockToInventory(request: AddStockRequest): Resources<AddStockResponse, DefaultErrorModel>  = apiHandlerWithoutAuth { agentToken ->
        inventoryApiService.addStocks(agentToken, request) }

    override suspend fun deviceStockTransfer(
        imei: String,
        pod: String,
        storeId: Int
    ): Resources<StockTransferResponse, DefaultErrorModel> {
        // The IMEI and the store id go as plain form fields named "imeis" and "store_id". The
        // store id is converted to its decimal string, so 12 is sent as "12".
        return apiHandlerWithoutAuth { agentToken ->
            inventoryApiService.deviceStockTransfer(agentToken,
                imei = MultipartBody.Part.createFormData("imeis", imei!!),
                pod = pod?.let { File(it) }?.let { file ->
                    val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                    MultipartBody.Part.createFormData("pod", file.name, requestBody)
                },
                storeId = MultipartBody.Part.createFormData("store_id", storeId.toString())) }
    }

    override suspend fun acceptStockTransfer(imei: String, storeId: Int): Resources<AccecptStockTransferResponse, DefaultErrorModel> = apiHandlerWithoutAuth { agentToken ->
        inventoryApiService.acceptStockTransfer(agentToken, imei, storeId) }

    override suspend fun cancelStockTransfer(imei: String): Resources<CancelStockTransferResponse, DefaultErrorModel>  = apiHandlerWithoutAuth { agentToken ->
        inventoryApiService.cancelStockTransfer(agentToken, imei) }

    override suspend fun extractImeiAndSerialNumber(uploadImage: String): Resources<ExtractIMEIResponse, DefaultErrorModel> {
        // The image path becomes one multipart part named "upload_image", carrying the file under
        // its own name.
        return apiHandlerWithoutAuth { agentToken ->
            inventoryApiService.extractImeiAndSerialNumber(agentToken,
                uploadImage?.let { File(it) }?.let { file ->
                    val requestBody = file.asRequestBody("upload_image/*".toMediaTypeOrNull())
                    MultipartBody.Part.createFormData("upload_image", file.name, requestBody)
                })
        }
    }

}
