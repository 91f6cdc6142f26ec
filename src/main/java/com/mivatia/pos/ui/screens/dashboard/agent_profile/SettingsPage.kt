/*
 * Renders the agent settings screen: a top bar whose logout goes through a confirmation dialog,
 * then a rounded card holding a pull-to-refresh, scrollable column with the agent's profile, menu
 * entries, three toggles, a debug-only domain line and a footer. Toggle values come in as
 * parameters and changes leave only through callbacks, so the caller must recompose with the new
 * values for a switch to move. The profile block is drawn from the `model` argument, while the
 * inventory and order-approval entries are decided by the agent data stored in `SharedPrefHelper`.
 * A swipe refresh calls `onSwipeRefresh(null)`, and a confirmed logout calls `onLogoutClicked`.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowRight
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.ChecklistRtl
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Money
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.mivatia.pos.BuildConfig
import com.mivatia.pos.R
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.agent.ProfileState
import com.mivatia.pos.models.agent.WeeklySummary
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.ConfirmationDialog
import com.mivatia.pos.ui.components.POSCard
import com.mivatia.pos.ui.components.POSProfileImage
import com.mivatia.pos.ui.components.POSTextButton
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.POSFooterText
import com.mivatia.pos.ui.screens.dashboard.leads.ShowItemWithBadge
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.theme.blue
import com.mivatia.pos.ui.theme.greyTone2
import com.mivatia.pos.ui.theme.whiteBackground
import com.mivatia.pos.utils.StringProvider
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Screen entry point; every setting and action is forwarded to `AgentInfoUi` or `AgentTopBar`, and
 * the page itself keeps only the pull-refresh flag and scroll position.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsPage(
    model: AgentModel?,
    stringProvider: StringProvider,
    debugEnabled: Boolean,
    soundAlertsEnabled: Boolean,
    biometricPref: Boolean,
    sharedPrefHelper: SharedPrefHelper,
    modifier: Modifier = Modifier,
    onSwipeRefresh: (Int?) -> Unit,
    onLogoutClicked: () -> Unit,
    onManageInventoryClicked: () -> Unit,
    onOrderApprovalClicked: () -> Unit,
    onDebugLogChange: (Boolean) -> Unit,
    onSoundAlertChange: (Boolean) -> Unit,
    onBiometricPrefChanged: (Boolean) -> Unit,
) {
    // Nothing else in this screen sets this flag to true, so the indicator follows the pull
    // gesture only and does not stay visible while the caller reloads.
    var isRefreshing by remember {
        mutableStateOf(false)
    }
    val scrollState = rememberScrollState()
    // The refresh lambda calls the callback with a null argument and then resets the flag straight
    // away; any loading state after that belongs to the caller.
    val state = rememberPullRefreshState(isRefreshing, {
        onSwipeRefresh(null)
        isRefreshing = false
    })
    Box(
        modifier = modifier
    ) {
        // The top bar is laid out first and the card is constrained against its reference, so the
        // card always starts below the bar.
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (topAppBar, cardView) = createRefs()
            AgentTopBar(
                stringProvider,
                modifier = Modifier.constrainAs(topAppBar, HeaderConstraints),
                onLogoutClicked
            )
            Card(
                modifier = Modifier.constrainAs(cardView, TopBarBelowConstraints(topAppBar)),
                shape = RoundedCornerShape(topStart = 50.dp, topEnd = 50.dp)
            ) {
                // `pullRefresh` is placed before `verticalScroll`, so it only receives the drag
                // that the scroll container leaves unconsumed; a pull therefore starts a refresh
                // only when the list is already scrolled to the top.
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.whiteBackground)
                        .pullRefresh(state)
                        .verticalScroll(scrollState)
                        .fillMaxSize()
                ) {
                    Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
                    // `Modifier` is passed explicitly here so that `debugEnabled` and the later
                    // positional arguments still line up with `AgentInfoUi`'s parameter order.
                    AgentInfoUi(
                        model, stringProvider,
                        Modifier,
                        debugEnabled,
                        soundAlertsEnabled,
                        biometricPref,
                        sharedPrefHelper,
                        onManageInventoryClicked,
                        onOrderApprovalClicked,
                        onDebugLogChange,
                        onSoundAlertChange,
                        onBiometricPrefChanged,
                    )
                    // A grey filler between the settings list and the footer area.
                    Spacer(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.greyTone2)
                            .weight(1f)
                            .fillMaxWidth()
                    )
                    // The base domain line appears only in debug builds, so release users never
                    // see which backend the app points to.
                    if (BuildConfig.DEBUG) {
                        POSTextPopinsRegular(
                            "Domain: ${BuildConfig.BASE_DOMAIN}",
                            Modifier
                                .padding(POSDimens.spacingSmall)
                                .fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(Modifier.size(POSDimens.spacingSmall))
                    AppInfoFooter(
                        Modifier.fillMaxWidth(),
                    )
                    Spacer(Modifier.size(POSDimens.spacingMedium))
                }
            }
        }
        // Declared after the `ConstraintLayout` inside the same `Box`, so the indicator is drawn
        // on top of the card, centred at the top edge.
        PullRefreshIndicator(
            isRefreshing, state, modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Title bar with a logout button; tapping logout only opens the confirmation, and the real logout
 * callback runs from the dialog result.
 */
