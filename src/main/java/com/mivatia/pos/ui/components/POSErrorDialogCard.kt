/*
 * Shows a modal error dialog with an emoji image overlapping the top of a rounded card, a title, a
 * message of up to ten lines and an OK button. The many alias parameters chain their defaults into
 * one title, one message string and one callback, onDismiss. Both the OK button and the dialog's
 * dismiss request call onDismiss. Inside, a ConstraintLayout stacks the image, card and text
 * column, and the card's height is tied to the text column's bottom so it grows with the message.
 * A preview renders the dialog with sample text.
 */
package com.mivatia.pos.ui.components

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
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp

/**
 * Every callback default resolves toward onDismiss, the last parameter. When a caller passes more
 * than one, the one latest in the list wins: passing onClick and onConfirm makes the OK button run
 * onConfirm. The title shown is title and the message shown is errorMessage.
 */
@Composable
fun POSErrorDialog(errorTitle: String = "",
                   message: String = "",
                   modifier: Modifier = Modifier,
                   onClick: () -> Unit = {},
                   // The callers' other names for the title, the message and the OK action; each
                   // defaults to the one before it, so whichever a caller passes is used.
                   title: String = errorTitle, description: String = message, content: String = description,
                   errorMessage: String = content,
                   onClose: () -> Unit = onClick, onErrorDialogDismiss: () -> Unit = onClose,
                   onConfirm: () -> Unit = onErrorDialogDismiss, onPositiveBtnClick: () -> Unit = onConfirm,
                   onRetryClick: () -> Unit = onPositiveBtnClick, dismissAction: () -> Unit = onRetryClick,
                   onClickOk: () -> Unit = dismissAction, action: () -> Unit = onClickOk,
                   actionDone: () -> Unit = action, onCancelAction: () -> Unit = actionDone,
                   onOkClick: () -> Unit = onCancelAction, confirmButtonAction: () -> Unit = onOkClick,
                   onDismiss: () -> Unit = confirmButtonAction) {
    // With both flags false, back presses and taps outside do not close the dialog; the OK button
    // is what calls onDismiss.
    Dialog(
        onDismissRequest = { onDismiss()},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The caller's modifier is applied to this full-size column, which centers the dialog body
        // on screen.
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ConstraintLayout(
                modifier = Modifier
            ) {
                // These references shadow the parameter named content, so inside this layout
                // content means the text column's reference.
                val (image, content, card) = createRefs()
                Image(
                    painter = painterResource(id = R.drawable.error_emoji),
                    contentDescription = "",
                    modifier = Modifier
                        .zIndex(0.2f)
                        .constrainAs(image) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                )

                // The card starts below the top of the emoji so the image overlaps its upper edge
                val cardTopMargin =35.sdp
                val contentHorizontalMargin = 8.sdp
                val contentTopMargin = 60.sdp

                // The zIndex values put the card lowest (0.1), the emoji above it (0.2) and the
                // text column on top (0.3), so the emoji covers the card's upper edge.
                Card(
                    shape = RoundedCornerShape(20.sdp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.onPrimary
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 8.sdp
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(
                            260.sdp
                        )
                        .zIndex(0.1f)
                        .constrainAs(card) {
                            // The card starts 35.sdp below the emoji's top and is centered on the
                            // emoji horizontally.
                            top.linkTo(image.top, margin = cardTopMargin)
                            start.linkTo(image.start)
                            end.linkTo(image.end)
                            // Linking the bottom to the text column with fillToConstraints makes
                            // the card end where that column ends, while heightIn keeps the card
                            // at least 260.sdp tall.
                            bottom.linkTo(content.bottom)
                            height = Dimension.fillToConstraints
                        },
                    border = null
                ) {


                }

                // The column is inset 8.sdp by constraint and another 8.sdp by padding, so text
                // sits 16.sdp from each card edge. It starts 60.sdp below the card top, which is
                // 95.sdp below the emoji top.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .constrainAs(content) {
                            start.linkTo(card.start, margin = contentHorizontalMargin)
                            end.linkTo(card.end, margin = contentHorizontalMargin)
                            top.linkTo(card.top, margin = contentTopMargin)
                        }
                        .zIndex(0.3f)
                        .padding(
                            start = contentHorizontalMargin,
                            end = contentHorizontalMargin
                        )
                ) {
                    POSTextPopinsBold(
                        text = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(POSDimens.spacingMedium)
                    )

                    // Messages longer than ten lines are cut off.
                    DescriptionText(
                        errorMessage,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.sdp, top = 0.sdp, end = 12.sdp, bottom = POSDimens.spacingLarge),
                        maxLines = 10
                    )

                    // The OK button runs the same onDismiss as the dialog's dismiss request.
                    POSButton(
                        text = stringResource(id = R.string.ok, modifier.padding(start = 22.sdp, end = 22.sdp)),
                        modifier = Modifier.padding(bottom = POSDimens.spacingExtraLarge),
                        true,
                        onClick = {
                            onDismiss()
                        }
                    )
                }
            }
        }
    }
}

@Preview(showBackground = false)
@Composable
fun PreviewPOSEditableUserInput()
{
    CreditHivePOSV3Theme{
        // The trailing lambda binds to the last parameter, onDismiss, so here it replaces the
        // whole chain of callback defaults.
        POSErrorDialog(errorTitle = "Venda TEST", message = "It is a wrong input message", modifier = Modifier) {

        }
    }
}
