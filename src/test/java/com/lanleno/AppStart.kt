package com.lanleno

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
import java.io.File

/**
 * The device's part of the app's start: the Application from the manifest, then the launcher activity, as Android
 * would. Prints what the screen shows and saves it as target/start/N.png after each step of -Dsteps, separated by
 * '|': route:/app/Path, tap:Text, type:Text, back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val current get() = stack.last().get()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launch)
        show(0, "start")
        System.getProperty("steps", "").split('|').filter { it.isNotBlank() }.forEachIndexed { i, step ->
            val arg = step.substringAfter(':', "")
            when (step.substringBefore(':')) {
                "route" -> ARouter.getInstance().build(arg).navigation(current)
                "tap" -> tap(current.window.decorView, arg)
                "type" -> type(current.window.decorView, arg)
                "back" -> if (current is ComponentActivity) (current as ComponentActivity).onBackPressedDispatcher.onBackPressed() else current.finish()
            }
            settle()
            show(i + 1, step)
        }
    }

    private fun open(intent: android.content.Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        settle()
    }

    private fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        if (next?.component != null) open(next)
        while (stack.size > 1 && current.isFinishing) stack.removeAt(stack.size - 1).pause().stop().destroy()
    }

    private fun show(n: Int, step: String) {
        val decor = current.window.decorView
        println("== $n $step: ${current.javaClass.name}")
        texts(decor).forEach { println("  $it") }
        try {
            val bmp = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bmp))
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

    private fun roots(decor: View) = views(decor).filterIsInstance<ViewRootForTest>()
        .map { it.semanticsOwner.unmergedRootSemanticsNode }

    private fun nodeText(n: SemanticsNode): String? =
        (n.config.getOrNull(SemanticsProperties.EditableText)?.text
            ?: n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "))?.takeIf { it.isNotBlank() }

    private fun texts(decor: View): List<String> =
        views(decor).filterIsInstance<TextView>().map { if (it is EditText) "[${it.text.ifEmpty { it.hint ?: "" }}]" else it.text.toString() }
            .filter { it.isNotBlank() }.toList() +
            roots(decor).flatMap { nodes(it) }.mapNotNull { nodeText(it) }.toList()

    private fun tap(decor: View, text: String) {
        views(decor).firstOrNull { (it as? TextView)?.text?.toString()?.trim() == text || it.contentDescription?.toString()?.trim() == text }?.let { view ->
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            (v ?: view).performClick()
            return
        }
        roots(decor).flatMap { nodes(it) }.firstOrNull { nodeText(it)?.trim() == text }?.let { node ->
            var n: SemanticsNode? = node
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
            return
        }
        println("  (nothing shows \"$text\")")
    }

    private fun type(decor: View, text: String) {
        (views(decor).filterIsInstance<EditText>().firstOrNull { it.hasFocus() }
            ?: views(decor).filterIsInstance<EditText>().firstOrNull())?.let { it.setText(text); return }
        roots(decor).flatMap { nodes(it) }.firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?.let { it.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)); return }
        println("  (no field to type into)")
    }
}
