/*
 * Shows a full-screen camera preview behind a dimmed mask with a cut-out, watches each frame for
 * exactly one face, and after a countdown takes one photo and passes its file URI to a crop
 * callback. OvalCameraPreview holds the UI state and, from the AndroidView update block, calls
 * initCamera, which binds the preview, analysis and capture use cases to the lifecycle owner. The
 * analyzer crops each frame to the cut-out, runs face detection, and drives the shared flags on
 * this object together with countTimer. Because those flags live on the singleton, they outlive
 * compositions, and the shown code never clears them once set.
 */
package com.mivatia.pos.utils

import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.util.Log
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.mivatia.pos.ui.components.shape.CutOutShape
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

object CameraUtils {

    /**
     * Draws three layers from bottom to top: the camera preview, a dark Surface clipped by
     * maskShape that holds the back and lens-flip buttons, and a transparent Surface clipped by
     * borderClipMask whose border turns green or red.
     */
    @Composable
    fun OvalCameraPreview(
        modifier: Modifier,
        lifecycleOwner: LifecycleOwner,
        launchCropIntent: (Uri) -> Unit,
        onBackClicked: () -> Unit
    ) {
        var isCaptured by remember { mutableStateOf(false) }
        // Saved across configuration changes; toggling it recomposes, which reruns the AndroidView
        // update and rebinds the camera with the other lens.
        var isFrontFacing by rememberSaveable { mutableStateOf(true) }
        // The same CutOutShape is passed to initCamera, so its heightPercent and widthPercent also
        // set how each analysed frame is cropped and the detector only sees the cut-out region.
        val maskShape = CutOutShape(PathOperation.Difference)
        val borderClipMask = CutOutShape(PathOperation.Intersect)
        // Written from the detector's success listener through the faceDetected lambda; reading it
        // below recolours the border.
        var isFaceDetected by remember { mutableStateOf(false) }

        Box(modifier = Modifier.fillMaxSize()) {
            // update runs on first composition and again when state it reads (isFrontFacing)
            // changes, each time creating a new temp file, ImageCapture and detector client before
            // rebinding.
            AndroidView(
                factory = { ctx ->
                    PreviewView(ctx).apply {
                        scaleType = PreviewView.ScaleType.FIT_CENTER
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { previewView ->
                    initCamera(
                        previewView,
                        File.createTempFile("temp_camera_image_", ".jpg"),
                        ImageCapture.Builder()
                            .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                            .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                            .build(),
                        previewView.context,
                        { isFaceDetected = it },
                        launchCropIntent,
                        if (isFrontFacing) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK,
                        lifecycleOwner,
                        FaceDetection.getClient(
                            FaceDetectorOptions.Builder()
                                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                                .build()
                        ),
                        maskShape
                    )
                }
            )

            // Dimmed overlay around the cut-out
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = maskShape,
                color = Color.Black.copy(alpha = 0.85f)
            ) {
                // The caller's modifier applies only to this inner Box, so it positions the
                // buttons without changing the full-screen overlay.
                Box(modifier = modifier) {
                    IconButton(
                        onClick = onBackClicked,
                        modifier = Modifier.align(Alignment.TopStart)
                    ) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    IconButton(
                        onClick = { isFrontFacing = !isFrontFacing },
                        modifier = Modifier.align(Alignment.TopEnd)
                    ) {
                        Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
                    }
                }
            }

            // Border of the cut-out, green while a face is detected
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = borderClipMask,
                color = Color.Transparent,
                border = BorderStroke(
                    width = 3.dp,
                    color = if (isFaceDetected) Color.Green else Color.Red
                )
            ) {}
        }
    }

