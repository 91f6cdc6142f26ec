/*
 * Holds the route string for the agent sign-in screen of the auth flow.
 */
package com.mivatia.pos.ui.routes

sealed class AuthRoutes(val route: String) {
    object AgentSignIn : AuthRoutes("auth/agents/signin")
}
