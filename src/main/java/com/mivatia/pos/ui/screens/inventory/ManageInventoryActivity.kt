/*
 * Hosts the inventory screens in a Compose navigation graph whose only destination is the
 * inventory home route. That destination gets a Hilt view model, asks it to load its initial
 * values, and then watches the view model's state flows for toasts, loading, sign-in loss, lost
 * connection, errors and successes. The pager is only drawn once the drop-down lists have arrived,
 * and its callbacks are wired straight to view model methods. Each message dialog clears its own
 * state when clicked, which hides it on the next recomposition.
 */
package com.mivatia.pos.ui.screens.inventory

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.mivatia.pos.R
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ManageInventoryActivity : Hilt_ManageInventoryActivity() {


    /**
     * Hilt fills this field during super.onCreate, so it is ready by the time setContent runs; it
     * is handed to the pager as its helper.
     */
    @Inject
    lateinit var sharedPrefHelper: SharedPrefHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole UI tree is built here, so the Hilt field above must already be filled before
        // this call.
        setContent {
            CreditHivePOSV3Theme {
                Surface(
                    modifier = Modifier.fillMaxSize()
                ) {
                    InventoryNavigation()
                }
            }
        }
    }


    /**
     * The controller comes from rememberNavController by default, so the same back stack is kept
     * across recompositions.
     */
    @Composable
    fun InventoryNavigation(
        modifier: Modifier = Modifier,
        controller: NavHostController = rememberNavController()
    ) {
        NavHost(
            navController = controller,
            startDestination = ManageInventoryRoutes.InventoryHome.route,
            modifier = modifier,
        ) {
            // This is the only route in the graph, so it is both the start screen and the only
            // screen.
            composable(ManageInventoryRoutes.InventoryHome.route) {
                val context = LocalContext.current
                // hiltViewModel scopes the view model to this back stack entry, so it outlives
                // recomposition and activity recreation but not leaving the entry.
                val viewModel: ManageInventoryViewModel = hiltViewModel()

                // Keyed on the view model, so initValues runs once when this entry first composes,
                // not on every recomposition; it runs again after activity recreation, because the
                // composition is rebuilt while the view model survives.
                LaunchedEffect(viewModel) {
                    viewModel.initValues()
                }

                val toast = viewModel.toastMessageState.collectAsState().value
                // The toast is shown and then cleared right away, so the next recomposition reads
                // a blank value and the same message is not shown twice.
                if (!toast.isNullOrBlank()) {
                    Utils.showToast(context = context, message = toast)
                    viewModel.clearToastMessage()
                }


                // When this is true, the sign-in dialog below is shown.
                val unAuth =
                    viewModel.unAuthenticatedState.collectAsState().value

                val noInternetState =
                    viewModel.noInternetState.collectAsState().value


                val commonErrorMessageState =
                    viewModel.commonErrorMessageState.collectAsState().value

                val commonSuccessMessageState =
                    viewModel.successMessageState.collectAsState().value

                Surface(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {

                        // A null value means the lists have not loaded yet; the pager stays hidden
                        // until the view model emits a map.
                        val dropDownLists = viewModel.dropDownLists.collectAsState().value
                        val showData = dropDownLists != null

                        if (showData) {
                            // Both pushBack and goBack close the activity, and the store, assigned
                            // store and warehouse lists are read from the view model at the time
                            // of composition; error and success requests go back through the view
                            // model's message states, so they show up in the dialogs below.
                            InventoryPager(
                                modifier = Modifier.fillMaxSize(),
                                dropDownLists = dropDownLists ?: HashMap(),
                                requiredKey = "",
                                pushBack = { finish() },
                                addStock = viewModel::addStock,
                                fetchPurchases = { value ->
                                    viewModel.getPurchaseOrders(value)
                                },
                                fetchDeviceModels = { value ->
                                    viewModel.getDeviceNames(value)
                                },
                                fetchDeviceSpecifications = viewModel::getDeviceSpecifications,
                                transferStock = { imeis, pod, storeId ->
                                    viewModel.transferDeviceStoke(imeis, pod!!, storeId!!)
                                },
                                cancelTransfer = viewModel::cancelStockTransfer,
                                collectStock = viewModel::acceptStockTransfer,
                                onExtract = viewModel::extractImeiAndSerial,
                                goBack = { finish() },
                                stores = viewModel.storesList,
                                assignedStores = viewModel.storesAssignedList,
                                warehouses = viewModel.warehousesList,
                                showErrorDialog = { viewModel.showCommonErrorMessage(it) },
                                showSuccessDialog = { viewModel.showCommonSuccessMessage(it) },
                                helper = sharedPrefHelper
                            )
                        }

                        val isLoading = viewModel.isLoadingState.collectAsState().value
                        // While loading is true, a dialog window with an empty dismiss handler and
                        // both dismiss options turned off covers the screen; only the view model
                        // setting loading back to false removes it.
                        if (isLoading) {
                            // Blocking loading overlay that the user cannot dismiss
                            Dialog(
                                onDismissRequest = { },
                                properties = DialogProperties(
                                    dismissOnBackPress = false,
                                    dismissOnClickOutside = false
                                )
                            ) {
                                CircularProgressIndicator()
                            }
                        }

                        // The login callback is passed into clearAllDataAndGotoLogin, so
                        // navigation to the login screen happens only when the view model invokes
                        // it.
                        if (unAuth) {
                            POSUnAuthenticatedDialog(
                                message = viewModel.stringProvider,
                                gotoLogin = {
                                    viewModel.clearAllDataAndGotoLogin {
                                        goToLoginAgain(context = context)
                                    }
                                }
                            )
                        }

                        // Clicking the dialog clears the no-internet flag, which hides this dialog
                        // on the next recomposition.
                        if (noInternetState) {
                            POSErrorDialog(
                                title = stringResource(id = R.string.oops),
                                message = stringResource(id = R.string.not_connected_to_the_internet),
                                modifier = Modifier,
                                onClick = {
                                    viewModel.clearNoInternet()
                                }
                            )
                        }

                        // Shown for any non-blank error text; clearing the message to null or
                        // blank hides it.
                        if (!commonErrorMessageState.isNullOrBlank()) {
                            POSErrorDialog(
                                title = stringResource(id = R.string.error),
                                message = commonErrorMessageState,
                                modifier = Modifier,
                                onClick = {
                                    viewModel.clearCommonErrorMessage()
                                }
                            )
                        }

                        // Works like the error dialog: a non-blank message shows it, and clicking
                        // clears the message so it goes away.
                        if (!commonSuccessMessageState.isNullOrBlank()) {
                            POSSuccessDialog(
                                title = stringResource(id = R.string.success),
                                message = commonSuccessMessageState,
                                modifier = Modifier,
                                onClick = {
                                    viewModel.clearCommonSuccessMessage()
                                }
                            )
                        }

                    }
                }
            }
        }
    }
}
