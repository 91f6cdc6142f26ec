/*
 * Collects a drawn signature and a terms-of-agreement checkbox, then hands the signature image to
 * the caller through onUploadClicked. DrawBox reports its undo and redo history counts back into
 * two state flags. ControlsBar uses those flags to enable its undo and redo buttons, and the
 * submit button treats "can undo" as proof that something has been drawn. Pressing submit calls
 * saveBitmap on the shared DrawController, and DrawBox's bitmap callback then delivers either the
 * image or an error. Because drawController is a parameter, a caller can pass its own controller
 * and drive the same canvas.
 */
package com.mivatia.pos.ui.screens.order.agreement

import android.widget.Toast
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextClickable
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens
import io.ak1.drawbox.DrawBox
import io.ak1.drawbox.DrawController
import io.ak1.drawbox.rememberDrawController
import ir.kaaveh.sdpcompose.sdp
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Redo
import androidx.compose.material.icons.automirrored.filled.Undo

@Composable
fun SignAgreementScreen(
    modifier: Modifier = Modifier,
    drawController: DrawController = rememberDrawController(),
    onBackClicked: () -> Unit,
    onUploadClicked: (ImageBitmap) -> Unit,
    userName: String?,
    onTermsAndConditionsClicked: () -> Unit,
) {
    // True only while DrawBox reports a non-zero undo count, so it also serves as the "signature
    // is not empty" condition for the submit button below.
    var undoVisibility by remember { mutableStateOf(false) }
    var redoVisibility by remember { mutableStateOf(false) }

    Column(modifier) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(56.sdp), contentAlignment = Alignment.CenterStart) {
            IconButton(onClick = onBackClicked) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = Color.White
                )
            }
            POSSemiBoldText(
                stringResource(R.string.sign_agreement),
                modifier = Modifier.align(Alignment.Center)
            )
        }
        // Read here during composition because the DrawBox callback runs later, outside composable
        // scope, where LocalContext cannot be read.
        val context = LocalContext.current
        Column(
            Modifier.fillMaxSize(),
        ) {
            // The drawing area gets weight 0.8 against 0.2 for the terms and button column, so it
            // takes four fifths of the height left under the header.
            Column(Modifier
                .weight(0.8f)
                .fillMaxWidth()) {
                POSTextPopinsRegular(
                    stringResource(R.string.sign_instructions),
                    Modifier.padding(
                        horizontal = POSDimens.spacingSmall
                    )
                )
                Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
                // Receives the same controller as DrawBox, so undo, redo and reset act on the
                // canvas drawn just below.
                ControlsBar(drawController, undoVisibility, redoVisibility)

                // The bitmap callback is where the result of saveBitmap arrives: a non-null image
                // goes to onUploadClicked, otherwise a non-null error shows a short toast, and if
                // both are null nothing happens. trackHistory keeps the two visibility flags in
                // step with the canvas history.
                DrawBox(
                    drawController = drawController,
                    bitmapCallback = { imageBitmap, throwable ->
                        if (imageBitmap != null) {
                            onUploadClicked(imageBitmap)
                        } else if (throwable != null) {
                            Toast.makeText(
                                context,
                                "Error: ${throwable.message}",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    trackHistory = { unDoCount, reDoCount ->
                        undoVisibility = unDoCount != 0
                        redoVisibility = reDoCount != 0
                    }
                )
            }
            Column(
                Modifier
                    .weight(0.2f)
                    .fillMaxWidth()
                    .padding(POSDimens.spacingSmall),
                verticalArrangement = Arrangement.Bottom
            ) {
                // Held in local remembered state, so the caller never sees the checkbox value and
                // it resets if this part of the screen leaves composition.
                var isTermsAccepted by remember { mutableStateOf(false) }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = isTermsAccepted,
                        onCheckedChange = { isTermsAccepted = it }
                    )
                    val annotatedString = buildAnnotatedString {
                        // A userName of "A" is passed as the format argument "A,", and a null name
                        // becomes an empty string, so the sentence is still built without a name.
                        append(stringResource(R.string.i_agree_with, userName?.plus(",") ?: ""))
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.Bold,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            // The tag wraps only the terms text, and the surrounding spaces keep
                            // it apart from the preceding sentence. The onClick passed below
                            // ignores which span was tapped and always opens the terms.
                            pushStringAnnotation(tag = "TERMS", annotation = "terms")
                            append(" ${stringResource(R.string.terms_and_conditions)} ")
                            pop()
                        }
                    }
                    POSTextClickable(
                        annotatedString,
                        onClick = {
                            onTermsAndConditionsClicked()
                        },
                    )
                }
                // Enabled only when the checkbox is ticked and at least one stroke can be undone,
                // so an unchecked box or an empty canvas blocks submission.
                Button(
                    onClick = {
                        drawController.saveBitmap()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isTermsAccepted && undoVisibility,
                    shape = MaterialTheme.shapes.medium,
                    colors = ButtonColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                        disabledContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                        disabledContentColor = MaterialTheme.colorScheme.onPrimary
                    ),
                    content = ComposableSingletonsSignAgreementScreen.lambda_2
                )
            }
        }
    }
}

/**
 * Undo and redo are enabled from the flags that DrawBox's history reports, while reset uses
 * MenuItems' default and is always enabled.
 */
@Composable
fun ControlsBar(drawController: DrawController, undoVisibility: Boolean, redoVisibility: Boolean) {
    Row(modifier = Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top) {
        MenuItems(imageVector = Icons.AutoMirrored.Filled.Undo,
            desc = stringResource(R.string.undo), onClick = { drawController.unDo() }, enabled = undoVisibility)
        MenuItems(imageVector = Icons.AutoMirrored.Filled.Redo,
            desc = stringResource(R.string.redo), onClick = { drawController.reDo() }, enabled = redoVisibility)
        MenuItems(imageVector = Icons.Filled.Refresh,
            desc = stringResource(R.string.reset), onClick = { drawController.reset() })
    }
}

/**
 * Each item takes an equal share of the row, because every item has weight 1 with fill set to
 * true. The optional border draws a thin white circle around the icon, though no caller here turns
 * it on.
 */
@Composable
fun RowScope.MenuItems(
    imageVector: ImageVector,
    desc: String,
    border: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Keeps the icon at 24dp whether or not the border is added.
    val imageModifier = Modifier.size(24.dp)
    IconButton(
        onClick = onClick,
        modifier = Modifier.weight(1f, true), enabled = enabled
    ) {
        Icon(imageVector = imageVector, contentDescription = desc,
            modifier = if (border) imageModifier.border(0.5.dp, Color.White, CircleShape)
            else imageModifier)
    }
}
