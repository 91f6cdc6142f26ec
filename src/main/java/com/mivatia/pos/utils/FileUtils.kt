/*
 * Turns images and response bodies into files in the app cache directory and builds multipart
 * upload parts from Compose images. createMultipartFromImageBitmap chains the steps: ImageBitmap
 * to JPEG bytes, bytes to a cache file, file to a request body with image/jpeg type, then to a
 * form part.
 */
package com.mivatia.pos.utils

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

class FileUtils @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Writes into the cache directory of the passed context, replacing any existing file of the
     * same name.
     */
    fun byteArrayToFile(byteArray: ByteArray, fileName: String, context: Context): File {
        val tempFile = File(context.cacheDir, fileName)

        FileOutputStream(tempFile).use { fos ->
            fos.write(byteArray)
        }

        return tempFile
    }

   suspend fun convertToFile(responseBody: ResponseBody, fileName: String): File {
        val file = File(context.cacheDir, fileName)
        // bytes() reads the whole body into memory before writing, so large downloads are held
        // fully in RAM.
        FileOutputStream(file).use { it.write(responseBody.bytes()) }
        return file
    }

    fun imageBitmapToByteArray(imageBitmap: ImageBitmap): ByteArray {
        val bitmap = imageBitmap.asAndroidBitmap()
        val outputStream = ByteArrayOutputStream()
        // Quality 100 keeps maximum JPEG quality at the cost of larger files.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        return outputStream.toByteArray()
    }

    /**
     * The part name defaults to "signed_image", while the uploaded filename comes from the written
     * cache file.
     */
    fun createMultipartFromImageBitmap(
        imageBitmap: ImageBitmap,
        fileName: String,
        partName: String = "signed_image"
    ): MultipartBody.Part {
        val imageAsByteArray = imageBitmapToByteArray(imageBitmap)
        val file = byteArrayToFile(imageAsByteArray, fileName, context)
        val requestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(partName, file.name, requestBody)
    }
}
