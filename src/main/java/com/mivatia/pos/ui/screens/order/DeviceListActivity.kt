package com.mivatia.pos.ui.screens.order

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.mivatia.pos.models.order.OrderResources
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeviceListActivity : Hilt_DeviceListActivity() {

    @Inject
    lateinit var sharedPrefHelper: SharedPrefHelper

    private val ordersViewModel: OrdersViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 when the extra is absent, and that value is passed on unchanged as
        // leadId.
        val leadID = intent.getIntExtra("ARG_LEAD_ID", -1)
        // OrdersViewModel reads this same key from its SavedStateHandle to decide whether to
        // fetch, so the two keys must stay identical.
        val orderId = intent.getStringExtra("ARG_ORDER_ID")

        setContent {
            CreditHivePOSV3Theme {
                // A surface container using the 'background' color from the theme
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {

                    // collectAsState recomposes this block on every state change, so each
                    // OrderResources case needs its own branch.
                    when (val ordersDetailResource = ordersViewModel.ordersDetail.collectAsState().value) {

                        is OrderResources.DataFetched -> {
                            val order = ordersDetailResource.orderDetail
                            val agentData = sharedPrefHelper.getAgentData()

                            DeviceListNavigation(
                                activityContext = this,
                                leadId = leadID,
                                order = order,
                                agentData = agentData,
                                sharedPrefHelper = sharedPrefHelper,
                                onDeviceDiffClick = {
                                    navigateToDetailActivity(this@DeviceListActivity, orderId, leadID)
                                }
                            )

                        }

                        // Nothing is drawn while the order loads, so the screen shows only the
                        // empty surface.
                        OrderResources.FetchingOrder -> {

                        }

                        // No order id came in, so navigation uses the id handed back by the
                        // callback instead of the intent's.
                        OrderResources.OrderIdNotReceived -> {
                            val agentData = sharedPrefHelper.getAgentData()

                            DeviceListNavigation(
                                activityContext = this,
                                leadId = leadID,
                                order = null,
                                agentData = agentData,
                                sharedPrefHelper = sharedPrefHelper,
                                onDeviceDiffClick = {
                                    navigateToDetailActivity(this@DeviceListActivity, it, leadID)
                                }
                            )

                        }

                        // Needed because the flow's type is nullable. The view model's init sets a
                        // non-null state before the first read.
                        null -> {}

                    }
                }
            }
        }
    }

}
