/*
 * Hosts a document photo flow: it asks for camera permission, binds CameraX preview, analysis and
 * capture to this activity's lifecycle, and shows a Compose navigation graph that goes from taking
 * a picture to previewing it. The capture screen writes to a timestamped file. The callback
 * decodes that file, hands the bitmap to Utils, and opens the preview route with the encoded path.
 * Confirming the preview returns RESULT_OK with the image value plus the doc type and scan type
 * from the launching intent. The single imageCapture instance is shared by the camera binding and
 * the capture screen, so it must exist before initCamera runs.
 */
package com.mivatia.pos.ui.screens.capture

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.mivatia.pos.R
import com.mivatia.pos.ui.routes.CapturePreviewRoutes
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.utils.Utils
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

@AndroidEntryPoint
class CaptureActivity : Hilt_CaptureActivity() {
    //initialize views
    lateinit var previewView: PreviewView
    /**
     * Built in onCreate before initCamera, because the provider listener binds this same instance
     * that DocCaptureScreen uses to take the photo.
     */
    lateinit var imageCapture: ImageCapture
    /**
     * Reassigned whenever the TakePicture destination content runs, so returning from the preview
     * gets a fresh file name.
     */
    var photoFile: File? = null

    //camera permission result: close the screen when denied
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                Utils.showToast(this, getString(R.string.permission_denied))
                // The caller gets RESULT_CANCELED with no data intent, which tells a denial apart
                // from a finished capture.
                setResult(RESULT_CANCELED)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //check permissions
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)

        // Created in code, not inflated, so the same view is both shown by DocCaptureScreen and
        // given the Preview surface in initCamera.
        previewView = PreviewView(this)
        imageCapture = ImageCapture.Builder().build()

        // Runs right after the permission request is launched, without waiting for its answer; the
        // actual binding happens later, when the provider future completes.
        initCamera(previewView)

        // Any of these extras may be null. docType and scanType are passed back unchanged, and
        // docName falls back to an empty string for the preview screen.
        val docType = intent.getStringExtra("ARG_DOC_TYPE")
        val scanType = intent.getStringExtra("ARG_SCAN_TYPE")
        val docName = intent.getStringExtra("ARG_DOC_NAME")


        setContent {
            CreditHivePOSV3Theme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    val navController = rememberNavController()
                    NavHost(
                        navController = navController,
                        startDestination = CapturePreviewRoutes.TakePicture.route
                    ) {
                        //Take picture screen
                        composable(CapturePreviewRoutes.TakePicture.route) {
                            // first() throws NoSuchElementException if the array of external media
                            // directories is empty.
                            val outputDirectory = externalMediaDirs!!.first()
                            // The name is the current epoch milliseconds, so a value of 1234
                            // yields 1234.jpg in that directory.
                            photoFile = File(outputDirectory, "${System.currentTimeMillis()}.jpg")
                            DocCaptureScreen(
                                previewView,
                                photoFile!!,
                                imageCapture,
                                {
                                    //convert file to bitmap
                                    val imgBitmap = BitmapFactory.decodeFile(File(it).absolutePath)

                                    // decodeFile returns null for a missing or undecodable file,
                                    // and the !! then throws before any navigation. On success,
                                    // the route gets the path through Utils.encode, so it can sit
                                    // in the query string.
                                    Utils.saveImageFile(imgBitmap!!, this@CaptureActivity)

                                    //navigate to preview
                                    navController.navigate("${CapturePreviewRoutes.PicturePreview.route}?ARG_FILE_PATH=${Utils.encode(it)}")
                                },
                                {
                                    // No destination sits below TakePicture, so the back press
                                    // leaves the activity rather than popping a screen.
                                    onBackPressed()
                                },
                            )

                        }

                        //preview screen
                        composable(route = "${CapturePreviewRoutes.PicturePreview.route}?ARG_FILE_PATH={ARG_FILE_PATH}",
                            arguments = listOf(navArgument(
                                "ARG_FILE_PATH",
                            ) {
                                // Null default plus nullable lets the preview route match even
                                // when the query parameter is absent.
                                defaultValue = null
                                nullable = true
                            })) { backStackEntry ->
                            val filePath = backStackEntry.arguments?.getString("ARG_FILE_PATH")


                            // With no path, nothing is drawn for this destination.
                            if (filePath != null) {
                                // moveToNextScreen's argument is returned as ARG_IMAGE_URI.
                                // onCloseClicked pops back to TakePicture, which then builds a new
                                // photoFile.
                                CapturePreviewScreen(
                                    filePath = filePath,
                                    docName = docName ?: "",
                                    moveToNextScreen = {
                                        //finish this activity and pass filename back
                                        val data = Intent()
                                        data.putExtra("ARG_IMAGE_URI", it)
                                        data.putExtra("ARG_DOC_TYPE", docType)
                                        data.putExtra("ARG_SCAN_TYPE", scanType)
                                        setResult(RESULT_OK, data)
                                        finish()
                                    }, onCloseClicked = {
                                        //nav back to capture screen
                                        navController.popBackStack()
                                    })
                            }
                        }
                    }

                }

            }
        }
    }


    private fun initCamera(previewView: PreviewView) {
        val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> =
            ProcessCameraProvider.getInstance(this)

        // The listener runs on the main executor, so get() returns the already completed provider
        // and bindToLifecycle is called on the main thread.
        cameraProviderFuture.addListener({
            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder().build()

            // Connects the Preview use case to the on-screen previewView created in onCreate.
            preview.setSurfaceProvider(previewView.surfaceProvider)

            // Frame by frame analyze
            val imageAnalysis = ImageAnalysis.Builder().build()

            // Frames go to their own single-thread executor, keeping analysis work off the main
            // thread.
            imageAnalysis.setAnalyzer(Executors.newSingleThreadExecutor()) { imageProxy ->
                try {
                    //get image
                    imageProxy.image
                } catch (e: IOException) {
                    Log.e(">>", "initCamera: " + e.message, e)
                    imageProxy.close()
                }//close image proxy .. for now discard the image


            }


            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            // unbind any bound use cases before rebinding

            cameraProvider.unbindAll()

            // bind a camera selector to use-cases and attach it to lifecycle a of an activity
            //initialize camera direction
            val cameraSelector: CameraSelector = CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()


            // unbindAll just before makes repeated calls replace rather than add bindings.
            // Preview, analysis and capture then share the back-facing camera, which starts and
            // stops with this activity's lifecycle.
            cameraProvider.bindToLifecycle(
                this, cameraSelector, *arrayOf(
                    preview, imageAnalysis, imageCapture
                )
            )
        }, ContextCompat.getMainExecutor(this))

    }


}
