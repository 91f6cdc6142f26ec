/*
 * Renders a success message as a Compose dialog whose title, message and OK action come from
 * whichever alias parameters the caller sets, resolved through a chain of defaults ending at
 * errorTitle, errorMessage and onDismiss. A centered full-size column holds a ConstraintLayout
 * that stacks three pieces: the check image, an empty card drawn behind it, and a content column
 * with the title, the message and the OK button. The card's bottom is tied to the content column's
 * bottom, so the card grows with the text. Pressing OK only calls onDismiss, and the caller hides
 * the dialog from there.
 */
package com.mivatia.pos.ui.components.state

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.DescriptionText
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSTextPopinsBold
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp

/**
 * Shows a modal success card with a check icon overlapping its top edge. Back press and outside
 * taps do not dismiss it, so the OK button is the only way out. The caller must stop showing the
 * dialog inside its action, or it stays on screen.
 */
@Composable
fun POSSuccessDialog(
    successTitle:String = "",
    message: String = "",
    modifier: Modifier = Modifier,
    onClick:()->Unit = {},
    // The callers' other names for the title, the message and the OK action; each defaults to the
    // one before it, so whichever a caller passes is used.
    title: String = successTitle, errorTitle: String = title, description: String = message,
    content: String = description, msg: String = content, errorMessage: String = msg,
    onClose: () -> Unit = onClick, onConfirm: () -> Unit = onClose, onPositiveBtnClick: () -> Unit = onConfirm,
    dismissAction: () -> Unit = onPositiveBtnClick, onClickOk: () -> Unit = dismissAction,
    action: () -> Unit = onClickOk, dismiss: () -> Unit = action, actionDone: () -> Unit = dismiss,
    onCancelAction: () -> Unit = actionDone, onOkClick: () -> Unit = onCancelAction,
    closeButtonClick: () -> Unit = onOkClick, confirmButtonAction: () -> Unit = closeButtonClick,
    onDismiss: () -> Unit = confirmButtonAction
) {
    // onDismiss ends the alias chain, so a parameter later in the chain wins over an earlier one.
    // If a caller passes onClick = a and onConfirm = b, b runs both here and on OK.
    Dialog(
        onDismissRequest = {
            onDismiss()
        },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )

    ){
        // The caller's modifier applies to this full-size column, whose centered arrangement keeps
        // the card stack in the middle of the dialog window.
        Column(
            modifier=modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            ConstraintLayout {
                // The card and content refs constrain each other on different edges. The content's
                // top hangs from the card's top, and the card's bottom follows the content's
                // bottom, so neither edge depends on itself.
                val (clImage, content, card) = createRefs()
                // zIndex 0.2 sits between the card at 0.1 and the content at 0.3, so the icon is
                // drawn over the card's upper edge but under the text and button.
                Image(
                    painter = painterResource(R.drawable.rounded_done_icon), contentDescription = "",
                    modifier = Modifier
                        .zIndex(0.2f)
                        .constrainAs(clImage) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                )
                // The card starts below the top of the icon and stretches down to the bottom of the content
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 260.sdp)
                        .zIndex(0.1f)
                        .constrainAs(card) {
                            // Worked numbers: the card's top is 35.sdp below the icon's top. The
                            // content's top is a further 60.sdp down, so the text starts 95.sdp
                            // below the icon's top.
                            top.linkTo(clImage.top, margin = 35.sdp)
                            start.linkTo(clImage.start)
                            end.linkTo(clImage.end)
                            bottom.linkTo(content.bottom)
                            // fillToConstraints makes the card's height span from its top link to
                            // the content's bottom, so a longer message gives a taller card.
                            height=Dimension.fillToConstraints

                        },
                    shape = RoundedCornerShape(20.sdp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.onPrimary
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 8.sdp)
                ) {

                }
                Column(
                    modifier = Modifier
                        .constrainAs(content) {
                            // The 8.sdp constraint margin plus the column's own 8.sdp padding puts
                            // its children 16.sdp inside each card edge.
                            start.linkTo(card.start, margin = 8.sdp)
                            end.linkTo(card.end, margin = 8.sdp)
                            top.linkTo(card.top, margin = 60.sdp)
                        }
                        .zIndex(0.3f)
                        .padding(start = 8.sdp, end = 8.sdp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                )
                {
                    // errorTitle resolves from successTitle through title. A caller passing
                    // successTitle = "Saved" gets "Saved" drawn here.
                    POSTextPopinsBold(
                        errorTitle,
                        modifier = Modifier.fillMaxWidth().padding(POSDimens.spacingMedium)
                    )
                    // errorMessage resolves through message, description, content and msg, so
                    // whichever of these the caller sets is shown here.
                    DescriptionText(
                        errorMessage,
                        modifier = Modifier.fillMaxWidth()
                            .padding(
                                start = 12.sdp,
                                end = 12.sdp,
                                top = 0.sdp,
                                bottom = POSDimens.spacingLarge
                            ),
                        maxLines = 10
                    )
                    // The button's bottom padding is the gap between the button and the card's
                    // lower edge, because the card ends at this column's bottom.
                    POSButton(
                        stringResource(
                            R.string.ok,
                            modifier.padding(start = 22.sdp, end = 22.sdp)
                        ),
                        modifier = Modifier
                            .padding(bottom = POSDimens.spacingExtraLarge),
                        true
                    ) {
                        onDismiss()
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewPOSEditableUserInput() {
    CreditHivePOSV3Theme {

    }
}
