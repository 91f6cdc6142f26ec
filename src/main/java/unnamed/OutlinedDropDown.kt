package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties
import com.mivatia.pos.ui.components.POSAnnotatedTextPopinsRegular
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import ir.kaaveh.sdpcompose.getSsp

/**
 * Dropdown that allows only a pick from dropDownItems, no typing. The current item is shown
 * through visibleText, with an empty field while nothing is selected.
 */
@Composable
fun<T> OutlinedDropDown(
    dropDownItems : List<T>,
    visibleText : (item : T?) -> String,
    title : String,
    modifier: Modifier = Modifier,
    selectedItem : T? = null,
    isCompulsory : Boolean = false,
    dropDownItem : @Composable (item : T?) -> Unit  = { item -> POSTextPopinsRegular(visibleText.invoke(item),
        fontSize = getSsp(size = 11)) },
    onSelectionChanged: (item: T?) -> Unit,
) {
    val density = LocalDensity.current

    var expanded by remember {
        mutableStateOf(false)
    }
    // Seeded once from selectedItem; later changes to that parameter are ignored here.
    val selected = remember { mutableStateOf(selectedItem) }
    // Runs on first composition too, so a non-null selectedItem is reported once on entry; a null
    // selection is never reported from here.
    LaunchedEffect(key1 = selected.value) {
        selected.value?.let { onSelectionChanged(it) }
    }
    var textfieldSize by remember { mutableStateOf(Size.Zero) }
    val icon = if (expanded)
        Icons.Filled.ArrowDropDown
    else
        Icons.Filled.ArrowDropDown

    Box(modifier = modifier){
        // Disabled and read-only so it takes no focus or keyboard. The clickable modifier opens
        // the menu instead.
        OutlinedTextField(
            value = selected.value?.let { visibleText(it) } ?: "",
            onValueChange = { },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    //This value is used to assign to the DropDown the same width
                    textfieldSize = coordinates.size.toSize()
                }
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = { expanded = true }),
            enabled = false,
            readOnly = true,
            label = {
                if (isCompulsory) {
                    val text = buildAnnotatedString {
                        append(title)
                        // A trailing asterisk in the error color marks the field as compulsory.
                        withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.error)){
                            append("*")
                        }
                    }
                    POSAnnotatedTextPopinsRegular(text = text)
                } else {
                    POSTextPopinsRegular(text =  title)
                }
            },
            trailingIcon = {
                Icon(icon,"contentDescription",
                    Modifier.clickable {  expanded = !expanded })
            },
            shape = MaterialTheme.shapes.medium,
            colors = OutlinedTextFieldDefaults.colors(
                unfocusedTextColor = OutlinedTextFieldDefaults.colors().unfocusedTextColor,
                unfocusedLabelColor = OutlinedTextFieldDefaults.colors().unfocusedLabelColor,
                unfocusedLeadingIconColor = OutlinedTextFieldDefaults.colors().unfocusedLeadingIconColor,
                unfocusedTrailingIconColor = OutlinedTextFieldDefaults.colors().unfocusedTrailingIconColor,
                unfocusedIndicatorColor = OutlinedTextFieldDefaults.colors().unfocusedIndicatorColor
            )
        )

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.onPrimary)
                .width(with(density) { textfieldSize.width.toDp() })
        ) {
            // Reports the pick, stores it, then closes the menu.
            dropDownItems.forEach { label ->
                DropdownMenuItem(
                    text = { dropDownItem(label) },
                    onClick = {
                        onSelectionChanged(label)
                        selected.value = label
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Dropdown with typing: the menu lists the dropDownItems whose visible text contains the input,
 * and onSelectionChanged fires only on a pick.
 */
@Composable
fun<T> OutlinedAutocompleteDropDown(
    dropDownItems: List<T>,
    visibleText: (item: T?) -> String,
    title: String,
    isCompulsory: Boolean,
    modifier: Modifier = Modifier,
    selectedItem: T? = null,
    dropDownItem: @Composable (item: T?) -> Unit  = { item -> POSTextPopinsRegular(visibleText.invoke(item),
        fontSize = getSsp(size = 12)) },
    onSelectionChanged: (item: T) -> Unit,
) {
    val density = LocalDensity.current

    var expanded by remember {
        mutableStateOf(false)
    }
    // The default saver must be able to store T, as with any rememberSaveable value.
    val selected = rememberSaveable { mutableStateOf(selectedItem) }
    val input = rememberSaveable {
        mutableStateOf("")
    }
    // Choosing an item replaces whatever was typed with that item's visible text.
    LaunchedEffect(key1 = selected.value) {
        input.value = selected.value?.let { visibleText(it) } ?: ""
    }
    var textfieldSize by remember { mutableStateOf(Size.Zero) }
    // Items whose visible text contains the typed input; all items while the input is blank
    val filteredListItems = rememberSaveable(input.value) {
        mutableStateOf(
            if (input.value.isBlank()) dropDownItems
            else dropDownItems.filter {
                visibleText(it).contains(input.value)
            }
        )
    }
    val icon = if (expanded)
        Icons.Filled.ArrowDropDown
    else
        Icons.Filled.ArrowDropDown

    Box(modifier = modifier) {
        OutlinedTextField(
            value = input.value,
            onValueChange = {
                input.value = it
                if (!expanded) expanded = true
            },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    //This value is used to assign to the DropDown the same width
                    textfieldSize = coordinates.size.toSize()
                },
            label = {
                if (isCompulsory) {
                    val text = buildAnnotatedString {
                        append(title)
                        withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.error)){
                            append("*")
                        }
                    }
                    POSAnnotatedTextPopinsRegular(text = text)
                } else {
                    POSTextPopinsRegular(text =  title, fontSize = getSsp(size = 12))
                }
            },
            trailingIcon = {
                Icon(icon,null,
                    Modifier.clickable {  expanded = !expanded })
            },
            shape = MaterialTheme.shapes.medium
        )

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.onPrimary)
                .width(with(density) { textfieldSize.width.toDp() }),
            properties = PopupProperties(focusable = false)
        ) {
            filteredListItems.value.forEach { label ->
                DropdownMenuItem(
                    text = { dropDownItem(label) },
                    onClick = {
                        onSelectionChanged(label)
                        selected.value = label
                        expanded = false
                    },
                )
            }
        }
    }
}

