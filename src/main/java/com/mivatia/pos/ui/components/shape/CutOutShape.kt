/*
 * Builds a Compose shape from a full rectangle combined with a centred oval by the given path
 * operation, so a difference operation turns the oval into a hole. The oval spans widthPercent of
 * the width and heightPercent of the height.
 */
package com.mivatia.pos.ui.components.shape

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class CutOutShape(private val differenceOp: PathOperation) : Shape {

    var cutoutHeight = 0f
    var cutoutWidth = 0f
    /**
     * Fractions of the outline size that set the oval's extent.
     */
    var widthPercent = 0.8f
        private set
    var heightPercent = 0.5f
        private set

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path().apply {
            addRect(Rect(offset = Offset(0f, 0f), size = size))
        }
        // For a 200×100 size the oval is 160 wide and 50 tall, centred at (100, 50).
        val height = size.height * heightPercent
        val width = size.width * widthPercent
        val x = size.width / 2
        val y = size.height / 2
        val centreOffset = Offset(x, y)

        val oval = Path().apply {
            addOval(Rect(centreOffset -Offset(width/2f,height/2f), centreOffset+ Offset(width/2f,height/2f)))
        }
        val mask = Path.combine(
            operation = differenceOp,
            path1 = path,
            path2 = oval
        )

        // A generic outline is needed because the combined path is neither a plain nor a rounded
        // rectangle.
        return Outline.Generic(mask)
    }
}
