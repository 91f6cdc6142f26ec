/*
 * Shows a captured image file in a full-screen preview that has a top bar, a done action and a
 * close action, in two variants. Each screen stacks three things inside one ConstraintLayout: a
 * tall top bar, an empty full-width Box below it, and a Coil-loaded image anchored beneath that
 * Box. The close button is declared last, so it is drawn over the top-left corner of the bar. No
 * state is held. Taps only forward to the caller's callbacks, and the document variant hands its
 * file path back when done is tapped.
 */
package com.mivatia.pos.ui.screens.capture

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.skydoves.landscapist.coil.CoilImage
import com.mivatia.pos.R
import ir.kaaveh.sdpcompose.sdp

/**
 * Preview for a named document. The bar shows docName at its start and a done button at its end,
 * and done passes filePath to moveToNextScreen, so the caller gets back the same path it supplied.
 */
@Composable
fun CapturePreviewScreen(
    modifier: Modifier = Modifier,
    filePath: String,
    docName: String,
    moveToNextScreen: (String) -> Unit,
    onCloseClicked: () -> Unit
) {
    val context = LocalContext.current
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainer)
    ) {
        val (column1, column2, column3, box, image, close) = createRefs()
        // With the default Modifier this Box has no content or height of its own, so it collapses
        // to zero height, and the image linked to its bottom starts right at the bar's lower edge.
        Box(
            modifier = modifier
                .constrainAs(box) {
                    top.linkTo(column3.bottom)
                }
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surfaceContainer)
        )
        // The bar is pinned to the parent top and is 125.sdp tall, so its height scales with
        // screen size. The inner ConstraintLayout fills the bar so that its children can centre on
        // the bar's full height.
        Column(
            modifier = modifier
                .constrainAs(column3) {
                    top.linkTo(parent.top)
                }
                .fillMaxWidth()
                .height(125.sdp)
                .background(MaterialTheme.colorScheme.onPrimary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ConstraintLayout(
                modifier = modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(start = 10.dp, end = 10.dp),
            ) {
                val (title, done) = createRefs()
                Text(
                    text = docName,
                    modifier = modifier.constrainAs(title) {
                        // Linking both top and bottom to the parent centres the title vertically
                        // within the bar. The done button below uses the same pair of links.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                )
                IconButton(
                    onClick = { moveToNextScreen(filePath) },
                    modifier = modifier.constrainAs(done) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                ) {
                    Icon(imageVector = Icons.Filled.Done, contentDescription = null)
                }
            }
        }

        // The file path string is passed to Coil as the image model. Linking the image to both
        // parent sides centres it horizontally, and the 20.sdp padding leaves a margin on every
        // side.
        CoilImage(
            imageModel = { filePath },
            modifier = modifier.padding(20.sdp).constrainAs(image) {
                top.linkTo(box.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )

        // Padding comes before clip and clickable, so the 20.sdp inset from the top-left corner
        // cannot be tapped. Only the icon area inside the rounded clip, which has a 27-pixel
        // corner radius, reacts to taps and shows the ripple.
        Box(
            modifier = modifier.padding(start = 20.sdp, top = 20.sdp).clip(RoundedCornerShape(27f))
                .clickable {
                    onCloseClicked()
                }.constrainAs(close) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        ) {
            Image(
                painter = painterResource(R.drawable.doc_close),
                contentDescription = "",
                modifier = modifier.padding(5.dp)
            )
        }
    }

}

/**
 * Preview without a title. The bar holds only the done button, and onDone receives no argument, so
 * the caller must already know which file is being shown.
 */
@Composable
fun LeadImagePreviewScreen(
    modifier: Modifier = Modifier,
    filePath: String,
    onDone: () -> Unit,
    onCloseClicked: () -> Unit
) {
    val context = LocalContext.current
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainer)
    ) {
        val (column1, column2, column3, box, image, close) = createRefs()
        Box(
            modifier = modifier
                .constrainAs(box) {
                    top.linkTo(column3.bottom)
                }
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surfaceContainer)
        )
        Column(
            modifier = modifier
                .constrainAs(column3) {
                    top.linkTo(parent.top)
                }
                .fillMaxWidth()
                .height(125.dp)
                .background(MaterialTheme.colorScheme.onPrimary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ConstraintLayout(
                modifier = modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(start = 10.dp, end = 10.dp),
            ) {
                // Only one reference is needed because this bar has no title. The button is
                // centred vertically at the bar's end.
                val done = createRef()
                IconButton(
                    onClick = { onDone() },
                    modifier = modifier.constrainAs(done) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                ) {
                    Icon(imageVector = Icons.Filled.Done, contentDescription = null)
                }
            }
        }

        // Same placement as in the document preview: horizontally centred below the collapsed Box,
        // with a 20.sdp margin.
        CoilImage(
            imageModel = { filePath },
            modifier = modifier.padding(20.sdp).constrainAs(image) {
                top.linkTo(box.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )

        // Same close control as in the document preview. Apart from the done button,
        // onCloseClicked is the only action this screen offers.
        Box(
            modifier = modifier.padding(start = 20.sdp, top = 20.sdp).clip(RoundedCornerShape(27f))
                .clickable {
                    onCloseClicked()
                }.constrainAs(close) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        ) {
            Image(
                painter = painterResource(R.drawable.doc_close),
                contentDescription = "",
                modifier = modifier.padding(5.dp)
            )
        }
    }

}
