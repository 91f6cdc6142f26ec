/*
 * Compose cards for the POS screens, stateless except for the expandable card. Two header banners
 * put text in the left 60% of a fixed-height row and an image in the rest. Picture cards show
 * either an image loaded from a path or a placeholder logo with a title, and report taps through
 * callbacks. A document model's flags decide which front and back capture cards appear. The tag
 * chip, the generic POSCard and the expandable card build on Material3 Card. Many functions take
 * alias parameters that default down a chain, so the value that is finally used follows whichever
 * name the caller set.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.mivatia.pos.R
import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.models.kyc.ScanType
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.skydoves.landscapist.coil.CoilImage
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Aliases chain: title→header, description→subtitle, and
 * logo→backgroundImage→icon→image→imagePainter. The imagePainter default runs
 * requireNotNull(image), so if none of logo, backgroundImage, icon, image or imagePainter is
 * given, an IllegalArgumentException is thrown during composition. For example, passing only icon
 * = p makes image and imagePainter both p, and logo stays null.
 */
@Composable
fun HeaderCard(
    title: String = "",
    description: String = "",
    logo: Painter? = null,
    modifier: Modifier = Modifier,
    // The callers' other names; each defaults to the one before it.
    header: String = title, subtitle: String = description, backgroundImage: Painter? = logo, icon: Painter? = backgroundImage,
    image: Painter? = icon, imagePainter: Painter = requireNotNull(image)
) {
    // The caller's modifier comes first, then the fixed 130.sdp height and the tertiary
    // background, so the banner always has this height whatever size the caller's modifier sets.
    Row(
        modifier = modifier
            .height(130.sdp)
            .background(color = MaterialTheme.colorScheme.tertiary),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Row(
            modifier = Modifier.padding(12.sdp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Takes 60% of the width left inside the 12.sdp padding. fillMaxHeight gives
            // Arrangement.Center the full height, so the title and description are centred
            // vertically.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                POSSemiBoldText(header, fontSize = 18.ssp)
                Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
                POSCardDescText(subtitle, align = TextAlign.Start)
            }

            // Row measures unweighted children in order, so this fillMaxWidth only gets the width
            // the text column left, about 40%, and the image stretches across it.
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    imagePainter,
                    "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                )
            }

        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewHeader() {
    CreditHivePOSV3Theme() {
    }
}

/**
 * The logo is required here, either as logo or as image, because the image default is
 * requireNotNull(logo). desc aliases description, while title is used directly. The 170.sdp height
 * is 40.sdp more than HeaderCard's 130.sdp, and the extra height goes to the back button above the
 * text-and-image row.
 */
@Composable
fun HeaderCardWithBackButton(
    title: String = "",
    description: String = "",
    logo: Painter? = null,
    modifier: Modifier = Modifier,
    // The callers' other names; each defaults to the one before it.
    desc: String = description, image: Painter = requireNotNull(logo),
    onBackClick: () -> Unit
) {
    Column(
        modifier = modifier
            .height(170.sdp)
            .background(color = MaterialTheme.colorScheme.onPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(12.sdp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Forwards the tap unchanged and keeps no state of its own.
            POSbackButton(
                modifier = Modifier,
                onBackClick = { onBackClick() }
            )

            // The row sits below the back button, so its columns' fillMaxHeight fills only the
            // height left in the padded column after the button.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Uses the same 60/40 split as HeaderCard, with a 20.ssp title instead of 18.ssp.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    POSSemiBoldText(
                        text = title,
                        fontSize = 20.ssp
                    )
                    Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
                    POSCardDescText(desc, align = TextAlign.Start)
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Image(
                        image,
                        "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                    )
                }

            }
        }
    }
}

/**
 * primaryText aliases phoneNumber, and the primaryText value is the one shown. isDone only changes
 * the icon, and a tap on the icon calls onEditClick in either state.
 */
@Composable
fun PhoneNumberCard(
    phoneNumber: String = "",
    modifier: Modifier = Modifier,
    isDone: Boolean = false,
    // The callers' other name for the number.
    primaryText: String = phoneNumber,
    onEditClick: () -> Unit
) {
    Card(
        modifier = modifier
            .padding(0.sdp)
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(8.sdp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.onTertiary,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.sdp
        )
    ) {
        // The padding comes after fillMaxWidth, so it insets the content inside the full-width
        // layout and does not shrink the card.
        val constraints = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(POSDimens.spacingSmall)
        ConstraintLayout(modifier = constraints) {
            // Both references link top and bottom to the parent, which centres them vertically.
            // The number is pinned to the start and the icon to the end, so they sit on opposite
            // sides with free space between. Only the icon carries clickable, so tapping the
            // number does nothing.
            val (numberText, editIcon) = createRefs()
            POSSemiBoldText(
                text = primaryText,
                modifier = Modifier.constrainAs(numberText) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            )
            // Shows a done mark once the number is confirmed, otherwise an edit action
            Icon(
                imageVector = if (isDone) Icons.Default.Done else Icons.Default.Edit,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(editIcon) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .clickable { onEditClick() }
            )
        }
    }
}

@Preview
@Composable
private fun PreviewPhoneNumberCard() {
    CreditHivePOSV3Theme() {
    }
}

/**
 * painter falls back to logo, and then to a transparent ColorPainter, so with no logo the
 * placeholder draws nothing visible but still lays out the title. onCaptureClicked aliases
 * onclick, which defaults to a no-op.
 */
@Composable
fun ProfilePictureCard(
    modifier: Modifier,
    title: String,
    logo: Painter? = null,
    path: String? = null,
    onclick: () -> Unit = {},
    // The callers' other names; each defaults to the one before it.
    painter: Painter = logo ?: ColorPainter(Color.Transparent), onCaptureClicked: () -> Unit = onclick
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(150.sdp),
        shape = RoundedCornerShape(9.sdp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.onPrimary,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.sdp
        )
    ) {
        // The clickable covers the whole card surface, so tapping either the loaded image or the
        // placeholder calls onCaptureClicked.
        Column(
            modifier = Modifier
                .clickable { onCaptureClicked() }
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A non-null, non-empty path switches the card to the loaded image. A null or empty
            // path shows the placeholder painter, a spacer and the title instead.
            if (!path.isNullOrEmpty()) {
                // The path is given to CoilImage as a lambda, and the image fills the card's full
                // 150.sdp height and width.
                CoilImage(
                    modifier = Modifier
                        .fillMaxSize(),

                    imageModel = {
                        path
                    }

                )
            } else {
                // The placeholder is drawn at its intrinsic size with no content description,
                // unlike TakePictureCard, which fixes its logo at 20.sdp.
                Image(painter, null)
                Spacer(modifier = Modifier.size(POSDimens.spacingMedium))
                POSTextPopinsRegular(
                    text = title,
                    align = TextAlign.Center
                )
            }
        }

    }
}

