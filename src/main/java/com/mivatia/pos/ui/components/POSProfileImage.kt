/*
 * Compose helpers that draw profile and document images. The two POSProfileImage overloads clip to
 * a circle: one paints a local drawable, and the other loads a URL through Coil's AsyncImage,
 * showing ic_person while loading and on failure. POSNetworkImage passes any model straight
 * through and leaves size and shape to the caller. The two KYC variants wrap AsyncImage in a Card
 * with a document placeholder and differ only in how the image is sized inside that card.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.mivatia.pos.R
import ir.kaaveh.sdpcompose.sdp

/**
 * The 40dp size comes after the caller's modifier, so a size the caller set earlier in that chain
 * constrains it.
 */
@Composable
fun POSProfileImage(
    drawableResource: Int,
    description: String,
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(id = drawableResource),
        contentDescription = description,
        modifier = modifier
            .size(40.dp)
            .clip(CircleShape)
    )
}

/**
 * Callers may pass either name: an explicit imageUrl or contentDescription overrides photoUrl or
 * description, and omitting it falls back to them.
 */
@Composable
fun POSProfileImage(
    photoUrl: String = "",
    modifier: Modifier = Modifier,
    size: Dp = 50.sdp,
    description: String? = null,
    // The callers' other names; each defaults to the one before it.
    imageUrl: String = photoUrl, contentDescription: String? = description,
) {
    // One painter serves as both placeholder and error, so a pending load and a failed one look
    // the same.
    val placeHolder = painterResource(id = R.drawable.ic_person)
    AsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier
            .size(size)
            .clip(CircleShape),
        placeholder = placeHolder,
        error = placeHolder,
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop
    )
}

/**
 * A network or drawable image (model is a URL or a drawable id), cropped to the modifier's size.
 */
@Composable
fun POSNetworkImage(
    modifier: Modifier = Modifier,
    model: Any?,
    contentDescription: String?
) {
    // No size or clip is added here, so the caller's modifier alone decides bounds and shape.
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = painterResource(id = R.drawable.ic_person),
        error = painterResource(id = R.drawable.ic_person),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun POSKycImage(
    photoUrl: String?,
    description: String,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
    ) {
        // fillMaxSize makes the image take the card's bounds, and FillWidth scales it to that
        // width.
        AsyncImage(
            model = photoUrl,
            contentDescription = description,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(id = R.drawable.ic_doc_placeholder),
            error = painterResource(id = R.drawable.ic_doc_placeholder),
            contentScale = ContentScale.FillWidth
        )
    }
}


@Composable
fun POSKycImage2(
    photoUrl: String?,
    description: String,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
    ) {
        // wrapContentHeight lets the image's own scaled height set the card's height instead of
        // filling the card.
        AsyncImage(
            model = photoUrl,
            contentDescription = description,
            modifier = Modifier.wrapContentHeight(),
            placeholder = painterResource(id = R.drawable.ic_doc_placeholder),
            error = painterResource(id = R.drawable.ic_doc_placeholder),
            contentScale = ContentScale.FillWidth
        )
    }
}
