/*
 * Shows a cash-sale order's details as a lazy list and keeps two dialog flags for the screen. The
 * view model's order and controller flows are collected as State objects and passed, unread, to
 * the list content and the dialog actions, so those read the current values when they run. The
 * list content receives the confirmation flag so that it can open the dialog. Only
 * ReleaseDeviceAction is given the second flag, so the released dialog can only be opened from the
 * confirmation.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.mivatia.pos.R
import com.mivatia.pos.ui.dialog.CustomAlertDialog
import com.mivatia.pos.ui.dialog.CustomAlertDialogWithPositiveButton

/**
 * Cash-sale order details: the order summary as one lazy-list item, with the release
 * confirmation and, once the release succeeds, the device-released dialog over it.
 */
@Composable
fun OrderDetailCashSaleScreen(
    viewModel: OrderDetailsCashSaleViewModel,
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    goToProspectInfo: (Int) -> Unit,
    onDeleteClick: (Int, String) -> Unit,
    goToPaymentScreen: (Int, String) -> Unit,
) {
    // Passed on as State rather than as a value, so the actions see updates without being rebuilt.
    val orderDetails = viewModel.orderDetails.collectAsState()
    val controllers = viewModel.controllers.collectAsState()
    // remember keeps both flags across recompositions but not across a recreation of the activity;
    // both start false.
    val showReleaseConfirmationDialog = remember { mutableStateOf(false) }
    val showDeviceReleasedDialog = remember { mutableStateOf(false) }

    LazyColumn(
        modifier = modifier,
        content = OrderDetailCashSaleListContent(
            onBackPressed, orderDetails, goToProspectInfo, controllers,
            showReleaseConfirmationDialog, viewModel, onDeleteClick, goToPaymentScreen
        )
    )

    // The two checks are independent, so both dialogs are composed whenever both flags are true.
    if (showReleaseConfirmationDialog.value) {
        CustomAlertDialog(
            title = stringResource(R.string.release),
            message = stringResource(R.string.are_you_sure_to_release),
            onDismiss = HideReleaseConfirmationDialogAction(showReleaseConfirmationDialog),
            onConfirm = ReleaseDeviceAction(
                viewModel, showReleaseConfirmationDialog, orderDetails, showDeviceReleasedDialog
            )
        )
    }
    if (showDeviceReleasedDialog.value) {
        CustomAlertDialogWithPositiveButton(
            title = stringResource(R.string.device_released),
            message = stringResource(R.string.device_is_now_released),
            positiveButtonText = stringResource(R.string.okay),
            onDismiss = HideDeviceReleasedDialogAction(showDeviceReleasedDialog),
            onConfirm = CloseDeviceReleasedDialogAction(showDeviceReleasedDialog)
        )
    }
}
