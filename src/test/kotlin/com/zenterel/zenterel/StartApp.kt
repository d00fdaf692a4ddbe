package com.zenterel.zenterel

import org.junit.After
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the backend replacement, then the app (App, MainActivity) under
 * Robolectric, optionally signed in (-Dstart.user=EMAIL of users.json) and opened by a link
 * (-Dstart.uri=URI, delivered as the intent's data), and writes a PNG screenshot of the screen to -Dstart.png.
 * Skipped unless start.png is set:
 *   mvn -q -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.png=screen.png [-Dstart.user=...] [-Dstart.uri=...]
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private var launcher: AppLauncher? = null

    @After
    fun tearDown() {
        launcher?.stop()
    }

    @Test
    fun start() {
        val png = System.getProperty("start.png")
        assumeTrue("set -Dstart.png=FILE to start the app", !png.isNullOrEmpty())
        val app = AppLauncher().also { launcher = it }
        System.getProperty("start.user")?.takeIf { it.isNotEmpty() }?.let { app.signIn(it) }
        app.launch(System.getProperty("start.uri")?.takeIf { it.isNotEmpty() })
        // Lets the first screen load its data before the picture is taken.
        val end = System.currentTimeMillis() + 3_000
        app.waitUntil { System.currentTimeMillis() > end }
        app.screenshot(File(png))
        println("start: ${app.navController.currentDestination?.label ?: app.navController.currentDestination} -> $png")
    }
}
