/*
 * Draws an outlined 2:1 capture area with a centred camera icon that runs the caller's callback
 * when tapped, and lays the image at the given path over it once one is set. The preview wraps the
 * component in the app theme with no image, so only the icon shows.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.mivatia.pos.R
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.skydoves.landscapist.coil.CoilImage

@Composable
fun ImageCaptureUI(
    modifier: Modifier = Modifier,
    imageUri: String? = null,
    clickImage: () -> Unit = {},
    // The callers' other names; each defaults to the one before it.
    imagePath: String? = imageUri, onRenderCamera: () -> Unit = clickImage,
) {
    // Shadowing the parameters with their effective values means the body only reads the alternate
    // names, so when a caller passes both, imagePath and onRenderCamera win; for example imageUri
    // "a" with imagePath "b" shows "b".
    val imageUri = imagePath
    val clickImage = onRenderCamera
    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.0f)
                .border(
                    1.dp,
                    MaterialTheme.colorScheme.primary,
                    // Outlined card
                    RoundedCornerShape(POSDimens.spacingSmall)
                )
                .clip(RoundedCornerShape(POSDimens.spacingSmall))
        ) {
            // The icon is declared first, so the image, drawn later in the same Box, paints over
            // it and hides it whenever a path is shown.
            Icon(
                Icons.Default.AddAPhoto,
                contentDescription = stringResource(R.string.capture),
                modifier = Modifier
                    .size(30.dp)
                    .clickable(onClick = clickImage)
                    .align(Alignment.Center)
            )

            // Null, empty and whitespace-only paths all skip the image, leaving the icon visible.
            if (!imageUri.isNullOrBlank()) {
                // Matching the outer box's full width and 2:1 ratio lets the image fill the
                // rounded, clipped area exactly.
                CoilImage(
                    imageModel = { imageUri },
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.0f)
                )
            }
        }
    }

}

@Composable
@Preview
private fun PreviewImageCaptureUi() {

    CreditHivePOSV3Theme {
        ImageCaptureUI(clickImage = {})
    }
}
