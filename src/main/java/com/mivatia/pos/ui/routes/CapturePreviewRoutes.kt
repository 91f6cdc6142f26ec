/*
 * Route strings for the take-picture and picture-preview screens, neither under a path prefix.
 */
package com.mivatia.pos.ui.routes

sealed class CapturePreviewRoutes(val route: String) {
    object PicturePreview : CapturePreviewRoutes("capturePreview")
    object TakePicture: CapturePreviewRoutes("takePicture")
}
