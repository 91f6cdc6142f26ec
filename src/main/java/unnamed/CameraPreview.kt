/*
 * Sets up camera capture state for a composable: a remembered nullable Uri, a single-thread
 * executor that is shut down on dispose, and a TakePicture launcher. openCamera creates a
 * timestamped JPEG temp file in the app's external Pictures directory. It turns that file into a
 * content Uri through FileProvider, stores the Uri in the shared state, and then launches the
 * camera to write into it.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

@Composable
fun CameraPreview() {
    val context = LocalContext.current

    // Kept across recompositions; it stays null until openCamera stores a file Uri.
    val cameraUri = remember { mutableStateOf<Uri?>(null) }
    val cameraExecutor = Executors.newSingleThreadExecutor()
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
        onResult = { }
    )

    DisposableEffect(Unit) {
        onDispose {
            // Stops the executor's thread when the composable leaves composition.
            cameraExecutor.shutdown()
        }
    }
}
private fun openCamera(
    context: Context,
    launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    cameraUri: MutableState<Uri?>
) {
    var file: File? = null
    try {
        // Any exception from file creation leaves file null, so the camera is not launched.
        file = createImageFile(context)
    } catch (ex: Exception) {
    }
    // Continue only if the file was successfully created
    if (file != null) {
        // Exposes the private file as a content Uri under the fixed provider authority, so the
        // camera app can write into it.
        val cameraUri1: Uri = FileProvider.getUriForFile(
            context,
            "com.mivatia.pos.provider",
            file
        )
        setCameraUri(cameraUri, cameraUri1)
        launcher.launch(cameraUri1)
    }
}

private fun setCameraUri(state: MutableState<Uri?>, uri: Uri?) {
    state.value = uri
}

private fun cameraUri(state: MutableState<Uri?>): Uri? {
    return state.value
}

private fun createImageFile(context: Context): File {
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    // The !! throws when external storage is unavailable, and openCamera's catch absorbs that.
    val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
    // createTempFile inserts unique digits before ".jpg", so calls within the same second do not
    // collide.
    return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
}
