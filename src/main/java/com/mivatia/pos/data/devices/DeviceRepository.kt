/*
 * Declares the suspend contract behind device sales: finding and searching devices for a prospect,
 * placing financed, custom and cash-sale orders, SIM details and approval, activation, lock state,
 * payments, agreements and locally stored controllers. Nearly every call returns a Resources typed
 * with a response model and an error model, so a caller must handle both shapes from one return
 * value. Most order-level calls are keyed by an order id string, while payment history and the
 * controller calls also use an integer local order id.
 */
package com.mivatia.pos.data.devices

import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.agreement.AgreementResponseModel
import com.mivatia.pos.models.agreement.AgreementTermsResponseModel
import com.mivatia.pos.models.agreement.UploadSignResponseModel
import com.mivatia.pos.models.cashsale.EnrollResponseCashSale
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.devices.ActivateDeviceModel
import com.mivatia.pos.models.devices.AutoSearchByDeviceResponse
import com.mivatia.pos.models.devices.CustomOrderPayload
import com.mivatia.pos.models.devices.CustomerInfo
import com.mivatia.pos.models.devices.DeleteDevice
import com.mivatia.pos.models.devices.DeviceListResponseCashSale
import com.mivatia.pos.models.devices.DevicesResponse
import com.mivatia.pos.models.devices.EnrollDevice
import com.mivatia.pos.models.devices.PaymentVendor
import com.mivatia.pos.models.devices.PaymentVendorOTP
import com.mivatia.pos.models.devices.PlaceOrderPayload
import com.mivatia.pos.models.devices.PlaceOrderResponse
import com.mivatia.pos.models.devices.ReleaseDeviceResponse
import com.mivatia.pos.models.order.DeviceModel
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.order.LocalPaymentHistoryModel
import com.mivatia.pos.models.payment.OnlinePaymentErrorModel
import com.mivatia.pos.models.payment.OnlinePaymentResponse
import com.mivatia.pos.models.payment.PaymentOrderResponse
import com.mivatia.pos.models.payment.PaymentPayload
import com.mivatia.pos.models.sim.SIMDetailsResponse
import com.mivatia.pos.models.sim.SimApproveRejectRequest
import com.mivatia.pos.models.sim.SimApproveRejectResponse

import java.io.File

import okhttp3.MultipartBody
import okhttp3.ResponseBody

/**
 * Every member is suspend, so implementations are called from a coroutine; none offers a blocking
 * variant.
 */
interface DeviceRepository {
    suspend fun getAvailDevices(
        prospectId: Int,
        page: Int
    ): Resources<DevicesResponse, DefaultErrorModel>
    /**
     * Returns the raw ResponseBody, so reading and closing the body is left to the caller;
     * enrollDevice, checkStatus, lockDevice and unlockDevice share this shape.
     */
    suspend fun deleteQR(deleteDevice: DeleteDevice):Resources<ResponseBody, DefaultErrorModel>
    suspend fun enrollDevice(enrollDevice: EnrollDevice):Resources<ResponseBody, DefaultErrorModel>
    /**
     * inventoryEnabled and the nullable id are passed side by side, and the signature allows a
     * null id whatever the flag, so implementations must accept that combination.
     */
    suspend fun placeOrderDevice(
        placeOrderPayload: PlaceOrderPayload,
        inventoryEnabled: Boolean,
        id: Int?
    ): Resources<PlaceOrderResponse, DefaultErrorModel>
    suspend fun customOrderDevice(
        customOrderPayload: CustomOrderPayload,
        inventoryEnabled: Boolean,
        imeiId: Int?
    ): Resources<PlaceOrderResponse, DefaultErrorModel>
    suspend fun addSIMCardDetails(orderId: String): Resources<SIMDetailsResponse, DefaultErrorModel>
    suspend fun getSimDetails(orderId: String): Resources<SIMDetailsResponse, DefaultErrorModel>
    suspend fun activateDevice(orderId: String): Resources<ActivateDeviceModel, DefaultErrorModel>
    suspend fun paymentVerify(paymentVendor: PaymentVendorOTP): Resources<OnlinePaymentResponse, DefaultErrorModel>
    /**
     * Only this call reports failures with OnlinePaymentErrorModel instead of DefaultErrorModel,
     * so its error branch needs its own handling; isFromWorker defaults to false, so most callers
     * can omit it, while isCashSale must always be given.
     */
    suspend fun paymentVendor(
        paymentVendor: PaymentVendor,
        isFromWorker: Boolean = false,
        isCashSale: Boolean,
        orderRedirectionId: String?
    ): Resources<OnlinePaymentResponse, OnlinePaymentErrorModel>

