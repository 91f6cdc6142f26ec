/*
 * Holds every dependency of the order details card and, when Content is composed, places a nested
 * ConstraintLayout inside the outer scope. It then builds an
 * OrderDetailsCardConstraintLayoutContent with the inner scope and the same arguments, and invokes
 * it at once. The state holders (the delete dialog flag, selected tab index, photo URI, payment
 * history and controllers) are passed as the same objects. Writes made by the inner content are
 * therefore seen by whoever created them. The modifier argument is not applied to this layout; it
 * is only handed on, and context is passed on as activity.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.order.LocalPaymentHistoryModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.screens.order.DeviceViewModel
import com.mivatia.pos.ui.theme.white

/**
 * Scrollable content of the order details card, laid out in its own ConstraintLayout.
 */
internal class OrderDetailsCardConstraintContent(
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val topView: androidx.constraintlayout.compose.ConstrainedLayoutReference,
    private val orderModel: LocalOrderModel,
    private val sharedPrefHelper: SharedPrefHelper,
    private val modifier: Modifier,
    private val context: Activity,
    private val viewModel: DeviceViewModel,
    private val showDeleteOrderDialog: MutableState<Boolean>,
    private val onDeleteSuccess: () -> Unit,
    private val selectedTabIndex: androidx.compose.runtime.MutableIntState,
    private val tabs: List<String>,
    private val paymentHistory: androidx.compose.runtime.State<List<LocalPaymentHistoryModel>>,
    private val deviceStatus: String,
    private val photoUri: MutableState<String?>,
    private val captureResultLauncher: androidx.activity.compose.ManagedActivityResultLauncher<android.content.Intent, androidx.activity.result.ActivityResult>,
    private val controllers: androidx.compose.runtime.State<List<LocalControllerData>>
) {
    /**
     * Content must be composed inside the ConstraintLayoutScope given as scope, because
     * constrainAs below is only available through that scope.
     */
    @Composable
    fun Content() {
        // Modifier order matters here: verticalScroll comes before background, so the white
        // background is drawn inside the scrolling area and moves with the content.
        // rememberScrollState keeps the scroll position across recompositions, and the second
        // argument enables scrolling.
        ConstraintLayout(
            modifier = scope
                .run {
                    // Assigns the topView reference to this scrolling layout itself, so any
                    // sibling in the outer layout that links to topView is positioned relative to
                    // this layout.
                    Modifier.constrainAs(topView) {
                        top.linkTo(parent.top)
                    }
                }
                .fillMaxWidth()
                .verticalScroll(rememberScrollState(), true)
                .background(white)
        ) {
            // Pass the required dependencies to the layout
            OrderDetailsCardConstraintLayoutContent(
                scope = this,
                orderModel = orderModel,
                sharedPrefHelper = sharedPrefHelper,
                modifier = modifier,
                activity = context,
                viewModel = viewModel,
                showDeleteOrderDialog = showDeleteOrderDialog,
                onDeleteSuccess = onDeleteSuccess,
                selectedTabIndex = selectedTabIndex,
                tabs = tabs,
                paymentHistory = paymentHistory,
                deviceStatus = deviceStatus,
                photoUri = photoUri,
                captureResultLauncher = captureResultLauncher,
                controllers = controllers
            )()
        }
    }
}
