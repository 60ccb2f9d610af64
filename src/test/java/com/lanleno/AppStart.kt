package com.lanleno

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.toSize
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.coroutines.cancellation.CancellationException

/**
 * The device's part of the app's start: the Application from the manifest, then the launcher activity, as Android
 * would. Prints what the screen shows and saves it as target/start/N.png after each step of -Dsteps, separated by
 * '|': route:/app/Path, tap:Text, type:Text, back, home. A tap is a touch (down and up at the centre of the view or node
 * showing the text, scrolled into the screen first) sent through the window on top; back is the back key. Pages are
 * paused and stopped under the page they open, and resumed with its result when it finishes; a page opened with
 * FLAG_ACTIVITY_CLEAR_TOP closes the pages above its open instance. Home leaves the app and comes back to it; half a
 * second passes after each step. tap:@x,y touches that point of the picture (a button that shows no text).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart {
    private class Page(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int, val from: Page?) {
        var stopped = false
    }
    private val stack = ArrayList<Page>()
    private val current get() = stack.last().controller.get()
    private var toasts = 0

    /** The device's media store, where the app saves shared files (the text export): files under target/start/media. */
    class MediaFiles : ContentProvider() {
        private val files = ArrayList<File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            files.add(File("target/start/media/" + values?.getAsString("relative_path"), values?.getAsString("_display_name") ?: "file"))
            return ContentUris.withAppendedId(uri, files.size.toLong())
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            files[ContentUris.parseId(uri).toInt() - 1].let { it.parentFile?.mkdirs(); ParcelFileDescriptor.open(it, ParcelFileDescriptor.parseMode(mode)) }
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(projection ?: arrayOf("_id"))
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class)
    @Test
    fun start() = WindowRecomposerPolicy.withFactory(finiteFrames) { steps() }

    private fun steps() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(MediaFiles::class.java, "media")
        FreshStart.goOnline(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launch, -1)
        settle()
        show(0, "start")
        System.getProperty("steps", "").split('|').filter { it.isNotBlank() }.forEachIndexed { i, step ->
            val arg = step.substringAfter(':', "")
            when (step.substringBefore(':')) {
                "route" -> ARouter.getInstance().build(arg).navigation(current)
                "tap" -> tap(arg)
                "type" -> type(arg)
                "home" -> stack.last().controller.pause().stop().restart().resume().topActivityResumed(true)
                "back" -> windows().last().let { root ->
                    for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
                        root.dispatchKeyEvent(KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, KeyEvent.KEYCODE_BACK, 0))
                    }
                }
            }
            Thread.sleep(500) // the half second passes for the app's own threads too
            settle()
            show(i + 1, step)
        }
    }

    private fun open(intent: Intent, requestCode: Int) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val existing = if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) stack.indexOfLast { it.controller.get().javaClass == cls } else -1
        if (existing >= 0) {
            stack.drop(existing + 1).forEach { it.controller.get().finish() }
            if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                stack[existing].controller.newIntent(intent)
                return
            }
            stack[existing].controller.get().finish()
        }
        val below = stack.lastOrNull()?.takeUnless { it.controller.get().isFinishing }
        below?.controller?.pause()
        stack.add(Page(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode, below))
        below?.controller?.stop()
        below?.stopped = true
    }

    /** Runs what is queued, opens the pages asked for and closes the finished ones, handing on their results. */
    private fun settle() {
        val instrumentation = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val next = instrumentation.nextStartedActivity
            if (next != null) {
                val forResult = shadowOf(current).nextStartedActivityForResult
                if (next.component != null) open(next, forResult?.requestCode ?: -1)
                continue
            }
            val finished = stack.indexOfLast { it.controller.get().isFinishing }
            if (finished < 0 || stack.size == 1) return
            val page = stack.removeAt(finished)
            val top = finished == stack.size
            if (top || !page.stopped) page.controller.pause()
            if (page.requestCode >= 0 && page.from in stack) {
                val done = shadowOf(page.controller.get())
                shadowOf(page.from!!.controller.get()).receiveResult(page.intent, done.resultCode, done.resultIntent)
            }
            if (top) {
                stack.last().controller.restart().resume().topActivityResumed(true)
                stack.last().stopped = false
            }
            if (top || !page.stopped) page.controller.stop()
            page.controller.destroy()
        }
    }

    /** The windows of the page on top (its own, then its dialogs and popups, which carry its tokens), bottom to top. */
    private fun windows(): List<View> {
        val decor = current.window.decorView
        val tokens = listOf(current.window.attributes.token, decor.windowToken)
        return WindowManagerGlobal.getInstance().windowViews.filter {
            it.isShown && (it === decor || (it.layoutParams as? WindowManager.LayoutParams)?.token.let { t -> t != null && t in tokens })
        }.sortedBy { it !== decor }
    }

    private fun show(n: Int, step: String) {
        println("== $n $step: ${current.javaClass.name}")
        windows().forEach { root -> texts(root).forEach { println("  $it") } }
        if (ShadowToast.shownToastCount() > toasts) println("  (toast) ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        try {
            val decor = current.window.decorView
            val bmp = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            windows().forEach { root ->
                val params = root.layoutParams as? WindowManager.LayoutParams
                if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                }
                val at = IntArray(2).also { root.getLocationOnScreen(it) }
                canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); root.draw(canvas); canvas.restore()
            }
            val dir = File("target/start").apply { mkdirs() }
            File(dir, "$n.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Throwable) {
            println("  (no picture: $e)")
        }
    }

    private fun views(v: View): Sequence<View> = sequence {
        if (v.visibility != View.VISIBLE) return@sequence
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(n)
        n.children.forEach { yieldAll(nodes(it)) }
    }

    private fun roots(root: View) = views(root).filterIsInstance<ViewRootForTest>()
        .map { it.semanticsOwner.unmergedRootSemanticsNode }

    private fun nodeText(n: SemanticsNode): String? =
        (n.config.getOrNull(SemanticsProperties.EditableText)?.text
            ?: n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "))?.takeIf { it.isNotBlank() }

    private fun texts(root: View): List<String> =
        views(root).filterIsInstance<TextView>().map { if (it is EditText) "[${it.text.ifEmpty { it.hint ?: "" }}]" else it.text.toString() }
            .filter { it.isNotBlank() }.toList() +
            roots(root).flatMap { nodes(it) }.mapNotNull { nodeText(it) }.toList()

    /**
     * Touches the centre of the view or Compose node showing (or described by) the text, in the top window that shows
     * it; a text not on the screen is looked for further down the list, as a finger swipes up.
     */
    private fun tap(text: String) {
        if (text.startsWith("@")) {
            val root = windows().last()
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            val (x, y) = text.substring(1).split(',').map { it.trim().toFloat() }
            return touch(root, x - at[0], y - at[1])
        }
        for (i in 0 until 30) {
            if (tapShown(text)) return
            if (!swipe()) break
        }
        println("  (nothing shows \"$text\")")
    }

    /** Scrolls the last list of the top window that can go further down by half its height. */
    private fun swipe(): Boolean {
        val root = windows().last()
        views(root).lastOrNull { it.canScrollVertically(1) }?.let { it.scrollBy(0, it.height / 2); return settled(root) }
        roots(root).flatMap { nodes(it) }.lastOrNull { n ->
            n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { it.value() < it.maxValue() } == true
        }?.let { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, root.height / 2f); return settled(root) }
        return false
    }

    /** Runs an animated scroll to its end and lays its Compose views out again. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun settled(root: View): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        views(root).filterIsInstance<ViewRootForTest>().forEach { v -> v.measureAndLayoutForTest() }
        return true
    }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun tapShown(text: String): Boolean {
        for (root in windows().asReversed()) {
            views(root).firstOrNull { (it as? TextView)?.text?.toString()?.trim() == text || it.contentDescription?.toString()?.trim() == text }?.let { view ->
                view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
                shadowOf(Looper.getMainLooper()).idle()
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                touch(root, at[0] + view.width / 2f, at[1] + view.height / 2f)
                return true
            }
            roots(root).flatMap { nodes(it) }.firstOrNull { nodeText(it)?.trim() == text }?.let { found ->
                // A text in a row that is not clickable itself stands for the row's button.
                val clickable = { n: SemanticsNode -> n.config.getOrNull(SemanticsActions.OnClick) != null }
                val node = if (generateSequence(found) { it.parent }.any(clickable)) found
                    else generateSequence(found) { it.parent }.firstNotNullOfOrNull { row -> nodes(row).firstOrNull(clickable) } ?: found
                // Unclipped: the clipped bounds of a node scrolled out of the screen are empty.
                var bounds = androidx.compose.ui.geometry.Rect(node.positionInWindow, node.size.toSize())
                val height = root.height.toFloat()
                if (bounds.center.y !in 0f..height) {
                    generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }?.let {
                        it.config[SemanticsActions.ScrollBy].action?.invoke(0f, bounds.center.y - height / 2)
                        settled(root)
                        bounds = roots(root).flatMap { n -> nodes(n) }.firstOrNull { n -> n.id == node.id }?.boundsInWindow ?: bounds
                    }
                }
                touch(root, bounds.center.x, bounds.center.y)
                return true
            }
        }
        return false
    }

    private fun touch(root: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun type(text: String) {
        val root = windows().last()
        (views(root).filterIsInstance<EditText>().firstOrNull { it.hasFocus() }
            ?: views(root).filterIsInstance<EditText>().firstOrNull())?.let { it.setText(text); return }
        roots(root).flatMap { nodes(it) }.firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?.let { it.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)); return }
        println("  (no field to type into)")
    }

    companion object {
        /**
         * Window recomposers whose endless frame loops end, as under Compose's own test rule when its clock advances by
         * itself: Robolectric runs a frame at once whenever one is asked for, so a loop asking for one every frame (an
         * open popup following its anchor's place) would never let the looper go idle.
         */
        @JvmField
        @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
        val finiteFrames = WindowRecomposerFactory { view ->
            view.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
                override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("endless frames")
            })
        }
    }
}
