/*
 * Holds a single state, FETCHED, so any check against it is a plain yes-or-no test.
 */
package com.mivatia.pos.models.agent

enum class ProfileState {
    FETCHED
}