/**
 * A shorter 100.sdp version of ProfilePictureCard. The logo is required and not nullable, there is
 * no spacer between icon and title, and no alias parameters exist.
 */
@Composable
fun TakePictureCard(
    modifier: Modifier,
    title: String,
    logo: Painter,
    path: String? = null,
    onclick: () -> Unit
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(100.sdp),
        shape = RoundedCornerShape(9.sdp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.onPrimary,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.sdp
        )
    ) {
        Column(
            modifier = Modifier
                .clickable { onclick() }
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (!path.isNullOrEmpty()) {
                CoilImage(
                    modifier = Modifier
                        .fillMaxSize(),

                    imageModel = {
                        path
                    }

                )
            } else {
                // The logo size is fixed so that large drawables still fit the short card above
                // the title.
                Image(logo, null, modifier = Modifier.size(20.sdp))
                POSTextPopinsRegular(
                    text = title,
                    align = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Shows one capture card for each enabled flag. With both flags true, the two weight(1f) cards
 * split the row evenly. With one true, that card takes the whole width. With neither, the row is
 * empty. Each card's path comes from updatedDocFront or updatedDocBack, so once a side has a path
 * that card shows the captured image. The callback gets the same documentModel plus the ScanType
 * of the tapped side.
 */
@Composable
fun TakeFrontAndBackPicture(
    modifier: Modifier,
    documentModel: DocumentTypeResponse.DocumentModel,
    onCaptureClicked: (DocumentTypeResponse.DocumentModel, ScanType) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (documentModel.kycFront)
            // Padding of 2.sdp outside and 5.sdp inside on each card leaves 2.sdp at the row edges
            // and 10.sdp between the two cards.
            TakePictureCard(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 2.sdp, end = 5.sdp),
                title = stringResource(id = R.string.front),
                logo = painterResource(R.drawable.camera_logo),
                path = documentModel.updatedDocFront,
                onclick = {
                    onCaptureClicked.invoke(documentModel, ScanType.FRONT)
                }
            )

        if (documentModel.kycBack)
            TakePictureCard(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 5.sdp, end = 2.sdp),
                title = stringResource(id = R.string.back),
                logo = painterResource(R.drawable.camera_logo),
                path = documentModel.updatedDocBack,
                onclick = {
                    onCaptureClicked.invoke(documentModel, ScanType.BACK)
                }
            )
    }
}

/**
 * The modifier parameter goes to both cards, not to the Row, which always uses a plain Modifier.
 * path feeds only the front card.
 */
@Composable
fun TakePictureAndAddMore(
    modifier: Modifier,
    path: String,
    takeFrontClick: () -> Unit,
    addMore: () -> Unit,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // fillMaxWidth(0.5f) limits this card to half the row. TakePictureCard's own fillMaxWidth
        // then fills only that half.
        TakePictureCard(
            modifier = modifier
                .fillMaxWidth(0.5f)
                .padding(start = 2.sdp, end = 5.sdp),
            title = stringResource(id = R.string.front),
            logo = painterResource(R.drawable.camera_logo),
            path = path,
            onclick = { takeFrontClick() }
        )
        // With no width fraction, TakePictureCard's fillMaxWidth fills whatever width the front
        // card left. path is null, so this card always shows the add-more placeholder.
        TakePictureCard(
            modifier = modifier
                .padding(start = 5.sdp, end = 2.sdp),
            title = stringResource(id = R.string.add_more),
            logo = painterResource(R.drawable.add_more_logo),
            path = null,
            onclick = { addMore() }
        )
    }
}

