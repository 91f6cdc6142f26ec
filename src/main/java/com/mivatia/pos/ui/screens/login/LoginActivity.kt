/*
 * Decides how the user reaches the dashboard. With no stored token it shows the sign-in navigation
 * graph; with a token it skips sign-in and goes to the biometric check. That check runs only when
 * the stored preference asks for it, and it either shows the system prompt, opens biometric
 * enrollment on API 30+, or shows a toast and continues. Two MutableStateFlows hold whether each
 * dialog is visible, so the prompt callback and the enrollment result can raise dialogs from
 * outside composition. Each path that gets past login ends in openMainActivity, which starts the
 * dashboard and finishes this activity.
 */
package com.mivatia.pos.ui.screens.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.mivatia.pos.R
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.dialog.CustomAlertDialog
import com.mivatia.pos.ui.screens.dashboard.DashboardActivity
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.utils.Utils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.ui.routes.AuthRoutes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import me.pushy.sdk.Pushy

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    @Inject
    lateinit var sharedPrefHelper: SharedPrefHelper

    /**
     * Read when the sign-in graph is composed and passed down to the sign-in screen; a later
     * change is not seen by a graph that is already composed.
     */
    var pushyToken: String? = null

    // init view model
    private val loginMainViewModel: LoginMainViewModel by viewModels()

    /**
     * Set to true only when enrollment comes back without RESULT_OK; it makes the "no
     * authentication" dialog visible.
     */
    private val _withoutBiometricConfirmationDialogState = MutableStateFlow(false)
    /**
     * Set to true from onAuthenticationError; it makes the retry/exit dialog visible.
     */
    private val _authFailedDialogState = MutableStateFlow(false)

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started. After a successful enrollment the full check runs again, so a new
     * credential now gives BIOMETRIC_SUCCESS and the prompt appears. Any other result asks whether
     * to go on without authentication.
     */
    private val addBiometricLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                isBiometricAuthAvailable { openMainActivity() }
            } else {
                showWithoutBiometricConfirmationDialog()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first, because injection happens here and this method reads sharedPrefHelper
        // below.
        super.onCreate(savedInstanceState)
        Pushy.listen(this)
        setContent {
            CreditHivePOSV3Theme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // Collected inside composition so that setting the flows from callbacks
                    // triggers recomposition and shows or hides the dialogs.
                    val withoutBiometricConfirmationDialog = _withoutBiometricConfirmationDialogState.collectAsState(false)
                    val authFailedDialog = _authFailedDialogState.collectAsState(false)

                    // The token is read from preferences, not from observed state, so storing a
                    // token does not remove this graph. Instead, onSignInSuccess leaves the
                    // activity.
                    if (sharedPrefHelper.getTokenData() == null) {
                        AuthNavigation(
                            pushyToken = pushyToken,
                         onSignInSuccess = {
                             try {
                                 // Tags Crashlytics and Analytics with the agent id. Any exception
                                 // is only logged, so a tagging failure never blocks navigation.
                                 val agent = sharedPrefHelper.getAgentData()
                                 if (agent != null) {
                                     Firebase.crashlytics.setUserId("${agent.id}")
                                     Firebase.analytics.setUserId("${agent.id}")
                                 }
                             } catch (e: Exception) {
                                 Log.e("Firebase", "onCreate: ${e.message}", e)
                             }

                             openMainActivity()
                         })
                    }
                    // Decline (labelled setup) runs the check again, which may open enrollment
                    // again. Accept (proceed) turns the biometric preference off, so later
                    // launches skip the prompt.
                    if (withoutBiometricConfirmationDialog.value) {
                        CustomAlertDialog(
                            title = stringResource(R.string.no_authentication),
                            message = stringResource(R.string.no_auth_confirmation_message),
                            positiveText = stringResource(R.string.proceed),
                            negativeText = stringResource(R.string.setup),
                            onDecline = {
                                _withoutBiometricConfirmationDialogState.value = false
                                isBiometricAuthAvailable {
                                    openMainActivity()
                                }
                            },
                            onAccept = {
                                _withoutBiometricConfirmationDialogState.value = false
                                sharedPrefHelper.setBiometricPreferences(false)
                                openMainActivity()
                            }
                        )
                    }
                    // Retry runs the whole availability check again instead of only showing the
                    // prompt again, so a credential removed in the meantime still gets handled.
                    // Exit finishes the activity.
                    if (authFailedDialog.value) {
                        CustomAlertDialog(
                            title = stringResource(R.string.auth_failed),
                            message = stringResource(R.string.auth_failed_retry_to_reverify),
                            positiveText = stringResource(R.string.retry),
                            negativeText = stringResource(R.string.exit),
                            onDecline = {
                                _authFailedDialogState.value = false
                                finish()
                            },
                            onAccept = {
                                _authFailedDialogState.value = false
                                isBiometricAuthAvailable {
                                    openMainActivity()
                                }
                            }
                        )
                    }
                }
            }
        }

        // Runs once per onCreate, after content is set. On this path the sign-in graph is not
        // composed, so the screen shows only the dialogs the check raises.
        if (sharedPrefHelper.getTokenData() != null) {
            // biometric
            isBiometricAuthAvailable {
                openMainActivity()
            }
        }
    }

    /**
     * finish removes login from the back stack, so Back on the dashboard does not return here.
     */
    fun openMainActivity() {
        startActivity(Intent(this, DashboardActivity::class.java))
        finish()
    }

    private fun showWithoutBiometricConfirmationDialog() {
        _withoutBiometricConfirmationDialogState.value = true
    }

    /**
     * moveToNextScreen is called only on the paths that skip authentication. On BIOMETRIC_SUCCESS
     * the prompt's success callback opens the dashboard itself. Example: preference true, status
     * NONE_ENROLLED, API 29: a toast appears, then moveToNextScreen runs. With preference false it
     * runs at once.
     */
    fun isBiometricAuthAvailable(moveToNextScreen: () -> Unit) {
        if (sharedPrefHelper.getBiometricPreferences()) {
            // wants to have biometric
            val biometricManager = BiometricManager.from(this)
            // Both strong biometrics and the device PIN, pattern or password count, so a device
            // with only a screen lock still returns BIOMETRIC_SUCCESS.
            when (biometricManager.canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )) {
                BiometricManager.BIOMETRIC_SUCCESS -> askBiometricAuth()
                // ACTION_BIOMETRIC_ENROLL and its extra exist only from API 30 (R). Below that the
                // user is told and let through.
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    // Prompts the user to create credentials that your app accepts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val enrollIntent =
                            Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                                putExtra(
                                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                    BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
                                )
                            }
                        // The result comes back in addBiometricLauncher's callback; nothing else
                        // runs here until then.
                        addBiometricLauncher.launch(enrollIntent)
                    } else {
                        Utils.showToast(this, getString(R.string.no_biometric_feature_available))
                        moveToNextScreen()
                    }
                }
                else -> {
                    // Any other status, such as missing or unavailable hardware, only shows a
                    // toast and continues, so the preference never locks the user out.
                    Utils.showToast(this, getString(R.string.no_biometric_feature_available))
                    moveToNextScreen()
                }
            }
        } else {
            moveToNextScreen()
        }
    }

    /**
     * The allowed authenticators match the availability check. No negative button is set, which
     * the builder requires when DEVICE_CREDENTIAL is allowed.
     */
    private fun askBiometricAuth() {
        // Callbacks run on the main thread, so they can update state flows and start activities
        // directly.
        val executor = ContextCompat.getMainExecutor(this)
        val biometricPrompt = BiometricPrompt(
            this as FragmentActivity, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Every error, including the user cancelling the prompt, raises the retry/exit
                // dialog instead of letting the user through.
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    // user cancelled the prompt or another error occurred
                    _authFailedDialogState.value = true
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    openMainActivity()
                }

                // A single unrecognised attempt keeps the system prompt open for another try, so
                // nothing is done here.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                }
            }
        )

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.authenticate_yourself))
            .setSubtitle(getString(R.string.log_in_using_biometric_credentials))
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )
            .build()

        biometricPrompt.authenticate(promptInfo)
    }
}

