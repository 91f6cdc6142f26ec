/*
 * Builds a document capture screen: a CameraX PreviewView fills the screen, and torch, close and
 * capture controls are drawn over it. A capture tap makes CameraX save a photo to the given file.
 * A crop dialog then opens, and if the crop succeeds the cropped image is written back over that
 * same file as a JPEG and its absolute path goes to the caller. SimpleCameraPreview owns the torch
 * on/off state, flips it and forwards the new value to the camera control. It also picks the
 * landscape or portrait control layout from the current orientation.
 */
package com.mivatia.pos.ui.screens.capture

import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.calretor.easycrop.CropResult
import com.calretor.easycrop.crop
import com.calretor.easycrop.rememberImageCropper
import com.calretor.easycrop.ui.ImageCropperDialog
import ir.kaaveh.sdpcompose.sdp
import java.io.File
import kotlinx.coroutines.launch

/**
 * The caller supplies the preview view, the capture use case and the target file. Because the file
 * is both the camera output and the crop output, each new capture overwrites the last one.
 */
@Composable
fun DocCaptureScreen(
    previewView: PreviewView,
    file: File,
    imageCapture: ImageCapture,
    takePicture: (imagePath: String) -> Unit,
    onCloseClicked: () -> Unit
) {
    val context = LocalContext.current
    // Starts empty and is set only after a successful crop, just before the path goes to
    // takePicture.
    val imagePath = remember { mutableStateOf("") }
    // Scope tied to this composition, so the suspending crop can be started from the
    // non-suspending onImageSaved callback.
    val coroutineScope = rememberCoroutineScope()
    val imgCropper = rememberImageCropper()

    Box(modifier = Modifier.fillMaxSize()) {

        // FIT_CENTER scales the preview so the whole camera frame fits inside the view, centred,
        // with bars where the aspect ratios differ.
        AndroidView({ previewView.apply { scaleType = PreviewView.ScaleType.FIT_CENTER } }, modifier = Modifier.fillMaxSize())

        // Declared after the AndroidView in the same Box, so the controls draw on top of the
        // preview.
        SimpleCameraPreview(
            Modifier.fillMaxSize(),
            onTorchStateChanged = { torchEnabled ->
                previewView.controller?.cameraControl?.enableTorch(torchEnabled)
            },
            takePicture = {
                val outputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()
                imageCapture.takePicture(
                    outputFileOptions,
                    ContextCompat.getMainExecutor(context),
                    object : ImageCapture.OnImageSavedCallback {
                        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                            // Let the user crop the shot before its path is handed on
                            coroutineScope.launch {
                                // crop suspends until the user finishes the dialog. Only a Success
                                // result, written over the shot, hands the path on, so any other
                                // result leaves imagePath unchanged and never calls takePicture.
                                val result = imgCropper.crop(uri = Uri.fromFile(file), context = context)
                                if (result is CropResult.Success) {
                                    file.outputStream().use { result.bitmap.asAndroidBitmap().compress(Bitmap.CompressFormat.JPEG, 100, it) }
                                    imagePath.value = file.absolutePath
                                    takePicture(imagePath.value)
                                }
                            }
                        }

                        override fun onError(exception: ImageCaptureException) {
                        }
                    }
                )
            }, onCloseClicked

        )
    }

    // Lives outside the Box and appears only while cropState is non-null; the crop call above
    // drives that state.
    imgCropper.cropState?.let { cropState ->
        ImageCropperDialog(state = cropState)
    }
}

/**
 * Sits between the screen and the two layouts: it holds the torch state and turns the caller's
 * Boolean callback into a no-argument toggle.
 */
@Composable
fun BoxScope.SimpleCameraPreview(
    modifier: Modifier,
    onTorchStateChanged: (Boolean) -> Unit,
    takePicture: () -> Unit,
    onCloseClicked: () -> Unit
) {
    // Starts off. Plain remember keeps it across recompositions but not across a fresh
    // composition, which starts off again.
    val torchEnabled = remember { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    // Read from LocalConfiguration, so a change in orientation recomposes here and swaps the
    // control layout.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    Surface(modifier = modifier, color = Color.Transparent) {
        if (isLandscape) {
            CameraActionsLandscape(
                torchEnabled = torchEnabled.value,
                onTorchStateChanged = remember(onTorchStateChanged) {
                    {
                        torchEnabled.value = !torchEnabled.value
                        onTorchStateChanged(torchEnabled.value)
                    }
                },
                takePicture = takePicture, onCloseClicked = onCloseClicked
            )
        } else {
            // Same toggle as the landscape branch, but it is its own remembered lambda because
            // remember is tied to its position in the composition.
            CameraActionsPortrait(
                torchEnabled = torchEnabled.value,
                onTorchStateChanged = remember(onTorchStateChanged) {
                    {
                        torchEnabled.value = !torchEnabled.value
                        onTorchStateChanged(torchEnabled.value)
                    }
                },
                takePicture = takePicture, onCloseClicked = onCloseClicked
            )
        }
    }
}

/**
 * Draws two layers in the Box: a top row with the torch icon at top-start and close at top-end,
 * then a full-height column that centres a 125 dp wide capture strip at the end edge. The caller's
 * modifier is applied to several of these children.
 */
