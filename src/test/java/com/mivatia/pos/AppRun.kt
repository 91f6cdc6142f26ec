/*
 * Drives the whole app inside Robolectric from a script of steps and records what each screen
 * shows. run() starts StubServer on the port of BuildConfig.BASE_DOMAIN, watches stdout for SMS
 * lines, and launches the launcher activity; then, for each step, it dispatches the step, calls
 * settle() and prints the screen with show(). settle(), cover() and close() keep a stack of their
 * own in current, below, controllers and opened, and drive each ActivityController through the
 * lifecycle a phone would. Every lookup for tap, type, scroll and drag starts from roots(), so
 * only the windows of current are searched. Texts come from the unmerged Compose semantics trees,
 * or from TextViews when there are none.
 */
package com.mivatia.pos

import android.app.Activity
import android.app.Notification.EXTRA_TEXT
import android.app.Notification.EXTRA_TITLE
import android.app.NotificationManager
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.biometrics.BiometricPrompt
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import mivatia.stub.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import java.net.URI
import java.time.Duration

/**
 * The README's run command: starts the web service stand-in on 127.0.0.1, then the app the way a phone does
 * (the application class, then the launcher activity), and after each step prints the texts the screen shows
 * and saves a PNG under target/screens/. Steps (file named by -Dsteps, one a line):
 * `tap <text>` (a notification's title or text too), `type <label>=<text>`, `back`, `wait <ms>`, `scroll [px]`,
 * `touch <x> <y>` and `drag <x> <y> <dx> <dy>` (pixels of the top window), `push <json>` (a server push command,
 * as the push service delivers it), and `result <name>=<value> …`, which answers the app's pending request for a
 * result (a photo from the gallery or the camera, a scanned code) with RESULT_OK and those extras (`data=<file>`
 * sets the returned uri), and `camera <picture> [frames]`, which points the phone's camera (HostCamera) at a picture
 * file, for that many frames only when given (`camera closed-eyes.png 1` is a blink); `open` starts the activity the
 * app asked a result from (CaptureActivity, the scanner) for real instead, and its own result goes back to the caller;
 * `biometric ok` or `biometric <error text>` answers the system's biometric prompt.
 * In a typed text, `{sms}` stands for the code in the last
 * "[SMS to …]" message that the stand-in printed (an OTP).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [HostCamera.Session::class, HostCamera.Reader::class, HostCamera.Screen::class, HostCamera.Yuv::class,
    HostCamera.OldApi::class, HostCamera.Texture::class])
class AppRun {
    /**
     * Numbers both the printed headings and the PNG files; raised in show() and on the line that
     * reports the app closing.
     */
    private var shot = 0
    /**
     * Last word of the latest "[SMS to …]" line printed; empty until one appears, so `{sms}` then
     * types nothing.
     */
    private var sms = ""
    /**
     * Toasts already reported, so a step prints a toast only when the count grew during it.
     */
    private var toasts = 0
    /**
     * The top activity; every window lookup, key and touch goes to it.
     */
    private lateinit var current: Activity
    /**
     * Covered activities, oldest first; the last one comes back when current finishes.
     */
    private val below = mutableListOf<Activity>()
    /**
     * Filled by start(); close() removes the entry, so an activity is never destroyed twice.
     */
    private val controllers = mutableMapOf<Activity, ActivityController<Activity>>()
    /** The screens opened by `open`, each with the request it answers. */
    private val opened = mutableMapOf<Activity, Intent>()
    /** No screen of the app is left (the last one finished). */
    private var closed = false

    @Test
    fun run() {
        // Removes the screens of an earlier run, so the folder holds only this run's.
        File("target/screens").deleteRecursively()
        // Frames come with the clock, 60 a second, as on a phone: an open popup asks for frames without end, which an
        // unpaused choreographer runs at once and for ever.
        ShadowChoreographer.setPaused(true)
        // With frames paused, each idleFor advances the clock and runs the frames that fall due in
        // it, one per 16 ms.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // The stub server takes the port of the app's base URL, so the app's requests reach it.
        val server = StubServer.start(URI(BuildConfig.BASE_DOMAIN).port)
        val out = System.out
        // Everything still goes to the real stdout, autoflushed; each println is also checked for
        // an SMS line. The finally block puts the old stream back.
        System.setOut(object : PrintStream(out, true) {
            override fun println(x: String?) = super.println(x.also { if (it?.startsWith("[SMS to ") == true) sms = it.substringAfterLast(" ") })
        })
        try {
            val app = ApplicationProvider.getApplicationContext<MyApp>()
            // Installed before the first activity starts.
            HostCamera.install(app)
            // Shared storage, where a camera app keeps its photos (Context.externalMediaDirs).
            ShadowEnvironment.addExternalDir(Files.createTempDirectory("storage").toString())
            // The phone is online on a validated network, as WorkManager's network constraint asks.
            val net = app.getSystemService(ConnectivityManager::class.java)!!
            // The active network's capabilities get NET_CAPABILITY_VALIDATED and are stored back;
            // the !! ends the run if no active network is reported.
            net.getNetworkCapabilities(net.activeNetwork)!!.let { caps ->
                shadowOf(caps).addCapability(NET_CAPABILITY_VALIDATED)
                shadowOf(net).setNetworkCapabilities(net.activeNetwork, caps)
            }
            // The intent a launcher would send, so the manifest's launcher activity starts.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            current = start(launch)
            shadowOf(Looper.getMainLooper()).idle()
            show("launch")
            // The "launch" screen is taken before settle() follows any start, and the "start"
            // screen after it.
            settle()
            show("start")
            // Without the steps property, or with a blank one, only the launch and start screens
            // are recorded.
            val steps = System.getProperty("steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }.orEmpty()
            for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                // Appending "" gives every step an argument: "wait 500" gives ("wait", "500"), and
                // "back" gives ("back", "").
                val (cmd, arg) = (line.split(" ", limit = 2) + "").let { it[0] to it[1] }
                // A touch is a drag of zero length, so only down and up are sent. A scroll without
                // a number moves 800 px, and a camera step without a count passes 0. Touch and
                // drag need all their numbers, or the destructuring throws.
                when (cmd) {
                    "tap" -> tap(arg)
                    "type" -> type(arg.substringBefore("="), arg.substringAfter("=").replace("{sms}", sms))
                    "back" -> back()
                    "result" -> answer(arg)
                    "push" -> push(arg)
                    "phone-scan" -> phoneScan(server)
                    "touch" -> arg.split(" ").map { it.toFloat() }.let { (x, y) -> drag(x, y, 0f, 0f) }
                    "drag" -> arg.split(" ").map { it.toFloat() }.let { (x, y, dx, dy) -> drag(x, y, dx, dy) }
                    "scroll" -> scroll(arg.ifEmpty { "800" }.toFloat())
                    "wait" -> Thread.sleep(arg.toLong())
                    "camera" -> arg.split(" ").let { HostCamera.see(File(it[0]), it.getOrNull(1)?.toInt() ?: 0) }
                    "open" -> open()
                    "biometric" -> biometric(arg)
                    else -> println("?? unknown step: $line")
                }
                // Lets the step's effects run and follows any screen it started or finished before
                // anything is printed.
                settle()
                // Set by settle() when the last screen finished with nothing below it.
                if (closed) {
                    println("=== [${++shot}] $line -> the app closed (no screen left); the run ends")
                    break
                }
                show(line)
                // Downloads the step queued are performed after the screen is printed, and their
                // results are printed under it.
                downloads()
            }
        } finally {
            // Runs even when a step throws, so stdout is restored and the stub server's port is
            // freed.
            System.setOut(out)
            server.stop()
        }
    }

    /** Back goes to the top window: an open dialog, else the activity. */
    private fun back() = roots().lastOrNull { it !== current.window.decorView }?.let { top ->
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
    } ?: current.onBackPressed()

    /**
     * The class comes from the intent's component, so an implicit intent fails on !!. setup()
     * creates, starts and resumes the activity, and the controller is kept for later lifecycle
     * calls.
     */
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().also { controllers[it.get()] = it }.get()

    /**
     * Lets the main looper, background work and the network settle; follows activities that are started (a request
     * for a result waits for a `result` step) and goes back to the one below when the current one finishes. As on a
     * phone, a screen that another covers is paused and stopped, and restarted and resumed when it is on top again.
     */
    private fun settle() {
        // Always 40 rounds, each of 250 ms of looper time and 50 ms of real time: about 10 s of
        // app time and at least 2 s of real time per step, cut short only when the app closes.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            layout()
            // Real time for background threads (network, Room, WorkManager), which don't follow
            // the looper clock.
            Thread.sleep(50)
            // Starts from the activity or from the application context are taken and consumed, so
            // each is handled once.
            val next = shadowOf(current).nextStartedActivity ?: shadowOf(current.application).nextStartedActivity
            // Plain starts are listed there too (request code -1): only requests for a result stay for `result`.
            while (shadowOf(current).peekNextStartedActivityForResult()?.let { it.requestCode < 0 } == true) shadowOf(current).nextStartedActivityForResult
            // A start that matches the pending request for a result (filterEquals compares action,
            // data, type, component and categories, not extras) is left for a `result` or `open`
            // step.
            val forResult = shadowOf(current).peekNextStartedActivityForResult()?.intent?.filterEquals(next) == true
            // Only the app's own explicit starts are opened; others, such as a store link, were
            // consumed above and are dropped.
            if (next?.component != null && next.component!!.packageName == current.packageName && !forResult) {
                // A finishing screen that starts another is replaced rather than covered: it is
                // closed, and the new one takes its place with below unchanged.
                if (!current.isFinishing) cover(next) else { close(current); current = start(next) }
            } else if (current.isFinishing && below.isNotEmpty()) {
                // A screen opened by `open` sends its result code and data to the one below, as
                // the answer to that screen's request.
                opened.remove(current)?.let { shadowOf(below.last()).receiveResult(it, shadowOf(current).resultCode, shadowOf(current).resultIntent) }
                close(current)
                current = below.removeAt(below.lastIndex)
                // The ?. chain skips the lifecycle calls for a screen without a controller.
                controllers[current]?.restart()?.resume()?.postResume()?.windowFocusChanged(true)
            } else if (current.isFinishing) {
                close(current)
                // Last screen gone: run() ends after this step.
                closed = true
                return
            }
        }
    }

    /** Another of the app's screens comes on top: the current one is paused, the new one started, then the covered one stopped. */
    private fun cover(next: Intent) {
        val covered = current.also { below += it }
        // The covered screen is stopped only after the new one has started, the order Android
        // uses.
        controllers[covered]?.pause()
        current = start(next)
        controllers[covered]?.stop()
    }

    /** The phone's download service (HostDownloads) performs what the app handed to the DownloadManager; the outcome is printed. */
    private fun downloads() = HostDownloads.perform(current).forEach { println("  [download] $it") }

    /** A finished screen is destroyed, as on a phone, after its last frames (a toast it shows as it closes), and its dialogs go with it. */
    private fun close(activity: Activity): Any? {
        // Idled before the controller is removed, so the frames run while the screen still exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Null when the activity has no controller; removing the entry makes a second close do
        // nothing.
        return controllers.remove(activity)?.pause()?.stop()?.destroy()
    }

    /** A server push: the broadcast that the push service would deliver, its command JSON as the `__json` extra. */
    private fun push(json: String) = current.sendBroadcast(Intent("pushy.me").setPackage(current.packageName).putExtra("__json", json))

    /** The customer's phone scans the enrolment code the screen shows; the lock controller's stand-in enrols it. */
    private fun phoneScan(server: StubServer) {
        // Takes the first "Enrollment code: " followed by non-blank text, searching the top window
        // first.
        val code = nodes().flatMap { texts(it) }.firstNotNullOfOrNull { Regex("Enrollment code: (\\S+)").find(it)?.groupValues?.get(1) }
            ?: return println("!! no enrolment code on the screen")
        // A refused scan is printed as its message instead of ending the run.
        println("  [phone] " + try { server.phoneScans(code) } catch (e: RuntimeException) { e.message })
    }

    /**
     * Read by tap() to open a notification and by show() to list them all.
     */
    private fun notifications() = shadowOf(current.getSystemService(NotificationManager::class.java)).allNotifications

    private fun answer(arg: String) {
        // Consumes the oldest pending request, so it can be answered only once.
        val asked = shadowOf(current).nextStartedActivityForResult ?: return println("!! nothing asks for a result")
        val data = Intent()
        arg.split(" ").filter { "=" in it }.map { it.split("=", limit = 2) }.forEach { (name, value) ->
            if (name == "data") data.data = Uri.fromFile(File(value)) else data.putExtra(name, value)
        }
        // Always RESULT_OK; there is no step for a cancelled request.
        shadowOf(current).receiveResult(asked.intent, Activity.RESULT_OK, data)
    }

    /** Starts the activity that the app asked a result from (the capture or scanner screen) for real; its result goes back. */
    private fun open() {
        // Consumes the request, so a later `result` step no longer sees it.
        val asked = shadowOf(current).nextStartedActivityForResult ?: return println("!! nothing asks for a result")
        if (asked.intent.component?.packageName != current.packageName) return println("!! not a screen of the app: ${asked.intent}")
        cover(asked.intent)
        // Keyed by the new screen: when it finishes, settle() passes its result to the one below.
        opened[current] = asked.intent
    }

    /** Answers the system's biometric prompt: `ok` (a recognised finger), else an error with that text (the user cancelled). */
    private fun biometric(answer: String) = when {
        ShadowBiometricPrompt.getCurrentPrompt() == null -> println("!! no biometric prompt")
        // Only exactly "ok" succeeds; any other text, "OK" too, becomes a user-cancel error with
        // that message.
        answer == "ok" -> ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        else -> ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, answer)
    }

    /** The top screen's windows: the activity's and those of its dialogs and popups (a covered screen's stay hidden). */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { c ->
        val global = c.getMethod("getInstance").invoke(null)
        (c.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).filter {
            // The activity's own window always counts. Another window counts only if it isn't
            // TYPE_BASE_APPLICATION (another activity's main window) and its context, unwrapped
            // through ContextWrapper bases, is current. mViews keeps windows in the order they
            // were added, so the last is the newest, such as a dialog over the screen.
            it === current.window.decorView ||
                (it.layoutParams as? WindowManager.LayoutParams)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION &&
                generateSequence(it.context) { c -> (c as? ContextWrapper)?.baseContext }.firstOrNull { c -> c is Activity } === current
        }
    }.ifEmpty { listOf(current.window.decorView) }

    /**
     * Depth-first search for Compose hosts; a host's children aren't searched.
     */
    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Unmerged, so a button's text stays on its own child node and clickable() climbs to the
     * button.
     */
    private fun semanticsRoots(view: View) = composeRoots(view).map { it.semanticsOwner.unmergedRootSemanticsNode }

    /**
     * Measures and lays out the top screen's Compose content, as the phone's next drawn frame would (the host draws no
     * frames, and a lazy list composes its rows only when laid out).
     */
    private fun layout() = roots().flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }

    /**
     * Pre-order: a node, then all of its descendants, parents before children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Text, editable text and content description, in that order; empty for a node with none.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())

    /** The nodes of every window, the top one (a dialog, a sheet, a menu) first, as a touch finds them. */
    private fun nodes(topFirst: Boolean = true) =
        roots().let { if (topFirst) it.asReversed() else it }.flatMap { semanticsRoots(it) }.flatMap { all(it) }

    private fun tap(text: String) {
        // Top window first, so a dialog's button wins over one with the same text behind it.
        val all = nodes()
        // Tries an exact text first, then a case-insensitive part of a text, then a toggle beside
        // a label, and last a notification whose title or text is equal, whose content intent is
        // then started. Each node goes through clickable() to the node holding OnClick.
        val node = all.filter { n -> texts(n).any { it == text } }.firstNotNullOfOrNull { clickable(it) }
            ?: all.filter { n -> texts(n).any { it.contains(text, true) } }.firstNotNullOfOrNull { clickable(it) }
            // A switch or box without a text of its own, beside its label.
            ?: all.firstOrNull { n -> texts(n).any { it == text } }?.parent?.children
                ?.filter { it.config.contains(SemanticsProperties.ToggleableState) }?.firstNotNullOfOrNull { clickable(it) }
            ?: return notifications().lastOrNull { n -> listOf(EXTRA_TITLE, EXTRA_TEXT).any { n.extras.getCharSequence(it)?.toString() == text } }
                ?.let { current.startActivity(shadowOf(it.contentIntent).savedIntent) } ?: println("!! nothing to tap: $text")
        // Calls the click action itself; no touch is sent.
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    /**
     * A finger on the top window (the screen's PNG when no dialog is open) at (x, y) pixels, moved by (dx, dy) in
     * ten steps and lifted: a touch where nothing has a text to tap by, a pull, a swipe or a stroke of a pen.
     */
    private fun drag(x: Float, y: Float, dx: Float, dy: Float) {
        // The newest window of current: the dialog when one is open.
        val top = roots().last()
        // One down time for all events, as one gesture.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, part: Float) {
            // Points are interpolated along the move: with x 10 and dx 100, part 0.5 gives 60.
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * part, y + dy * part, 0).apply { top.dispatchTouchEvent(this) }.recycle()
            // 16 ms of looper time after each event, about one frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        send(MotionEvent.ACTION_DOWN, 0f)
        if (dx != 0f || dy != 0f) (1..10).forEach { send(MotionEvent.ACTION_MOVE, it / 10f) }
        send(MotionEvent.ACTION_UP, 1f)
    }

    /** Scrolls every scrollable list or page on the screen by that many pixels (negative: back up). */
    private fun scroll(by: Float) = nodes().filter { it.config.contains(SemanticsActions.ScrollBy) }
        .forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, by) }

    /** A read-only field made clickable (a dropdown, a date) takes the tap on its icon; a disabled button takes none. */
    private fun clickable(node: SemanticsNode): SemanticsNode? =
        if (node.config.contains(SemanticsProperties.Disabled)) all(node).drop(1)
            .firstOrNull { it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.Disabled) }
        else if (node.config.contains(SemanticsActions.OnClick)) node else node.parent?.let { clickable(it) }

    private fun type(label: String, text: String) {
        val all = nodes()
        // Only nodes that take SetText can be typed into.
        val fields = all.filter { it.config.contains(SemanticsActions.SetText) }
        // A field whose own texts name the label, else the first field after a text equal to it (a title above it).
        val field = fields.firstOrNull { n -> all(n).any { c -> texts(c).any { it.contains(label, true) } } }
            ?: all.indexOfFirst { n -> texts(n).any { it.equals(label, true) } }.takeIf { it >= 0 }
                ?.let { i -> all.drop(i).firstOrNull { it.config.contains(SemanticsActions.SetText) } }
            ?: return println("!! no field labelled $label")
        // SetText replaces the field's whole text.
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    }

    private fun show(step: String) {
        // Laid out first, so the texts and the picture show the finished frame.
        layout()
        val decor = current.window.decorView
        println("=== [${++shot}] $step -> ${current.javaClass.simpleName}")
        // Bottom window first here, so the screen's texts come before a dialog's. TextViews are
        // read only when Compose gives none, and repeats are dropped.
        nodes(topFirst = false).flatMap { texts(it) }.ifEmpty { viewTexts(decor) }.distinct().forEach { println("  | $it") }
        // Only the latest toast is printed, even if the step showed several.
        if (ShadowToast.shownToastCount() > toasts) ShadowToast.getTextOfLatestToast()?.let { println("  [toast] $it") }
        toasts = ShadowToast.shownToastCount()
        // Every notification still posted is printed at every step, not only new ones.
        notifications().forEach { println("  [notification] ${it.extras.getCharSequence(EXTRA_TITLE)} / ${it.extras.getCharSequence(EXTRA_TEXT)}") }
        ShadowBiometricPrompt.getCurrentPrompt()?.let { println("  [biometric prompt] ${it.title} / ${it.subtitle}") }
        // No PNG is written before the screen has a size.
        if (decor.width > 0 && decor.height > 0) {
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            decor.draw(canvas)
            roots().filter { it !== decor && it.width > 0 }.forEach { dialog ->
                canvas.save()
                // Each other window is drawn centred on the screen; its own position isn't used.
                canvas.translate((decor.width - dialog.width) / 2f, (decor.height - dialog.height) / 2f)
                dialog.draw(canvas)
                canvas.restore()
            }
            // Shot 3 on SplashActivity gives 03-SplashActivity.png.
            val file = File("target/screens/%02d-%s.png".format(shot, current.javaClass.simpleName))
            file.parentFile!!.mkdirs()
            // PNG is lossless, so the quality argument has no effect.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /**
     * TextView subclasses such as Button and EditText count too.
     */
    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