/**
 * A one-destination graph for agent sign-in. All of its overlays are driven by state flows on
 * AgentLoginViewModel.
 */
@Composable
fun AuthNavigation(pushyToken: String?, onSignInSuccess: () -> Unit) {
    val navController = rememberNavController()

    NavHost(navController = navController, startDestination = AuthRoutes.AgentSignIn.route) {
        composable(AuthRoutes.AgentSignIn.route) { navBackStackEntry ->

            val context = LocalContext.current

            // Scoped to this navigation entry by hiltViewModel, so it survives recomposition and
            // configuration change for as long as the entry stays.
            val authViewModel: AgentLoginViewModel = hiltViewModel()

            // Call initValues only once when the composable is first launched
            LaunchedEffect(authViewModel) {
                // Keyed on the view-model instance, so it runs again only if the instance changes
                // or this destination leaves and re-enters composition.
                authViewModel.initValues()
            }


            val toastMessage by authViewModel.toastMessageState.collectAsState()

            // The toast is shown during composition and cleared at once. The cleared state makes
            // the next recomposition skip it, so it does not repeat.
            if (!toastMessage.isNullOrBlank()) {
                Utils.showToast(context = context, message = toastMessage!!)
                authViewModel.clearToastMessage()
            }

            val isUnAuthenticated by authViewModel.unAuthenticatedState.collectAsState()
            val isNoInternet by authViewModel.noInternetState.collectAsState()
            val commonErrorMessage by authViewModel.commonErrorMessageState.collectAsState()
            val commonSuccessMessage by authViewModel.successMessageState.collectAsState()

            Surface(
                modifier = Modifier.fillMaxSize(),
            ) {

                Box(modifier = Modifier.fillMaxSize()) {
                    AgentSignInScreen(pushyToken, authViewModel, onSignInSuccess = onSignInSuccess)

                    // A blocking spinner. Back and outside taps are ignored and onDismissRequest
                    // is empty, so only the loading state going false removes it.
                    if (authViewModel.isLoadingState.collectAsState().value) {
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

                    if (isUnAuthenticated) {
                        POSUnAuthenticatedDialog(
                            stringProvider = authViewModel.stringProvider,
                            onDismiss = {
                                authViewModel.clearAllDataAndGotoLogin {
                                    context.goToLoginAgain()
                                }
                            }
                        )
                    }

                    if (isNoInternet) {
                        // Dismissing only resets the flag; the failed request is not retried.
                        POSErrorDialog(
                            title = stringResource(id = R.string.oops),
                            message = stringResource(id = R.string.not_connected_to_the_internet),
                            modifier = Modifier
                        ) { authViewModel.clearNoInternet() }
                    }

                    // The error and success dialogs are independent, so both can be open at once.
                    // Each closes by clearing its own message.
                    if (!commonErrorMessage.isNullOrBlank()) {
                        POSErrorDialog(
                            title = stringResource(id = R.string.error),
                            message = commonErrorMessage!!,
                            modifier = Modifier
                        ) { authViewModel.clearCommonErrorMessage() }
                    }

                    if (!commonSuccessMessage.isNullOrBlank()) {
                        POSSuccessDialog(
                            title = stringResource(id = R.string.success),
                            message = commonSuccessMessage!!,
                            modifier = Modifier
                        ) { authViewModel.clearCommonSuccessMessage() }
                    }

                }
            }
        }
    }
}
