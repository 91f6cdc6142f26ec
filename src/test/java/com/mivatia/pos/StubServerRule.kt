/*
 * Starts a StubServer on the port of the app's base address before each test, and stops it after.
 */
package com.mivatia.pos

import mivatia.stub.StubServer
import org.junit.rules.ExternalResource
import java.net.URI

/** Runs the web service stand-in on the address the app is built against (BuildConfig.BASE_DOMAIN). */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start(URI(BuildConfig.BASE_DOMAIN).port)
    }

    override fun after() = server.stop()
}
