/*
 * Hosts the Compose dashboard of leads and orders and routes each callback from POSDashboard
 * either to the view model or to another activity. LoadUI collects the view model's UI state,
 * creates the navigation controller kept in navController, and passes the paging states and
 * callbacks down. Creating a lead depends on the agent's cash sale setting: it either shows a
 * two-option dialog or opens registration directly. When viewModel.isOpenedFromOrders is true,
 * back presses, closing the detail screen and order taps all finish the activity instead.
 */
package com.mivatia.pos.ui.screens.dashboard

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.mivatia.pos.R
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.dialog.TwoOptionsDialog
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.ui.routes.DashboardRoutes
import com.mivatia.pos.ui.screens.cashsale.CashSaleActivity
import com.mivatia.pos.ui.screens.cashsale.CashSaleRoutes
import com.mivatia.pos.ui.screens.dashboard.orders.navigateToDetailActivity
import com.mivatia.pos.ui.screens.lead.LeadFormActivity
import com.mivatia.pos.ui.screens.register.RegisterActivity
import com.google.accompanist.adaptive.calculateDisplayFeatures
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DashboardActivity : Hilt_DashboardActivity() {

    /**
     * Nullable because it is only assigned while LoadUI composes, so a result that arrives before
     * the first composition is dropped by the safe call below.
     */
    var navController: NavHostController? = null
    @Inject
    lateinit var sharedPrefHelper: SharedPrefHelper
    /**
     * Declared as a property initializer so registration happens while the activity is
     * constructed, which the Activity Result API requires to be before the activity starts.
     */
    private val leadFormLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The only case that navigates is an OK result whose "ARG_DESTINATION" extra
                // equals "DASHBOARD_ORDERS". A cancelled result, missing data or any other value
                // leaves the current screen unchanged.
                val destinationString = result.data?.getStringExtra("ARG_DESTINATION")
                if (destinationString == "DASHBOARD_ORDERS") {
                    navController?.navigate(DashboardRoutes.RecentOrders.route)
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including after the cash sale, lead form or
        // registration activities started below are closed.
        viewModel.refreshUi()
    }

    override fun onBackPressed() {
        // A dashboard opened from orders is closed outright rather than handled by the default
        // back behaviour.
        if(viewModel.isOpenedFromOrders)
            finish()
        else
            super.onBackPressed()
    }

    @Composable
    override fun LoadUI() {
        super.LoadUI()
        val context = LocalContext.current
        val windowSize = calculateWindowSizeClass(this)
        val displayFeatures = calculateDisplayFeatures(this)
        val uiState by viewModel.uiState.collectAsState()
        // rememberNavController returns the same controller across recompositions, so reassigning
        // the field each time keeps it pointing at the controller the dashboard is using.
        navController = rememberNavController()
        val snackbarHostState = remember { SnackbarHostState() }
        // This flag only controls whether the sale-type dialog is visible and is stored with
        // remember, not saved state.
        var showCreateLeadDialog by remember { mutableStateOf(false) }

        Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) {
            POSDashboard(
                windowSize = windowSize,
                displayFeatures = displayFeatures,
                leadsList = viewModel.leadsPagingState,
                orderList = viewModel.orderPagingState,
                POSDashboardUIState = uiState,
                stringProvider = stringProvider,
                sharedPrefHelper = sharedPrefHelper,
                logout = {
                    viewModel.clearAllDataAndGotoLogin {
                        // Passed as the completion callback, so the login screen is opened only
                        // after the view model has cleared its data.
                        goToLoginAgain(
                            this@DashboardActivity
                        )
                    }
                },
                onSwipeRefresh = {
                    if (it != null)
                        viewModel.getLeadById(it, true)
                    viewModel.getAgentInfo()
                },
                navigateToLeadForm = { lead ->
                    if (lead != null) {
                        // Checks run in this order. A lead with upfrontPaymentPaid true only shows
                        // a toast, even if it is a cash sale. A "CASHSALE" lead opens cash sale
                        // editing, and any other lead opens the lead form.
                        if (lead.upfrontPaymentPaid == true) {
                            Toast.makeText(
                                context,
                                stringProvider.getString(R.string.upfront_amount_already_paid),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (lead.leadType == "CASHSALE") {
                            // Cash sale leads are edited through the CreateLead route, keyed by
                            // lead.id and marked editable.
                            startActivity(
                                CashSaleActivity.newIntent(
                                    context = context,
                                    route = CashSaleRoutes.CreateLead(
                                        isEditable = true,
                                        leadId = lead.id
                                    )
                                )

                            )
                        } else {
                            // Other leads open the lead form in EDIT mode keyed by prospectLeadId,
                            // not by lead.id.
                            startActivity(
                                LeadFormActivity.getLaunchIntent(
                                    context = context,
                                    startDestination = LeadFormActivity.Companion.StartDestination.LEAD_FORM,
                                    leadId = lead.prospectLeadId,
                                    leadFormType = LeadFormActivity.Companion.LeadFormType.EDIT,
                                )
                            )
                        }
                    } else {
                        // A null lead means a new lead is being created. If agentData is missing
                        // or enableCashSaleModule is null or false, the dialog is skipped and the
                        // credit path is taken.
                        val agentData = sharedPrefHelper.getAgentData()
                        if (agentData?.enableCashSaleModule == true) {
                            showCreateLeadDialog = true
                        } else {
                            // Sends the same extra value, false, as the dialog's credit sale
                            // option.
                            val intent = Intent(this, RegisterActivity::class.java)
                            intent.putExtra("ARG_IS_CASH_SALE_ORDER", false)
                            startActivity(intent)
                        }
                    }
                },
                closeDetailScreen = {
                    if(viewModel.isOpenedFromOrders) finish() else viewModel.closeDetailScreen()
                },
                navigateToDetail = { openedLead, leadDetailTab ->
                    viewModel.setOpenedLead(openedLead, leadDetailTab)
                },
                navController = navController!!,
                toggleSelectedEmail = { toRefreshData -> viewModel.toggleSelectedLead(toRefreshData) },
                searchLeads = { query, isOfflineFilter ->
                    viewModel.observeLeads(query, isOfflineFilter)
                },
                searchOrders = { query, isOfflineFilter ->
                    viewModel.observeOrders(query, isOfflineFilter)
                },
                modifier = Modifier.padding(it),
                navigateToOrderDetail = { order, type ->
                    if(viewModel.isOpenedFromOrders)
                        finish()
                    else
                        navigateToDetailActivity(context, order.id.toString(), order.prospectId?.id, order.mode == "CASH-SALE")
                }
            )

            // Drawn after POSDashboard inside the Scaffold content, so it appears over it. Each
            // option starts RegisterActivity with "ARG_IS_CASH_SALE_ORDER" set to false for credit
            // or true for cash, then clears the flag so the dialog closes.
            if(showCreateLeadDialog) {
                TwoOptionsDialog(
                    optionOneText = stringResource(R.string.credit_sale),
                    optionTwoText = stringResource(R.string.cash_sale),
                    onDismissDialog = {
                        showCreateLeadDialog = false
                    },
                    onOptionOneClick = {
                        val intent = Intent(this, RegisterActivity::class.java)
                        intent.putExtra("ARG_IS_CASH_SALE_ORDER", false)
                        startActivity(intent)
                        showCreateLeadDialog = false
                    },
                    onOptionTwoClick = {
                        val intent = Intent(this, RegisterActivity::class.java)
                        intent.putExtra("ARG_IS_CASH_SALE_ORDER", true)
                        startActivity(intent)
                        showCreateLeadDialog = false
                    }
                )
            }
        }
    }
}
