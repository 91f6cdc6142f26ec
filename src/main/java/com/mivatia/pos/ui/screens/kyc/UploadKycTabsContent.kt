/*
 * Draws one tab per document type from the observed list, marks the tab whose index equals the
 * pager's current page as selected, and colours each tab by whether its documents have all pages
 * uploaded. Clicking a tab hands its index to a scroll action on the given scope. The shared
 * upload flag is read as a fallback but never written here.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.ui.components.POSDocTabItem
import com.mivatia.pos.ui.components.POSDocTabItemNonSelected

import kotlinx.coroutines.CoroutineScope

class UploadKycTabsContent(
    private val docResponseState: State<List<DocumentTypeResponse.DocumentTypeModel>?>,
    private val pagerState: PagerState,
    private val isAllUploadedState: MutableState<Boolean>,
    private val scrollCoroutineScope: CoroutineScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading the state here subscribes this composable to it; while it is null, no tabs are
        // drawn.
        val docResponse = docResponseState.value
        docResponse?.let {
            // Tab position matches list index, so the list order must match the pager's page
            // order.
            // A local, not the state: writing state here while reading it recomposed without end.
            var isAllUploaded = isAllUploadedState.value
            // Worked case: with the flag false, a type whose two documents both report all pages
            // uploaded gets primaryContainer; a following type with no documents takes the flag's
            // false again, not the previous tab's true.
            it.forEachIndexed { index, item ->
                isAllUploaded = if (item.documentModelList.isEmpty()) isAllUploadedState.value
                else item.documentModelList.all { doc -> doc.isAllPagesUploaded() }
                // The two branches differ only in which tab composable and click action they use;
                // the colour rule is the same.
                if (pagerState.currentPage == index) {
                    val color = if (isAllUploaded) MaterialTheme.colorScheme.primaryContainer
                    else MaterialTheme.colorScheme.onSurfaceVariant
                    // The uploaded mark follows item.submitted while the colour follows page
                    // uploads, so the two can disagree.
                    POSDocTabItem(
                        text = item.label,
                        isUploaded = item.submitted,
                        modifier =
                            Modifier
                                .clickable(
                                    onClick = UploadKycScrollToPageAction(scrollCoroutineScope, pagerState, index)
                                )
                                .padding(8.dp),
                        color = color,
                        textAlign = TextAlign.Center,
                        isRequired = item.required,
                    )
                } else {
                    val color = if (isAllUploaded) MaterialTheme.colorScheme.primaryContainer
                    else MaterialTheme.colorScheme.onSurfaceVariant
                    POSDocTabItemNonSelected(
                        text = item.label,
                        color = color,
                        textAlign = TextAlign.Center,
                        isUploaded = item.submitted,
                        isRequired = item.required,
                        modifier =
                            Modifier
                                .clickable(
                                    onClick = UploadKycScrollToPageActionAlt(
                                        scrollCoroutineScope,
                                        pagerState,
                                        index
                                    )
                                )
                                .padding(8.dp),
                    )
                }
            }
        }
    }
}
