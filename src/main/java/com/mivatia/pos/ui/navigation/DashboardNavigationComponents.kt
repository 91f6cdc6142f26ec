/*
 * Draws the dashboard's navigation in four forms: a side rail, a bottom bar, a permanent drawer
 * and a modal drawer, each built from the same DASHBOARD_DESTINATIONS list. Every form marks an
 * item selected when its route equals selectedDestination and reports a tap through
 * navigateToTopLevelDestination. The rail and both drawers also show a create-lead button that
 * calls navigateToLeadForm with null. Those three put a header column and a content column, tagged
 * with LayoutType ids, into a custom Layout. Its navigationMeasurePolicy measures the header
 * first, gives the content only the height left below it, and hands final placement to
 * NavigationPlacementLambda along with the chosen POSNavigationContentPosition.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.PermanentDrawerSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import com.mivatia.pos.R
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.ui.utils.POSNavigationContentPosition
import com.mivatia.pos.utils.StringProvider

/**
 * Side rail: a header holding an icon-only create-lead button sits above one rail item per
 * destination, and the whole block is capped at 80dp wide.
 */
@Composable
fun DashboardNavigationRail(
    selectedDestination: String,
    navigationContentPosition: POSNavigationContentPosition,
    stringProvider: StringProvider,
    navigateToTopLevelDestination: (DashboardDestination) -> Unit,
    navigateToLeadForm: (local: LocalLeadModel?) -> Unit,
    onDrawerClicked: () -> Unit = {}
){
    // fillMaxHeight gives the rail the full available height, which the measure policy then
    // divides between the header and the destination items.
    NavigationRail(
        modifier = Modifier.fillMaxHeight(),
        containerColor = MaterialTheme.colorScheme.inverseOnSurface
    ){
        // Both children must carry a HEADER or CONTENT layoutId, because navigationMeasurePolicy
        // stops with an error on any other id.
        Layout(
            content = {
                Column(
                    modifier = Modifier.layoutId(LayoutType.HEADER),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    // Passing null opens the lead form with no LocalLeadModel, and the 32dp bottom
                    // padding separates the button from the destination items.
                    FloatingActionButton(
                        onClick = {
                            navigateToLeadForm(null)
                        },
                        modifier = Modifier.padding(
                            start = 8.dp,
                            end = 0.dp,
                            top = 8.dp,
                            bottom = 32.dp
                        ),
                        containerColor = MaterialTheme.colorScheme.tertiaryContainer,
                        contentColor = MaterialTheme.colorScheme.onTertiaryContainer
                    ) {
                        // The value RailAddIcon builds from stringProvider is invoked in place,
                        // inside the button's content.
                        RailAddIcon(stringProvider)()
                    }

                    // With spacedBy(4dp), the two spacers add 4 + 8 + 4 + 4 = 20dp under the
                    // button's 32dp bottom padding, so the header ends 52dp below the button.
                    Spacer(Modifier.height(8.dp))
                    Spacer(Modifier.height(4.dp))

                }

                Column(
                    modifier = Modifier.layoutId(LayoutType.CONTENT),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Selection is a plain string comparison against each route, so if
                    // selectedDestination matches no route then no item is highlighted, and a
                    // shared route would highlight several.
                    DASHBOARD_DESTINATIONS.forEach { destination ->
                        NavigationRailItem(
                            selected = selectedDestination == destination.route,
                            onClick = {
                                navigateToTopLevelDestination(destination)
                                      },
                            icon = {
                                RailIcon(destination, stringProvider)()
                            },
                            label = {
                                RailLabel(stringProvider, destination)()
                            },
                        )
                    }
                }
            },
            modifier = Modifier.widthIn(max = 80.dp),
            measurePolicy = navigationMeasurePolicy(navigationContentPosition)
        )
    }
}

/**
 * Bottom bar: it has no header, no create-lead button and no custom Layout, just one
 * NavigationBarItem per destination across the full width.
 */
