/*
 * Reads a recipient string and a session key from the launch intent and, only when both are
 * present, shows a Compose navigation graph with a KYC home destination and a success destination.
 * UploadKycScreen lays out a tab row and a horizontal pager over the document list from the view
 * model's docTypeResponse flow. A camera result launcher passes each captured document's type,
 * scan type and image path to updateCapturedDoc. Completion fires when the last page is showing
 * and every required document is submitted. Leaving from the header goes through a confirmation
 * dialog.
 */
package com.mivatia.pos.ui.screens.kyc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.mivatia.pos.R
import com.mivatia.pos.models.kyc.ExtractedDataResponse
import com.mivatia.pos.models.kyc.ScanType
import com.mivatia.pos.ui.components.HeaderCardWithBackButton
import com.mivatia.pos.ui.dialog.CustomAlertDialog
import com.mivatia.pos.ui.routes.KycRoutes
import com.mivatia.pos.ui.screens.register.RegisterActivity
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UploadKycActivity : Hilt_UploadKycActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve args from Intent
        val recipientJson = intent.getStringExtra("ARG_RECIPIENT")
        val sessionKey = intent.getStringExtra("ARG_SESSION_KEY")

        setContent {
            CreditHivePOSV3Theme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // When either extra is missing the Surface stays empty, and the activity stays
                    // open with no content.
                    if (recipientJson != null && sessionKey != null) {
                        // The back handler starts RegisterActivity and then finishes this
                        // activity, so going back from Register does not return here.
                        UploadKycNavigation(
                            activity = this,
                            recipient = recipientJson,
                            sessionKey = sessionKey,
                            onBackClick = {
                                // 🔥 Navigate to Register and close this screen
                                val intent = Intent(this, RegisterActivity::class.java)
                                startActivity(intent)
                                finish()
                            }
                        )
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun UploadKycNavigation(
    activity: UploadKycActivity,
    recipient: String,
    sessionKey: String,
    onBackClick: () -> Unit,
) {
    // The controller is remembered, so the back stack survives recomposition and both destinations
    // share it.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = KycRoutes.KycHome.route
    ) {

        // The home route takes no arguments; its content lambda is built by uploadKycRoute from
        // the same recipient, session key and callbacks.
        composable(
            route = KycRoutes.KycHome.route,
            arguments = emptyList(),
            content = uploadKycRoute(
                handleLoading = true,
                recipient = recipient,
                sessionKey = sessionKey,
                activity = activity,
                onBackClick = onBackClick,
                navController = navController,
            )
        )
        composable(route = KycRoutes.KycSuccess.route) {
            // KycSuccessComposable returns a composable lambda, which is called at once with this
            // destination's scope and back stack entry.
            KycSuccessComposable(
                activity = activity,
                recipient = recipient,
                sessionKey = sessionKey
            )(this, it)
        }

    }
}


/**
 * The document list, dialog holders and pager state are created here and shared by the tabs and
 * every page, so a dialog or last-updated document is screen-wide rather than per page.
 */
@Composable
fun UploadKycScreen(
    modifier: Modifier = Modifier,
    viewModel: UploadKycViewModel,
    recipient: String,
    sessionKey: String,
    activity: UploadKycActivity,
    onKycCompleted: () -> Unit,
    onConfirm: () -> Unit
) {
    // The State object is kept as well as its value, because the tabs and pages take the State and
    // read it themselves.
    val docResponseState = viewModel.docTypeResponse.collectAsState()
    val docResponse by docResponseState
    var isLoading by remember { mutableStateOf(false) }

    LaunchedEffect(docResponse) { }

    val context = LocalContext.current
    // The mismatch list is saveable, so it survives configuration changes; the extracted data can't
    // go in a Bundle (saving it crashed the activity), so an open verification dialog does not.
    val verificationDialog = remember(calculation = VerificationDialogState)
    val dataMismatchDialog = rememberSaveable(init = DataMismatchDialogState)

    val scope = rememberCoroutineScope()

    // A result counts only with RESULT_OK, a non-null Intent and all three extras present; any
    // other result is ignored without feedback.
    val captureResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val docType = result.data!!.getStringExtra("ARG_DOC_TYPE")
            val scanType = result.data!!.getStringExtra("ARG_SCAN_TYPE")
            val imagePath = result.data!!.getStringExtra("ARG_IMAGE_URI")

            if (docType != null && scanType != null && imagePath != null) {
                // ScanType.valueOf throws IllegalArgumentException when the returned string
                // matches no constant name.
                viewModel.updateCapturedDoc(
                    docType = docType,
                    scanType = ScanType.valueOf(scanType),
                    fileUri = imagePath
                )
            }
        }
    }

    // The count lambda reads the delegated state each time, so the page count follows the list; a
    // null list gives zero pages.
    val pagerState = rememberPagerState { docResponse?.size ?: 0 }
    // This second scope goes to the tab row for scrolling the pager, while the earlier scope goes
    // to the page content.
    val coroutineScope = rememberCoroutineScope()
    val isAllUploaded = remember { mutableStateOf(false) }
    // Plain remember, so an open back-confirmation dialog does not survive a configuration change.
    var showDialog by remember { mutableStateOf(false) }
    // Saveable, unlike the verification dialog, so the last updated document survives
    // configuration changes.
    val lastUpdatedDocument = rememberSaveable(init = LastUpdatedDocumentState)

    // Completes the KYC once the last page is shown and every required document is submitted
    LaunchedEffect(docResponse?.map { it.submitted }) {
        // This is null while the list is null, and the equality check with true below treats that
        // as not complete.
        val allRequiredSubmitted = docResponse?.none { it.required && !it.submitted }

        // With an empty document list the page count is 0, so this compares against -1 and never
        // completes. The effect reruns only when a document's submitted flag changes (a captured
        // photo changes docResponse too, and must not end the KYC), not when the user swipes pages.
        if (pagerState.currentPage == pagerState.pageCount - 1) {
            // Example: required A submitted and optional B not submitted gives none true, so
            // completion fires; if A were unsubmitted, nothing happens.
            if (allRequiredSubmitted == true) {
                onKycCompleted()
            }
        }
    }

    ConstraintLayout(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        val (body, header, footer) = createRefs()
        // The back arrow only opens the confirmation dialog; leaving happens through onConfirm.
        HeaderCardWithBackButton(
            modifier = modifier.constrainAs(header) {},
            title = stringResource(R.string.upload_kyc),
            desc = stringResource(R.string.upload_kyc_desc),
            image = painterResource(R.drawable.upload_kyc_svg),
            onBackClick = { showDialog = true }
        )

        // Dismiss just hides the dialog; confirm hides it first and then calls onConfirm.
        if (showDialog) {
            CustomAlertDialog(
                title = stringResource(R.string.upload_kyc),
                desc = stringResource(R.string.msg_back_kyc),
                onDismissClick = { showDialog = false },
                onConfirmClick = {
                    showDialog = false
                    onConfirm()
                },
            )
        }

        // The body is constrained only to the header's bottom, so it stacks directly under the
        // header.
        Column(
            modifier = Modifier
                .padding(4.dp)
                .constrainAs(body) {
                    top.linkTo(header.bottom)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The selected tab follows the pager's current page, and the indicator and tab content
            // are factories called with the pager state.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                indicator = { tabPositions -> UploadKycScreenTabIndicator(pagerState)(tabPositions) },
                tabs = {
                    UploadKycTabsContent(
                        docResponseState = docResponseState,
                        pagerState = pagerState,
                        isAllUploadedState = isAllUploaded,
                        scrollCoroutineScope = coroutineScope
                    )()
                }
            )

            // Each page is built by calling the lambda from UploadKycPageContent with the pager
            // scope and the page index, and every page gets the same shared state holders.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxHeight(),
                pageSpacing = 8.dp
            ) { pageIndex ->
                UploadKycPageContent(
                    viewModel = viewModel,
                    verificationDialog = verificationDialog,
                    dataMismatchDialog = dataMismatchDialog,
                    scope = scope,
                    docResponse = docResponseState,
                    pagerState = pagerState,
                    onKycCompleted = onKycCompleted,
                    context = context,
                    captureResultLauncher = captureResultLauncher,
                    activity = activity,
                    recipient = recipient,
                    sessionKey = sessionKey,
                    lastUpdatedDocument = lastUpdatedDocument
                )(this, pageIndex)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun GreetingPreview4() {
    // The preview renders only the theme wrapper, with no screen content inside it.
    CreditHivePOSV3Theme {
    }
}