/**
 * Dropdown with typing where the caller owns filtering. Each keystroke is passed to filterItems,
 * and dropDownList is shown as given.
 */
@Composable
fun<T> OutlinedAutocompleteDropDownWithFilter(
    dropDownList: List<T>,
    visibleText: (item: T) -> String,
    title: String,
    isCompulsory: Boolean = false,
    modifier: Modifier = Modifier,
    selectedItem: T? = null,
    dropDownItem: @Composable (item: T) -> Unit  = { item -> POSTextPopinsRegular(visibleText.invoke(item),
        fontSize = getSsp(size = 12)) },
    onSelectionChanged: (item: T?) -> Unit,
    filterItems: (input: String) -> Unit,
) {
    val density = LocalDensity.current

    val expanded = remember {
        mutableStateOf(false)
    }
    // Not saveable, but after recreation the effect below restores it from selectedItem.
    val selected = remember { mutableStateOf<T?>(selectedItem) }
    val input = rememberSaveable {
        mutableStateOf("")
    }
    // Keyed on the parameter, so every new selectedItem from the caller overwrites both the
    // selection and the typed text. If it is null, the text is cleared.
    LaunchedEffect(key1 = selectedItem) {
        selected.value = selectedItem
        input.value = selectedItem?.let { visibleText(it) } ?: ""
    }
    val textfieldSize = remember { mutableStateOf(Size.Zero) }
    val icon = if (expanded.value)
        Icons.Filled.ArrowDropDown
    else
        Icons.Filled.ArrowDropDown

    Box(modifier = modifier) {
        OutlinedTextField(
            value = input.value,
            onValueChange = {
                input.value = it
                filterItems(it)
                expanded.value = true
                if (it.isBlank()) {
                    // Emptying the field drops the selection and reports null so the caller can
                    // clear its own state.
                    selected.value = null
                    onSelectionChanged(null)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    //This value is used to assign to the DropDown the same width
                    textfieldSize.value = coordinates.size.toSize()
                },
            label = {
                if (isCompulsory) {
                    val text = buildAnnotatedString {
                        append(title)
                        withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.error)){
                            append("*")
                        }
                    }
                    POSAnnotatedTextPopinsRegular(text = text, modifier = Modifier.align(Alignment.CenterStart))
                } else {
                    POSTextPopinsRegular(text =  title, fontSize = getSsp(size = 12), modifier = Modifier.align(Alignment.CenterStart))
                }
            },
            trailingIcon = {
                Icon(icon,null,
                    Modifier.clickable {  expanded.value = !expanded.value })
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            shape = MaterialTheme.shapes.medium
        )

        DropdownMenu(
            expanded = expanded.value && dropDownList.isNotEmpty(),
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.onPrimary)
                .width(with(density) { textfieldSize.value.width.toDp() }),
            properties = PopupProperties(focusable = false)
        ) {
            // The caller filters this list through filterItems; nothing is filtered here.
            dropDownList.forEach { label ->
                DropdownMenuItem(
                    text = { dropDownItem(label) },
                    onClick = {
                        onSelectionChanged(label)
                        input.value = visibleText(label)
                        selected.value = label
                        expanded.value = false
                    },
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun OutLinedPreview() {
    CreditHivePOSV3Theme {

    }
}
