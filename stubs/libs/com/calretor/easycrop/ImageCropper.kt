// Stand-in for EasyCrop (com.calretor.easycrop, not served by the registry): crop() loads the
// image, waits for the user to confirm a crop rectangle in ImageCropperDialog and crops to it.
package com.calretor.easycrop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntRect
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

sealed interface CropResult {
    data class Success(val bitmap: ImageBitmap) : CropResult
    data object Cancelled : CropResult
}

enum class CropError : CropResult { LoadingError, SavingError }

/** One pending crop: the loaded image and the crop rectangle in image pixels. */
class CropState internal constructor(val bitmap: ImageBitmap) {
    var region by mutableStateOf(IntRect(0, 0, bitmap.width, bitmap.height))
    internal val done = CompletableDeferred<Boolean>()
    fun accept() { done.complete(true) }
    fun cancel() { done.complete(false) }
}

class ImageCropper {
    /** Non-null while a crop() call waits for the user. */
    var cropState: CropState? by mutableStateOf(null)
        private set

    internal suspend fun run(state: CropState): Boolean {
        cropState = state
        return try { state.done.await() } finally { cropState = null }
    }
}

@Composable
fun rememberImageCropper(): ImageCropper = remember { ImageCropper() }

suspend fun ImageCropper.crop(uri: Uri, context: Context): CropResult {
    val source = withContext(Dispatchers.IO) {
        runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
    } ?: return CropError.LoadingError
    val state = CropState(source.asImageBitmap())
    if (!run(state)) return CropResult.Cancelled
    val r = state.region
    return runCatching { Bitmap.createBitmap(source, r.left, r.top, r.width, r.height) }
        .map { CropResult.Success(it.asImageBitmap()) }.getOrElse { CropError.SavingError }
}
