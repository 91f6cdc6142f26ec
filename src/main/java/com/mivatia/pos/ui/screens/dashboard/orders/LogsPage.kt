package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.sim.AddSIMRequestModel
import com.mivatia.pos.models.sim.SIMDetailsModel
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens

// Sample SIM record.
private val simDetails: SIMDetailsModel = SIMDetailsModel(
    "405524197175262",
    "89915241900071752623",
    null,
    SIMDetailsModel.Telco(
        "Emergency calls only",
        SIMDetailsModel.Telco.CcCode(
            976,
            "Congo (Kinshasa)",
            "CD",
            "COD"
        ),
        null,
        null
    ),
    "405",
    "52",
    1,
    true,
    false,
    "2024-07-05T08:36:23.619206Z",
    "2024-07-05T10:23:38.294145Z"
)

/**
 * Orders screen body: device, controller and SIM details for an activated device, otherwise a
 * centred not-activated message.
 */
@Composable
fun LogsPage(
    order: LocalOrderModel,
    simCards: List<SIMDetailsModel>,
    modifier: Modifier = Modifier,
    refresh: () -> Unit,
    onApplyChanges: () -> Unit,
    controllers: List<LocalControllerData>,
    onAddClicked: (AddSIMRequestModel) -> Unit,
    performAction: (String, SIMDetailsModel) -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {

        // Only an explicit true shows the details; any other value falls through to the
        // not-activated message.
        if (order.deviceActivated == true) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DeviceInfoCard(
                    order = order,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = POSDimens.spacingMedium)
                )

                Divider(modifier = Modifier.padding(vertical = POSDimens.spacingSmall))

                // The controller block and its divider are added together, so an empty list leaves
                // a single divider above the SIM card.
                if(controllers.isNotEmpty()){
                    ControllerActions(controllers = controllers,)
                    Divider(modifier = Modifier.padding(vertical = POSDimens.spacingSmall))
                }

                // Arguments are positional, so their order must follow SimDetailsCard's parameter
                // list.
                SimDetailsCard(
                    simCards,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = POSDimens.spacingSmall),
                    onAddClicked,
                    refresh,
                    onApplyChanges,
                    performAction
                )

                Divider(modifier = Modifier.padding(vertical = POSDimens.spacingSmall))
                Spacer(Modifier.size(POSDimens.spacingExtraLarge))
            }


        } else {
            // This column wraps its content, so the Box's centre alignment places the message in
            // the middle of the page.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(POSDimens.spacingExtraLarge))

                // Takes 80% of the width the Box offers, e.g. 400dp available gives 320dp of
                // centred text.
                POSTextPopinsRegular(
                    text = stringResource(R.string.device_not_activated),
                    modifier = Modifier
                        .fillMaxWidth(0.8f),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
