package com.mivatia.pos.register

import android.Manifest
import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageCapture
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ActivityScenario
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.CompoundBarcodeView
import com.mivatia.pos.StubServerRule
import com.mivatia.pos.ui.screens.barcode.QRScannerActivity
import com.mivatia.pos.ui.screens.capture.CaptureActivity
import com.mivatia.pos.ui.screens.order.UploadReceiptActivity
import com.mivatia.pos.utils.Constants
import java.io.File
import java.nio.file.Files
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowEnvironment

/** J53, J54 and J55: the receipt upload and the capture and scanning services, started as the code starts them. */
@RunWith(RobolectricTestRunner::class)
class CaptureAndScanTest {
    @get:Rule val stub = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val opened = Opened(compose)

    @After fun close() = opened.close()

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * J54, as the KYC screen starts it for a document's front. The phone has shared storage and a back camera, but
     * CameraX never finishes starting under Robolectric, so nothing binds and no frame comes: the shutter (ShadowShutter)
     * hands the photo file and its saved-callback to the test, which plays the camera.
     */
    @Test
    @Config(shadows = [ShadowShutter::class], instrumentedPackages = ["androidx.camera.core"])
    fun theShotIsCroppedPreviewedAndTheCroppedPhotoGoesBackToTheCaller() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowEnvironment.addExternalDir(Files.createTempDirectory("storage").toString())
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", back)
        val scenario = opened.add(ActivityScenario.launchActivityForResult<CaptureActivity>(Intent(app, CaptureActivity::class.java)
            .putExtra("ARG_DOC_TYPE", "national-id").putExtra("ARG_SCAN_TYPE", "FRONT").putExtra("ARG_DOC_NAME", "National ID card")))
        compose.waitForText("Capture")
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Capture"))).tap()
        val (photo, saved) = ShadowShutter.shot!!
        photo.outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val shot = BitmapFactory.decodeFile(photo.path)
        scenario.onActivity { saved.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(photo))) }
        compose.waitForText("Crop")
        // Drags the crop rectangle's bottom-right corner, where the image ends above the Crop button, inwards.
        val dialog = compose.onNode(isDialog())
        val button = compose.onNodeWithText("Crop").fetchSemanticsNode().boundsInRoot
        val corner = Offset(button.right - 2, button.top - 2) - dialog.fetchSemanticsNode().boundsInRoot.topLeft
        dialog.performTouchInput { swipe(corner, corner - Offset(width / 4f, width / 6f), 500) }
        compose.onNodeWithText("Crop").tap()
        compose.waitForText("National ID card")
        compose.onNode(hasClickAction() and hasAnySibling(hasText("National ID card"))).tap()
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        val data = scenario.result.resultData
        assertEquals(photo.absolutePath, data.getStringExtra("ARG_IMAGE_URI"))
        assertEquals("national-id", data.getStringExtra("ARG_DOC_TYPE"))
        assertEquals("FRONT", data.getStringExtra("ARG_SCAN_TYPE"))
        val cropped = BitmapFactory.decodeFile(photo.path)
        assertTrue("${shot.width}x${shot.height} -> ${cropped.width}x${cropped.height}", cropped.width < shot.width && cropped.height < shot.height)
    }

    /** Hands the code to the scanner view's callback as the decoder hands it (the camera gives no frames here); returns what goes back. */
    private fun <A : Activity> scan(scenario: ActivityScenario<A>, code: String): Instrumentation.ActivityResult {
        var view: BarcodeView? = null
        compose.await { scenario.onActivity { view = views(it.window.decorView).filterIsInstance<CompoundBarcodeView>().singleOrNull()?.barcodeView }; view != null }
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
        scenario.onActivity { callback.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.CODE_128), null)) }
        return scenario.result
    }

    /** J55: QRScannerActivity, as the stock, cash-sale and enrol screens start it. */
    @Test
    fun scannedCodeGoesBackToTheCaller() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val qr = opened.add(ActivityScenario.launchActivityForResult<QRScannerActivity>(
            Intent(app, QRScannerActivity::class.java).putExtra(Constants.ARG_DEVICE_NUMBER_TYPE, "IMEI1")))
        compose.waitForText("Scan IMEI1")
        val scanned = scan(qr, "356938035643809")
        assertEquals(Activity.RESULT_OK, scanned.resultCode)
        assertEquals("356938035643809", scanned.resultData.getStringExtra(Constants.ARG_QR_SCAN_RESULT))
    }

    /** J53, as the code has it: nothing starts UploadReceiptActivity, and its receipt card asks for the photo as soon as it is drawn. */
    @Test
    fun receiptPhotoIsTakenAndKeptForThePayment() {
        logIn()
        val scenario = opened.add(ActivityScenario.launch<UploadReceiptActivity>(Intent(app, UploadReceiptActivity::class.java)))
        lateinit var receipt: UploadReceiptActivity
        scenario.onActivity { receipt = it }
        var request: Intent? = null
        compose.await { request = shadowOf(receipt).nextStartedActivityForResult?.intent; request != null }
        assertEquals("Payment Receipt", request!!.getStringExtra("ARG_DOC_NAME"))
        val photo = File.createTempFile("receipt", ".jpg")
        shadowOf(receipt).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("ARG_IMAGE_URI", photo.path))
        assertEquals(photo.path, Constants.PLAN_IMAGE_PAYMENT)
        assertTrue(Constants.RECEIPT_IMAGE_UPLOAD)
        assertTrue(receipt.isFinishing)
        Constants.PLAN_IMAGE_PAYMENT = "PLAN_IMAGE_PAYMENT"
        Constants.RECEIPT_IMAGE_UPLOAD = false
    }
}

/** The shutter for J54: hands the photo file and the saved-callback of the picture the app takes to the test. */
@Implements(value = ImageCapture::class, isInAndroidSdk = false)
class ShadowShutter {
    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        shot = options.file!! to callback
    }

    companion object {
        var shot: Pair<File, ImageCapture.OnImageSavedCallback>? = null
    }
}
