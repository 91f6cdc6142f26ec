// Stand-in for sdp-compose (ir.kaaveh:sdp-compose, not served by the registry): scalable size units.
// Sizes scale with the device's smallest screen width against a 360dp design width.
package ir.kaaveh.sdpcompose

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private val scale: Float
    get() = Resources.getSystem().configuration.smallestScreenWidthDp.takeIf { it > 0 }?.div(360f) ?: 1f

val Int.sdp: Dp get() = (this * scale).dp

val Int.ssp: TextUnit get() = (this * scale).sp

@JvmName("sspOf")
fun getSsp(size: Int): TextUnit = size.ssp
