/*
 * Collects stateless helpers used across the app: toasts posted to the main thread, copying assets
 * and JPEG bitmaps into app storage, turning camera YUV frames into rotated, center-cropped
 * bitmaps, converting dates between display and server strings, parsing phone numbers, and
 * enqueueing unique WorkManager jobs. The server-format date helpers meet at
 * convertMillisToServerFormat, which getCurrentDate and getInstallmentDate call with the current
 * time. croppedBitmap relies on imgToBitmap for a JPEG round trip before it rotates and crops.
 * Many helpers catch their own exceptions and fall back to null, an empty string, the unchanged
 * input or a toast instead of throwing.
 */
package com.mivatia.pos.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.mivatia.pos.R

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

object Utils {

    /**
     * Does nothing for a null context or a null or blank message; otherwise it posts the toast to
     * the main looper, so it can be called from a background thread.
     */
    fun showToast(context: Context?, message: String?, toastLength: Int = Toast.LENGTH_LONG) {
        context?.let {
            if (message.isNullOrBlank()) return
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(it, message, toastLength).show()
            }
        }
    }

    /**
     * Inflates the success_dialog layout, fills its message, title and icon views, and shows it as
     * a centered toast, all posted to the main looper; a null context skips everything, but unlike
     * showToast, blank text is still shown.
     */
    fun showCustomToast(
        context: Context?,
        @DrawableRes icon: Int,
        title: String,
        message: String,
        toastLength: Int = Toast.LENGTH_LONG
    ) {
        context?.let {
            Handler(Looper.getMainLooper()).post {
                val inflater = LayoutInflater.from(context)
                val layout: View = inflater.inflate(R.layout.success_dialog, null)
                val text = layout.findViewById<TextView>(R.id.successMessage)
                val vIcon = layout.findViewById<ImageView>(R.id.successIcon)
                val vTitle = layout.findViewById<TextView>(R.id.successTitle)
                text.text = message
                vTitle.text = title
                vIcon.setImageDrawable(ContextCompat.getDrawable(context, icon))
                val customToast = Toast(context).apply {
                    duration = toastLength
                    view = layout
                    setGravity(Gravity.CENTER, 0, 0)
                }
                customToast.show()
            }
        }
    }

    /**
     * Copies the bundled asset into filesDir under the same name, overwriting any earlier copy, so
     * callers get a real file path; returns null when the asset cannot be opened.
     */
    fun assetFilePath(context: Context, asset: String): String? {
        val file = File(context.filesDir, asset)
        try {
            val inputStream = context.assets.open(asset)
            try {
                val outputStream = FileOutputStream(file, false)
                // Copies in 4 KB chunks until read returns -1 at end of stream, and flushes before
                // leaving the loop.
                val buffer = ByteArray(4 * 1024)
                while (true) {
                    val byteCount = inputStream.read(buffer)
                    if (byteCount == -1) {
                        outputStream.flush()
                        break
                    }
                    outputStream.write(buffer, 0, byteCount)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Form-encodes with UTF-8, so a space becomes + and & becomes %26; decode reverses this and
     * turns + back into a space.
     */
    fun encode(url: String): String = URLEncoder.encode(url, "UTF-8")

    @Throws(UnsupportedEncodingException::class)
    fun decode(url: String): String = URLDecoder.decode(url, "UTF-8")
    /**
     * Formats the current instant in UTC through convertMillisToServerFormat, so the offset prints
     * as Z.
     */
    fun getCurrentDate(): String {
        val date = System.currentTimeMillis()
        return convertMillisToServerFormat(date)
    }

    /**
     * Produces the same result as getCurrentDate: the current instant in the server format.
     */
    fun getInstallmentDate(): String {
        val currentDate = System.currentTimeMillis()
        return convertMillisToServerFormat(currentDate)
    }

    /**
     * Uses the device locale and time zone, so month abbreviations follow the device language,
     * unlike the English-only formatters below.
     */
    fun showCurrentDate(): String {
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into cacheDir after deleting any file with the same
     * name, so repeated calls with the default name overwrite one frame.jpg; returns null if
     * opening or writing the stream throws.
     */
    fun saveImageFile(
        finalBitmap: Bitmap,
        context: Context,
        fileName: String = "frame.jpg"
    ): File? {
        val myDir = File(context.cacheDir, fileName)

        if (myDir.exists()) {
            myDir.delete()
        }

        return try {
            val out = FileOutputStream(myDir)
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            myDir
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    fun isValidEmail(email: String): Boolean {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Packs the three YUV planes of a camera Image into one NV21 array, compresses the full frame
     * to JPEG at quality 75, and decodes that back into a Bitmap; planes 1 and 2 are read as U and
     * V.
     */
    fun imgToBitmap(image: Image): Bitmap {
        val planes = image.planes
        val yBuffer = planes[0].buffer
        val uBuffer = planes[1].buffer
        val vBuffer = planes[2].buffer

        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()
        val vSize = vBuffer.remaining()

        // Sized from the bytes remaining in each buffer; the get calls advance those buffers, so a
        // second conversion of the same Image would find them empty.
        val nv21 = ByteArray(ySize + uSize + vSize)
        //U and V are swapped
        yBuffer.get(nv21, 0, ySize)
        vBuffer.get(nv21, ySize, vSize)
        uBuffer.get(nv21, ySize + vSize, uSize)

        val yuvImage = YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
        val out = ByteArrayOutputStream()
        // The JPEG round trip is how the NV21 bytes become a decodable Bitmap; quality 75 loses
        // some detail.
        yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 75, out)

        val imageBytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

    /**
     * Rotates the converted frame by its rotationDegrees so it is upright, then cuts a centered
     * rectangle whose sides are the given fractions of the rotated size. For a 1080x1920 rotated
     * bitmap with widthPercent 0.5 and heightPercent 0.25, the crop is 540x480 starting at left
     * 270, top 720. Fractions above 1 give a negative offset and createBitmap throws.
     */
    fun croppedBitmap(
        image: ImageProxy,
        heightPercent: Float,
        widthPercent: Float
    ): Bitmap {
        // Throws if the ImageProxy carries no underlying Image.
        val bitmap = imgToBitmap(image.image!!)
        val matrix = Matrix()
        matrix.postRotate(
            image.imageInfo.rotationDegrees.toFloat()
        )
        val rotatedBitmap = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height,
            matrix, true
        )
        val width = rotatedBitmap!!.width
        val height = rotatedBitmap.height
        val w_limit = (width * widthPercent).toInt()
        val h_limit = (height * heightPercent).toInt()
        // Integer division centers the crop; an odd leftover pixel goes to the right or bottom,
        // e.g. width 1081 with w_limit 540 leaves 270 on the left and 271 on the right.
        val left = (width - w_limit) / 2
        val top = (height - h_limit) / 2
        return Bitmap.createBitmap(
            rotatedBitmap,
            left,
            top,
            w_limit,
            h_limit
        )
    }

    /**
     * Performs the same write as saveImageFile: deletes any cached file with that name, writes a
     * quality-100 JPEG, and returns null on failure.
     */
    fun saveBitmap(finalBitmap: Bitmap, context: Context, fileName: String = "frame.jpg"): File? {
        val myDir = File(context.cacheDir, fileName)

        if (myDir.exists()) {
            myDir.delete()
        }

        return try {
            val out = FileOutputStream(myDir)
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            myDir
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    /**
     * Reformats a lead creation timestamp to dd MMM yyyy in the device locale; returns null for
     * null input and the unchanged string if parsing throws.
     */
    fun convertLeadCreationDate(dateString: String?): String? {
        if (dateString == null) return null
        var date = dateString
        try {
            val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"
            val parser = SimpleDateFormat(pattern, Locale.getDefault())
            val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            // If parse returns null, the current date is shown instead.
            date = format.format(parser.parse(dateString) ?: Date())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Writes each entry as "key": "value", joined by a comma and a space, in the bundle's key
     * iteration order; every value goes through its string form inside quotes, so an Int 1 and a
     * null give {"a": "1", "b": "null"}, and an empty bundle gives {}.
     */
    fun bundleToString(bundle: Bundle): String {
        val builder: StringBuilder = java.lang.StringBuilder("{")
        val iterator: Iterator<String> = bundle.keySet().iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val value = bundle[key]
            builder.append("\"").append(key).append("\": \"").append(value).append("\"")
            if (iterator.hasNext()) {
                builder.append(", ")
            }
        }
        builder.append("}")
        return builder.toString()
    }

    /**
     * Parses a timestamp that carries an offset and reprints it as dd MMM yyyy in English; the day
     * comes from the input's own offset, not the device zone. Null gives null, and any parse or
     * pattern failure is logged and returns the input unchanged.
     */
    fun convertDateString(
        inputDate: String?,
        currentFormat: String = "yyyy-MM-dd'T'HH:mm:ssX",
        expectedFormat: String = "dd MMM yyyy"
    ): String? {
        if (inputDate == null) return null
        var date: String = inputDate
        try {
            val currentFormatter =
                DateTimeFormatter.ofPattern(currentFormat, Locale.ENGLISH)
            val expectedFormatter = DateTimeFormatter.ofPattern(expectedFormat, Locale.ENGLISH)
            val dateTime = ZonedDateTime.parse(inputDate, currentFormatter)
            date = dateTime.format(expectedFormatter)
        } catch (e: DateTimeParseException) {
            Log.e("MyTag", "convertDateString: ${e.message}", e)
        } catch (e: Exception) {
            Log.e("MyTag", "convertDateString: ${e.message}", e)
        }
        return date
    }

    /**
     * Both formatters print English month abbreviations in the device's default time zone; this
     * one takes a Date and the next takes epoch milliseconds.
     */
    fun formateDate(date: Date): String {
        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        return simpleDateFormat.format(date.time)
    }

    fun formatDate(time: Long): String {
        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        return simpleDateFormat.format(time)
    }

    /**
     * Reverses convertDateString's defaults: reads a dd MMM yyyy day in English, takes midnight
     * UTC of that day, and prints it with the X offset, which shows Z for UTC. Null gives null,
     * and failures return the input unchanged.
     */
    fun convertDateStringToServerFormat(
        inputDate: String?,
        currentFormat: String = "dd MMM yyyy",
        expectedFormat: String = "yyyy-MM-dd'T'HH:mm:ssX"
    ): String? {
        if (inputDate == null) return null
        var date = inputDate
        try {
            val currentFormatter =
                DateTimeFormatter.ofPattern(currentFormat, Locale.ENGLISH)
            val expectedFormatter = DateTimeFormatter.ofPattern(expectedFormat, Locale.ENGLISH)
            val dateTime = LocalDate.parse(inputDate, currentFormatter)
            date = dateTime.atStartOfDay(ZoneId.of("Z")).format(expectedFormatter)
        } catch (e: DateTimeParseException) {
            Log.e("MyTag", "convertDateString: ${e.message}", e)
        } catch (e: Exception) {
            Log.e("MyTag", "convertDateString: ${e.message}", e)
        }
        return date
    }
    /**
     * Formats an epoch-millisecond instant in UTC, where the X pattern letter prints a zero offset
     * as Z; returns an empty string if the pattern is invalid or formatting throws.
     */
    fun convertMillisToServerFormat(
        millis: Long,
        expectedFormat: String = "yyyy-MM-dd'T'HH:mm:ssX"
    ): String{
        var date = ""
        try {
            val expectedFormatter = DateTimeFormatter.ofPattern(expectedFormat, Locale.ENGLISH)
            date = Instant.ofEpochMilli(millis).atZone(ZoneId.of("Z")).format(expectedFormatter)
        } catch (e: DateTimeParseException) {
            Log.e("MyTag", "convertMillisToServerFormat: ${e.message}", e)
        } catch (e: Exception) {
            Log.e("MyTag", "convertMillisToServerFormat: ${e.message}", e)
        }
        return date
    }

    /**
     * Parses with no default region, so only numbers in international form with a leading + and
     * country code succeed; anything else is logged and yields null. A new PhoneNumberUtil is
     * created on each call, and the whole parsed number is returned, not only its country code.
     */
    fun getCountryCodeFromPhoneNumber(context: Context, phoneNumber: String): Phonenumber.PhoneNumber? {
        val phoneUtil = PhoneNumberUtil.createInstance(context)
        var number: Phonenumber.PhoneNumber? = null
        try {
            number = phoneUtil.parse(phoneNumber, null)
        } catch (e: Exception) {
            Log.e("MyTag", "getCountryCodeFromPhoneNumber: ${e.message}", e)
        }
        return number
    }

    /**
     * Matches the lead type codes exactly and case-sensitively; any other value, including
     * lowercase forms, gives null.
     */
    @StringRes
    fun getLeadTypeText(leadType: String): Int? {
        return when (leadType) {
            "CASHSALE" -> R.string.cash_sale
            "CREDITSALE" -> R.string.credit_sale
            else -> null
        }
    }

    /**
     * Start a one-time work request with the given tag, input data, and constraints.
     * If existingWorkPolicy is not provided, the default policy is ExistingWorkPolicy.REPLACE.
     */
    fun <T : ListenableWorker> startOneTimeWorker(
        workManager: WorkManager,
        workerClass: Class<T>,
        tag: String,
        data: Data? = null,
        constraints: Constraints? = null,
        existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE
    ): UUID {
        // Build the OneTimeWorkRequest for the specified worker type
        val requestBuilder = OneTimeWorkRequest.Builder(workerClass).addTag(tag)

        // Set input data if provided
        data?.let { requestBuilder.setInputData(it) }

        // Set constraints if provided
        constraints?.let { requestBuilder.setConstraints(it) }

        // Build the work request
        val workRequest = requestBuilder.build()

        // Enqueue the work with the specified existing work policy
        workManager.enqueueUniqueWork(
            tag,
            existingWorkPolicy,
            workRequest
        )

        // Return the unique work request ID for future reference (cancellation, etc.)
        return workRequest.id
    }

    /**
     * Start a periodic work request with the given tag, input data, and constraints.
     * If existingWorkPolicy is not provided, the default policy is ExistingPeriodicWorkPolicy.REPLACE.
     */
    fun <T : ListenableWorker> startPeriodicWorker(
        workManager: WorkManager,
        workerClass: Class<T>,
        tag: String,
        data: Data? = null,
        constraints: Constraints? = null,
        existingWorkPolicy: ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.REPLACE,
        duration: Long = 30, // Repeat interval, measured in [unit]
        unit: TimeUnit = TimeUnit.SECONDS // Default unit is seconds
    ): UUID {
        // Build the PeriodicWorkRequest for the specified worker type
        val requestBuilder = PeriodicWorkRequest.Builder(
            workerClass, duration, unit
        ).addTag(tag) // Add the tag

        // Set input data if provided
        data?.let { requestBuilder.setInputData(it) }

        // Set constraints if provided
        constraints?.let { requestBuilder.setConstraints(it) }

        // Build the work request
        val workRequest = requestBuilder.build()

        // Enqueue the work with the specified existing work policy
        workManager.enqueueUniquePeriodicWork(
            tag,
            existingWorkPolicy,
            workRequest
        )

        // PeriodicWorkRequest raises intervals below WorkManager's 15-minute minimum, such as the
        // 30-second default, to that minimum. The log tag is fixed whatever workerClass is
        // scheduled.
        Log.d("ContactsWorker", "Periodic work enqueued with id: ${workRequest.id}")

        // Return the unique work request ID for future reference (cancellation, etc.)
        return workRequest.id
    }

    /**
     * Opens the store page for packageName through an ACTION_VIEW intent; if no app can handle it,
     * the error is logged and a toast is shown instead of throwing.
     */
    fun showPlayStoreListing(context: Context, packageName: String = "com.mivatia.pos") {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        } catch (activityNotFoundException: ActivityNotFoundException) {
            Log.e("MyTag", "showPlayStoreListing: ${activityNotFoundException.message}", activityNotFoundException)
            showToast(context, context.getString(R.string.unable_to_open_play_store))
        }
    }

    /**
     * Zeroes the hour, minute, second and millisecond of a calendar set to now, giving local
     * midnight of today in the device's default time zone as epoch milliseconds.
     */
    fun getStartingMillisOfToday(): Long {
        val calendar = GregorianCalendar()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val time = calendar.time
        return time.time
    }
}
