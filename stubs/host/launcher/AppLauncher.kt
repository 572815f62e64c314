// Stand-in for the Android device that runs the app: under Robolectric (the app's host here) it
// starts the comic-server stand-in on 127.0.0.1, points the app's server setting at it, launches
// the manifest's MAIN/LAUNCHER activity, waits for its loads, prints the texts on screen and writes
// a PNG of the screen to target/launch.png. Run it with the README's start command.
package launcher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.albevex.leke.splash.SerialConfig
import comicserver.ComicServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class AppLauncher {

    @Test
    fun launch() {
        val server = ComicServer(File("stubs/library")).start()
        try {
            SerialConfig.baseUrl = server.url
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            // The default condition never holds, so this always runs the looper for the full 4000
            // ms before the screen is read.
            waitFor(4000)
            val screen = activity.window.decorView
            textsOf(screen).forEach { println(it) }
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen written to target/launch.png")
        } finally {
            server.stop()
        }
    }
}

/**
 * Runs the main looper and lets background work (IO, Glide) go on until [condition] holds or
 * [timeoutMs] passes; gives whether it held.
 */
fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean = { false }): Boolean {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(10)
    }
    return false
}

/** The texts of the shown TextViews under [view], in screen order. */
fun textsOf(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
    else -> emptyList()
}