@Composable
private fun AgentTopBar(
    provider: StringProvider,
    modifier: Modifier = Modifier,
    onLogoutClicked: () -> Unit,
) {
    // `rememberSaveable` keeps the pending confirmation across configuration changes, so after a
    // rotation the dialog is still showing.
    var confirmLogout by rememberSaveable {
        mutableStateOf(false)
    }
    Spacer(Modifier.size(POSDimens.spacingMedium))
    Box(modifier = modifier) {
        POSSemiBoldText(
            text = provider.getString(R.string.settings),
            modifier = Modifier.align(Alignment.Center),
            color = Color.Black
        )
        POSTextButton(
            text = provider.getString(R.string.logout),
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.CenterEnd),
            onClick = { confirmLogout = true },
            color = blue,
        )
    }
    // The flag is cleared before the outcome is checked, so the dialog closes on both answers and
    // `onLogoutClicked` runs only when `it` is true.
    if (confirmLogout) {
        ConfirmLogout(provider) {
            confirmLogout = false
            if (it) onLogoutClicked()
        }
    }
}

/**
 * When `model` is null only the centred "info not available" text is shown; otherwise it draws the
 * profile card, then the optional menu entries and the three switch rows, with a divider after
 * each.
 */
@Composable
internal fun AgentInfoUi(
    model: AgentModel?,
    stringProvider: StringProvider,
    modifier: Modifier = Modifier,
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
    Box(modifier = modifier) {
        model?.let { agent ->
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                POSCard {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The three weights add up to 1, so the photo column, the separator and
                        // the details column share the row's width as 30%, 5% and 65%; on a
                        // 360dp-wide row that gives 108dp, 18dp and 234dp.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(POSDimens.spacingSmall),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Column(
                                modifier = Modifier.weight(0.3f),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // With `fillMaxWidth` plus `aspectRatio(1f)` the image is a square
                                // as wide as its 30% column, and a null photo is passed as an
                                // empty string.
                                POSProfileImage(
                                    agent.photo ?: "", Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(1f)
                                )
                                Spacer(modifier = Modifier.size(POSDimens.spacingMedium))
                                POSSemiBoldText(text = agent.username)
                            }
                            Box(
                                modifier = Modifier.weight(0.05f),
                                contentAlignment = Alignment.Center
                            ) {
                                // The outer `width(1.dp)` and `height(100.dp)` constrain the
                                // Divider's own full-width sizing, so it draws as a thin vertical
                                // rule between the two columns instead of a horizontal line.
                                androidx.compose.material3.Divider(
                                    modifier = Modifier
                                        .width(1.dp)
                                        .height(100.dp),
                                    thickness = POSDimens.spacingExtraExtraLarge,
                                )
                            }
                            Column(
                                modifier = Modifier.weight(0.65f)
                            ) {
                                POSSemiBoldText(
                                    text = agent.fullName,
                                    color = Color.Black
                                )
                                // Only the first letter is upper-cased, so a gender of "male"
                                // shows as "Male" and a null gender shows as an empty row.
                                ShowItemWithBadge(
                                    text = agent.gender?.replaceFirstChar { it.uppercase() } ?: "",
                                    isVerified = false,
                                    leadingIcon = Icons.Default.Person,
                                    color = MaterialTheme.colorScheme.primary
                                )
                                ShowItemWithBadge(
                                    text = agent.phNumber ?: "",
                                    isVerified = false,
                                    leadingIcon = Icons.Default.Phone,
                                    color = MaterialTheme.colorScheme.primary
                                )
                                ShowItemWithBadge(
                                    text = agent.email ?: "",
                                    isVerified = false,
                                    leadingIcon = Icons.Default.Email,
                                    color = MaterialTheme.colorScheme.primary
                                )
                                // The label is built only when both the currency and its name are
                                // present, for example a name "Euro" with prefix "EUR" gives "Euro
                                // (EUR)"; otherwise the row text is empty.
                                ShowItemWithBadge(
                                    agent.currency?.let { currency ->
                                        currency.currencyName?.let { name ->
                                            "$name (${currency.crPrefix})"
                                        }
                                    } ?: "",
                                    isVerified = false,
                                    leadingIcon = Icons.Default.Money,
                                    color = MaterialTheme.colorScheme.primary
                                )
                            }
                        }
                        // The managed-by line and its spacing appear only when
                        // `managedBySuperagent` is neither null nor empty, and the value is passed
                        // as a format argument to the string resource.
                        if (agent.managedBySuperagent.isNullOrEmpty().not()) {
                            Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
                            POSTextPopinsRegular(
                                stringProvider.getString(
                                    R.string.managed_by_agent,
                                    agent.managedBySuperagent
                                )
                            )
                            Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
                        }
                    }
                }
                Divider()
                // The visibility of this entry comes from the agent data stored in
                // `SharedPrefHelper`, not from `model`; the `== true` check treats a null flag as
                // disabled.
                sharedPrefHelper.agentData?.let {
                    if (it.enableInventoryModule == true) {
                        SettingsMenuItem(
                            stringResource(id = R.string.manage_inventory),
                            Icons.Filled.Inventory,
                            onclick = onManageInventoryClicked
                        )
                        Divider()
                    }
                }
                // Same rule as the inventory entry: it shows only when the stored
                // `requireManualActivation` is exactly true.
                sharedPrefHelper.agentData?.let {
                    if (it.requireManualActivation == true) {
                        SettingsMenuItem(
                            stringResource(id = R.string.order_approval),
                            Icons.Filled.ChecklistRtl,
                            onclick = onOrderApprovalClicked
                        )
                        Divider()
                    }
                }
                // The three toggles are always shown whenever an agent model exists, and each one
                // reports the requested value through its own callback.
                SettingsMenuItemWithSwitch(
                    stringResource(id = R.string.debug_logs),
                    Icons.Filled.BugReport,
                    debugEnabled,
                    onCheckedChange = onDebugLogChange
                )
                Divider()
                SettingsMenuItemWithSwitch(
                    stringResource(id = R.string.enable_sound_alert),
                    Icons.Filled.MusicNote,
                    soundAlertsEnabled,
                    onCheckedChange = onSoundAlertChange
                )
                Divider()
                SettingsMenuItemWithSwitch(
                    stringResource(id = R.string.enable_biometric),
                    Icons.Filled.Fingerprint,
                    biometricPref,
                    onCheckedChange = onBiometricPrefChanged
                )
                Divider()
            }
        } ?: run {
            POSTextPopinsRegular(
                stringProvider.getString(R.string.info_not_available),
                Modifier
                    .align(Alignment.Center)
                    .padding(POSDimens.spacingLarge),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * A tappable row with an icon and title on the left and a trailing arrow; the title also serves as
 * the content description for both icons.
 */
@Composable
fun SettingsMenuItem(
    title: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    onclick: () -> Unit
) {
    // `clickable` comes before `padding`, so the padded area is part of the touch target.
    Row(
        modifier = modifier
            .clickable(onClick = { onclick() })
            .padding(POSDimens.spacingSmall),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 0.9 and 0.1 weights give the label group nine tenths of the row and the arrow the
        // last tenth.
        Row(
            modifier = Modifier.weight(0.9f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = title
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingMedium))
            POSTextPopinsRegular(title)
        }
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.ArrowRight,
            contentDescription = title,
            modifier = Modifier.weight(0.1f)
        )
    }
}

