/*
 * Shows an image from a string model in a dialog with a close button, and composes nothing when
 * the resolved image value is null or blank. Each name in a parameter chain resolves to the first
 * value actually passed, so callers using different names reach the same code. The dismiss request
 * and the close button both call the same resolved onDismiss.
 */
package com.mivatia.pos.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.mivatia.pos.R
import com.mivatia.pos.ui.theme.POSDimens

@Composable
fun ShowImageDialog(imageDetails: String? = null, onCloseClicked: () -> Unit = {},
                    // The callers' other names; each defaults to the one before it.
                    imageData: String? = imageDetails, url: String? = imageData, imageUrl: String? = url,
                    setShowDialog: () -> Unit = onCloseClicked, onDismiss: () -> Unit = setShowDialog) {
    // For example, ShowImageDialog(url = "") resolves imageUrl to a blank string, so no Dialog is
    // composed and no callback can fire.
    if (!imageUrl.isNullOrBlank()) {
        // A back press or outside tap goes through the same handler as the close button.
        Dialog(onDismissRequest = { onDismiss.invoke() }) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The placeholder and error use one drawable, so a loading image and a failed one
                // look alike; FillWidth keeps the aspect ratio.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    placeholder = painterResource(id = R.drawable.ic_doc_placeholder),
                    error = painterResource(id = R.drawable.ic_doc_placeholder),
                    contentScale = ContentScale.FillWidth
                )
                // Declared after the image, so the Box draws it on top, at the top-start corner.
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(POSDimens.spacingMedium),
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Close,
                        contentDescription = stringResource(R.string.close),
                        tint = Color.Red,
                        modifier = Modifier
                            .background(Color.DarkGray)
                    )
                }
            }
        }
    }
}
