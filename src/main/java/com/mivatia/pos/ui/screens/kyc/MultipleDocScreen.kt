/*
 * Shows a screen for choosing among the documents of one document type: a heading, then a tab row
 * and a horizontal pager that share one pager state built over
 * documentTypeModel.documentModelList. Tapping a tab animates the pager to that page. Swiping the
 * pager changes currentPage, and the tabs recolor on the next recomposition. Each page shows
 * DocumentComponent for one DocumentModel and hands the capture and continue callbacks straight
 * back to the caller.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mivatia.pos.R
import com.mivatia.pos.models.kyc.DocumentTypeResponse.DocumentModel
import com.mivatia.pos.models.kyc.DocumentTypeResponse.DocumentTypeModel
import com.mivatia.pos.models.kyc.ScanType
import com.mivatia.pos.ui.components.POSPopinsMediumText
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import kotlinx.coroutines.launch

/**
 * The opt-ins allow the experimental foundation and Material 3 APIs used by the pager and tab row;
 * the caller's modifier styles the outer column.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun MultipleDocScreen(
    documentTypeModel: DocumentTypeModel,
    modifier: Modifier = Modifier,
    onCaptureClicked: (DocumentModel, ScanType) -> Unit,
    onContinueClicked: (DocumentModel) -> Unit
) {
    Column(
        modifier = modifier,
    ) {
        // Header block: it fills the width with 8.dp padding and stacks the title and instructions
        // from the top-left.
        Column(
            modifier = Modifier
                .fillMaxWidth().padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            POSPopinsMediumText(
                text = stringResource(R.string.choose_document_type),
            )
            // Small gap between the title and the instruction line beneath it.
            Spacer(Modifier.size(POSDimens.spacingSmall))
            POSTextPopinsRegular(
                text = stringResource(R.string.choose_below_document),
                modifier = modifier.padding(end = POSDimens.spacingLarge),
                fontSize = 10.ssp
            )
            // Extra-large gap that separates the header from the tab row below.
            Spacer(Modifier.size(POSDimens.spacingExtraExtraLarge))
        }

        // The page count is read from the list size, so the pager and the tab row always have the
        // same number of entries. With three documents the pages are 0 to 2. With an empty list
        // there are no pages and no tabs.
        val pagerState = rememberPagerState { documentTypeModel.documentModelList.size }
        // animateScrollToPage is a suspend function and onClick is not, so tab taps launch the
        // scroll in this scope. The scope is tied to this composition, so a running animation is
        // cancelled when the screen leaves.
        val coroutineScope = rememberCoroutineScope()
        // Centres the tab row and pager horizontally inside a 4.dp inset.
        Column(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // One tab per document; tapping a tab scrolls the pager to its page
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                indicator = { },
                divider = { },
            ) {
                // The match is recomputed against currentPage on every recomposition. For example,
                // when currentPage is 1 only the second tab is highlighted, whether the page came
                // from a tap or a swipe.
                documentTypeModel.documentModelList.forEachIndexed { index, document ->
                    val isSelected = pagerState.currentPage == index
                    // The clip is applied before the background and clickable, so both the fill
                    // and the touch ripple take the circular pill shape. wrapContentWidth lets
                    // each pill size itself to its label.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(6.sdp)
                            .height(28.sdp)
                            .clip(CircleShape)
                            .background(
                                if (isSelected) MaterialTheme.colorScheme.primaryContainer
                                else MaterialTheme.colorScheme.tertiary
                            )
                            .clickable(
                                onClick = {
                                    coroutineScope.launch {
                                        // index is captured per tab, so each tap scrolls to the
                                        // page that matches that tab's document.
                                        pagerState.animateScrollToPage(index)
                                    }
                                },
                            )
                    ) {
                        // The two branches differ in font weight and horizontal padding. The
                        // selected tab uses semibold text with 3.sdp padding and the rest use
                        // regular text with 6.sdp. Each text background matches its pill colour,
                        // so the label blends into the pill.
                        if (isSelected) {
                            // The text fills the pill width and is centred, so the label sits in
                            // the middle of the highlighted pill.
                            POSSemiBoldText(
                                text = document.documentType,
                                color = MaterialTheme.colorScheme.onPrimary,
                                modifier = Modifier
                                    .padding(start = 3.sdp, end = 3.sdp)
                                    .background(MaterialTheme.colorScheme.primaryContainer)
                                    .fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                fontSize = 9.ssp,
                                lineHeight = 10.ssp
                            )
                        } else {
                            // The unselected label uses the same size and line height as the
                            // selected one, so switching tabs does not change the row height.
                            POSTextPopinsRegular(
                                text = document.documentType,
                                modifier = Modifier
                                    .padding(start = 6.sdp, end = 6.sdp)
                                    .background(MaterialTheme.colorScheme.tertiary)
                                    .fillMaxWidth(),
                                color = MaterialTheme.colorScheme.onPrimary,
                                textAlign = TextAlign.Center,
                                fontSize = 9.ssp,
                                lineHeight = 10.ssp
                            )
                        }
                    }
                }
            }

            // The page index is always below the list size because the page count comes from that
            // list. Both callbacks are passed through unchanged.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.wrapContentHeight(),
                pageSpacing = 8.dp
            ) { page ->
                DocumentComponent(
                    documentModel = documentTypeModel.documentModelList[page],
                    onCaptureClicked = onCaptureClicked,
                    onContinue = onContinueClicked
                )
            }

        }
    }

}
