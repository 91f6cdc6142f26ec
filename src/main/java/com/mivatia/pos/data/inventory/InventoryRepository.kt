/*
 * Defines the inventory operations the rest of the app calls. Each is a suspend function that
 * returns a Resources pairing a success type with DefaultErrorModel, not a raw Retrofit Response.
 * Callers pass plain values and no token, so the implementation must supply the Authorization
 * header and build any multipart parts.
 */
package com.mivatia.pos.data.inventory

import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.inventory.AccecptStockTransferResponse
import com.mivatia.pos.models.inventory.AddStockRequest
import com.mivatia.pos.models.inventory.AddStockResponse
import com.mivatia.pos.models.inventory.CancelStockTransferResponse
import com.mivatia.pos.models.inventory.DeviceNamesResponse
import com.mivatia.pos.models.inventory.DeviceSpecificationResponseModel
import com.mivatia.pos.models.inventory.ExtractIMEIResponse
import com.mivatia.pos.models.inventory.LocalSupplierModel
import com.mivatia.pos.models.inventory.OEMNameResponse
import com.mivatia.pos.models.inventory.PurchaseListResponse
import com.mivatia.pos.models.inventory.StockTransferResponse
import com.mivatia.pos.models.inventory.VerifyIMEIResponseModel

interface InventoryRepository {

    /**
     * This is the only method here that returns local supplier models instead of an API response
     * type, and refresh defaults to false.
     */
    suspend fun getSuppliers(refresh: Boolean = false): Resources<List<LocalSupplierModel>, DefaultErrorModel>

    suspend fun getPurchaseOrders(supplierId: String): Resources<PurchaseListResponse, DefaultErrorModel>

    suspend fun extractImeiAndSerialNumber(uploadImage: String): Resources<ExtractIMEIResponse, DefaultErrorModel>

    suspend fun verifyIMEI(imei: String, deviceId: Int, prospectId: String): Resources<VerifyIMEIResponseModel, DefaultErrorModel>

    suspend fun getOEMName(): Resources<OEMNameResponse, DefaultErrorModel>

    suspend fun getDeviceNames(): Resources<DeviceNamesResponse, DefaultErrorModel>

    /**
     * This overload takes an invoice id and returns OEMNameResponse, the same type as the API's
     * invoice model-code call, not DeviceNamesResponse.
     */
    suspend fun getDeviceNames(invoiceId: String) : Resources<OEMNameResponse, DefaultErrorModel>

    suspend fun getDeviceSpecifications(inventoryId: String, deviceModel: String): Resources<DeviceSpecificationResponseModel, DefaultErrorModel>

    suspend fun addStockToInventory(request: AddStockRequest): Resources<AddStockResponse, DefaultErrorModel>

    /**
     * It takes the IMEI and file as strings and the store id as an Int, while the API call expects
     * multipart parts, so the implementation has to convert them.
     */
    suspend fun deviceStockTransfer(imei : String, file : String, storeId: Int): Resources<StockTransferResponse, DefaultErrorModel>

    suspend fun cancelStockTransfer(imei: String): Resources<CancelStockTransferResponse, DefaultErrorModel>

    suspend fun acceptStockTransfer(imei: String, storeId: Int): Resources<AccecptStockTransferResponse, DefaultErrorModel>

}
