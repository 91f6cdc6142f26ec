/*
 * Declares the Retrofit endpoints used by the device and order flows: eligible device lookups,
 * agreements and signatures, SIM approval, activation, lock, unlock and status checks, enrollment,
 * payments, fixed and custom orders, and cash sales. Every method is a suspend call that takes the
 * Authorization header value from its caller and returns a Response, so status codes and error
 * bodies reach the caller instead of being thrown. Path templates live in the companion object.
 * @Path arguments fill their braces, while @Query and @Field arguments add parameters. Multipart
 * calls expect each part to be built already with its form name.
 */
package com.mivatia.pos.data.devices

import com.mivatia.pos.models.agreement.AgreementResponseModel
import com.mivatia.pos.models.agreement.AgreementTermsResponseModel
import com.mivatia.pos.models.agreement.UploadSignResponseModel
import com.mivatia.pos.models.cashsale.EnrollResponseCashSale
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
import com.mivatia.pos.models.order.PaymentHistory
import com.mivatia.pos.models.payment.OnlinePaymentResponse
import com.mivatia.pos.models.payment.PaymentOrderResponse
import com.mivatia.pos.models.sim.SIMDetailsResponse
import com.mivatia.pos.models.sim.SimApproveRejectRequest
import com.mivatia.pos.models.sim.SimApproveRejectResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface DeviceApiInterface {

    /**
     * Shares its path with searchAvailableDevices; this variant sends a page number and no search
     * term.
     */
    @GET(GET_AVAILABLE_DEVICES)
    suspend fun getAvailableDevices(
        @Header("Authorization") token: String,
        @Query("prospect_id") prospectId: Int,
        @Query("page") page: Int,
    ): Response<DevicesResponse>

    /**
     * The device id fills the {device_id} segment of the path rather than going out as a query
     * parameter.
     */
    @GET(AUTO_SEARCH_BY_DEVICES)
    suspend fun GetAutoSearchByDevices(
        @Header("Authorization") token: String,
        @Path("device_id") deviceId: Int,
    ): Response<AutoSearchByDeviceResponse>

    /**
     * Same endpoint and prospect_id as getAvailableDevices, but it sends a search term in place of
     * a page number.
     */
    @GET(GET_AVAILABLE_DEVICES)
    suspend fun searchAvailableDevices(
        @Header("Authorization") token: String,
        @Query("prospect_id") prospectId: Int,
        @Query(value = "search")
        query: String
    ): Response<DevicesResponse>

    /**
     * Order ids are passed as String throughout this interface, while prospect and device ids are
     * Int.
     */
    @GET(DEVICE_MODEL)
    suspend fun getDeviceModel(
        @Header("Authorization") token: String,
        @Path("order_id") orderId: String
    ): Response<DeviceModel>

    @GET(GET_AGREEMENT_TERMS)
    suspend fun getAgreementTerms(
        @Header("Authorization") token: String,
    ): Response<AgreementTermsResponseModel>

    /**
     * The body is converted into AgreementResponseModel rather than kept as a ResponseBody stream.
     */
    @GET(GET_AGREEMENT)
    suspend fun downloadAgreement(
        @Header("Authorization") token: String,
        @Path("order_id") orderId: String
    ): Response<AgreementResponseModel>

    @Multipart
    @POST(UPLOAD_AGREEMENT)
    suspend fun uploadAgreement(
        @Header("Authorization") token: String,
        @Part orderId: MultipartBody.Part,
        @Part file: MultipartBody.Part,
    ): Response<UploadSignResponseModel>

    /**
     * Reads SIM details with a GET on the same path that approveRejectSim posts to.
     */
    @GET(GET_SIM)
    suspend fun getSimDetails(
        @Header("Authorization") token: String,
        @Path("order_id") orderId: String,
    ): Response<SIMDetailsResponse>

    @HTTP(method = "POST", path = "v3/approve-reject-sim/{order_id}/", hasBody = true)
    suspend fun approveRejectSim(
        @Header("Authorization") token: String,
        @Path("order_id") orderId: String,
        @Body request: SimApproveRejectRequest
    ): Response<SimApproveRejectResponse>

    /**
     * Form-encoded, so order_id travels in the request body as a field and not in the URL.
     */
    @FormUrlEncoded
    @POST("v3/activate-phone/")
    suspend fun activateDevice(
        @Header("Authorization") token: String,
        @Field("order_id")
        orderId: String
    ): Response<ActivateDeviceModel>

    /**
     * The prospect id fills the only segment of the GET_CUSTOMER_INFO template.
     */
    @GET(GET_CUSTOMER_INFO)
    suspend fun getCustomerInfo(
        @Header("Authorization") token: String,
        @Path("prospect_id") prospectId: Int,
    ): Response<CustomerInfo>


    /**
     * The template fixes the URL order as prospect first, then order; the order of the parameters
     * has no effect on it.
     */
    @GET(PAYMENT_HISTORY)
    suspend fun paymentHistory(
        @Header("Authorization") token: String,
        @Path("prospect_id") prospectId: Int,
        @Path("order_id") orderId: String
    ): Response<PaymentHistory>

    /**
     * Unlock, lock and checkStatus share the same three-segment template shape and return an
     * unparsed OkHttp ResponseBody, which the caller must read and close.
     */
    @GET(UNLOCK_DEVICE)
    suspend fun unlockDevice(
        @Header("Authorization") token: String,
        @Path("prospect_id") prospectId: Int,
        @Path("order_id") orderId: String,
        @Path("device_id") deviceId: Int
    ): Response<ResponseBody>


    /**
     * Differs from unlockDevice only in the lock/ prefix of its path.
     */
    @GET(LOCK_DEVICE)
    suspend fun lockDevice(
        @Header("Authorization") token: String,
        @Path("prospect_id") prospectId: Int,
        @Path("order_id") orderId: String,
        @Path("device_id") deviceId: Int
    ): Response<ResponseBody>

    /**
     * Names okhttp3.ResponseBody in full, which is the same type imported above.
     */
    @GET(CHECK_DEVICE_STATUS)
    suspend fun checkStatus(
        @Header("Authorization") token: String,
        @Path("prospect_id") prospectId: Int,
        @Path("order_id") orderId: String,
        @Path("device_id") deviceId: Int
    ): Response<okhttp3.ResponseBody>


    /**
     * Posts EnrollDevice as the body to the same path deleteQR uses; only the HTTP method
     * separates enrolling from deleting.
     */
    @POST(ENROLL_DEVICE)
    suspend fun enrollDevice(
        @Header("Authorization") token: String,
        @Body
        enrollDevice: EnrollDevice
    ): Response<ResponseBody>

    @HTTP(method = "DELETE", path = DELETE_QR_DEVICE, hasBody = true)
    suspend fun deleteQR(
        @Header("Authorization") token: String,
        @Body requestBody: DeleteDevice
    ): Response<okhttp3.ResponseBody>

    /**
     * Retrofit omits null parts, so only orderId, transactionId, receivedOn, prospectId and
     * paymentProof are always sent. The custom_timeout header goes out as 180000 unless the caller
     * passes another value.
     */
    @Multipart
    @POST(ADD_PAYMENT_ENDPOINT)
    suspend fun addPayment(
        @Header("Authorization") token: String,
        @Part orderId: MultipartBody.Part,
        @Part transactionId: MultipartBody.Part,
        @Part receivedOn: MultipartBody.Part,
        @Part remarks: MultipartBody.Part?,
        @Part prospectId: MultipartBody.Part,
        @Part paymentProof: MultipartBody.Part,
        @Part paymentReceived: MultipartBody.Part?,
        @Header("custom_timeout") timeout: String = "180000"
    ): Response<PaymentOrderResponse>


    /**
     * Places a fixed order with no inventory item; placeOrderDeviceInventory sends the same
     * payload type with an inventory id in the path.
     */
    @POST(FIXED_ORDER_DEVICE)
    suspend fun placeOrderDevice(
        @Header("Authorization") token: String,
        @Body
        placeOrderPayload: PlaceOrderPayload
    ): Response<PlaceOrderResponse>

    /**
     * The id fills {id} in the inventory path, and the body is a PlaceOrderPayload just as in
     * placeOrderDevice.
     */
    @POST(PLACE_FIXED_ORDER_INVENTORY)
    suspend fun placeOrderDeviceInventory(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Body
        placeOrderPayload: PlaceOrderPayload
    ): Response<PlaceOrderResponse>
   /**
    * The inventory version of customOrderDevice, with the id placed in the path.
    */
   @POST(PLACE_CUSTOM_ORDER_INVENTORY)
    suspend fun customOrderDeviceInventory(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Body
        customOrderPayload: CustomOrderPayload
    ): Response<PlaceOrderResponse>

    /**
     * Custom orders return the same PlaceOrderResponse type as the fixed order calls.
     */
    @POST(CUSTOM_ORDER_DEVICE)
    suspend fun customOrderDevice(
        @Header("Authorization") token: String,
        @Body
        customOrderPayload: CustomOrderPayload
    ): Response<PlaceOrderResponse>

    /**
     * Fills three path values in this order: prospect, order, then the phone sale id. The body is
     * declared as Any, so its shape is left to the converter and the caller.
     */
    @GET(APPLY_CHANGES)
    suspend fun getApplyChanges(
        @Header("Authorization") token: String,
        @Path("prospect_id") leadId: Int,
        @Path("order_id") orderId: String,
        @Path("id") phoneSaleId: Int,
    ): Response<Any>

    /**
     * paymentProcess and paymentVerify post to the same vendor path and differ only in body type,
     * PaymentVendor or PaymentVendorOTP. Both send custom_timeout as "true" by default, unlike the
     * numeric default in addPayment.
     */
    @POST(PAYMENT_PROCESS)
    suspend fun paymentProcess(
        @Header("Authorization") token: String, @Body paymentVendor: PaymentVendor,
        @Header("custom_timeout") timeout: String = "true"
    ): Response<OnlinePaymentResponse>

    /**
     * Sends the OTP payload to the vendor path that paymentProcess also uses.
     */
    @POST(PAYMENT_PROCESS)
    suspend fun paymentVerify(
        @Header("Authorization") token: String,
        @Body paymentVendor: PaymentVendorOTP,
        @Header("custom_timeout") timeout: String = "true"
    ): Response<OnlinePaymentResponse>

    //Cash Sale
    // Fetch devices
    @GET(FETCH_DEVICES_CASH_SALE)
    suspend fun fetchDevicesCashSale(@Header("Authorization") token: String): Response<DeviceListResponseCashSale>

    // Place order
    @FormUrlEncoded
    @POST(PLACE_ORDER_CASH_SALE)
    suspend fun placeOrderCashSale(
        @Header("Authorization") token: String,
        @Field("prospect_id") prospectId: Int,
        @Field("device_id") deviceId: Int,
        @Field("package_id") packageId: Int,
        @Field("device_pricing_id") devicePricingId: Int,
        @Field("imei") imei: String,
        @Field("imei2") imei2: String?,
        @Field("serial") serial: String?
    ): Response<EnrollResponseCashSale>

    /**
     * Puts the inventory id in the path and sends the other ids as form fields with no imei, imei2
     * or serial. In placeOrderCashSale, imei2 and serial are left out of the form when they are
     * null.
     */
    @FormUrlEncoded
    @POST(PLACE_ORDER_INVENTORY_CASH_SALE)
    suspend fun placeOrderInventoryCashSale(
        @Header("Authorization") token: String,
        @Path("id") inventoryId: Int,
        @Field("prospect_id") prospectId: Int,
        @Field("package_id") packageId: Int,
        @Field("device_pricing_id") devicePricingId: Int,
        @Field("device_id") deviceId: Int,
    ): Response<EnrollResponseCashSale>

    /**
     * The sale order id is sent as a String form field named sale_order_id.
     */
    @FormUrlEncoded
    @POST(RELEASE_DEVICE)
    suspend fun releaseDevice(
        @Header("Authorization") token: String,
        @Field("sale_order_id") saleOrderId: String
    ): Response<ReleaseDeviceResponse>


    /**
     * Templates have no leading slash, so Retrofit resolves them against its base URL; the private
     * ones are visible only inside this interface.
     */
    companion object {
        private const val DEVICE_MODEL = "v3/device-model/{order_id}/"
        private const val ADD_PAYMENT_ENDPOINT = "v3/payment/"
        private const val PAYMENT_HISTORY = "v3/payment-history/{prospect_id}/{order_id}"
        private const val PLACE_ORDER_INVENTORY_CASH_SALE = "v3/place_order_cash_sale/inventory/{id}/"
        private const val UNLOCK_DEVICE = "v3/unlock/{prospect_id}/{order_id}/{device_id}"
        private const val LOCK_DEVICE = "v3/lock/{prospect_id}/{order_id}/{device_id}"

        const val GET_CUSTOMER_INFO = "v3/prospect_lead/{prospect_id}"
        // Both getAvailableDevices and searchAvailableDevices use this template.
        const val GET_AVAILABLE_DEVICES = "v3/eligible-devices/"

        private const val AUTO_SEARCH_BY_DEVICES = "v3/auto_search_by_device/{device_id}/"
        private const val GET_AGREEMENT_TERMS = "v3/agreement_validation_points/"
        private const val GET_AGREEMENT = "v3/download-agreement/{order_id}/"
        private const val UPLOAD_AGREEMENT = "v3/generate_signed_agreement/"
        // Matches the literal path written in approveRejectSim's @HTTP annotation.
        private const val GET_SIM = "v3/approve-reject-sim/{order_id}/"
        private const val RELEASE_DEVICE = "v3/release-device/"

        const val PLACE_FIXED_ORDER_INVENTORY = "v3/fixed-order/inventory/{id}/"
        const val PLACE_CUSTOM_ORDER_INVENTORY = "v3/custom-order/inventory/{id}/"


        private const val PLACE_ORDER_CASH_SALE = "v3/place_order_cash_sale/"

        const val CUSTOM_ORDER_DEVICE = "v3/custom-order/"
        const val FIXED_ORDER_DEVICE = "v3/fixed-order/"

        private const val APPLY_CHANGES = "v3/apply/{prospect_id}/{order_id}/{id}"

        // ENROLL_DEVICE and DELETE_QR_DEVICE hold the same path; the HTTP method in each
        // annotation is what tells the calls apart.
        private const val ENROLL_DEVICE = "v3/enroll-device/"
        private const val DELETE_QR_DEVICE = "v3/enroll-device/"

        private const val CHECK_DEVICE_STATUS = "v3/check-status/{prospect_id}/{order_id}/{device_id}"
        // Shared by paymentProcess and paymentVerify.
        private const val PAYMENT_PROCESS = "v3/vendor/"

        // Cash Sale
        private const val FETCH_DEVICES_CASH_SALE = "v3/devices_autocomplete/"

    }
}
