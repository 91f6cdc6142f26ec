/*
 * Declares the Retrofit calls for inventory work: supplier and purchase-order lookup, searches for
 * device names, model codes and specifications, reading IMEI and serial numbers from an uploaded
 * image, checking an IMEI, adding stock, and sending, cancelling and accepting stock transfers.
 * Every call is a suspend function that takes the Authorization header value from its caller and
 * returns a Retrofit Response, so a non-2xx status comes back as an unsuccessful Response instead
 * of an exception. The companion paths have no leading slash, so Retrofit resolves them against
 * the base URL it was built with.
 */
package com.mivatia.pos.data.inventory

import com.mivatia.pos.models.inventory.AccecptStockTransferResponse
import com.mivatia.pos.models.inventory.AddStockRequest
import com.mivatia.pos.models.inventory.AddStockResponse
import com.mivatia.pos.models.inventory.CancelStockTransferResponse
import com.mivatia.pos.models.inventory.DeviceNamesResponse
import com.mivatia.pos.models.inventory.DeviceSpecificationResponseModel
import com.mivatia.pos.models.inventory.ExtractIMEIResponse
import com.mivatia.pos.models.inventory.GetSupplierResponse
import com.mivatia.pos.models.inventory.OEMNameResponse
import com.mivatia.pos.models.inventory.PurchaseListResponse
import com.mivatia.pos.models.inventory.StockTransferResponse
import com.mivatia.pos.models.inventory.VerifyIMEIResponseModel
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface InventoryApiService {

    /**
     * The search query defaults to an empty string, which Retrofit still sends as an empty
     * parameter; only a null value would drop it from the URL.
     */
    @GET(GET_SUPPLIERS)
    suspend fun getSuppliers(
        @Header("Authorization") token: String,
        @Query("search") search: String = ""
    ): Response<GetSupplierResponse>

    @GET(GET_PURCHASE_LIST)
    suspend fun getPurchaseList(
        @Header("Authorization") token: String,
        @Query("supplier_id") supplierId: String,
        @Query("purchase_order_id") purchaseOrderId : String = ""
    ): Response<PurchaseListResponse>

    @GET(GET_DEVICE_NAMES)
    suspend fun getDeviceNames(
        @Header("Authorization") token: String,
        @Query("search") search: String = ""
    ): Response<DeviceNamesResponse>

    @GET(GET_OEM_NAMES)
    suspend fun getOEMNames(
        @Header("Authorization") token: String,
        @Query("search") search: String = ""
    ): Response<OEMNameResponse>

    /**
     * Returns the same OEMNameResponse type as getOEMNames, but it filters by a required
     * invoice_id instead of a free-text search.
     */
    @GET(INVENTORY_MODEL_CODES)
    suspend fun getDeviceCodesByInventory(
        @Header("Authorization") token: String,
        @Query("invoice_id") invoiceId: String,
    ): Response<OEMNameResponse>

    @GET(GET_DEVICE_SPECIFICATIONS)
    suspend fun getDeviceSpecifications(
        @Header("Authorization") token: String,
        @Query("invoice_id") invoiceId: String,
        @Query("device_model") deviceModel: String,
    ): Response<DeviceSpecificationResponseModel>

    /**
     * Retrofit skips a null part, and OkHttp will not build a multipart body with no parts, so
     * this call needs a non-null image.
     */
    @Multipart
    @POST(EXTRACT_IMEI_SERIAL)
    suspend fun extractImeiAndSerialNumber(
        @Header("Authorization") token: String,
        @Part uploadImage: MultipartBody.Part?
    ): Response<ExtractIMEIResponse>

    /**
     * All three form fields are required, and deviceId is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST(VERIFY_IMEI)
    suspend fun verifyIMEI(
        @Header("Authorization") token: String,
        @Field("imei") imei: String,
        @Field("device_id") deviceId: Int,
        @Field("prospect_id") prospectID: String
    ): Response<VerifyIMEIResponseModel>

    /**
     * The AddStockRequest body is serialised by whatever converter the Retrofit instance was built
     * with, not by form or multipart encoding.
     */
    @POST(ADD_DEVICE_STOCKS)
    suspend fun addStocks(
        @Header("Authorization") token: String,
        @Body request: AddStockRequest
    ): Response<AddStockResponse>

    /**
     * Retrofit leaves out imei or pod when either is null, but storeId is non-null, so the
     * multipart body always has at least one part.
     */
    @Multipart
    @POST(TRANSFER_DEVICE_STOCK)
    suspend fun deviceStockTransfer(
        @Header("Authorization") token: String,
        @Part imei: MultipartBody.Part?,
        @Part pod: MultipartBody.Part?,
        @Part storeId: MultipartBody.Part
    ): Response<StockTransferResponse>

    @FormUrlEncoded
    @POST(CANCEL_STOCK_TRANSFER)
    suspend fun cancelStockTransfer(
        @Header("Authorization") token: String,
        @Field("imei") imei: String
    ): Response<CancelStockTransferResponse>

    /**
     * The imei argument is sent as a single string under the plural field name imeis, and storeId
     * is form-encoded as decimal text.
     */
    @FormUrlEncoded
    @POST(ACCEPT_STOCK)
    suspend fun acceptStockTransfer(
        @Header("Authorization") token: String,
        @Field("imeis") imei: String,
        @Field("store_id") storeId: Int,
    ): Response<AccecptStockTransferResponse>

    companion object {
        private const val GET_SUPPLIERS = "v3/suppliers/"
        private const val GET_PURCHASE_LIST = "v3/purchase-orders/"
        private const val GET_DEVICE_NAMES = "v3/device_names/"
        private const val GET_OEM_NAMES = "v3/oem_device_models/"
        private const val VERIFY_IMEI = "v3/device_selection_using_inventory/"
        private const val EXTRACT_IMEI_SERIAL = "v3/extract_imei_and_serial/"
        private const val ADD_DEVICE_STOCKS = "v3/add_device_stock/"
        private const val INVENTORY_MODEL_CODES = "v3/invoice_model_code/"
        private const val GET_DEVICE_SPECIFICATIONS = "v3/get_device_specifications/"
        private const val TRANSFER_DEVICE_STOCK = "v3/stock_transfer/"
        private const val CANCEL_STOCK_TRANSFER = "v3/cancel_stock_transfer/"
        private const val ACCEPT_STOCK = "v3/accept_stock_transfer/"
    }

}
