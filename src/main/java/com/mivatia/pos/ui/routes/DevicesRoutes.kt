/*
 * Route strings for device, order and payment screens. Because these are data objects, each one's
 * toString gives its own name.
 */
package com.mivatia.pos.ui.routes

sealed class DevicesRoutes(val route: String) {

    /**
     * The route names cash_payment, not the object name PaymentOrder.
     */
    data object PaymentOrder : DevicesRoutes("devices/cash_payment")

    data object DeviceList : DevicesRoutes("devices/list")

    data object DeviceDetail : DevicesRoutes("devices/detail")

    /**
     * This route sits under "order/" rather than "devices/".
     */
    data object OrderDetail : DevicesRoutes("order/detail")

    data object ChooseIMEI : DevicesRoutes("devices/choose_imei")
    data object EnrollDevice : DevicesRoutes("devices/enroll_device")
    /**
     * Any code matching this route must use the mixed-case "Qr" exactly as written.
     */
    data object EnrollQRCode : DevicesRoutes("devices/enroll_device_Qr")
}
