/*
 * Once CameraX has saved a capture, this callback launches a coroutine that runs the saved file
 * through the image cropper. A successful crop is written out as a timestamped PNG, its absolute
 * path is stored in the shared path state, and that path is then handed to takePicture. Capture
 * failures are logged and shown as a short toast.
 */
package com.mivatia.pos.ui.screens.capture

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asAndroidBitmap
import com.mivatia.pos.utils.Utils
import com.calretor.easycrop.CropError
import com.calretor.easycrop.CropResult
import com.calretor.easycrop.ImageCropper
import com.calretor.easycrop.crop
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DocCaptureImageCallback(
    private val file: File,
    private val coroutineScope: CoroutineScope,
    private val imageCropper: ImageCropper,
    private val context: Context,
    private val takePicture: (String) -> Unit,
    private var filePathState: MutableState<String>
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // The URI comes from the constructor's file, not from outputFileResults, so the capture
        // must write to that same file.
        val savedUri = Uri.fromFile(file)

        coroutineScope.launch {
            val result = imageCropper.crop(savedUri, context)

            // Cancelled crops and crop errors are ignored
            if (result != CropResult.Cancelled && result !is CropError && result is CropResult.Success) {
                val croppedBitmap = result.bitmap

                val filename = "kyc_${System.currentTimeMillis()}.png"
                val savedFile = Utils.saveBitmap(croppedBitmap.asAndroidBitmap(), context, filename)
                // If saving returns null, the path state stays unchanged and takePicture is not
                // called.
                if (savedFile != null) {
                    filePathState.value = savedFile.absolutePath
                    takePicture(filePathState.value)
                }
            }
        }
    }

    override fun onError(exception: ImageCaptureException) {
        Log.e("TAG", "$exception")
        Toast.makeText(context, "Error capturing image", Toast.LENGTH_SHORT).show()

    }
}
