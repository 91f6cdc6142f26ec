/*
 * Renders the face-capture screen while FaceCameraController does the camera work. The controller
 * publishes faceKycState and countDown as flows, which drive the rim colour and the messages. It
 * also supplies the two oval shapes and owns the camera. The screen calls initCamera once the
 * preview view exists, and changeCameraFacing only after permission is granted. The permission
 * flag decides whether a preview is composed at all. Close and the overlay work without it.
 */
package com.mivatia.pos.ui.screens.kyc

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.mivatia.pos.R

/**
 * Face photo: the camera preview is dimmed outside an oval. With exactly one face in the oval a
 * blink starts the controller's countdown, after which it captures the photo and hands its Uri to
 * onImageCaptured. The camera starts once the CAMERA permission is granted.
 */
@Composable
fun FaceKycScreen(
    faceCameraController: FaceCameraController,
    onImageCaptured: (Uri) -> Unit,
    onCloseClicked: () -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val faceKycState by faceCameraController.faceKycState.collectAsState()
    val countDown by faceCameraController.countDown.collectAsState()
    // Starts from the current grant, so a permission granted earlier skips the request and shows
    // the preview at once.
    var hasCameraPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED
        )
    }
    // A grant flips the flag, and the resulting recomposition adds the preview. A denial leaves
    // the screen with the black background and the overlay.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            hasCameraPermission = granted
        }
    // Keyed on Unit, so the request runs once each time the screen enters composition. A denial is
    // not asked again while it stays composed.
    LaunchedEffect(Unit) {
        if (!hasCameraPermission) permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    // The black background shows through until a preview exists.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        if (hasCameraPermission) {
            AndroidView(
                factory = { viewContext ->
                    PreviewView(viewContext).also {
                        // The factory runs once per PreviewView, so initCamera receives the
                        // onImageCaptured seen at that time. A different lambda passed later does
                        // not reach the controller.
                        faceCameraController.initCamera(lifecycleOwner, it, onImageCaptured)
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }
        // Everything outside the oval is dimmed; the oval's rim turns green with a single face.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f), faceCameraController.cutOutShape)
        )
        // A second full-size box draws the rim with insideCutOutShape over the dimmed layer.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    3.dp,
                    if (faceKycState.hasSingleFace) Color.Green else Color.Red,
                    faceCameraController.insideCutOutShape
                )
        )
        IconButton(onClick = onCloseClicked, modifier = Modifier.align(Alignment.TopStart)) {
            Icon(
                painter = painterResource(R.drawable.baseline_close_24),
                contentDescription = stringResource(R.string.back),
                tint = Color.White
            )
        }
        // Disabled without permission, because no camera has been started to switch.
        IconButton(
            onClick = { faceCameraController.changeCameraFacing(lifecycleOwner) },
            enabled = hasCameraPermission,
            modifier = Modifier.align(Alignment.TopEnd)
        ) {
            Icon(
                painter = painterResource(R.drawable.baseline_cameraswitch_24),
                contentDescription = null,
                tint = Color.White
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Order decides priority: when capturingImage and isTimerRunning are both true, the
            // capturing text wins, and the face check comes last.
            val message = when {
                faceKycState.capturingImage -> stringResource(R.string.capturing_photo)
                faceKycState.isTimerRunning -> stringResource(R.string.hold_steady_desc)
                faceKycState.hasSingleFace -> stringResource(R.string.blink_eyes_desc)
                else -> stringResource(R.string.please_put_your_face_inside_red_oval_shape)
            }
            // The countdown number appears above the message only while the timer runs.
            if (faceKycState.isTimerRunning) {
                Text(text = countDown.toString(), color = Color.White, textAlign = TextAlign.Center)
            }
            Text(text = message, color = Color.White, textAlign = TextAlign.Center)
        }
    }
}
