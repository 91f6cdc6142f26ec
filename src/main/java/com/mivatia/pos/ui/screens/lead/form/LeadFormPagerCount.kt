package com.mivatia.pos.ui.screens.lead.form

/**
 * Total number of pages in the lead form
 */
const val LeadFormPageCount = 3