/**
 * A stateless toggle row; it never changes `checked` itself, so if the caller does not pass back
 * the new value, the switch stays where it was.
 */
@Composable
fun SettingsMenuItemWithSwitch(
    title: String,
    icon: ImageVector,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Tapping anywhere on the row asks for the opposite of the current `checked` value, which
    // matches what tapping the `Switch` itself would report.
    Row(
        modifier = modifier
            .clickable(onClick = { onCheckedChange(!checked) })
            .padding(POSDimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Row(
            modifier = Modifier.weight(0.9f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = title
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingMedium))
            POSTextPopinsRegular(title)
        }
        // The switch forwards its own requested value unchanged, so the row tap and the switch tap
        // reach the same callback with the same value.
        Switch(
            checked = checked,
            onCheckedChange = { onCheckedChange(it) },
            modifier = Modifier
                .height(10.sdp)
                .padding(POSDimens.spacingExtraSmall)
        )
    }
}

/**
 * Preview with a constant `checked` of true and an empty callback, so tapping it in interactive
 * mode changes nothing.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewMenuItem() {
    CreditHivePOSV3Theme {
        Box {
            SettingsMenuItemWithSwitch(
                "Hello",
                Icons.Filled.Inventory,
                true,
            ) {

            }
        }
    }
}

@Composable
fun AppInfoFooter(
    modifier: Modifier = Modifier
) {
    Column(
        modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        POSFooterText(
            stringResource(id = R.string.copyright),
            fontSize = 11.ssp
        )
        POSFooterText(
            "v3.5.3-Production(86)",
            fontSize = 11.ssp
        )
    }
}

/**
 * Maps the dialog's positive and negative answers onto `logout(true)` and `logout(false)`, so the
 * caller gets one callback for both outcomes.
 */
