package com.mivatia.pos.ui.screens.capture

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSButtonWithIcon
import com.mivatia.pos.ui.components.POSTagCard_4bDrMPM

internal class CapturePreviewContent(
    private val scope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val onHelpersChanged: () -> Unit,
    private val modifier: Modifier,
    private val dirty: Int,
    private val docName: String,
    private val moveToNextScreen: (String) -> Unit,
    private val filePath: String,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Recomposes unless changed masked by 0xB equals 2 and the composer allows skipping.
        if ((changed and 0xB xor 2) != 0 || !composer.skipping) {
            // Snapshot the helpers hash before reset, so a change made while the refs are declared
            // again can be seen below.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            composer.startReplaceGroup(-1337575395)
            val (ref, ref2) = scope.createRefs()
            val stringResource = stringResource(R.string.done, composer, 0)
            val constrainAs =
                with(scope) {
                    modifier.constrainAs(ref2, CapturePreviewFillConstraints)
                }.fillMaxWidth(0.32f)
            val painterResource = painterResource(R.drawable.upload_svg, composer, 0)
            composer.startReplaceGroup(-1337574817)
            // Rebuild the click handler when the callback or the file path changed
            val z = (dirty and 0x1C00) == 2048 || (dirty and 0x70) == 32
            var rememberedValue = composer.rememberedValue()
            // Also build the handler on first composition, when nothing is remembered yet.
            if (z || rememberedValue == Composer.Empty) {
                rememberedValue = CapturePreviewNextAction(moveToNextScreen, filePath)
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val function0 = rememberedValue as () -> Unit
            composer.endReplaceGroup()
            POSButtonWithIcon(
                text = stringResource,
                modifier = constrainAs,
                icon = painterResource,
                isBackgroundfull = true,
                onClick = function0,
                composer = composer,
                changed = 3584,
                changed1 = 16,
            )
            POSTagCard_4bDrMPM(
                text = docName,
                modifier =
                    with(scope) { modifier.constrainAs(ref, CapturePreviewStartConstraints) }.wrapContentWidth(),
                composer = composer,
                changed = (dirty shr 6) and 0xE,
                changed1 = 60,
            )
            composer.endReplaceGroup()
            // Tell the owner when the helpers changed during this pass, so it can react.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
