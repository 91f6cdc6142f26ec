// Stand-in for EasyCrop (com.calretor.easycrop, not served by the registry): the dialog that shows
// the image with a crop rectangle; drag a corner to resize it, drag inside to move it.
package com.calretor.easycrop.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.calretor.easycrop.CropState
import kotlin.math.roundToInt

@Composable
fun ImageCropperDialog(state: CropState) {
    val image = state.bitmap
    Dialog(onDismissRequest = { state.cancel() }) {
        Surface {
            Column(Modifier.padding(8.dp)) {
                Canvas(
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(image.width.toFloat() / image.height)
                        .pointerInput(state) {
                            var corner = -1
                            detectDragGestures(
                                onDragStart = { start ->
                                    val k = image.width / size.width.toFloat()
                                    val r = state.region
                                    val corners = listOf(r.topLeft, r.topRight, r.bottomLeft, r.bottomRight)
                                    val near = corners.indexOfFirst { (Offset(it.x / k, it.y / k) - start).getDistance() < 48.dp.toPx() }
                                    corner = near
                                },
                                onDrag = { change, drag ->
                                    change.consume()
                                    val k = image.width / size.width.toFloat()
                                    val d = IntOffset((drag.x * k).roundToInt(), (drag.y * k).roundToInt())
                                    state.region = moved(state.region, corner, d, IntSize(image.width, image.height))
                                }
                            )
                        }
                ) {
                    val k = size.width / image.width
                    drawImage(image, dstSize = IntSize(size.width.roundToInt(), size.height.roundToInt()))
                    val r = state.region
                    drawRect(Color.Black.copy(alpha = 0.4f), Offset.Zero, Size(size.width, r.top * k))
                    drawRect(Color.Black.copy(alpha = 0.4f), Offset(0f, r.bottom * k), Size(size.width, size.height - r.bottom * k))
                    drawRect(Color.Black.copy(alpha = 0.4f), Offset(0f, r.top * k), Size(r.left * k, r.height * k))
                    drawRect(Color.Black.copy(alpha = 0.4f), Offset(r.right * k, r.top * k), Size(size.width - r.right * k, r.height * k))
                    drawRect(Color.White, Offset(r.left * k, r.top * k), Size(r.width * k, r.height * k), style = Stroke(2.dp.toPx()))
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = { state.cancel() }) { Text("Cancel") }
                    TextButton(onClick = { state.accept() }) { Text("Crop") }
                }
            }
        }
    }
}

/** The region after a drag: corner 0..3 (tl, tr, bl, br) moves that corner, -1 moves the whole rect. */
private fun moved(r: IntRect, corner: Int, d: IntOffset, bounds: IntSize): IntRect {
    val min = 16
    return when (corner) {
        0 -> r.copy(left = (r.left + d.x).coerceIn(0, r.right - min), top = (r.top + d.y).coerceIn(0, r.bottom - min))
        1 -> r.copy(right = (r.right + d.x).coerceIn(r.left + min, bounds.width), top = (r.top + d.y).coerceIn(0, r.bottom - min))
        2 -> r.copy(left = (r.left + d.x).coerceIn(0, r.right - min), bottom = (r.bottom + d.y).coerceIn(r.top + min, bounds.height))
        3 -> r.copy(right = (r.right + d.x).coerceIn(r.left + min, bounds.width), bottom = (r.bottom + d.y).coerceIn(r.top + min, bounds.height))
        else -> r.translate(
            d.x.coerceIn(-r.left, bounds.width - r.right),
            d.y.coerceIn(-r.top, bounds.height - r.bottom)
        )
    }
}
