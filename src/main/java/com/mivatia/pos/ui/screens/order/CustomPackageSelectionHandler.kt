/*
 * Builds a detail-screen route for a device and one chosen custom package, then opens it at once
 * or holds it until an IMEI is chosen. With the inventory module on, the route waits in
 * showChooseImeiDialog while the view model searches stock for that device.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.devices.DeviceList
import com.google.gson.Gson
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

// Class handling custom package selection
internal class CustomPackageSelectionHandler(
    private val agentData: AgentModel?,
    private val viewModel: DeviceViewModel,
    private val navHostController: NavHostController,
    private val deviceId: MutableState<Int>,
    private val showChooseImeiDialog: MutableState<String?>
) : (DeviceList, com.mivatia.pos.models.devices.CustomPackage) -> Unit {
    override fun invoke(
        deviceDetails: DeviceList,
        choosedPackage: com.mivatia.pos.models.devices.CustomPackage
    ) {
        // Both JSON payloads are URL-encoded so quotes, braces and slashes cannot break the path
        // segment or query string; the device copy keeps only the chosen package in customPackage,
        // and the plan type is CUSTOM.
        val screenRoute="detail/${URLEncoder.encode(Gson().toJson(deviceDetails.copy(customPackage = listOf(choosedPackage))),
            StandardCharsets.UTF_8.toString())}?ARG_PLAN_TYPE=CUSTOM&ARG_PLAN_DETAILS=" +
                "${
                    URLEncoder.encode(Gson().toJson(choosedPackage),
                        StandardCharsets.UTF_8.toString())}"
        // A null agentData counts as the module being off, so navigation is immediate.
        if (agentData?.enableInventoryModule == true) {
            deviceId.value = deviceDetails.device.id
            // The dismiss action resets this to null, so a non-null value holds the pending route.
            showChooseImeiDialog.value = screenRoute
            viewModel.getAutoSearchByDevices(deviceDetails.device.id)
        } else {
            navHostController.navigate(screenRoute)
        }
    }
}