/**
 * Aliases chain: title→text; color→tagColor→backgroundColor→containerColor→background→bgColor;
 * textColor→contentColor→fontColor; fontSize→textSize; internalPadding→padding. Only the last name
 * in each chain is read, and setting a middle link changes everything after it. For example,
 * backgroundColor = red makes containerColor, background and bgColor red, while color and tagColor
 * stay tertiary.
 */
@Composable
fun POSTagCard(
    title: String = "",
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.tertiary,
    fontSize: TextUnit = 12.ssp,
    textColor : Color = MaterialTheme.colorScheme.onSurfaceVariant,
    internalPadding : PaddingValues = PaddingValues(6.sdp),
    // The callers' other names; each defaults to the one before it.
    text: String = title, tagColor: Color = color, backgroundColor: Color = tagColor,
    containerColor: Color = backgroundColor, background: Color = containerColor, bgColor: Color = background,
    contentColor: Color = textColor, fontColor: Color = contentColor, textSize: TextUnit = fontSize,
    padding: PaddingValues = internalPadding
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(3.sdp),
        colors = CardDefaults.cardColors(containerColor = bgColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.sdp)
    ) {
        // The Row is centred in the card's column scope. The padding goes on the text, so it sets
        // the space between the label and the card's edge.
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            POSSemiBoldText(
                text = text,
                modifier = Modifier.padding(padding),
                color = fontColor,
                align = TextAlign.Center,
                fontSize = textSize
            )
        }
    }
}

/**
 * cardAlpha only has an effect through the default colors. If the caller passes colors, cardAlpha
 * is ignored. For example, cardAlpha = 0.5f gives surfaceVariant at half alpha. contentPadding
 * aliases padding and is applied before the Card, so it spaces the card from its neighbours rather
 * than insetting the content. Clipping to shape follows that padding, and the Card itself keeps
 * its default shape.
 */
@Composable
fun POSCard(
    modifier: Modifier = Modifier,
    shape: Shape = CardDefaults.shape,
    cardAlpha: Float = 1f,
    colors: CardColors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(
            alpha = cardAlpha
        )
    ),
    padding: Dp = 8.sdp,
    elevation: Dp = 12.dp,
    // The callers' other name for the padding.
    contentPadding: Dp = padding,
    content: @Composable ColumnScope.() -> Unit
) {
    Card(
        modifier = modifier
            .padding(contentPadding)
            .clip(shape = shape),
        colors = colors,
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        content = content
    )
}

/**
 * A reusable Expandable card that expands to display a child
 *
 * @param title label to display in card, clicking it toggles the expansion
 * @param modifier the modifier applied to the card
 * @param initiallyExpanded whether the card starts expanded
 * @param onClick a lambda to invoke when the expansion state is toggled
 * @param content a child composable to display while expanded
 */
@Composable
fun POSExpandableCard(
    title: String,
    modifier: Modifier = Modifier,
    initiallyExpanded: Boolean = true,
    onClick: () -> Unit = {},
    // The callers' other name for the toggle callback.
    moreInfoClick: () -> Unit = onClick,
    content: @Composable () -> Unit
) {
    // rememberSaveable keeps the open or closed state across recomposition and saved-state
    // restore. initiallyExpanded is read only when the state is first created, so later changes to
    // that argument do nothing.
    val cardExpandedState = rememberSaveable {
        mutableStateOf(initiallyExpanded)
    }
    // Uses POSCard's defaults: 8.sdp outer padding, 12.dp elevation and the surfaceVariant
    // container.
    POSCard(modifier = modifier) {
        Column(
            modifier = Modifier.padding(all = POSDimens.spacingMedium  ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The title and the icon run the same steps: flip the state first, then call
                // moreInfoClick. The callback gets no argument, so a caller that needs the new
                // state must track the toggles itself. For example, starting expanded, one tap
                // sets the state to false, swaps the icon to ExpandMore, hides the content, then
                // runs moreInfoClick.
                POSTextPopinsBold(
                    text = title,
                    modifier = Modifier.clickable {
                        cardExpandedState.value = !cardExpandedState.value
                        moreInfoClick()
                    }
                )

                Icon(
                    imageVector = if (cardExpandedState.value) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        cardExpandedState.value = !cardExpandedState.value
                        moreInfoClick()
                    },
                )
            }
            // Collapsing removes content from composition, so any state it remembered is discarded
            // and starts fresh when the card opens again.
            if (cardExpandedState.value) {
                content()
            }
        }
    }
}