    /**
     * Waits for the camera provider, wires a face-detecting analyzer to the shared timer flags,
     * then replaces any existing bindings with preview, analysis and capture for the chosen lens.
     */
    private fun initCamera(
        previewView: PreviewView,
        file: File,
        imageCapture: ImageCapture,
        context: Context,
        faceDetected: (Boolean) -> Unit,
        launchCropIntent: (uri: Uri) -> Unit,
        cameraSelectorLensFacing: Int,
        lifecycleOwner: LifecycleOwner,
        faceDetector: FaceDetector,
        cutOutShape: CutOutShape
    ) {
        // The provider arrives as a future; the listener below runs on the main thread once it is
        // ready.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            // Local to this binding, so each rebind starts with eyes treated as open.
            var eyesClosed = false
            val imageAnalysis = ImageAnalysis.Builder().build()
            // With CameraX's default keep-only-latest strategy, no new frame is delivered until
            // the current ImageProxy is closed, which here happens only inside the detector
            // listeners or the catch block.
            imageAnalysis.setAnalyzer(Executors.newSingleThreadExecutor()) { imageProxy: ImageProxy ->
                try {
                    imageProxy.image?.let {
                        val bitmap = Utils.croppedBitmap(imageProxy, cutOutShape.heightPercent, cutOutShape.widthPercent)
                        val image = InputImage.fromBitmap(bitmap, 0)
                        faceDetector.process(image)
                            .addOnSuccessListener { faces ->
                                if (faces.size == 1) {
                                    faceDetected.invoke(true)
                                    val face = faces[0]
                                    // A missing probability counts as open (1f), so both eyes must
                                    // be below 0.5 to count as closed; for example 0.3 and 0.6
                                    // gives false.
                                    eyesClosed = (face.leftEyeOpenProbability ?: 1f) < 0.5f &&
                                        (face.rightEyeOpenProbability ?: 1f) < 0.5f
                                    // Starts the countdown only once per run; after it finishes,
                                    // isTimerFinished stays true and later frames skip straight to
                                    // the capture check.
                                    if (!isTimerRunning && !isTimerFinished) {
                                        isTimerRunning = true
                                        countTimer.start()
                                    }
                                    // Capture once the countdown has run out with the eyes open
                                    if (isTimerFinished && !eyesClosed && !isKycCompleted) {
                                        // Set before takePicture so frames already in flight
                                        // cannot start a second capture.
                                        isKycCompleted = true
                                        // Callbacks run on the main executor, so launchCropIntent
                                        // is invoked on the main thread with a file URI for the
                                        // saved JPEG.
                                        imageCapture.takePicture(
                                            ImageCapture.OutputFileOptions.Builder(file).build(),
                                            ContextCompat.getMainExecutor(context),
                                            object : ImageCapture.OnImageSavedCallback {
                                                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                                                    launchCropIntent.invoke(Uri.fromFile(file))
                                                }

                                                // isKycCompleted stays true here, so a failed
                                                // capture is not retried by the shown code.
                                                override fun onError(exception: ImageCaptureException) {
                                                    Log.e(">>", "initCamera: ${exception.message}", exception)
                                                }
                                            }
                                        )
                                    }
                                } else {
                                    faceDetected.invoke(false)
                                    // Cancelling and later calling start again restarts the
                                    // CountDownTimer from the full duration.
                                    if (isTimerRunning) {
                                        countTimer.cancel()
                                        isTimerRunning = false
                                    }
                                }
                                // Releases the frame so the analyzer receives the next one.
                                imageProxy.close()
                            }
                            .addOnFailureListener { e ->
                                Log.e(">>", "initCamera: ${e.message}", e)
                                imageProxy.close()
                            }
                    }
                } catch (e: IOException) {
                    Log.e(">>", "initCamera: ${e.message}", e)
                    imageProxy.close()
                }
            }
            // Clears earlier bindings so rebinding after a lens flip or recomposition does not add
            // to use cases that are already bound.
            cameraProvider.unbindAll()

            val cameraSelector = CameraSelector.Builder().requireLensFacing(cameraSelectorLensFacing).build()
            cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis, imageCapture)
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * The countdown runs for 4000 ms and ticks every 1000 ms.
     */
    private const val COUNTDOWN_INTERVAL: Long = 1000
    private const val COUNTDOWN_TIMER: Long = 4000
    /**
     * Once true, no further photo is taken by the analyzer.
     */
    internal var isKycCompleted = false
    internal var isTimerFinished = false
    internal var isTimerRunning = false
    /**
     * Holds the whole seconds left on the countdown and is only written in the shown code.
     */
    private val countSeconds = MutableStateFlow(0)

    /**
     * Shared by every binding; both it and the flags are changed from main-thread callbacks, the
     * detector listeners and the timer.
     */
    internal val countTimer = object : CountDownTimer(COUNTDOWN_TIMER, COUNTDOWN_INTERVAL) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division gives whole seconds, for example 3500 / 1000 = 3.
            countSeconds.value = (millisUntilFinished / COUNTDOWN_INTERVAL).toInt()
        }

        // Marking the countdown finished lets the next single-face frame with open eyes trigger
        // the capture.
        override fun onFinish() {
            countSeconds.value = 0
            isTimerRunning = false
            isTimerFinished = true
        }
    }
}
