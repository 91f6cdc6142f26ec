/*
 * Fetches every DownloadManager request that has not yet finished, making a real HTTP GET from the
 * test JVM. It reads all ids from a query cursor and unwraps each one into Robolectric's shadow
 * request. It skips requests already marked successful or failed, then sends each remaining
 * request's URI with that request's header pairs. The status is set last, after the body is
 * stored, so a second call to perform repeats nothing that has finished.
 */
package com.mivatia.pos

import android.app.DownloadManager
import android.content.Context
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Stand-in for the phone's download service (the system's DownloadManager does the fetching, and Robolectric only
 * records what the app enqueues): performs each request still pending as the service would, a GET of its address
 * with its headers, stores the body at its destination and marks it successful or failed. One line per request.
 */
object HostDownloads {
    fun perform(context: Context): List<String> {
        val manager = context.getSystemService(DownloadManager::class.java)
        // use closes the cursor once the ids are read. generateSequence stops at the first null,
        // which comes when moveToNext reports no more rows.
        val ids = manager.query(DownloadManager.Query()).use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)) else null }.toList()
        }
        return ids.map { shadowOf(shadowOf(manager).getRequest(it)) }
            .filter { it.status != DownloadManager.STATUS_SUCCESSFUL && it.status != DownloadManager.STATUS_FAILED }
            .map { request ->
                val http = URL(request.uri.toString()).openConnection() as HttpURLConnection
                request.requestHeaders.forEach { http.setRequestProperty(it.first, it.second) }
                val code = http.responseCode
                // Codes of 400 and above are read from the error stream. A missing stream gives an
                // empty body, so such a failure reads as "failed: " with nothing after it.
                val body = (if (code < 400) http.inputStream else http.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
                val outcome = if (code < 400) {
                    val file = File(request.destination.path!!).apply { parentFile!!.mkdirs(); writeBytes(body) }
                    request.totalSize = body.size.toLong()
                    request.bytesSoFar = body.size.toLong()
                    "${http.contentType}, ${body.size} bytes saved to ${file.path}"
                } else "failed: ${String(body)}"
                // If writing the file throws, this line is never reached and the request stays
                // pending, so a later call tries it again.
                request.status = if (code < 400) DownloadManager.STATUS_SUCCESSFUL else DownloadManager.STATUS_FAILED
                "${request.title}: GET ${request.uri} -> $code $outcome"
            }
    }
}
