/*
 * Stacks the agent profile section above an app-info footer in one column. Every setting flag,
 * helper and callback is passed straight through to AgentInfoUi unchanged. The pull-refresh and
 * scroll states come from the caller, so refresh handling and scroll position are owned outside
 * this composable and survive its recomposition.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.StringProvider

@Composable
fun SettingsColumnContent(
    pullRefreshState: PullRefreshState,
    scrollState: ScrollState,
    agentData: AgentModel?,
    stringProvider: StringProvider,
    debugEnabled: Boolean,
    soundAlertsEnabled: Boolean,
    biometricPref: Boolean,
    sharedPrefHelper: SharedPrefHelper,
    onManageInventoryClicked: () -> Unit,
    onOrderApprovalClicked: () -> Unit,
    onDebugLogChange: (Boolean) -> Unit,
    onSoundAlertChange: (Boolean) -> Unit,
    onBiometricPrefChanged: (Boolean) -> Unit,
) {
    // Compose measures unweighted children first, so the footer takes its height before the
    // weighted section gets what remains. Without weight, a long scrolling section could push the
    // footer out of view.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Agent info takes the remaining height and scrolls; the footer stays below it.
        AgentInfoUi(
            agentData,
            stringProvider,
            Modifier
                .weight(1f)
                .pullRefresh(pullRefreshState)
                .verticalScroll(scrollState),
            debugEnabled,
            soundAlertsEnabled,
            biometricPref,
            sharedPrefHelper,
            onManageInventoryClicked,
            onOrderApprovalClicked,
            onDebugLogChange,
            onSoundAlertChange,
            onBiometricPrefChanged
        )

        // fillMaxWidth makes the footer span the column's maximum width even when the content
        // above is narrower.
        AppInfoFooter(Modifier.fillMaxWidth())
    }
}
