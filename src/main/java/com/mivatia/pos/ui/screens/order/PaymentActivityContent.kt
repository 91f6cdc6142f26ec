/*
 * Renders the payment screen inside the app theme, on a full-screen surface filled with the
 * theme's background colour. PaymentNavigation is called with the activity as receiver and gets
 * the origin, prospect id, order id and agent data. When orderId is null, nothing is drawn inside
 * the surface.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme

internal class PaymentActivityContent(
    private val orderId: String?,
    private val activity: PaymentActivity,
    private val cameFrom: String?,
    private val prospectId: Int,
    private val agentData: AgentModel?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CreditHivePOSV3Theme {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.background
            ) {
                // The null check also smart-casts orderId to a non-null String for the call below.
                if (orderId != null) {
                    with(activity) {
                        PaymentNavigation(
                            cameFrom,
                            prospectId,
                            orderId,
                            agentData
                        )
                    }
                }
            }
        }
    }
}
