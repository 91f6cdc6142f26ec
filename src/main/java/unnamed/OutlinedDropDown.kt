/*
 * Three generic Compose dropdowns, each an OutlinedTextField with a DropdownMenu placed beneath
 * it. The first is a read-only picker: its field cannot be typed into, and only a click opens the
 * menu. The second filters its given list locally by the typed text. The third leaves filtering to
 * the caller: each keystroke goes out through a callback, and the menu shows whatever list the
 * caller passes back. In all three, onGloballyPositioned stores the field's measured size during
 * layout, and the menu reads that size so its width matches the field.
 */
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
 * Each alias chain resolves to its last name, because only that one is read: list, dropdownItem,
 * placeholder, currentSelectedItem, isMandatory, isDropDownClickable and onChangeListener. For
 * example, a caller passing only items = cities gets list = cities through dropDownItemList. A
 * caller passing both dropDownList and list sees only list used. The default dropDownItem row
 * renders dropdownItem's text at getSsp(11).
 */
@Composable
fun<T> OutlinedDropDown(
    dropDownList : List<T> = emptyList(),
    visibleText : (item : T) -> String = { it.toString() },
    // The callers' other names; each defaults to the one before it.
    dropDownItems : List<T> = dropDownList, datalist: List<T> = dropDownItems, items: List<T> = datalist,
    dropDownItemList: List<T> = items, list: List<T> = dropDownItemList,
    getItemName: (T) -> String = visibleText, extractText: (T) -> String = getItemName,
    itemDisplay: (T) -> String = extractText, listItemID: (T) -> String = itemDisplay,
    dropdownItem: (T) -> String = listItemID,
    title : String = "", label: String = title, hint: String = label, placeholder: String = hint,
    modifier: Modifier = Modifier,
    selectedItem : T? = null, defaultSelect: T? = selectedItem, value: T? = defaultSelect, selected: T? = value,
    selectedDropDownItem: T? = selected, currentSelectedItem: T? = selectedDropDownItem,
    isCompulsory : Boolean = false, isRequired: Boolean = isCompulsory, isMandatory: Boolean = isRequired,
    isEditable: Boolean = true, isDropDownClickable: Boolean = isEditable, showLabel: Boolean = true,
    dropDownItem : @Composable (item : T) -> Unit  = { item -> POSTextPopinsRegular(dropdownItem.invoke(item),
        fontSize = getSsp(size = 11)) },
    onSelectedIndexChanged: (index: Int) -> Unit = {},
    onSelectionChanged: (item: T) -> Unit = {}, onChange: (T) -> Unit = onSelectionChanged,
    onItemSelect: (T) -> Unit = onChange, onSelectedItem: (T) -> Unit = onItemSelect,
    onItemSelectedListener: (T) -> Unit = onSelectedItem, onItemChanged: (T) -> Unit = onItemSelectedListener,
    onChangeListener: (T) -> Unit = onItemChanged,
) {
    // Converts the stored pixel width into dp for the menu.
    val density = LocalDensity.current

    // Held with remember, not rememberSaveable, so an open menu starts closed again after the
    // activity is recreated.
    var expanded by remember {
        mutableStateOf(false)
    }
    // Seeded once from currentSelectedItem. remember has no key, so a caller passing a different
    // item later does not change what is shown.
    val selected = remember { mutableStateOf(currentSelectedItem) }
    // Runs on first composition only, so a non-null selectedItem is reported once on entry; a null
    // selection is never reported from here.
    LaunchedEffect(key1 = Unit) {
        selected.value?.let { onChangeListener(it) }
    }
    // Stays Size.Zero until the field's first layout, so until then the menu width works out to 0
    // dp.
    var textfieldSize by remember { mutableStateOf(Size.Zero) }
    val icon = if (expanded)
        Icons.Filled.ArrowDropDown
    else
        Icons.Filled.ArrowDropDown

    Box(modifier = modifier){
        // The field is disabled and read-only, so it never takes focus or typing, and
        // onValueChange has nothing to handle. Only the clickable modifier reacts, and it always
        // sets expanded to true. A null selection shows an empty field.
        OutlinedTextField(
            value = selected.value?.let { dropdownItem(it) } ?: "",
            onValueChange = { },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    //This value is used to assign to the DropDown the same width
                    textfieldSize = coordinates.size.toSize()
                }
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, enabled = isDropDownClickable, onClick = { expanded = true }),
            enabled = false,
            readOnly = true,
            label = if (!showLabel) null else { {
                // A mandatory label is the placeholder followed by an asterisk in the theme's
                // error colour, so "City" becomes "City*" with only the star coloured.
                if (isMandatory) {
                    val text = buildAnnotatedString {
                        append(placeholder)
                        withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.error)){
                            append("*")
                        }
                    }
                    POSAnnotatedTextPopinsRegular(text = text)
                } else {
                    POSTextPopinsRegular(text =  placeholder)
                }
            } },
            trailingIcon = {
                Icon(icon,"contentDescription",
                    Modifier.clickable(enabled = isDropDownClickable) {  expanded = !expanded })
            },
            shape = MaterialTheme.shapes.medium,
            // The disabled field takes the enabled field's unfocused colours, so it does not look
            // greyed out.
            colors = OutlinedTextFieldDefaults.colors(
                disabledTextColor = OutlinedTextFieldDefaults.colors().unfocusedTextColor,
                disabledLabelColor = OutlinedTextFieldDefaults.colors().unfocusedLabelColor,
                disabledLeadingIconColor = OutlinedTextFieldDefaults.colors().unfocusedLeadingIconColor,
                disabledTrailingIconColor = OutlinedTextFieldDefaults.colors().unfocusedTrailingIconColor,
                disabledBorderColor = OutlinedTextFieldDefaults.colors().unfocusedIndicatorColor
            )
        )

        // The menu is as wide as the field. For example, 600 px at density 2.0 gives 300 dp.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.onPrimary)
                .width(with(density) { textfieldSize.width.toDp() })
        ) {
            // On a tap, the item is reported first, then its index, and only then does local state
            // change and the menu close. indexOf returns the first match, so in [A, B, A] tapping
            // the second A reports index 0.
            list.forEach { label ->
                DropdownMenuItem(
                    text = { dropDownItem(label) },
                    onClick = {
                        onChangeListener(label)
                        onSelectedIndexChanged(list.indexOf(label))
                        selected.value = label
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Typing opens the menu and narrows the list. Choosing an item reports it and updates the
 * selection, which then rewrites the text. Editing the text alone never changes the selection or
 * calls onSelectionChanged.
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
    // Used only to turn the field's pixel width into dp.
    val density = LocalDensity.current

    var expanded by remember {
        mutableStateOf(false)
    }
    // The selection and the typed text both use rememberSaveable, so they survive recreation. The
    // selection is seeded once from selectedItem and ignores later changes to that argument.
    val selected = rememberSaveable { mutableStateOf(selectedItem) }
    val input = rememberSaveable {
        mutableStateOf("")
    }
    // Runs on entry and again each time a different item is selected, replacing whatever was typed
    // with that item's visible text. A null selection gives "".
    LaunchedEffect(key1 = selected.value) {
        input.value = selected.value?.let { visibleText(it) } ?: ""
    }
    var textfieldSize by remember { mutableStateOf(Size.Zero) }
    // Items whose visible text contains the typed input; all items while the input is blank
    val filteredListItems = rememberSaveable(input.value, dropDownItems) {
        // The list is recomputed when the input or the list changes. contains is case-sensitive,
        // so "ban" matches "Urban" but not "Banana".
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
        // Any edit opens the menu if it is closed. The previous selection stays in place, so
        // clearing the text does not report anything.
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

        // focusable = false keeps keyboard focus in the text field while the menu is open, so the
        // user can keep typing. If no items match, the menu stays expanded but has no rows.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.onPrimary)
                .width(with(density) { textfieldSize.width.toDp() }),
            properties = PopupProperties(focusable = false)
        ) {
            // Setting selected.value here re-keys the LaunchedEffect above, which overwrites the
            // input with the chosen item's text.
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
 * The resolved names are values, itemIfSelected, label, isLabelMandatory, selectedDropDownItem,
 * onItemSelectedListener and filterEmployers. The menu lists values exactly as passed. Filtering
 * is up to the caller, which receives each typed string through filterEmployers.
 */
@Composable
fun<T> OutlinedAutocompleteDropDownWithFilter(
    dropDownList: List<T> = emptyList(),
    visibleText: (item: T) -> String = { it.toString() },
    title: String = "",
    isCompulsory: Boolean = false,
    modifier: Modifier = Modifier,
    selectedItem: T? = null,
    // The callers' other names; each defaults to the one before it.
    dropDownItemList: List<T> = dropDownList, datalist: List<T> = dropDownItemList, items: List<T> = datalist,
    values: List<T> = items,
    dropdownItem: (T) -> String = visibleText, getLabel: (T) -> String = dropdownItem,
    extractText: (T) -> String = getLabel, valueOf: (T) -> String = extractText, itemIfSelected: (T) -> String = valueOf,
    label: String = title, isRequired: Boolean = isCompulsory, isLabelMandatory: Boolean = isRequired,
    value: T? = selectedItem, selectedValue: T? = value, selectedDropDownItem: T? = selectedValue,
    enabled: Boolean = true,
    // Accepted from callers, not used.
    isEmployer: Boolean = false, isExpanded: Boolean = false, isSearchable: Boolean = true,
    dropDownItem: @Composable (item: T) -> Unit  = { item -> POSTextPopinsRegular(itemIfSelected.invoke(item),
        fontSize = getSsp(size = 12)) },
    onSelectedIndexChanged: (index: Int) -> Unit = {},
    onSelectionChanged: (item: T?) -> Unit = {}, onItemSelect: (T?) -> Unit = onSelectionChanged,
    onItemSelected: (T?) -> Unit = onItemSelect, onSelectedItem: (T?) -> Unit = onItemSelected,
    onValueChanged: (T?) -> Unit = onSelectedItem, onItemSelectedListener: (T?) -> Unit = onValueChanged,
    filterItems: (input: String) -> Unit = {}, onFilterChange: (String) -> Unit = filterItems,
    onFilterChanged: (String) -> Unit = onFilterChange, filterBusinessSector: (String) -> Unit = onFilterChanged,
    onChangeFilter: (String) -> Unit = filterBusinessSector, onSearchQueryChanged: (String) -> Unit = onChangeFilter,
    filterEmployers: (String) -> Unit = onSearchQueryChanged,
) {
    val density = LocalDensity.current

    val expanded = remember {
        mutableStateOf(false)
    }
    // Seeded once, but the effect below keeps it in step with selectedDropDownItem whenever the
    // caller changes it.
    val selected = remember { mutableStateOf<T?>(selectedDropDownItem) }
    val input = rememberSaveable {
        mutableStateOf("")
    }
    // Re-runs only when selectedDropDownItem changes by equality, resetting both the selection and
    // the text. For example, a caller switching from an item to null empties the field. Passing an
    // equal item again does nothing, so typed text survives.
    LaunchedEffect(key1 = selectedDropDownItem) {
        selected.value = selectedDropDownItem
        input.value = selectedDropDownItem?.let { itemIfSelected(it) } ?: ""
    }
    val textfieldSize = remember { mutableStateOf(Size.Zero) }
    val icon = if (expanded.value)
        Icons.Filled.ArrowDropDown
    else
        Icons.Filled.ArrowDropDown

    Box(modifier = modifier) {
        // Each edit stores the text, hands it to the caller's filter and opens the menu. Blank
        // text, which includes spaces only, also clears the selection and reports null. A
        // non-blank edit keeps the previous selection.
        OutlinedTextField(
            value = input.value,
            onValueChange = {
                input.value = it
                filterEmployers(it)
                expanded.value = true
                if (it.isBlank()) {
                    selected.value = null
                    onItemSelectedListener(null)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    //This value is used to assign to the DropDown the same width
                    textfieldSize.value = coordinates.size.toSize()
                },
            label = {
                if (isLabelMandatory) {
                    val text = buildAnnotatedString {
                        append(label)
                        withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.error)){
                            append("*")
                        }
                    }
                    POSAnnotatedTextPopinsRegular(text = text, modifier = Modifier.align(Alignment.CenterStart))
                } else {
                    POSTextPopinsRegular(text =  label, fontSize = getSsp(size = 12), modifier = Modifier.align(Alignment.CenterStart))
                }
            },
            trailingIcon = {
                Icon(icon,null,
                    Modifier.clickable {  expanded.value = !expanded.value })
            },
            enabled = enabled,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            shape = MaterialTheme.shapes.medium
        )

        // The menu shows only while it is expanded and values is non-empty. An empty result
        // therefore hides it while expanded stays true, and a later non-empty list from the caller
        // shows it again without another keystroke.
        DropdownMenu(
            expanded = expanded.value && values.isNotEmpty(),
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.onPrimary)
                .width(with(density) { textfieldSize.value.width.toDp() }),
            properties = PopupProperties(focusable = false)
        ) {
            // On a tap, the listener and the index callback run first, then the text and selection
            // are set and the menu closes. Setting input.value here does not call filterEmployers,
            // so the caller's filter still holds the last typed query.
            values.forEach { item ->
                DropdownMenuItem(
                    text = { dropDownItem(item) },
                    onClick = {
                        onItemSelectedListener(item)
                        onSelectedIndexChanged(values.indexOf(item))
                        input.value = itemIfSelected(item)
                        selected.value = item
                        expanded.value = false
                    },
                )
            }
        }
    }
}

/**
 * Wraps empty content in the app theme, so the preview shows only a blank themed surface.
 */
@Preview(showBackground = true)
@Composable
fun OutLinedPreview() {
    CreditHivePOSV3Theme {

    }
}
