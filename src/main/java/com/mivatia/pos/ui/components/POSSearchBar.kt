/*
 * Search fields for list screens. POSSearchBar is a one-line outlined field whose text and edits
 * belong to the caller. POSSearchBarWithSwitch puts that field in a row beside a local/remote
 * switch and routes its callbacks through a chain of alias parameters, so each caller can use the
 * names it already has. Neither composable keeps the query itself: the caller must feed each
 * onQueryChange value back as query, or the field keeps showing the old text.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.mivatia.pos.R
import com.mivatia.pos.ui.POSSwitch
import com.mivatia.pos.ui.theme.POSDimens

/**
 * One-line search field: every edit goes to onValueChange, and the keyboard's search action or a
 * tap on the search icon calls onSearch.
 */
@Composable
fun POSSearchBar(
    value: String = "",
    onValueChange: (String) -> Unit = {},
    modifier: Modifier = Modifier,
    // The callers' other names; each defaults to the one before it.
    query: String = value, onQueryChange: (String) -> Unit = onValueChange,
    onSearch: () -> Unit = {}
) {
    // query wins over value. A caller passing only value still sets the text, because query
    // defaults to it, but when both are given value is ignored.
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier.fillMaxWidth(),
        label = searchBarLabel,
        trailingIcon = { Row(Modifier.clickable { onSearch() }) { searchBarIcon() } },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch() }),
        shape = MaterialTheme.shapes.medium
    )
}

/**
 * The search field with a local/remote switch beside it. The switch keeps its own state, starts
 * off (local) and reports each change.
 */
@Composable
fun POSSearchBarWithSwitch(
    searchQuery: String = "",
    onSearchQueryChange: (String) -> Unit = {},
    onSwitchChange: (Boolean) -> Unit = {},
    modifier: Modifier = Modifier,
    onSearch: () -> Unit = {},
    // The callers' other names; each defaults to the one before it.
    searchText: String = searchQuery, title: String = searchText,
    onValueChange: (String) -> Unit = onSearchQueryChange, onTitleChange: (String) -> Unit = onValueChange,
    onSwitchToggle: (Boolean) -> Unit = onSwitchChange,
    onShowResultFromRemoteChange: (Boolean) -> Unit = onSwitchToggle,
    onSearchIconClick: () -> Unit = onSearch
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the field all the width the switch leaves. Because the defaults are
        // chained, a caller that passes only onValueChange still receives every edit, since
        // onTitleChange defaults to it; passing onTitleChange as well would bypass onValueChange.
        POSSearchBar(
            query = title,
            onQueryChange = onTitleChange,
            modifier = Modifier.weight(1f),
            onSearch = onSearchIconClick
        )
        POSSwitch(
            modifier = Modifier.padding(start = POSDimens.spacingSmall),
            stateOffText = stringResource(R.string.local),
            stateOnText = stringResource(R.string.remote),
            onCheckedChange = onShowResultFromRemoteChange
        )
    }
}
