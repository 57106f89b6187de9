package com.miterex.app.tribeplanner.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import com.miterex.app.tribeplanner.presentation.app.TribePlannerActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start: TribePlannerActivity under Robolectric shows the landing screen. Prints what the
 * screen shows and saves a screenshot as target/start-screen.png (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<TribePlannerActivity>()

    @Test
    fun startShowsTheLandingScreen() {
        resetBackend()
        rule.waitForText("Sign in")
        println(rule.onRoot(useUnmergedTree = true).printToString())
        val view = rule.activity.window.decorView
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(screen))
        File("target/start-screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
