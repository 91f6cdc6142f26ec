/*
 * Draws a done button with an upload icon, pinned to the bottom end of an enclosing constraint
 * layout at 32 percent of the width. The caller builds it with that layout's scope and calls
 * invoke from inside the layout's content, and a press runs onDone.
 */
package com.mivatia.pos.ui.screens.capture

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSButtonWithIcon

class DoneButtonContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val modifier: Modifier,
    private val dirty: Int,
    private val onDone: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // References made here belong to the passed scope, so invoke must run inside that layout's
        // composition.
        with(scope) {
            // Both references are created so the button keeps the second child id.
            val (root_ref, doneButton) = createRefs()
            val doneText = stringResource(id = R.string.done)
            // The click action is remembered per onDone, so recompositions reuse it until the
            // callback changes.
            POSButtonWithIcon(
                doneText,
                modifier.constrainAs(doneButton) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }.fillMaxWidth(.32f),
                painterResource(id = R.drawable.upload_svg),
                true,
                onClick = remember(onDone) { LeadImageDoneAction(onDone) }
            )
        }
    }

}