@Composable
fun BoxScope.CameraActionsLandscape(torchEnabled: Boolean, modifier: Modifier = Modifier, onTorchStateChanged: () -> Unit, takePicture: () -> Unit, onCloseClicked: () -> Unit) {

    ConstraintLayout(modifier = modifier
        .fillMaxHeight()
        .padding(20.dp)) {

        val (closeIcon, torchIcon) = createRefs()
        Icon(
            painter = painterResource(id = if (torchEnabled) R.drawable.baseline_flash_on_24 else R.drawable.baseline_flash_off_24),
            contentDescription = "torchIcon", modifier = Modifier.constrainAs(torchIcon) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }.clickable(onClick = onTorchStateChanged), tint = Color.White
        )

        Icon(
            painter = painterResource(
                id = R.drawable.baseline_close_24
            ), contentDescription = "torchIcon", modifier = Modifier.constrainAs(closeIcon) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }.clickable(onClick = onCloseClicked), tint = Color.White
        )
    }

    // Alignment.End pushes the strip to the right edge in left-to-right layouts, and
    // Arrangement.Center centres it vertically.
    Column(
        modifier = modifier.fillMaxHeight(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.End
    ) {
        ConstraintLayout(modifier = modifier
            .fillMaxHeight()
            .width(125.dp)) {
            val (captureButton, loremIpsum, squareCard) = createRefs()

            // The 33 dp start padding leaves a visible card 125 − 33 = 92 dp wide. The button and
            // label are centred on it by linking both their start and end to its edges.
            Card(
                shape = RoundedCornerShape(0.dp), modifier = modifier
                    .padding(start = 33.dp)
                    .fillMaxSize()
                    .constrainAs(squareCard) {
                        centerTo(parent)
                    }, elevation = CardDefaults.cardElevation(defaultElevation = 10.dp), colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.onPrimary
                )
            ) {

            }

            // Centred vertically in the strip and horizontally on the card, so it sits over the
            // card's middle.
            Image(
                painter = painterResource(id = R.drawable.capture_button),
                contentDescription = "torchIcon",
                modifier = Modifier.clip(RoundedCornerShape(15.sdp))
                    .constrainAs(captureButton) {
                        centerVerticallyTo(parent)
                        end.linkTo(squareCard.end)
                        start.linkTo(squareCard.start)
                    }
                    .clickable(onClick = takePicture),
            )
            // Placed just below the capture button with an 8 sdp gap, centred on the card and
            // drawn in the theme's primary colour.
            POSSemiBoldText(
                text = stringResource(id = R.string.capture), modifier = modifier
                    .padding(top = 8.sdp)
                    .constrainAs(loremIpsum) {
                        top.linkTo(captureButton.bottom)
                        end.linkTo(squareCard.end)
                        start.linkTo(squareCard.start)
                    },
                color = MaterialTheme.colorScheme.primary, fontSize = 15.sp
            )
        }
    }
}

/**
 * Portrait counterpart of the landscape layout: the same top row of icons, with the capture strip
 * turned into a 125 dp high band along the bottom.
 */
@Composable
fun CameraActionsPortrait(torchEnabled: Boolean, onTorchStateChanged: () -> Unit, takePicture: () -> Unit, onCloseClicked: () -> Unit) {

    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .padding(20.dp)) {
        val (closeIcon, torchIcon) = createRefs()
        Icon(
            painter = painterResource(id = if (torchEnabled) R.drawable.baseline_flash_on_24 else R.drawable.baseline_flash_off_24),
            contentDescription = "torchIcon", modifier = Modifier.constrainAs(torchIcon) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }.clickable(onClick = onTorchStateChanged), tint = Color.White
        )

        Icon(
            painter = painterResource(
                id = R.drawable.baseline_close_24
            ), contentDescription = "torchIcon", modifier = Modifier.constrainAs(closeIcon) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }.clickable(onClick = onCloseClicked), tint = Color.White
        )
    }
    // Arrangement.Bottom places the band at the column's bottom edge, centred horizontally.
    Column(
        modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .height(125.dp)) {
            val (captureButton, text, squareCard) = createRefs()

            // The 33 dp top padding leaves a visible card 125 − 33 = 92 dp high, running the full
            // width.
            Card(
                shape = RoundedCornerShape(0.dp), modifier = Modifier
                    .padding(top = 33.dp)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .constrainAs(squareCard) {
                        centerTo(parent)
                    }, elevation = CardDefaults.cardElevation(
                    defaultElevation = 10.dp
                ), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary)
            ) {}

            // Horizontally centred on the card through both its edges and vertically centred in
            // the 125 dp band, so it overlaps the card's top edge.
            Image(
                painter = painterResource(id = R.drawable.capture_button),
                contentDescription = "torchIcon",
                modifier = Modifier.clip(RoundedCornerShape(15.dp))
                    .constrainAs(captureButton) {
                        centerVerticallyTo(parent)
                        start.linkTo(squareCard.start)
                        end.linkTo(squareCard.end)
                    }.clickable(onClick = takePicture)
            )
            // Placed 8 dp below the button and centred on the card; no colour is passed here,
            // unlike the landscape label.
            POSSemiBoldText(
                text = stringResource(id = R.string.capture), modifier = Modifier
                    .padding(top = 8.dp)
                    .constrainAs(text) {
                        top.linkTo(captureButton.bottom)
                        end.linkTo(squareCard.end)
                        start.linkTo(squareCard.start)
                    }, fontSize = 15.sp
            )

        }
    }

}


/**
 * Two previews, one at default size and one at 650 × 400 dp. The body only applies the theme and
 * draws no content.
 */
@Preview(showBackground = true)
@Preview(showBackground = true, widthDp = 650, heightDp = 400)
@Composable
private fun PreviewCameraActions() {
    CreditHivePOSV3Theme {

    }
}
