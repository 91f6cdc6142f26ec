/*
 * Collects a customer phone number with a country-code picker and asks for an OTP to be sent to
 * it. The outer entry point binds the screen to a GenerateOTPViewModel, and the middle overload
 * turns a number into a generateOTP call. The stateless overload holds the picker state and checks
 * the number only when the button is pressed. On a valid press it passes the joined code and
 * number first to the send callback and then to the recipient callback. Cash sale orders also get
 * a link that skips verification.
 */
package com.mivatia.pos.ui.screens.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.material3.MaterialTheme.typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavBackStackEntry
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.HeaderCard
import com.mivatia.pos.ui.components.LatoBold
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSFooterText
import com.mivatia.pos.ui.navigation.PosComposable
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.simon.xmaterialccp.component.MaterialCountryCodePicker
import com.simon.xmaterialccp.data.ccpDefaultColors
import com.simon.xmaterialccp.data.utils.checkPhoneNumber
import com.simon.xmaterialccp.data.utils.getDefaultLangCode
import com.simon.xmaterialccp.data.utils.getDefaultPhoneCode
import com.simon.xmaterialccp.data.utils.getLibCountries
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * The send-OTP destination: the screen bound to its GenerateOTPViewModel, with the shared loading,
 * session, connectivity, error and success overlays.
 */
@Composable
fun AnimatedContentScope.SendOtpScreen(
    backStackEntry: NavBackStackEntry,
    isCashSaleOrder: Boolean,
    onRecipientChange: (String) -> Unit,
    onOtpSent: () -> Unit,
    onSkip: () -> Unit
) = PosComposable<GenerateOTPViewModel>(content = { _, viewModel ->
    SendOTPScreen(viewModel as GenerateOTPViewModel, isCashSaleOrder, recipient = onRecipientChange, onSuccess = onOtpSent, onProceedClick = onSkip)
}, backStackEntry = backStackEntry)

/**
 * Adapts the view model to the stateless overload: each valid number becomes a generateOTP call
 * with the fixed "M" argument, and onSuccess is passed through as that call's completion callback.
 */
@Composable
fun SendOTPScreen(
    viewModel: GenerateOTPViewModel,
    isCashSaleOrder: Boolean,
    modifier: Modifier = Modifier,
    recipient: (String) -> Unit,
    onSuccess: () -> Unit,
    onProceedClick: () -> Unit
) {
    SendOTPScreen(modifier, isCashSaleOrder, { viewModel.generateOTP(it, "M", onSuccess) }, recipient, onProceedClick)
}

/**
 * Holds the picker state itself and reports only through callbacks, so the previews below can
 * render it without a view model.
 */
