package com.mivatia.pos.models.agent

/**
 * Holds no figures yet; callers only create an empty one.
 */
class WeeklySummary
