/*
 * Shows the OTP verification screen and sends the entered code to a VerifyOTPViewModel.
 * VerifyOtpScreen hosts the screen through PosComposable with the back stack entry. The stateful
 * VerifyOTPScreen overload turns the view model into plain callbacks. The stateless overload holds
 * the typed code and its validity, and lays out the header, recipient card, OTP field, verify
 * button and resend link. The code flows from OtpInputField into local state, then through the
 * verify button to onVerifyOtp, and finally into viewModel.verifyOTP.
 */
package com.mivatia.pos.ui.screens.register

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavBackStackEntry
import com.mivatia.pos.R
import com.mivatia.pos.models.otp.VerifyOTPResponse
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.OtpInputField
import com.mivatia.pos.ui.components.PhoneNumberCard
import com.mivatia.pos.ui.components.HeaderCard
import com.mivatia.pos.ui.components.POSFooterText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.navigation.PosComposable
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/** The verify-OTP destination: the screen bound to its VerifyOTPViewModel, with the shared overlays. */
@Composable
fun AnimatedContentScope.VerifyOtpScreen(
    backStackEntry: NavBackStackEntry,
    recipient: String,
    onBack: () -> Unit,
    onVerificationSuccess: (VerifyOTPResponse.Data) -> Unit
) = PosComposable<VerifyOTPViewModel>(content = { _, viewModel ->
    VerifyOTPScreen(viewModel as VerifyOTPViewModel, recipient, onEditNumberClick = onBack, onVerifySuccess = onVerificationSuccess)
}, backStackEntry = backStackEntry)

/**
 * Adapts the view model to the stateless overload. Verify and resend both pass the same recipient
 * and the same "M" argument, so both requests name the same target. The success callback is handed
 * to verifyOTP unchanged, and the view model decides when to call it.
 */
@Composable
fun VerifyOTPScreen(
    viewModel: VerifyOTPViewModel,
    recipient: String,
    modifier: Modifier = Modifier,
    onEditNumberClick: () -> Unit,
    onVerifySuccess: (VerifyOTPResponse.Data) -> Unit,
) {
    // The named arguments onVerifyOtp and onResendOtp select the stateless overload rather than
    // this one.
    VerifyOTPScreen(
        modifier = modifier,
        recipient = recipient,
        onVerifyOtp = { otp ->
            Log.e("TAG", "recipient = $recipient")
            viewModel.verifyOTP(otp, recipient, "M", onVerifySuccess)
        },
        onEditNumberClick = { onEditNumberClick() },
        onResendOtp = {
            viewModel.generateOTP(
                recipient,
                "M"
            )
        }
    )
}

/**
 * Stateless layout. Every action leaves through a callback, so it can be driven without a view
 * model.
 */
@Composable
fun VerifyOTPScreen(
    modifier: Modifier,
    recipient: String,
    onVerifyOtp: (String) -> Unit,
    onEditNumberClick: () -> Unit,
    onResendOtp: () -> Unit,
) {

    // The entered code lives here and survives recomposition. It is plain remember rather than
    // rememberSaveable, so it is lost when the screen leaves composition or the configuration
    // changes.
    var otpValue by remember { mutableStateOf("") }
    // Set only by the field's callback. It starts false, so the verify button stays disabled until
    // the field reports a valid code.
    var isOtpValid by remember { mutableStateOf(false) }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {

        // The references chain top to bottom: header, then the input column, then the button
        // column.
        val (numberInputField, socialLoginsRow, buttonLayout, headerRef, footerRef) = createRefs()

        HeaderCard(
            title = stringResource(id = R.string.otp_verification),
            subtitle = stringResource(id = R.string.enter_verification_code),
            image = painterResource(id = R.drawable.verify_otp),
            modifier = Modifier
                .constrainAs(headerRef) {
                    // The header is pinned to the top of the parent, and its bottom is linked to
                    // the input column's top.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(numberInputField.top)
                }
                .padding(top = POSDimens.spacingExtraLarge))

        Column(
            modifier = Modifier
                .padding(POSDimens.spacingLarge)
                .constrainAs(numberInputField) {
                    // The input column hangs below the header, so it moves if the header's height
                    // changes.
                    top.linkTo(headerRef.bottom)
                    start.linkTo(parent.start)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.size(POSDimens.spacingLarge))


            // Shows the recipient. In the stateful wrapper, edit maps to onBack, which returns the
            // user to change the number.
            PhoneNumberCard(
                primaryText = recipient,
                modifier = Modifier,
                onEditClick = { onEditNumberClick() }
            )


            Spacer(modifier = Modifier.size(POSDimens.spacingExtraLarge))

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                POSTextPopinsRegular(text = stringResource(id = R.string.enter_otp))
                Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // A controlled field: it displays otpValue, and every edit comes back through
                    // this callback. The text is stored uppercased, so typing "ab12" shows and
                    // later sends "AB12". Validity is whatever the field decides.
                    OtpInputField(
                        modifier = Modifier.wrapContentWidth(),
                        otpValue = otpValue
                    ) { text, isValid ->
                        otpValue = text.uppercase()
                        isOtpValid = isValid
                    }
                }
            }

        }

        Column(
            modifier = modifier
                .padding(POSDimens.spacingLarge)
                .constrainAs(buttonLayout) {
                    // The button column sits below the input column, so the button follows the OTP
                    // field.
                    top.linkTo(numberInputField.bottom)
                    start.linkTo(parent.start)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            // Enabled only while isOtpValid is true. A click sends whatever otpValue holds at that
            // moment.
            POSButton(
                text = stringResource(id = R.string.verify_otp),
                isEnabled = isOtpValid,
                onClick = { onVerifyOtp(otpValue) },
                modifier = Modifier.fillMaxWidth()
            )

            // Together with the next spacer this gives twice the extra-large gap between the
            // button and the resend row.
            Spacer(modifier = Modifier.size(POSDimens.spacingExtraLarge))

            Spacer(modifier = Modifier.size(POSDimens.spacingExtraLarge))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                POSFooterText(
                    text = stringResource(R.string.didn_not_receive_code),
                    modifier = Modifier,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 10.ssp
                )
                // The resend link calls onResendOtp on every tap with no cooldown here. The typed
                // otpValue is not cleared, so the old code stays in the field after a resend.
                POSFooterText(
                    text = stringResource(R.string.resend),
                    modifier = Modifier
                        .padding(start = 2.sdp)
                        .clickable {
                            onResendOtp()
                        },
                    color = MaterialTheme.colorScheme.primaryContainer,
                    fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
                    fontSize = 12.ssp
                )
            }

        }

    }

}


/**
 * Wraps its content in CreditHivePOSV3Theme so the preview uses the app's theme. The content block
 * is empty.
 */
@Preview
@Composable
fun PreviewVerifyOtpScreen() {

    CreditHivePOSV3Theme {
    }


}
