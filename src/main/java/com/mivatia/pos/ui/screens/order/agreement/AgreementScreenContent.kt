/*
 * Builds the agreement flow UI. The first composable draws the agreement terms from the view
 * model, with stacked dialogs for loading, a lost session, no connection, errors and success. Each
 * dialog is shown only while its state holds, and its dismiss callback clears that state on the
 * view model, which removes it on the next recomposition. The second composable, an extension on
 * AgreementActivity, hosts the agreement navigation and hands its result back before finishing the
 * activity.
 */
package com.mivatia.pos.ui.screens.order.agreement

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.NavigationDismissRequest
import com.mivatia.pos.ui.navigation.NavigationLoadingContent
import com.mivatia.pos.ui.navigation.goToLoginAgain

@Composable
fun AgreementScreenContent(
    entry: NavBackStackEntry,
    viewModel: BaseViewModel,
    handleLoading: Boolean,
    isUnAuthenticated: State<Boolean>,
    context: Context,
    isNoInternet: State<Boolean>,
    errorMessage: State<String?>,
    successMessage: State<String?>,
    navController: NavHostController
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        // The viewModel must be an AgreementTermsViewModel; any other BaseViewModel subtype makes
        // this cast fail at run time.
        val agreementData = (viewModel as AgreementTermsViewModel).agreement.collectAsState()
        // The terms screen is composed only once the agreement holds a non-null value; until then
        // only the dialogs can appear.
        agreementData.value?.let {
            AgreementTermsScreen(
                agreementTerms = agreementData.value!!,
                modifier = Modifier.fillMaxSize(),
                PopBackFromTermsScreen(navController = navController),
                NavigateToSignAgreement(navController = navController)
            )
        }

        // Because of short-circuiting, isLoadingState is collected only when the caller sets
        // handleLoading to true.
        if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
            // Neither back press nor an outside tap closes this dialog, so it stays until
            // isLoadingState turns false.
            val properties =
                DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            Dialog(
                onDismissRequest = NavigationDismissRequest,
                properties = properties
            ) {
                NavigationLoadingContent()
            }
        }


        if (isUnAuthenticated.value) {
            POSUnAuthenticatedDialog(viewModel.stringProvider,
                {
                    // Stored data is cleared first, then the callback opens the login screen.
                    viewModel.clearAllDataAndGotoLogin {
                        goToLoginAgain(context)
                    }
                })
        }

        if (isNoInternet.value) {
            POSErrorDialog(
                stringResource(id = R.string.oops),
                stringResource(id = R.string.not_connected_to_the_internet),
                modifier = Modifier,
                {
                    // Clearing the flag hides this dialog on the next recomposition.
                    viewModel.clearNoInternet()
                }
            )
        }

        // A null or blank message shows nothing, so the following non-null assertion only runs
        // when a message exists.
        if (!errorMessage.value.isNullOrBlank()) {
            POSErrorDialog(
                stringResource(R.string.error), errorMessage.value!!, modifier = Modifier,
                {
                    viewModel.clearCommonErrorMessage()
                }
            )
        }

        if (!successMessage.value.isNullOrBlank()) {
            POSSuccessDialog(
                stringResource(R.string.success), successMessage.value!!, modifier = Modifier,
                {
                    viewModel.clearCommonSuccessMessage()
                }
            )
        }
    }

}

@Composable
fun AgreementActivity.AgreementScreenContent(
    orderId: String?,
    prospectId: Int,
    deviceName: String?,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
    ) {
        // A null orderId or deviceName is passed on as an empty string.
        AgreementScreenNavigation(orderId.orEmpty(), prospectId, deviceName.orEmpty()) { data ->
            setResult(data)
            // setResult runs before finish, so the caller receives the data.
            finish()
        }
    }
}