@Composable
fun ConfirmLogout(
    stringProvider: StringProvider,
    logout: (Boolean) -> Unit
) {
    ConfirmationDialog(
        stringProvider = stringProvider,
        stringProvider.getString(R.string.logout),
        stringProvider.getString(R.string.are_you_sure_to_logout),
        onPositive = { logout(true) },
        onNegative = { logout(false) }
    )
}

@Preview(showSystemUi = true)
@Composable
fun DefaultPreview() {
    // The preview's context is used to build both the `SharedPrefHelper` and the `StringProvider`,
    // so the rendered profile depends on whatever the preview environment has stored.
    val context = LocalContext.current
    CreditHivePOSV3Theme {
        Surface {
            // Inside this block agentData and the three toggles resolve against the SharedPrefHelper
            // receiver, so the preview shows the stored agent. The preview callbacks write toggles
            // back through it.
            with(SharedPrefHelper(context)) {
                AgentInfoUi(
                    model = agentData,
                    StringProvider(context),
                    debugEnabled = debugLogsEnabled,
                    soundAlertsEnabled = soundAlertsEnabled,
                    biometricPref = biometricPreferences,
                    sharedPrefHelper = this,
                    onManageInventoryClicked = {},
                    onOrderApprovalClicked = {},
                    onDebugLogChange = { debugLogsEnabled = it },
                    onSoundAlertChange = { soundAlertsEnabled = it },
                    onBiometricPrefChanged = { biometricPreferences = it }
                )
            }
        }
    }
}
