/*
 * Runs the camera capture, barcode scanner and receipt upload activities through ActivityScenario,
 * and checks what each hands back to its caller. HostCamera's shadows make the back camera see a
 * bitmap the test draws. compose's waits poll the UI. Opened keeps every scenario, so @After
 * closes them all. The receipt test changes static Constants fields and resets them at its end.
 */
package com.mivatia.pos.register

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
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
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.mivatia.pos.HostCamera
import com.mivatia.pos.StubServerRule
import com.mivatia.pos.ui.screens.barcode.QRScannerActivity
import com.mivatia.pos.ui.screens.capture.CaptureActivity
import com.mivatia.pos.ui.screens.order.UploadReceiptActivity
import com.mivatia.pos.utils.Constants
import java.io.File
import java.nio.file.Files
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment

/** The receipt upload and the capture and scanning services, started as the code starts them. */
@RunWith(RobolectricTestRunner::class)
class CaptureAndScanTest {
    @get:Rule val stub = StubServerRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val opened = Opened(compose)

    @After fun close() = opened.close()

    /**
     * CaptureActivity, as the KYC screen starts it for a document's front: the phone's back camera (HostCamera) sees a document,
     * the shutter stores the shot in shared storage, the crop rectangle is drawn in and the cropped photo goes back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [HostCamera.Session::class, HostCamera.Reader::class, HostCamera.Screen::class, HostCamera.Yuv::class])
    fun theShotIsCroppedPreviewedAndTheCroppedPhotoGoesBackToTheCaller() {
        // The camera must be installed before the activity launches and looks for it.
        HostCamera.install(app)
        // Registers a fresh temporary directory as external storage, where the shot is saved.
        ShadowEnvironment.addExternalDir(Files.createTempDirectory("storage").toString())
        // A uniform 640×480 frame of RGB (225, 215, 170).
        HostCamera.see(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(225, 215, 170)) })
        // The extras the KYC screen passes for a document's front.
        val scenario = opened.add(ActivityScenario.launchActivityForResult<CaptureActivity>(Intent(app, CaptureActivity::class.java)
            .putExtra("ARG_DOC_TYPE", "national-id").putExtra("ARG_SCAN_TYPE", "FRONT").putExtra("ARG_DOC_NAME", "National ID card")))
        compose.waitForText("Capture")
        // The shutter is the clickable sibling of the "Capture" label.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Capture"))).tap()
        compose.waitForText("Crop")
        lateinit var photo: File
        // photoFile is read on the main thread through onActivity.
        scenario.onActivity { photo = it.photoFile!! }
        val shot = BitmapFactory.decodeFile(photo.path)
        val seen = shot.getPixel(320, 240)
        // Each channel of the centre pixel must be within 11 of the drawn colour, allowing for
        // lossy encoding. For example, (230, 210, 175) passes, with differences of 5, −5 and 5.
        assertTrue("seen $seen", listOf(Color.red(seen) - 225, Color.green(seen) - 215, Color.blue(seen) - 170).all { abs(it) < 12 })
        // Drags the crop rectangle's bottom-right corner, where the image ends just above the Crop button, inwards.
        val dialog = compose.onNode(isDialog())
        val button = compose.onNodeWithText("Crop").fetchSemanticsNode().boundsInRoot
        // The corner sits 2 px left of and 16 px above the Crop button's top-right. Subtracting
        // the dialog's top-left turns it into the dialog-local coordinates that performTouchInput
        // expects.
        val corner = Offset(button.right - 2, button.top - 16) - dialog.fetchSemanticsNode().boundsInRoot.topLeft
        // Drags the corner a quarter of the dialog's width left and a sixth up, over 500 ms.
        dialog.performTouchInput { swipe(corner, corner - Offset(width / 4f, width / 6f), 500) }
        compose.onNodeWithText("Crop").tap()
        compose.waitForText("National ID card")
        // Confirms the crop through the clickable sibling of the document's name.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("National ID card"))).tap()
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        val data = scenario.result.resultData
        // The cropped photo is written over the original file, so the path is unchanged and the
        // decode below sees the smaller image.
        assertEquals(photo.absolutePath, data.getStringExtra("ARG_IMAGE_URI"))
        assertEquals("national-id", data.getStringExtra("ARG_DOC_TYPE"))
        assertEquals("FRONT", data.getStringExtra("ARG_SCAN_TYPE"))
        val cropped = BitmapFactory.decodeFile(photo.path)
        assertTrue("${shot.width}x${shot.height} -> ${cropped.width}x${cropped.height}", cropped.width < shot.width && cropped.height < shot.height)
    }

    /**
     * QRScannerActivity, as the stock, cash-sale and enrol screens start it; the phone's back camera (HostCamera) sees
     * a device box's IMEI barcode (Code 128, made with ZXing's encoder) in the middle of the viewfinder.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [HostCamera.OldApi::class, HostCamera.Texture::class])
    fun scannedCodeGoesBackToTheCaller() {
        HostCamera.install(app)
        // With a requested size of 0×1, the encoder uses its own minimum size. The bitmap is then
        // stretched into the rectangle below.
        val code = BarcodeEncoder().encodeBitmap("356938035643809", BarcodeFormat.CODE_128, 0, 1)
        HostCamera.see(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).also {
            // The 260×100 rectangle (190..450 by 190..290) is centred on (320, 240), the middle of
            // the 640×480 frame.
            Canvas(it).apply { drawColor(Color.WHITE); drawBitmap(code, null, Rect(190, 190, 450, 290), null) }
        })
        val qr = opened.add(ActivityScenario.launchActivityForResult<QRScannerActivity>(
            Intent(app, QRScannerActivity::class.java).putExtra(Constants.ARG_DEVICE_NUMBER_TYPE, "IMEI1")))
        compose.waitForText("Scan IMEI1")
        // The scanner finishes itself once it decodes a code, so the test polls isFinishing and
        // then reads the result.
        compose.await { var done = false; qr.onActivity { done = it.isFinishing }; done }
        val scanned = qr.result
        assertEquals(Activity.RESULT_OK, scanned.resultCode)
        assertEquals("356938035643809", scanned.resultData.getStringExtra(Constants.ARG_QR_SCAN_RESULT))
    }

    /** As the code has it: nothing starts UploadReceiptActivity, and its receipt card asks for the photo as soon as it is drawn. */
    @Test
    fun receiptPhotoIsTakenAndKeptForThePayment() {
        // Stores an agent session before the screen starts.
        logIn()
        val scenario = opened.add(ActivityScenario.launch<UploadReceiptActivity>(Intent(app, UploadReceiptActivity::class.java)))
        lateinit var receipt: UploadReceiptActivity
        scenario.onActivity { receipt = it }
        var request: Intent? = null
        // The receipt card requests the photo on its first draw, so the test polls until
        // Robolectric has recorded that request.
        compose.await { request = shadowOf(receipt).nextStartedActivityForResult?.intent; request != null }
        assertEquals("Payment Receipt", request!!.getStringExtra("ARG_DOC_NAME"))
        val photo = File.createTempFile("receipt", ".jpg")
        shadowOf(receipt).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("ARG_IMAGE_URI", photo.path))
        // The photo's path and the upload flag are kept in static Constants fields.
        assertEquals(photo.path, Constants.PLAN_IMAGE_PAYMENT)
        assertTrue(Constants.RECEIPT_IMAGE_UPLOAD)
        assertTrue(receipt.isFinishing)
        // Restores the static fields, so later tests start from their initial values.
        Constants.PLAN_IMAGE_PAYMENT = "PLAN_IMAGE_PAYMENT"
        Constants.RECEIPT_IMAGE_UPLOAD = false
    }
}
