package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

// Installment column headers followed by a lazy list of the order's EMI schedule.
@Composable
fun InstallmentTabSummary(orderModel: LocalOrderModel) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        POSTextPopinsRegular(
            text = "Installments",
            fontSize = 11.ssp,
        )
        POSTextPopinsRegular(
            text = "Due Date",
            fontSize = 11.ssp,
        )
        POSTextPopinsRegular(
            text = "Amount",
            fontSize = 11.ssp
        )
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .size(100.sdp)
            .background(Color.White)
    ) {
        // A null schedule adds no rows, so only the headers show above an empty white box.
        orderModel.emiSchedule?.let {
            // Rows follow installment number whatever order the schedule is stored in; the sorted
            // list itself is passed on, so each index refers to this order.
            val installmentSummaries = it.sortedBy { emi -> emi.installmentNumber }
            // Inside this lambda `it` is the row index, shadowing the outer schedule.
            items(installmentSummaries.size) {
                InstallmentItem(installmentSummaries, orderModel, it)
            }
        }
    }
}
