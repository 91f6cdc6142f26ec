/*
 * Turns each frame's face-detection result into a blink check followed by a timed capture. A frame
 * with exactly one face is reported as detected. A closed-eyes frame followed by an open-eyes
 * frame marks the check complete and starts the shared countdown, and once that has finished the
 * next call captures the image. Progress is kept in CameraUtils flags and the shared eyesClosed
 * reference, so it carries across frames.
 */
package com.mivatia.pos.utils

import android.content.Context
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import com.mivatia.pos.ui.screens.kyc.captureImage
import com.google.mlkit.vision.face.Face
import java.io.File
import kotlin.jvm.internal.Ref

internal class FaceAnalysisHandler(
    private val faceDetected: (Boolean) -> Unit,
    private val imageCapture: ImageCapture,
    private val file: File,
    private val context: Context,
    private val launchCropIntent: (Uri) -> Unit,
    private val eyesClosed: Ref.BooleanRef,
    private val imageProxy: ImageProxy
) : (List<Face>) -> Unit {
    override fun invoke(faces: List<Face>) {
        // Zero faces or several faces both count as no detection.
        val isFaceDetected = faces.size == 1
        faceDetected(isFaceDetected)

        // This is checked before the faces, so once the timer has finished a capture happens on
        // any frame, and imageProxy is not closed here.
        if (CameraUtils.isTimerFinished) {
            captureImage(imageCapture, file, context, launchCropIntent)
        } else if (isFaceDetected) {
            if (CameraUtils.isKycCompleted) {
                // The timer is started only when it is not already running, but this branch never
                // sets isTimerRunning itself.
                if (!CameraUtils.isTimerRunning) {
                    CameraUtils.countTimer.start()
                }
            } else if (eyesClosed.element) {
                eyesClosed.element = false
                // Eyes were closed on the previous frame; a blink is complete once both eyes are open again
                CameraUtils.isKycCompleted = faces.any {
                    (it?.rightEyeOpenProbability ?: 0f) >= 0.7f && (it?.leftEyeOpenProbability ?: 0f) >= 0.7f
                }
                if (CameraUtils.isKycCompleted) {
                    CameraUtils.countTimer.start()
                    CameraUtils.isTimerRunning = true
                }
                imageProxy.close()
            } else {
                // Wait for both eyes to be closed before checking that they open again
                eyesClosed.element = faces.any {
                    (it?.rightEyeOpenProbability ?: 1f) <= 0.5f && (it?.leftEyeOpenProbability ?: 1f) <= 0.5f
                }
                imageProxy.close()
            }
        } else {
            // Losing the single face clears every flag of progress, so the blink must be done
            // again.
            CameraUtils.isTimerFinished = false
            CameraUtils.isKycCompleted = false
            eyesClosed.element = false
            imageProxy.close()
        }
    }

}
