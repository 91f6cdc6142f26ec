package com.mivatia.pos.ui.screens.order.agreement

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview annotation for the agreement screens.
 */
@Preview(showBackground = true)
annotation class PreviewPOS
