package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mivatia.pos.models.order.InstallmentPaid
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

// The installment calculation block and the installment history list shown on an
// order's details card.
@Composable
fun InstallmentCalculation(orderModel: LocalOrderModel) {
    // Padding comes after the border, so the 8dp gap sits inside the gray outline rather than
    // outside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, Color.Gray, RoundedCornerShape(8.dp))
            .padding(8.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            InstallmentTabSummary(orderModel = orderModel)
            // The divider and spacer set the summary apart from the total line below.
            Divider(color = Color.Gray, thickness = 1.dp)
            Spacer(modifier = Modifier.height(5.sdp))
            // SpaceBetween pins the label to the left edge and the amount to the right edge.
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                POSTextPopinsRegular("Total Repayment", fSize = 10.ssp)
                // The amount is shown exactly as stored on the order; no formatting or currency is
                // applied here.
                POSSemiBoldText(text = orderModel.totalRepaymentAmount, fSize = 12.ssp)
            }
        }
    }
}

@Composable
fun InstallmentTab(paymentHistory: List<InstallmentPaid>) {
    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .size(200.sdp)
        .background(Color.White)) {
        // No key is given, so rows are tracked by position. An empty history leaves only the white
        // box.
        items(items = paymentHistory) { paymentDetails ->
            InstallmentCard(paymentDetails)
        }
    }
}