@Composable
fun SendOTPScreen(modifier: Modifier, isCashSaleOrder: Boolean, onSendOTPClick: (phoneNumber: String) -> Unit, recipient: (String) -> Unit, onProceedClick: () -> Unit) {

    val context = LocalContext.current
    // The phone code and country code are seeded from the device defaults and kept across
    // configuration changes, so the chosen country survives a rotation.
    var phoneCode by rememberSaveable { mutableStateOf(getDefaultPhoneCode(context)) }
    var defaultLang by rememberSaveable { mutableStateOf(getDefaultLangCode(context)) }
    // Uses plain remember rather than rememberSaveable, so a shown error clears after the activity
    // is recreated.
    var isValidPhone by remember { mutableStateOf(true) }
    // Holds only the national part of the number; the country code lives in phoneCode and is
    // prepended when sending.
    var phoneNumber by rememberSaveable { mutableStateOf("") }

    // Enables the button as soon as the field holds any non-blank text; whether the number is
    // valid is checked only on press.
    val isButtonEnabled by remember(phoneNumber) { derivedStateOf { phoneNumber.isNotBlank() } }

    // Value Validation
    val countryPhoneCode = phoneCode + phoneNumber
    // Recomputed on every recomposition against the current region, but it only takes effect when
    // the button sets isValidPhone from it.
    val phoneChecker: Boolean = checkPhoneNumber(phoneNumber, countryPhoneCode, defaultLang)

    // Vertical scrolling keeps the button and skip link reachable when the header and picker are
    // taller than the screen.
    ConstraintLayout(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {

        // The three references chain the layout vertically: header, then input column, then
        // buttons.
        val (numberInputField, buttonsRef, headerCard) = createRefs()

        HeaderCard(
            context.getString(R.string.getting_started),
            context.getString(R.string.provide_customer_phone_number_to_proceed),
            painterResource(R.drawable.mobile_number_verification),
            Modifier.constrainAs(headerCard) {
                // The header is pinned to the top of the parent, and its bottom is tied to the
                // input column's top.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(numberInputField.top)
            }.padding(top = POSDimens.spacingExtraLarge)
        )

        // Holds the picker, with extra-large spacers above and below.
        Column(
            modifier = Modifier
                .padding(POSDimens.spacingLarge)
                .constrainAs(numberInputField) {
                    // Sits directly below the header, aligned to the start edge.
                    top.linkTo(headerCard.bottom)
                    start.linkTo(parent.start)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.size(POSDimens.spacingExtraLarge))

            // single throws unless exactly one library country has a countryCode equal to
            // defaultLang, so defaultLang must always be a code the library knows. Editing the
            // text clears any shown error, while changing the country updates both the prefix used
            // when sending and the region used by checkPhoneNumber.
            MaterialCountryCodePicker(
                default = getLibCountries().single { it.countryCode == defaultLang },
                text = phoneNumber,
                showError = !isValidPhone,
                colors = ccpDefaultColors(
                    contentColor = colorScheme.primary,
                    errorColor = colorScheme.error,
                    backgroundColor = colorScheme.background,
                    surfaceColor = colorScheme.surface,
                    unfocusedBorderColor = colorScheme.outline,
                    disabledTextColor = colorScheme.outline.copy(alpha = 0.1f),
                    unfocusedTextColor = colorScheme.onBackground.copy(alpha = 0.3f),
                    dividerColor = colorScheme.onBackground.copy(alpha = 0.7f),
                    defaultColor = colorScheme.primary,
                    labelColor = colorScheme.surface,
                    unfocusedLabelColor = colorScheme.surface,
                    errorLabelColor = colorScheme.surface,
                    pickerTextColor = colorScheme.onBackground.copy(alpha = 0.7f),
                    disabledTextColorPicker = colorScheme.onBackground.copy(alpha = 0.7f)
                ),
                showFlag = true,
                showCountryPhoneCode = true,
                onValueChange = {
                    phoneNumber = it
                    isValidPhone = true
                },
                onCountryChange = {
                    phoneCode = it.countryPhoneCode
                    defaultLang = it.countryCode
                },
                pickDialogTextStyle = typography.bodyMedium,
                showErrorMessage = true,
                errorMessageStyle = typography.bodyMedium.copy(MaterialTheme.colorScheme.onSecondary),
                labelTextStyle = typography.bodyMedium,
                textStyle = typography.bodyMedium,
                flagHeight = 40,
                flagWidth = 25,
                shape = RoundedCornerShape(5.sdp),
                pickerTopAppBarTextStyle = typography.titleLarge,
                pickDialogSearchBarTextStyle = typography.bodyMedium,
                pickDialogSearchTextFieldDeleteTextStyle = typography.bodyMedium,
                useDefaultPickerTopAppBarCleadingButton = true,
                useDefaultPickDialogHorizontalRule = true,
                showPickDialogSearchCountries = true
            )

            Spacer(modifier = Modifier.size(POSDimens.spacingExtraLarge))

        }

        // Sits below the input column and holds the send button plus, for cash sales only, the
        // skip option.
        Column(
            modifier = Modifier
                .padding(POSDimens.spacingLarge)
                .constrainAs(buttonsRef) {
                    top.linkTo(numberInputField.bottom)
                    start.linkTo(parent.start)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            // A press first stores the result of the check, so an invalid number shows the
            // picker's error. Only a valid number triggers both callbacks.
            POSButton(
                label = stringResource(R.string.send_otp),
                isEnabled = isButtonEnabled,
                onClick = {
                    isValidPhone  = phoneChecker
                    if(isValidPhone) {
                        // The code and number are joined with no separator, so a code of "+44" and
                        // a number of "7700900123" are sent as "+447700900123". The send callback
                        // runs before the recipient callback.
                        onSendOTPClick(phoneCode + phoneNumber)
                        recipient(phoneCode + phoneNumber)
                    }
                },
                modifier = Modifier.fillMaxWidth()
            )

            // Spaces the send button from the skip option, which appears only for cash sales.
            Spacer(modifier = Modifier.size(POSDimens.spacingExtraLarge))

            // Cash sale orders may continue without OTP verification
            if(isCashSaleOrder) {
                // Draws an "or" divider: two 36sdp-wide, 1sdp-high lines, each centred vertically
                // beside the label.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(
                        modifier = Modifier
                            .width(36.sdp)
                            .height(1.sdp)
                            .background(colorScheme.onSurfaceVariant)
                            .align(Alignment.CenterVertically)
                    )
                    // Small padding on both sides of the label keeps it off the divider lines.
                    LatoBold(
                        label = stringResource(R.string.or),
                        modifier = Modifier.padding(start = POSDimens.spacingSmall, end = POSDimens.spacingSmall),
                        textAlign = TextAlign.Unspecified
                    )
                    Spacer(
                        modifier = Modifier
                            .width(36.sdp)
                            .height(1.sdp)
                            .background(colorScheme.onSurfaceVariant)
                            .align(Alignment.CenterVertically)
                    )
                }

                Spacer(modifier = Modifier.size(POSDimens.spacingExtraLarge))

                // Puts the prompt text and the proceed link on one centred row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {

                    // The prompt is end-aligned and slightly smaller than the link, so the pair
                    // reads as one sentence.
                    POSFooterText(
                        label = stringResource(R.string.continue_without_otp_verification),
                        modifier = Modifier,
                        color = colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.End,
                        fontSize = 9.ssp
                    )
                    // Only this text is clickable. Through SendOtpScreen it runs onSkip, which
                    // leaves the screen without sending an OTP.
                    POSFooterText(
                        label = stringResource(R.string.proceed),
                        modifier = Modifier
                            .padding(start = 2.sdp)
                            .clickable {
                                onProceedClick()
                            },
                        color = colorScheme.primaryContainer,
                        fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
                        textAlign = TextAlign.Start,
                        fontSize = 10.ssp
                    )
                }
            }

        }

    }


}

/**
 * Renders the standard flow on a Pixel 5 frame without the skip option.
 */
@Preview(device = Devices.PIXEL_5)
@Composable
fun PreviewRegisterScreen() {
    CreditHivePOSV3Theme {
        // No-op callbacks mean pressing the button in the preview only updates the validation
        // state.
        SendOTPScreen(Modifier, false, {}, {}, {})
    }
}

/**
 * Uses the default preview device and turns on the cash sale branch so the "or" divider and
 * proceed link can be checked.
 */
@Preview
@Composable
fun PreviewRegisterScreenCashSale() {
    CreditHivePOSV3Theme {
        // Passing true for isCashSaleOrder is the only difference from the preview above.
        SendOTPScreen(Modifier, true, {}, {}, {})
    }
}
