package com.calsatec.clevvermailadmin

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: starts the backend stand-in, launches the app from its launcher
 * under Robolectric (Application first) and prints each screen it reaches. Not part of the tests
 * (surefire's default patterns leave it out); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val server = AppDriver.startServer()
        try {
            AppDriver.grantPermissions()
            var screen = AppDriver.launch()
            println("== ${screen.javaClass.simpleName}: ${AppDriver.texts(screen)}")
            screen = AppDriver.next(screen)
            println("== ${screen.javaClass.simpleName}: ${AppDriver.texts(screen)}")
        } finally {
            server.stop()
        }
    }
}
