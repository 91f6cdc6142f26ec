/*
 * Hosts the order-agreement flow: the activity checks its intent extras, then shows a navigation
 * graph that moves from the agreement to its terms and on to a signature screen. Screen actions
 * are small function objects that hold the nav controller or the close callback. The signed upload
 * ends the activity through that same close callback.
 */
package com.mivatia.pos.ui.screens.order.agreement

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.mivatia.pos.R
import com.mivatia.pos.ui.navigation.posComposable
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AgreementActivity : Hilt_AgreementActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extraOrder = intent.getStringExtra("ARG_ORDER_ID")
        val extraLead = intent.getIntExtra("ARG_LEAD_ID", -1)
        val extraDeviceName = intent.getStringExtra("ARG_DEVICE_NAME")
        // Lead id -1 is the default when the extra is absent, so it counts as missing. Any failed
        // check shows a toast and finishes before setContent, so no UI is built.
        if (extraOrder.isNullOrBlank() || extraLead == -1 || extraDeviceName.isNullOrBlank()) {
            Toast.makeText(applicationContext, getString(R.string.invalid_order), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        setContent {
            CreditHivePOSV3Theme {
                // The non-null assertions hold because the check above returned on null or blank
                // values.
                AgreementScreenNavigation(
                    extraOrder!!,
                    extraLead,
                    extraDeviceName!!
                ) {
                    // The result code is ignored: closing with 0, or with -1 after an upload, both
                    // just finish.
                    finish()
                }
            }
        }
    }

    @Composable
    fun AgreementScreenNavigation(
        orderId: String,
        prospectId: Int,
        deviceName: String,
        modifier: Modifier = Modifier,
        navController: NavHostController = rememberNavController(),
        closeScreen: (resultCode: Int) -> Unit,
    ) {
        NavHost(
            navController = navController,
            startDestination = AgreementRoutes.AgreementScreen.route,
            modifier = modifier,
        ) {
            posComposable<AgreementViewModel>(AgreementRoutes.AgreementScreen.route) { viewModel ->
                val agreement = viewModel.agreement.collectAsState()
                // Fetch the agreement only when it has not been loaded yet
                LaunchedEffect(Unit) {
                    // This runs again whenever the destination re-enters composition, such as
                    // after popping back from terms, and the null check then avoids a second
                    // request.
                    loadAgreementIfMissing(viewModel, orderId, agreement)
                }
                // Close reports result code 0, and accept pushes the terms route.
                AgreementScreen(
                    agreement = agreement.value,
                    onClose = CloseScreenWithZero(closeScreen),
                    onAccept = NavigateToTermsScreen(navController),
                )
            }
            // The terms are loaded by AgreementTermsViewModel; back pops to the agreement and
            // accepting them opens the signature screen.
            composable(
                AgreementRoutes.AgreementTermsScreen.route,
                content = AgreementScreenComposable(handleLoading = true, navController = navController)
            )
            // With the shared overlays, as the agreement destination has them, the upload's and the
            // download's messages are shown.
            posComposable<SignAgreementViewModel>(AgreementRoutes.SignAgreementScreen.route) { viewModel ->
                LaunchedEffect(Unit) {
                    // Unlike the agreement, lead details are requested each time this effect runs,
                    // with no check for data already loaded.
                    loadLeadDetails(viewModel, prospectId)
                }
                // Back and the terms-and-conditions action both pop this destination, and the
                // upload's completion callback closes the activity.
                SignAgreementScreen(
                    userName = viewModel.userName.collectAsState().value,
                    onBackClicked = PopBackFromSignScreen(navController),
                    onUploadClicked = UploadSignedAgreement(
                        viewModel,
                        orderId,
                        prospectId,
                        deviceName,
                        closeScreen
                    ),
                    onTermsAndConditionsClicked = PopBackAfterSigning(navController),
                )
            }
        }
    }

}
