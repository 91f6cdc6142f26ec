/*
 * Builds a FIXED plan route for a device and one chosen package, navigating directly unless the
 * agent's inventory module requires choosing an IMEI first. In that case, deviceId and the pending
 * route are stored and a device search starts.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.devices.DeviceList
import com.mivatia.pos.models.devices.Package
import com.google.gson.Gson
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

// Class handling package device selection
internal class PackageDeviceSelectionHandler(
    private val agentData: AgentModel?,
    private val viewModel: DeviceViewModel,
    private val navHostController: NavHostController,
    private val deviceId: MutableState<Int>,
    private val showChooseImeiDialog: MutableState<String?>
) : (DeviceList, Package) -> Unit {
    override fun invoke(deviceDetails: DeviceList, choosedPackage: Package) {
        val screenRoute =
            "detail/${URLEncoder.encode(Gson().toJson(deviceDetails.copy(package_field = listOf(choosedPackage))),
                StandardCharsets.UTF_8.toString())}?ARG_PLAN_TYPE=FIXED&ARG_PLAN_DETAILS=" +
                    "${
                        URLEncoder.encode(Gson().toJson(choosedPackage),
                            StandardCharsets.UTF_8.toString())}"
        if (agentData?.enableInventoryModule == true) {
            deviceId.value = deviceDetails.device.id
            // Storing instead of navigating lets the IMEI dialog open this route later.
            showChooseImeiDialog.value = screenRoute
            viewModel.getAutoSearchByDevices(deviceDetails.device.id)
        } else {
            navHostController.navigate(screenRoute)
        }
    }
}