@Composable
fun DashboardBottomNavigationBar(
    selectedDestination: String,
    stringProvider: StringProvider,
    navigateToTopLevelDestination: (DashboardDestination) -> Unit
) {
    NavigationBar(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The same route comparison decides selection here, and a tap passes the whole destination
        // object, not only its route.
        DASHBOARD_DESTINATIONS.forEach { destination ->
            NavigationBarItem(
                selected = selectedDestination == destination.route,
                onClick = {
                    navigateToTopLevelDestination(destination)
                },
                icon = {
                    BottomBarIcon(destination, stringProvider)()
                       },
                label = {
                    BottomBarLabel(stringProvider, destination)()
                        },
            )
        }
    }
}

/**
 * Permanent drawer: a header with the upper-cased app name and a wide create-lead button sits
 * above a scrollable list of destinations, and the sheet is kept between 150dp and 250dp wide.
 */
@Composable
fun DashboardPermanentNavigationDrawerContent(
    selectedDestination: String,
    navigationContentPosition: POSNavigationContentPosition,
    stringProvider: StringProvider,
    navigateToTopLevelDestination: (DashboardDestination) -> Unit,
    navigateToLeadForm: (local: LocalLeadModel?) -> Unit
) {
    PermanentDrawerSheet (
        modifier = Modifier.sizeIn(minWidth = 150.dp, maxWidth = 250.dp)
    ) {
        // background comes before padding, so the 16dp inset is filled with inverseOnSurface too,
        // and the measure policy receives constraints 32dp smaller in each dimension than the
        // space the sheet gives.
        Layout(
            content = {
                Column(
                    modifier = Modifier.layoutId(LayoutType.HEADER),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringProvider.getString(R.string.app_name).uppercase(),
                        modifier = Modifier.padding(16.dp),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleMedium
                    )

                    // fillMaxWidth stretches the button to the header column's width, and the 40dp
                    // bottom padding separates it from the destination list.
                    ExtendedFloatingActionButton(
                        onClick = {
                            navigateToLeadForm(null)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp, bottom = 40.dp),
                        containerColor = MaterialTheme.colorScheme.tertiaryContainer,
                        contentColor = MaterialTheme.colorScheme.onTertiaryContainer
                    ) {
                        // ExtendedFloatingActionButton's content runs in a RowScope, and this
                        // passes that scope to the value DrawerCreateLeadContent returns.
                        DrawerCreateLeadContent(stringProvider)(this)
                    }
                }
                Column(
                    modifier = Modifier
                        .layoutId(LayoutType.CONTENT)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    // The content Column scrolls and is measured only in the height left below the
                    // header, so destinations that do not fit can be scrolled to. Unselected items
                    // get a transparent container so the drawer background shows through.
                    DASHBOARD_DESTINATIONS.forEach { destination ->
                        NavigationDrawerItem(
                            label = {
                                DrawerLabel(stringProvider, destination)()
                            },
                            selected = selectedDestination == destination.route,
                            onClick = {
                                navigateToTopLevelDestination(destination)
                            },
                            icon = {
                                DashboardPermanentDrawerIconContent(destination, stringProvider)()
                            },
                            colors = NavigationDrawerItemDefaults.colors(
                                unselectedContainerColor = Color.Transparent
                            )
                        )
                    }

                }
            },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.inverseOnSurface)
                .padding(16.dp),
            measurePolicy = navigationMeasurePolicy(navigationContentPosition)
        )
    }

}

/**
 * Modal drawer: it works like the permanent drawer, but its header row also holds a menu button
 * that calls onDrawerClicked, and the sheet sets no width limits of its own.
 */
