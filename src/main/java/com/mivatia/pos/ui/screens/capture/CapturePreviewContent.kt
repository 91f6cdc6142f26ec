package com.mivatia.pos.ui.screens.capture

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSButtonWithIcon
import com.mivatia.pos.ui.components.POSTagCard

/**
 * The preview header: the Done button at the end hands filePath to moveToNextScreen, and the
 * document name sits in a tag at the start.
 */
@Composable
internal fun ConstraintLayoutScope.CapturePreviewContent(
    modifier: Modifier,
    docName: String,
    moveToNextScreen: (String) -> Unit,
    filePath: String,
) {
    val (ref, ref2) = createRefs()
    POSButtonWithIcon(
        text = stringResource(R.string.done),
        modifier = modifier.constrainAs(ref2, CapturePreviewFillConstraints).fillMaxWidth(0.32f),
        icon = painterResource(R.drawable.upload_svg),
        isBackgroundfull = true,
        // Rebuilt only when the callback or the file path changes.
        onClick = remember(moveToNextScreen, filePath) { CapturePreviewNextAction(moveToNextScreen, filePath) },
    )
    POSTagCard(
        text = docName,
        modifier = modifier.constrainAs(ref, CapturePreviewStartConstraints).wrapContentWidth(),
    )
}
