// Stand-in for the phone's camera (the Robolectric host has none): a front and a back camera registered with the camera
// service, whose capture sessions fill the app's image readers from a picture the run chooses (what the lens sees): YUV
// frames while a repeating request runs, a JPEG for a still capture; on the old camera API, the same picture as NV21
// preview frames. With it, the host parts a camera app leans on that Robolectric leaves empty: the window system giving
// a SurfaceView its surface and a TextureView its surface texture, and YuvImage's JPEG encoder.
package com.mivatia.pos

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.YuvImage
import android.hardware.Camera
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.impl.CameraCaptureSessionImpl
import android.media.Image
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowNativeImageReader
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.ShadowTextureView
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.TotalCaptureResultBuilder
import java.io.File
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

object HostCamera {
    /** The sensor's size; the sensor is mounted upright (orientation 0), so frames need no rotation. */
    private val SENSOR = Size(640, 480)
    private val SMALL = Size(320, 240)

    /** What the lens sees; nothing (a black frame) until a picture is set. */
    @Volatile private var lens: Bitmap? = null
    private var then: Bitmap? = null
    private var frameCount = 0

    /**
     * Points the lens at a picture (a PNG or JPEG file); with a number of frames, for those frames only, after which
     * the lens sees what it saw before (a blink is one frame of closed eyes).
     */
    fun see(picture: File, frames: Int = 0) =
        see(picture.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) } ?: error("not a picture: $picture"), frames)

    /**
     * Remembers the picture to return to only when no timed picture is running, so overlapping
     * timed pictures all fall back to the last lasting one. For example, see(open) then
     * see(closed, 1) sets then to open and frameCount to 1, so one exposure later the lens sees
     * open again. With frames 0 the new picture stays until the next call.
     */
    @Synchronized fun see(seen: Bitmap, frames: Int = 0) {
        if (frameCount == 0) then = lens
        frameCount = frames
        lens = seen
    }

    /** A frame has been exposed: a picture seen for some frames only goes when they have passed. */
    @Synchronized private fun exposed() {
        // Counts down only while a timed picture is showing; at 0 nothing changes, so untimed
        // pictures last through any number of exposures. Both camera APIs call this once per frame
        // they produce.
        if (frameCount > 0 && --frameCount == 0) lens = then
    }

    /** Puts the back and the front camera in the phone (the user has allowed the app to use them). */
    fun install(app: Application) {
        // Granting the permission first means a permission check made while opening the camera
        // already passes.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Ids "0" and "1" are shared by both APIs, so id 0 is the back camera and id 1 the front
        // camera on either.
        for ((id, facing, oldApiFacing) in listOf(Triple(0, CameraMetadata.LENS_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_BACK),
            Triple(1, CameraMetadata.LENS_FACING_FRONT, Camera.CameraInfo.CAMERA_FACING_FRONT))) {
            shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("$id", characteristics(facing))
            // The same cameras on the old camera API.
            ShadowCamera.addCameraInfo(id, Camera.CameraInfo().also { it.facing = oldApiFacing; it.orientation = 0 })
        }
        // What ML Kit's init provider does on a phone, where the merged manifest declares it and its registrars
        // (this build runs the app's own manifest, unmerged): InputImage needs it.
        MlKitContext.initializeIfNeeded(app, listOf(CommonComponentRegistrar(), VisionCommonRegistrar()))
    }

    /**
     * Builds a LIMITED-level camera with fixed focus (AF off, minimum focus distance 0), no flash,
     * no zoom and no exposure compensation. Every size is offered for the default, YUV_420_888 and
     * JPEG formats alike, so whatever size the app picks, a reader of either format can be fed.
     */
    private fun characteristics(facing: Int) = ShadowCameraCharacteristics.newCameraCharacteristics().also { c ->
        Shadow.extract<ShadowCameraCharacteristics>(c).apply {
            set(CameraCharacteristics.LENS_FACING, facing)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 0)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(SENSOR).addOutputSize(SMALL)
                .addOutputSize(ImageFormat.YUV_420_888, SENSOR).addOutputSize(ImageFormat.YUV_420_888, SMALL)
                .addOutputSize(0x21 /* HAL BLOB: JPEG */, SENSOR).addOutputSize(0x21, SMALL).build())
            set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, SENSOR.width, SENSOR.height))
            set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, SENSOR)
            set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, intArrayOf(CameraMetadata.CONTROL_AE_MODE_ON))
            set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(CameraMetadata.CONTROL_AF_MODE_OFF))
            set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, intArrayOf(CameraMetadata.CONTROL_AWB_MODE_AUTO))
            set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(10, 30)))
            set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, Range(0, 0))
            set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, Rational(1, 1))
            set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 1f)
            set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false)
            set(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, 0f)
        }
    }

    /** What the lens sees, scaled to a frame of that size (black around nothing). */
    private fun frame(width: Int, height: Int, picture: Bitmap? = lens) = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { b ->
        Canvas(b).apply { drawColor(Color.BLACK); picture?.let { drawBitmap(it, null, Rect(0, 0, width, height), null) } }
    }

    /**
     * Converts ARGB pixels to NV21 with BT.601 integer arithmetic: a full-size luma plane, then
     * one interleaved V,U pair per 2x2 block, taken from that block's top-left pixel. Additions
     * bind tighter than shr, so each sum is shifted as a whole. White (255,255,255) gives Y =
     * (56100 + 128) shr 8 + 16 = 235 and V = U = 128; black gives Y = 16.
     */
    private fun nv21(b: Bitmap): ByteArray {
        val w = b.width
        val h = b.height
        val argb = IntArray(w * h).also { b.getPixels(it, 0, w, 0, 0, w, h) }
        // Luma is w*h bytes and chroma adds a quarter of that twice: 640x480 gives 307200 + 153600
        // = 460800 bytes.
        val out = ByteArray(w * h * 3 / 2)
        for (y in 0 until h) for (x in 0 until w) {
            val p = argb[y * w + x]
            val r = Color.red(p); val g = Color.green(p); val bl = Color.blue(p)
            out[y * w + x] = ((66 * r + 129 * g + 25 * bl + 128 shr 8) + 16).coerceIn(0, 255).toByte()
            if (y % 2 == 0 && x % 2 == 0) {
                // Chroma row y/2 has w bytes, so the pair for even x sits at columns x (V) and x +
                // 1 (U).
                val i = w * h + (y / 2) * w + x
                out[i] = ((112 * r - 94 * g - 18 * bl + 128 shr 8) + 128).coerceIn(0, 255).toByte() // V
                out[i + 1] = ((-38 * r - 74 * g + 112 * bl + 128 shr 8) + 128).coerceIn(0, 255).toByte() // U
            }
        }
        return out
    }

    /**
     * Shared by every session, so frame numbers and timestamps keep rising across sessions and
     * cameras.
     */
    private val frames = AtomicLong()

    /** A capture session: a repeating request gets a frame every 100 ms, a single capture one frame at once. */
    @Implements(value = CameraCaptureSessionImpl::class, isInAndroidSdk = false)
    class Session {
        // The framework's session object, passed back to the app in every callback.
        @RealObject private lateinit var self: CameraCaptureSessionImpl

        // seq is the sequence id that submit returns to the caller and that the capture results
        // and the sequence-completed callback report.
        private class Job(val request: CaptureRequest, val callback: CameraCaptureSession.CaptureCallback?, val run: Executor, val seq: Int)

        // Single captures wait here in the order they were submitted; the sensor thread takes them
        // ahead of any repeating request.
        private val singles = LinkedBlockingQueue<Job>()
        // Only one repeating request exists: a new one replaces the old, and stopRepeating or
        // close clears it.
        @Volatile private var repeating: Job? = null
        @Volatile private var open = true
        private var seq = 0
        // Started lazily on first access and made a daemon so it never keeps the test JVM alive.
        // poll returns at once when a single capture waits, so queued captures are shot back to
        // back; only a 100 ms wait with nothing queued shoots the repeating request. A failing
        // shot is printed and the loop goes on.
        private val sensor by lazy {
            thread(isDaemon = true, name = "host-camera") {
                while (open) {
                    val single = singles.poll(100, TimeUnit.MILLISECONDS)
                    (single ?: repeating)?.let { runCatching { shoot(it, single != null) }.onFailure { it.printStackTrace() } }
                }
            }
        }

        // With no handler the callbacks go to the main looper, so a test must idle that looper
        // before it sees them.
        private fun on(handler: Handler?) = Executor { (handler ?: Handler(Looper.getMainLooper())).post(it) }

        private fun submit(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, run: Executor, repeat: Boolean): Int {
            // Numbered under the session's lock, so ids stay unique and rising even when several
            // threads submit.
            val job = synchronized(this) { Job(request, callback, run, ++seq) }
            if (repeat) repeating = job else singles.add(job)
            sensor.isAlive // the sensor runs from the first request on
            return job.seq
        }

        // Timestamps step by 33,333,333 ns per frame whatever the real pace: frame 3 is stamped
        // 99,999,999 ns. The request's target surfaces are filled before onCaptureCompleted is
        // queued, so an image with the same timestamp is already in its reader when the result
        // arrives.
        private fun shoot(job: Job, single: Boolean) {
            val n = frames.incrementAndGet()
            val time = n * 33_333_333L
            job.run.execute { job.callback?.onCaptureStarted(self, job.request, time, n) }
            job.request.targets.forEach { Reader.expose(it, time) }
            exposed()
            val result = TotalCaptureResultBuilder.newBuilder().setSequenceId(job.seq)
                .set(CaptureResult.SENSOR_TIMESTAMP, time)
                .set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED)
                .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_INACTIVE)
                .set(CaptureResult.CONTROL_AWB_STATE, CaptureResult.CONTROL_AWB_STATE_CONVERGED)
                .build()
            // Fills the result's mRequest and mFrameNumber fields by reflection so that the result
            // carries this job's request and frame number n.
            CaptureResult::class.java.getDeclaredField("mRequest").apply { isAccessible = true }.set(result, job.request)
            CaptureResult::class.java.getDeclaredField("mFrameNumber").apply { isAccessible = true }.setLong(result, n)
            job.run.execute { job.callback?.onCaptureCompleted(self, job.request, result) }
            // Only single captures report a completed sequence; a repeating job never does, even
            // after stopRepeating.
            if (single) job.run.execute { job.callback?.onCaptureSequenceCompleted(self, job.seq, n) }
        }

        @Implementation fun setRepeatingRequest(r: CaptureRequest, c: CameraCaptureSession.CaptureCallback?, h: Handler?) = submit(r, c, on(h), true)
        @Implementation fun setSingleRepeatingRequest(r: CaptureRequest, e: Executor, c: CameraCaptureSession.CaptureCallback?) = submit(r, c, e, true)
        @Implementation fun capture(r: CaptureRequest, c: CameraCaptureSession.CaptureCallback?, h: Handler?) = submit(r, c, on(h), false)
        @Implementation fun captureSingleRequest(r: CaptureRequest, e: Executor, c: CameraCaptureSession.CaptureCallback?) = submit(r, c, e, false)
        // Every request in the burst is queued as its own single capture, and the id of the last
        // one is returned.
        @Implementation fun captureBurst(rs: List<CaptureRequest>, c: CameraCaptureSession.CaptureCallback?, h: Handler?) = rs.map { submit(it, c, on(h), false) }.last()
        @Implementation fun captureBurstRequests(rs: List<CaptureRequest>, e: Executor, c: CameraCaptureSession.CaptureCallback?) = rs.map { submit(it, c, e, false) }.last()
        @Implementation fun stopRepeating() { repeating = null }
        // Drops only captures not yet taken; a shot in progress and the repeating request go on.
        @Implementation fun abortCaptures() { singles.clear() }

        // A second close does nothing, so onClosed is reported once. The sensor thread leaves its
        // loop at its next check, at most one poll later. onClosed runs at once on the caller's
        // thread, through the session's StateCallback read from mStateCallback.
        @Implementation fun close() {
            if (!open) return
            open = false
            repeating = null
            (CameraCaptureSessionImpl::class.java.getDeclaredField("mStateCallback").apply { isAccessible = true }
                .get(self) as CameraCaptureSession.StateCallback).onClosed(self)
        }
    }

    /**
     * An image reader fed by the camera: Robolectric's own (native) reader, for a valid surface, whose frames come from
     * the lens; it holds up to maxImages frames, as a buffer queue does.
     */
    @Implements(value = ImageReader::class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    class Reader : ShadowNativeImageReader() {
        /**
         * The reader is read through its real getters, so a frame's size and format always match
         * what newInstance was given.
         */
        @RealObject private lateinit var self: ImageReader
        private val width get() = self.width
        private val height get() = self.height
        private val format get() = self.imageFormat
        private val max get() = self.maxImages
        /**
         * Frames received but not yet taken; together with acquired they may never exceed
         * maxImages.
         */
        private val queued = ArrayDeque<Frame>()
        private var acquired = 0
        private var listener: ImageReader.OnImageAvailableListener? = null
        private var notify: Executor? = null
        /**
         * The last picture turned into bytes and those bytes, so unchanged lens contents are
         * converted only once and every frame shares the same array.
         */
        private var made: Pair<Bitmap?, ByteArray>? = null

        companion object {
            /**
             * Keyed by identity, because the session sees the very Surface objects that getSurface
             * handed out.
             */
            private val readers = Collections.synchronizedMap(IdentityHashMap<Surface, Reader>())
            private val valid = ImageReader::class.java.getDeclaredField("mIsReaderValid").apply { isAccessible = true }

            /** Light falls on the sensor: the reader behind the surface (if any) gets the picture as a frame. */
            fun expose(surface: Surface, time: Long) = readers[surface]?.takeIf { valid.getBoolean(it.self) }?.receive(time)
        }

        /**
         * Registers the surface on every call, so whichever route the app takes to the surface,
         * the session finds this reader behind it.
         */
        @Implementation override fun getSurface(): Surface = super.getSurface().also { readers[it] = this }

        private fun receive(time: Long) {
            // The bytes are made outside the lock; a format other than YUV_420_888 or JPEG gives
            // null and the exposure leaves no frame behind.
            val bytes = pixels() ?: return
            synchronized(this) {
                // For example, with maxImages 2, one image held by the app and one queued, a third
                // exposure is dropped without telling the listener.
                if (queued.size + acquired >= max) return // every buffer is in use: the frame is dropped
                queued.addLast(Frame(this, time, bytes))
            }
            // The listener is read when the task runs, so one cleared in between gets no call.
            // Without an executor the frame is still queued, but nobody is told.
            notify?.execute { listener?.onImageAvailable(self) }
        }

        /** The picture scaled to the reader's size, as NV21 for YUV_420_888 or as a JPEG file's bytes. */
        private fun pixels(): ByteArray? {
            val picture = lens
            // Compared by identity, so a null lens matches a cached black frame, and a new Bitmap
            // with the same pixels is converted again.
            made?.let { (from, bytes) -> if (from === picture) return bytes }
            val frame = frame(width, height, picture)
            val bytes = when (format) {
                ImageFormat.YUV_420_888 -> nv21(frame)
                // Compressed at quality 95; the whole JPEG file becomes the image's single plane.
                ImageFormat.JPEG -> java.io.ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
                else -> return null
            }
            made = picture to bytes
            return bytes
        }

        /** A frame in the reader: YUV_420_888 laid out as NV21 (chroma interleaved V then U), or one JPEG plane. */
        class Frame(private val reader: Reader, private val time: Long, private val bytes: ByteArray) : Image() {
            /**
             * Size and format are taken from the reader when the frame is made.
             */
            private val w = reader.width
            private val h = reader.height
            /**
             * For 640x480: Y is bytes 0..307199; V starts at 307200 and U at 307201, each 153599
             * bytes long with pixel stride 2, so both end at the array's last byte. The planes
             * array lists Y, U, V, so U comes before V here although V comes first in memory.
             */
            private val planes: Array<Plane> = if (reader.format == ImageFormat.JPEG) arrayOf(plane(0, bytes.size, 0, 0))
            else arrayOf(plane(0, w * h, w, 1), plane(w * h + 1, w * h / 2 - 1, w, 2), plane(w * h, w * h / 2 - 1, w, 2))

            /**
             * Image checks this flag on its accessors; close clears it.
             */
            init { mIsImageValid = true }

            private fun plane(offset: Int, length: Int, row: Int, pixel: Int) = object : Plane() {
                // slice makes position 0 the plane's first byte, so readers index each plane from
                // zero.
                private val buffer = ByteBuffer.wrap(bytes, offset, length).slice()
                override fun getRowStride() = row
                override fun getPixelStride() = pixel
                override fun getBuffer(): ByteBuffer = buffer
            }

            override fun getFormat() = reader.format
            override fun getWidth() = w
            override fun getHeight() = h
            override fun getTimestamp() = time
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = planes

            override fun close() {
                // The validity check makes a repeated close free only one slot; afterwards a later
                // exposure can be queued again.
                if (mIsImageValid) synchronized(reader) { reader.acquired-- }
                mIsImageValid = false
            }
        }

        @Implementation fun setOnImageAvailableListener(l: ImageReader.OnImageAvailableListener?, h: Handler?) {
            listener = l
            // With no handler, the current thread's looper is used; on a thread without a looper,
            // notify stays null and frames are only queued.
            notify = (h ?: Looper.myLooper()?.let { Handler(it) })?.let { handler -> Executor { handler.post(it) } }
        }

        @Implementation fun setOnImageAvailableListenerWithExecutor(l: ImageReader.OnImageAvailableListener?, e: Executor?) {
            listener = l
            notify = e
        }

        /**
         * An empty queue gives null. With maxImages frames already held and not closed, it throws
         * IllegalStateException with the platform's message, so the app must close images to keep
         * receiving new ones.
         */
        @Implementation fun acquireNextImage(): Image? = synchronized(this) {
            if (queued.isEmpty()) return null
            check(acquired < max) { "maxImages ($max) has already been acquired, call #close before acquiring more." }
            acquired++
            queued.removeFirst()
        }

        @Implementation fun acquireLatestImage(): Image? = synchronized(this) {
            // Frames skipped here were never counted as acquired, so dropping them frees their
            // slots without touching the count.
            while (queued.size > 1) queued.removeFirst()
            acquireNextImage()
        }

        @Implementation fun acquireNextImageNoThrowISE(): Image? = acquireNextImage()
    }

    /** The window system: a SurfaceView gets a surface (a reader's, nothing shows it) of the size it fixes, and is told so. */
    @Implements(SurfaceView::class)
    class Screen : ShadowSurfaceView() {
        /**
         * Nothing happens until the app fixes a size: getSurface stays null and no callback fires.
         * Drawing through lockCanvas always gets null.
         */
        private val screen = object : SurfaceHolder {
            private val callbacks = mutableSetOf<SurfaceHolder.Callback>()
            private var surface: Surface? = null
            private var created = false
            override fun addCallback(callback: SurfaceHolder.Callback) { callbacks += callback }
            override fun removeCallback(callback: SurfaceHolder.Callback) { callbacks -= callback }
            override fun isCreating() = false
            @Deprecated("") override fun setType(type: Int) {}
            override fun setFixedSize(width: Int, height: Int) {
                // Each call makes a fresh reader of two RGBA images; an RGBA reader turns every
                // exposure away, so a preview on this surface stays empty.
                surface = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2).surface
                Handler(Looper.getMainLooper()).post {
                    // Copied first so a callback can remove itself. surfaceCreated fires only on
                    // the first call; later sizes bring only surfaceChanged.
                    callbacks.toList().forEach {
                        if (!created) it.surfaceCreated(this)
                        it.surfaceChanged(this, PixelFormat.RGBA_8888, width, height)
                    }
                    created = true
                }
            }
            override fun setSizeFromLayout() {}
            override fun setFormat(format: Int) {}
            override fun setKeepScreenOn(screenOn: Boolean) {}
            override fun lockCanvas(): Canvas? = null
            override fun lockCanvas(dirty: Rect?): Canvas? = null
            override fun unlockCanvasAndPost(canvas: Canvas?) {}
            override fun getSurfaceFrame() = Rect()
            override fun getSurface() = surface
        }

        @Implementation override fun getHolder(): SurfaceHolder = screen
    }

    /**
     * A camera on the old API: while it previews, a preview frame every 100 ms, what the lens sees as NV21 at the preview
     * size, delivered on the looper of the thread that started the preview (a one-shot callback gets one frame).
     */
    @Implements(Camera::class)
    class OldApi : ShadowCamera() {
        @RealObject private lateinit var camera: Camera
        private var callback: Camera.PreviewCallback? = null
        private var oneShot = false
        @Volatile private var running = false

        @Implementation override fun setPreviewCallback(cb: Camera.PreviewCallback?) = synchronized(this) { super.setPreviewCallback(cb); callback = cb; oneShot = false }
        @Implementation override fun setOneShotPreviewCallback(cb: Camera.PreviewCallback?) = synchronized(this) { super.setOneShotPreviewCallback(cb); callback = cb; oneShot = true }

        /**
         * A second start while running only reaches the shadow's own bookkeeping, so one thread
         * feeds the callbacks. The first frame comes 100 ms after the start, and the preview size
         * is reread every frame, so a size change takes effect on the next frame.
         */
        @Implementation override fun startPreview() {
            super.startPreview()
            if (running) return
            running = true
            // Frames go to the looper of the thread that started the preview, or the main looper
            // if it has none.
            val deliver = Handler(Looper.myLooper() ?: Looper.getMainLooper())
            thread(isDaemon = true, name = "host-camera-preview") {
                while (running) {
                    Thread.sleep(100)
                    val size = camera.parameters.previewSize
                    val bytes = nv21(frame(size.width, size.height))
                    // Counted as an exposure even with no callback set, so a timed picture runs
                    // out while nobody watches.
                    exposed()
                    // Read and cleared under the same lock the setters take: a one-shot callback
                    // gets exactly one frame, and later frames find null.
                    val cb = synchronized(this) { callback.also { if (oneShot) callback = null } }
                    // running is checked again, so a stop made while the frame was being built
                    // keeps it from being posted; frames posted before the stop are still
                    // delivered.
                    if (cb != null && running) deliver.post { cb.onPreviewFrame(bytes, camera) }
                }
            }
        }

        /**
         * The flag stops the thread within one 100 ms tick.
         */
        @Implementation override fun stopPreview() { running = false; super.stopPreview() }
        @Implementation override fun release() { running = false; super.release() }
    }

    /** The window system: a TextureView that is laid out gets its surface texture (nothing draws it), and is told so. */
    @Implements(TextureView::class)
    class Texture : ShadowTextureView() {
        @RealObject private lateinit var view: TextureView

        /**
         * The first size creates the texture at that size, stores it in the view's mSurface field
         * and reports it as available. Later sizes find it there and report only the size change.
         * With no listener set, the texture is still created.
         */
        @Implementation protected fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            val listener = TextureView::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(view) as TextureView.SurfaceTextureListener?
            view.surfaceTexture?.let { listener?.onSurfaceTextureSizeChanged(it, w, h); return }
            val texture = SurfaceTexture(false).apply { setDefaultBufferSize(w, h) }
            TextureView::class.java.getDeclaredField("mSurface").apply { isAccessible = true }.set(view, texture)
            listener?.onSurfaceTextureAvailable(texture, w, h)
        }

        /** What draws the texture on a phone (its hardware layer); nothing shows it here. */
        @Implementation(minSdk = Build.VERSION_CODES.R, methodName = "getTextureLayer") override fun getTextureLayerRPlus(): Any? = null
    }

    /** YuvImage's JPEG encoder (native on a phone, missing here), for NV21. */
    @Implements(YuvImage::class)
    class Yuv {
        @RealObject private lateinit var self: YuvImage

        /**
         * Reads luma at y*stride + x and the V,U pair for the even column at chroma row y/2, both
         * from the image's start; rect only picks the pixels. Missing chroma bytes count as 128,
         * which means no colour. Y = 235 with U = V = 128 gives c = 298*219 = 65262, and (65262 +
         * 128) shr 8 clips to 255: white, the inverse of nv21's result.
         */
        @Implementation fun compressToJpeg(rect: Rect, quality: Int, stream: OutputStream): Boolean {
            // Any other format throws IllegalStateException instead of encoding.
            check(self.yuvFormat == ImageFormat.NV21) { "only NV21 here" }
            val data = self.yuvData
            // Without strides, the rows are taken as tightly packed: luma and chroma rows both
            // width bytes long.
            val stride = self.strides?.get(0) ?: self.width
            val chromaStride = self.strides?.get(1) ?: self.width
            val chroma = self.height * stride
            val pixels = IntArray(rect.width() * rect.height())
            for (y in rect.top until rect.bottom) for (x in rect.left until rect.right) {
                val yy = (data[y * stride + x].toInt() and 0xff) - 16
                val i = chroma + (y / 2) * chromaStride + (x and 1.inv())
                val v = (data.getOrElse(i) { 0x80.toByte() }.toInt() and 0xff) - 128
                val u = (data.getOrElse(i + 1) { 0x80.toByte() }.toInt() and 0xff) - 128
                val c = 298 * yy
                fun clip(n: Int) = ((n + 128) shr 8).coerceIn(0, 255)
                pixels[(y - rect.top) * rect.width() + (x - rect.left)] =
                    Color.rgb(clip(c + 409 * v), clip(c - 100 * u - 208 * v), clip(c + 516 * u))
            }
            // The decoded pixels are encoded by Bitmap.compress at the caller's quality, and its
            // result is returned.
            return Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream)
        }
    }
}
