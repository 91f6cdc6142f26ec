// Stand-in for DrawBox (io.ak1:drawbox, not served by the registry): a drawing pad with
// undo/redo/reset whose drawing is delivered as a bitmap. Strokes are the tree's PathWrapper.
package io.ak1.drawbox

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Canvas as GraphicsCanvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

class DrawController internal constructor() {
    internal val paths = mutableStateListOf<PathWrapper>()
    private val undone = mutableStateListOf<PathWrapper>()
    internal var size = IntSize.Zero
    var strokeColor: Color = Color.Black
    var strokeWidth: Float = 5f
    var bgColor: Color = Color.White
    internal var bitmapCallback: (ImageBitmap?, Throwable?) -> Unit = { _, _ -> }
    internal var trackHistory: (undoCount: Int, redoCount: Int) -> Unit = { _, _ -> }

    private fun changed() = trackHistory(paths.size, undone.size)

    internal fun startPath(at: Offset) {
        paths.add(PathWrapper(mutableStateListOf(at), strokeWidth, strokeColor))
        undone.clear()
        changed()
    }

    internal fun extendPath(to: Offset) {
        paths.lastOrNull()?.points?.add(to)
    }

    fun unDo() {
        paths.removeLastOrNull()?.let { undone.add(it) }
        changed()
    }

    fun reDo() {
        undone.removeLastOrNull()?.let { paths.add(it) }
        changed()
    }

    fun reset() {
        paths.clear()
        undone.clear()
        changed()
    }

    /** Draws the strokes on the background colour at the pad's size and hands the bitmap to bitmapCallback. */
    fun saveBitmap() {
        runCatching {
            val bitmap = ImageBitmap(size.width, size.height)
            val canvas = GraphicsCanvas(bitmap)
            canvas.drawRect(0f, 0f, size.width.toFloat(), size.height.toFloat(), Paint().apply { color = bgColor })
            paths.forEach { p ->
                canvas.drawPath(p.toPath(), Paint().apply {
                    color = p.strokeColor
                    alpha = p.alpha
                    strokeWidth = p.strokeWidth
                    style = PaintingStyle.Stroke
                    strokeCap = StrokeCap.Round
                    strokeJoin = StrokeJoin.Round
                })
            }
            bitmap
        }.fold({ bitmapCallback(it, null) }, { bitmapCallback(null, it) })
    }
}

private fun PathWrapper.toPath() = Path().apply {
    points.firstOrNull()?.let { moveTo(it.x, it.y) }
    points.drop(1).forEach { lineTo(it.x, it.y) }
    // A single tap draws a dot.
    if (points.size == 1) lineTo(points[0].x + 0.1f, points[0].y)
}

@Composable
fun rememberDrawController(): DrawController = remember { DrawController() }

@Composable
fun DrawBox(
    drawController: DrawController,
    modifier: Modifier = Modifier.fillMaxSize(),
    backgroundColor: Color = Color.White,
    bitmapCallback: (ImageBitmap?, Throwable?) -> Unit,
    trackHistory: (undoCount: Int, redoCount: Int) -> Unit = { _, _ -> }
) {
    SideEffect {
        drawController.bitmapCallback = bitmapCallback
        drawController.trackHistory = trackHistory
        drawController.bgColor = backgroundColor
    }
    Canvas(
        modifier
            .onSizeChanged { drawController.size = it }
            .pointerInput(drawController) {
                detectDragGestures(
                    onDragStart = { drawController.startPath(it) },
                    onDrag = { change, _ ->
                        change.consume()
                        drawController.extendPath(change.position)
                    }
                )
            }
    ) {
        drawRect(backgroundColor)
        drawController.paths.forEach { p ->
            drawPath(p.toPath(), p.strokeColor, p.alpha, Stroke(p.strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round))
        }
    }
}
