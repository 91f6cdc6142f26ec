/*
 * Runs a face check with the camera. CameraX preview, analysis and capture are bound together to
 * one lifecycle. Each analysis frame is cropped to the cut-out region and passed to ML Kit face
 * detection. A photo is taken once a blink and then a countdown have both completed. The analyzer
 * keeps one face in view, watches for closed eyes followed by open eyes, and then starts a
 * CountDownTimer; when that timer finishes, the next detected frame calls captureImage. Progress
 * is published through faceKycState and countDown for a UI to observe, and initCamera must run
 * before any other call.
 */
package com.mivatia.pos.ui.screens.kyc

import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.util.Log
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.ui.graphics.PathOperation
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.mivatia.pos.ui.components.shape.CutOutShape
import com.mivatia.pos.utils.Utils
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class FaceCameraController {  companion object {
      /**
       * Tick spacing and total length of the countdown, in milliseconds; the first tick publishes
       * 3.
       */
      private const val COUNTDOWN_INTERVAL = 1000L
      private const val COUNTDOWN_TIMER = 4000L
  }

    /**
     * Immutable snapshot; every change goes through update with copy, so fields that are not named
     * keep their previous value.
     */
    data class FaceKycState(
        val hasSingleFace: Boolean = false,
        val isKycVerified: Boolean = false,
        val isTimerRunning: Boolean = false,
        val capturingImage: Boolean = false
    )

    private val _faceKycState = MutableStateFlow(FaceKycState())
    val faceKycState: StateFlow<FaceKycState> get() = _faceKycState
    private val _countDown = MutableStateFlow(0)
    val countDown: StateFlow<Int> get() = _countDown


    /**
     * The two shapes differ only in the path operation they are given; this class reads only
     * cutOutShape's heightPercent and widthPercent, to crop analysis frames.
     */
    val cutOutShape = CutOutShape(
        differenceOp = PathOperation.Difference
    )
    val insideCutOutShape = CutOutShape(
        differenceOp = PathOperation.Intersect
    )
    /**
     * Toggled by changeCameraFacing and read each time the use cases are bound.
     */
    private var cameraSelectorLensFacing = CameraSelector.LENS_FACING_FRONT
    private lateinit var previewView: PreviewView
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var launchCropIntent: (Uri) -> Unit

    /**
     * CLASSIFICATION_MODE_ALL makes the detector fill in the eye-open probabilities that the blink
     * check relies on.
     */
    private val options: FaceDetectorOptions = FaceDetectorOptions.Builder()
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
        .build()
    private val faceDetector: FaceDetector = FaceDetection.getClient(options)
    /**
     * These lazy values are first read after initCamera sets previewView, so they fix the first
     * view's context; a later initCamera with another view keeps it.
     */
    private val viewContext: Context by lazy { previewView.context }
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> by lazy {
        ProcessCameraProvider.getInstance(viewContext)
    }
    /**
     * Built once, so it stays attached to the surface provider of the first previewView.
     */
    private val preview: Preview by lazy {
        Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
    }
    /**
     * Runs when the provider future completes; unbindAll comes first so that rebinding with
     * another lens replaces the use cases bound earlier.
     */
    private val cameraProvideListener = Runnable {
        val cameraProvider = cameraProviderFuture.get()
        cameraProvider.unbindAll()
        val selector =
            CameraSelector.Builder().requireLensFacing(cameraSelectorLensFacing).build()
        cameraProvider.bindToLifecycle(lifecycleOwner, selector, preview, imageAnalysis,imageCapture)
    }
    private val imageAnalysis: ImageAnalysis = ImageAnalysis.Builder().build()
    private val imageCapture: ImageCapture = ImageCapture.Builder().build()
    /**
     * True once a frame showed both eyes closed, while a later open-eyes frame is awaited to
     * complete the blink.
     */
    private var eyesClosed = false
    /**
     * True once a blink has completed for the current face; cleared whenever the face count is not
     * one.
     */
    private var livelinessChecked = false
    /**
     * Set by the timer's onFinish and cleared in the capture callbacks; while it is set, every
     * successful detection starts a capture.
     */
    private var isTimerFinished = false
    private val imageAnalyzer = ImageAnalysis.Analyzer { imageProxy ->
        try {
            // Frames that have no image are skipped.
            if (imageProxy.image != null) {
                // Rotation 0 is passed, so the cropped bitmap is treated as already upright.
                val image = InputImage.fromBitmap(
                    Utils.croppedBitmap(
                        imageProxy, cutOutShape.heightPercent, cutOutShape.widthPercent
                    ), 0
                )
                // Listeners are added without an executor, so they run on the main thread, as the
                // capture callbacks do.
                faceDetector.process(image)
                    .addOnSuccessListener { faces ->
                        if (isTimerFinished){
                            captureImage()
                            imageProxy.close()
                            return@addOnSuccessListener

                        }
                        // Zero faces, or two people in view, give false.
                        val isSingleFace = faces.size == 1
                        _faceKycState.update {
                            it.copy(
                                hasSingleFace = isSingleFace
                            )
                        }
                        // Losing the single face cancels the countdown and drops the blink, so the
                        // whole check restarts.
                        if (!isSingleFace) {
                            Log.d(">>", " Not single face: changing state")
                            livelinessChecked = false
                            countTimer.cancel()
                            _faceKycState.update {
                                it.copy(
                                    isKycVerified = livelinessChecked,
                                    isTimerRunning = false,
                                    capturingImage = false
                                )
                            }
                            _countDown.value = 0
                        }
                        // Liveliness is a blink: eyes seen closed in one frame, then open in a later one
                        if (isSingleFace && !livelinessChecked) {
                            // Closed means both probabilities are at or below 0.5, and open means
                            // both are at or above 0.7; a frame with right 0.6 and left 0.9
                            // matches neither, so eyesClosed and livelinessChecked both become
                            // false and the blink must restart.
                            if (eyesClosed) {
                                // Eyes still closed keep the blink pending for a later frame.
                                eyesClosed = faces.any {
                                    (it.rightEyeOpenProbability ?: 1f) <= .5f && (it.leftEyeOpenProbability
                                        ?: 1f) <= .5f
                                }
                                // A missing probability counts as open in the closed test and as
                                // closed in this test, so frames without classification neither
                                // start nor complete a blink.
                                livelinessChecked = faces.any {
                                    (it.rightEyeOpenProbability ?: 0f) >= .7f && (it.leftEyeOpenProbability
                                        ?: 0f) >= .7f
                                }
                                // Starts the countdown only on the frame that completes the blink,
                                // because later frames take the else branch below.
                                if (livelinessChecked) countTimer.start()
                                _faceKycState.update {
                                    it.copy(
                                        isKycVerified = livelinessChecked,
                                        isTimerRunning = livelinessChecked,
                                        capturingImage = if (livelinessChecked) it.capturingImage else false
                                    )
                                }
                                imageProxy.close()
                            } else {
                                // Arms the blink when this frame shows closed eyes; otherwise it
                                // stays unarmed.
                                eyesClosed = faces.any {
                                    (it.rightEyeOpenProbability ?: 1f) <= .5f && (it.leftEyeOpenProbability
                                        ?: 1f) <= .5f
                                }
                                imageProxy.close()
                            }
                        } else {
                            // After the blink, or without exactly one face, the armed state is
                            // cleared.
                            eyesClosed = false
                            imageProxy.close()
                        }
                    }.addOnFailureListener { e ->
                        Log.e(">>", "initCamera: ${e.message}", e)
                        imageProxy.close()
                    }
            }
        } catch (e: IOException) {
            Log.e(">>", "initCamera: ${e.message}", e)
            imageProxy.close()
        }
    }

    private val countTimer = object : CountDownTimer(COUNTDOWN_TIMER,COUNTDOWN_INTERVAL){
        override fun onFinish() {
            Log.d(">>", "On finish")
            isTimerFinished = true
            _faceKycState.update {
                it.copy(
                    capturingImage = true,
                    isTimerRunning = false
                )
            }
            _countDown.value = 0
        }

        override fun onTick(millisUntilFinished: Long) {
            isTimerFinished = false
            // For example, millisUntilFinished 2999 gives second (4000 - 2999) / 1000 = 1, so
            // countDown shows 2.
            val second =
                ((COUNTDOWN_TIMER - millisUntilFinished) / COUNTDOWN_INTERVAL).toInt()
            _countDown.value = 3 - second
            Log.d(">>", "On Tick - $millisUntilFinished, $second")
        }

    }

    /**
     * Needs an earlier initCamera, because it reuses the stored previewView and launchCropIntent;
     * the new lens applies when the provider listener rebinds.
     */
    fun changeCameraFacing(lifecycleOwner: LifecycleOwner){
        cameraSelectorLensFacing =
            if (cameraSelectorLensFacing == CameraSelector.LENS_FACING_FRONT)
                CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
        initCamera(lifecycleOwner,previewView,launchCropIntent)
    }

    fun initCamera(
        lifecycleOwner: LifecycleOwner,
        previewView: PreviewView,
        launchCropIntent: (Uri) -> Unit
    ) {
        this.lifecycleOwner = lifecycleOwner
        this.previewView = previewView
        this.launchCropIntent = launchCropIntent
        // If the future has already completed, as it has on a second call, the listener still
        // runs, on the main executor.
        cameraProviderFuture.addListener(
            cameraProvideListener,
            ContextCompat.getMainExecutor(viewContext)
        )
        // A single-thread executor hands frames to the analyzer one at a time, in arrival order.
        imageAnalysis.setAnalyzer(Executors.newSingleThreadExecutor(), imageAnalyzer)
    }

    fun captureImage(){
        // Saved in the external cache directory under a name taken from the current time in
        // milliseconds.
        val file = File(viewContext.externalCacheDir, "${System.currentTimeMillis()}.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        imageCapture.takePicture(
            options,
            ContextCompat.getMainExecutor(viewContext),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    val uri = Uri.fromFile(file)
                    // Clearing the flag stops further frames from starting captures before the
                    // crop step is launched.
                    isTimerFinished = false
                    launchCropIntent(uri)
                }

                // Resets every state field and the countdown, so the UI returns to its starting
                // state and the check can run again.
                override fun onError(exception: ImageCaptureException) {
                    Log.e(">>", exception.message, exception)
                    isTimerFinished = false
                    Toast.makeText(viewContext,"Error capturing image",Toast.LENGTH_SHORT).show()
                  _faceKycState.update {
                      it.copy(
                          capturingImage = false,
                          hasSingleFace = false,
                          isKycVerified = false,
                          isTimerRunning = false
                      )
                  }
                    _countDown.value = 0
                }
            }
        )
    }
}

/**
 * Takes one picture into file and hands its uri to launchCropIntent on the main thread. A failed
 * capture is only logged.
 */
fun captureImage(imageCapture: ImageCapture, file: File, context: Context, launchCropIntent: (Uri) -> Unit) {
    imageCapture.takePicture(
        ImageCapture.OutputFileOptions.Builder(file).build(),
        ContextCompat.getMainExecutor(context),
        object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                launchCropIntent(Uri.fromFile(file))
            }

            // This function keeps no state, so an error leaves nothing to reset.
            override fun onError(exception: ImageCaptureException) {
                Log.e(">>", "captureImage: ${exception.message}", exception)
            }
        }
    )
}
