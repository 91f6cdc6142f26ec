// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served by the registry;
// no model can be had here): a plain detector that reports one face for an image that is not all
// one colour and none for a uniform one. The face is the box of the pixels that differ from the
// background (the colour of the image's corners). With classification on, each eye's open
// probability comes from the contrast in its half of the eye band (30-50% down the face): an open
// eye shows a dark pupil on light sclera, a closed lid is near-uniform skin. The spread between the
// 1st and 99th percentile of luma maps 60..160 onto 0..1. Without classification, or when the band
// has too few face pixels, the probabilities are null ("not computed"), as ML Kit reports them.
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

class Face internal constructor(
    val leftEyeOpenProbability: Float? = null,
    val rightEyeOpenProbability: Float? = null
)

class FaceDetectorOptions private constructor(
    val performanceMode: Int,
    val landmarkMode: Int,
    val classificationMode: Int
) {
    class Builder {
        private var performanceMode = PERFORMANCE_MODE_FAST
        private var landmarkMode = LANDMARK_MODE_NONE
        private var classificationMode = CLASSIFICATION_MODE_NONE
        fun setPerformanceMode(mode: Int) = apply { performanceMode = mode }
        fun setLandmarkMode(mode: Int) = apply { landmarkMode = mode }
        fun setClassificationMode(mode: Int) = apply { classificationMode = mode }
        fun build() = FaceDetectorOptions(performanceMode, landmarkMode, classificationMode)
    }

    companion object {
        const val PERFORMANCE_MODE_FAST = 1
        const val PERFORMANCE_MODE_ACCURATE = 2
        const val LANDMARK_MODE_NONE = 1
        const val LANDMARK_MODE_ALL = 2
        const val CLASSIFICATION_MODE_NONE = 1
        const val CLASSIFICATION_MODE_ALL = 2
    }
}

interface FaceDetector : Closeable {
    fun process(image: InputImage): Task<List<Face>>
}

object FaceDetection {
    /**
     * Only classificationMode changes anything here; performance and landmark modes are stored and
     * ignored, whereas ML Kit uses them to choose its detector and whether to find landmarks.
     */
    fun getClient(options: FaceDetectorOptions): FaceDetector = object : FaceDetector {
        // Detection runs on the calling thread and the task is already complete on return, while
        // ML Kit detects in the background and completes the task later.
        override fun process(image: InputImage): Task<List<Face>> {
            val bitmap = image.bitmapInternal
            // Only Bitmap-backed images are examined; media-image and byte-buffer inputs, which ML
            // Kit also handles, give no face here.
            if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) return Tasks.forResult(emptyList())
            val w = bitmap.width
            val h = bitmap.height
            val pixels = IntArray(w * h)
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
            if (pixels.all { it == pixels[0] }) return Tasks.forResult(emptyList())
            if (options.classificationMode != FaceDetectorOptions.CLASSIFICATION_MODE_ALL) return Tasks.forResult(listOf(Face()))
            return Tasks.forResult(listOf(eyes(pixels, w, h)))
        }

        override fun close() {}
    }

    private fun channel(p: Int, shift: Int) = (p shr shift) and 0xff

    private fun eyes(pixels: IntArray, w: Int, h: Int): Face {
        val corners = listOf(0, w - 1, (h - 1) * w, h * w - 1).map { pixels[it] }
        val background = IntArray(3) { c -> corners.sumOf { channel(it, 16 - 8 * c) } / 4 }
        fun isFace(p: Int) = (0..2).sumOf { c -> Math.abs(channel(p, 16 - 8 * c) - background[c]) } > 60
        var left = w; var right = -1; var top = h; var bottom = -1
        for (y in 0 until h) for (x in 0 until w) if (isFace(pixels[y * w + x])) {
            left = minOf(left, x); right = maxOf(right, x); top = minOf(top, y); bottom = maxOf(bottom, y)
        }
        if (right < 0) return Face()
        val bandTop = top + (bottom - top) * 3 / 10
        val bandBottom = top + (bottom - top) / 2
        val middle = (left + right) / 2
        fun openness(from: Int, to: Int): Float? {
            val luma = ArrayList<Int>()
            for (y in bandTop..bandBottom) for (x in from until to) {
                val p = pixels[y * w + x]
                if (isFace(p)) luma += (299 * channel(p, 16) + 587 * channel(p, 8) + 114 * channel(p, 0)) / 1000
            }
            if (luma.size < 50) return null
            luma.sort()
            val spread = luma[luma.size * 99 / 100] - luma[luma.size / 100]
            return ((spread - 60) / 100f).coerceIn(0f, 1f)
        }
        // The subject's left eye is on the image's right, as the camera sees the face.
        return Face(leftEyeOpenProbability = openness(middle, right + 1), rightEyeOpenProbability = openness(left, middle))
    }
}