@Composable
fun ModalNavigationDrawerContent(
    selectedDestination: String,
    navigationContentPosition: POSNavigationContentPosition,
    stringProvider: StringProvider,
    navigateToTopLevelDestination: (DashboardDestination) -> Unit,
    navigateToLeadForm: (local: LocalLeadModel?) -> Unit,
    onDrawerClicked: () -> Unit = {}
){
    ModalDrawerSheet {
        Layout(
            content = {
                Column(
                    modifier = Modifier.layoutId(LayoutType.HEADER),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ){

                    // SpaceBetween pushes the app name to the start and the menu button to the end
                    // of the full-width row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        Text(
                            text = stringProvider.getString(R.string.app_name).uppercase(),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.titleMedium
                        )

                        // onDrawerClicked defaults to an empty lambda, so the button does nothing
                        // unless the caller supplies a handler.
                        IconButton(
                            onClick = onDrawerClicked,
                        ) {
                            ModalMenuIconContent(stringProvider)()
                        }
                    }

                    ExtendedFloatingActionButton(
                        onClick = {
                            navigateToLeadForm(null)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp, bottom = 40.dp),
                        containerColor = MaterialTheme.colorScheme.tertiaryContainer,
                        contentColor = MaterialTheme.colorScheme.onTertiaryContainer
                    ) {
                        // with makes the value from ModalCreateLeadFabContent the receiver, so
                        // invoke is called on it inside the button's row content. The permanent
                        // drawer passes the row scope explicitly instead.
                        with(ModalCreateLeadFabContent(stringProvider)) { invoke() }
                    }
                }

                Column(
                    modifier = Modifier
                        .layoutId(LayoutType.CONTENT)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    // This list uses the same route comparison and transparent unselected
                    // containers as the permanent drawer, and it scrolls too.
                    DASHBOARD_DESTINATIONS.forEach { destination ->
                        NavigationDrawerItem(
                            label = {
                                ModalDestinationLabelContent(stringProvider, destination)()
                            },
                            selected = selectedDestination == destination.route,
                            onClick = {
                                navigateToTopLevelDestination(destination)
                            },
                            icon = {
                                ModalDestinationIconContent(destination, stringProvider)()
                            },
                            colors = NavigationDrawerItemDefaults.colors(
                                unselectedContainerColor = Color.Transparent
                            )
                        )
                    }
                }
            },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.inverseOnSurface)
                .padding(16.dp),
            measurePolicy = navigationMeasurePolicy(navigationContentPosition)
        )
    }
}

/**
 * Builds the measure policy shared by the rail and both drawers, which expects one child tagged
 * HEADER and one tagged CONTENT. If an id appears twice, the last child with that id is the one
 * measured.
 */
fun navigationMeasurePolicy(
    navigationContentPosition: POSNavigationContentPosition
) = MeasurePolicy { measurables, constraints ->
    lateinit var headerMeasurable: Measurable
    // Both measurables are lateinit, so if either id is missing, reading it below throws
    // UninitializedPropertyAccessException instead of measuring an empty part.
    lateinit var contentMeasurable: Measurable
    measurables.forEach {
        // Any child with another layoutId, or with none at all, stops layout with an
        // IllegalStateException from error.
        when (it.layoutId) {
            LayoutType.HEADER -> headerMeasurable = it
            LayoutType.CONTENT -> contentMeasurable = it
            else -> error("Unknown layoutId encountered!")
        }
    }

    // The header is measured first, with the full incoming constraints, because the content's
    // height budget depends on it. For example, a maxHeight of 800px and a 200px header leave the
    // content at most 600px, and offset never lets a finite bound drop below zero.
    val headerPlaceable = headerMeasurable.measure(constraints)

    // The content is measured with the height that is left below the header.
    val contentPlaceable = contentMeasurable.measure(
        constraints.offset(vertical = -headerPlaceable.height)
    )

    // The layout claims the full maximum width and height it was offered, not the size of its
    // children, so the rail and drawers fill their allowed area.
    layout(constraints.maxWidth, constraints.maxHeight) {
        // Positioning is handed off: NavigationPlacementLambda receives both placeables, the
        // original constraints and the content position, and the value it returns is invoked with
        // this placement scope.
        NavigationPlacementLambda(
            headerPlaceable,
            constraints,
            contentPlaceable,
            navigationContentPosition
        )(this)
    }
}
