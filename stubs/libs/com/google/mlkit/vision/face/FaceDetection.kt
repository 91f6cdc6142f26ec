// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served by the registry;
// no model can be had here): a plain detector that reports one face for an image that is not all
// one colour and none for a uniform one. It cannot tell eyes, so their probabilities are null
// ("not computed"), as ML Kit reports them when classification gives no value.
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

class Face internal constructor() {
    val leftEyeOpenProbability: Float? = null
    val rightEyeOpenProbability: Float? = null
}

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
    fun getClient(options: FaceDetectorOptions): FaceDetector = object : FaceDetector {
        override fun process(image: InputImage): Task<List<Face>> {
            val bitmap = image.bitmapInternal
            val varied = bitmap != null && bitmap.width > 0 && bitmap.height > 0 && run {
                val pixels = IntArray(bitmap.width * bitmap.height)
                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                pixels.any { it != pixels[0] }
            }
            return Tasks.forResult(if (varied) listOf(Face()) else emptyList())
        }

        override fun close() {}
    }
}