    suspend fun getDeviceModel(orderId: String): Resources<DeviceModel, DefaultErrorModel>
    suspend fun checkStatus(
        leadId: Int,
        orderId: String,
        deviceId: Int,
    ): Resources<ResponseBody, DefaultErrorModel>

    suspend fun lockDevice(
        leadId: Int,
        orderId: String,
        deviceId: Int
    ): Resources<ResponseBody, DefaultErrorModel>

    suspend fun unlockDevice(
        leadId: Int,
        orderId: String,
        deviceId: Int
    ): Resources<ResponseBody, DefaultErrorModel>

    /**
     * The response type is Any, so callers must check or cast the result before use.
     */
    suspend fun getApplyChanges(
        leadId: Int,
        orderId: String,
        phoneSaleId: Int
    ): Resources<Any, DefaultErrorModel>

    suspend fun paymentHistory(
        leadId: Int,
        orderId: String,
        localOrderId: Int,
        refresh: Boolean
    ): Resources<List<LocalPaymentHistoryModel>, DefaultErrorModel>

    suspend fun getAgreementTerms(): Resources<AgreementTermsResponseModel, DefaultErrorModel>
    suspend fun getAgreement(orderId: String): Resources<AgreementResponseModel, DefaultErrorModel>
    suspend fun uploadAgreement(
        orderId: String,
        prospectId: Int,
        deviceName: String,
        agreement: MultipartBody.Part
    ): Resources<UploadSignResponseModel, DefaultErrorModel>

    suspend fun approvrRejectSim(
        orderId: String,
        request: SimApproveRejectRequest
    ): Resources<SimApproveRejectResponse, DefaultErrorModel>

    suspend fun addPayment(
        uploadReceipt: File,
        paymentPayload: PaymentPayload
    ): Resources<PaymentOrderResponse, DefaultErrorModel>

    suspend fun getCustomerInfo(
        prospectId: Int
    ): Resources<CustomerInfo, DefaultErrorModel>

    suspend fun searchAvailableDevices(
        prospectId: Int,
        search: String,
    ): Resources<DevicesResponse, DefaultErrorModel>

    /**
     * Unlike the rest, the two controller calls return plain values with no error model, so any
     * failure must reach the caller some other way.
     */
    suspend fun getControllers(localOrderId: Int): List<LocalControllerData>
    suspend fun deleteControllers(localOrderId: Int)
    suspend fun getDeviceListCashSale(): Resources<DeviceListResponseCashSale, DefaultErrorModel>
    /**
     * imei2 and serial are nullable while imei1 is required, so a device with one IMEI and no
     * serial can still be ordered.
     */
    suspend fun placeOrderCashSale(
        prospectId: Int,
        deviceId: Int,
        packageId: Int,
        devicePricingId: Int,
        imei1: String,
        imei2: String?,
        serial: String?
    ): Resources<EnrollResponseCashSale, DefaultErrorModel>

    /**
     * Takes an inventory id in place of the IMEI and serial strings that placeOrderCashSale needs,
     * yet returns the same EnrollResponseCashSale.
     */
    suspend fun placeOrderInventoryCashSale(
        inventoryId: Int,
        deviceId: Int,
        prospectId: Int,
        packageId: Int,
        devicePricingId: Int
    ): Resources<EnrollResponseCashSale, DefaultErrorModel>

    suspend fun releaseDevice(
        saleOrderId: String
    ): Resources<ReleaseDeviceResponse, DefaultErrorModel>

    suspend fun searchImeiAvailability(
        deviceId: Int
    ): Resources<AutoSearchByDeviceResponse, DefaultErrorModel>

}
