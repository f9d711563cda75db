package com.fenvevo.designlib.circuitui

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The library's theme over the test application. */
fun themedContext(): Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.CircuitUITheme)

/** A started activity in the library's theme, for views that need a window. */
fun themedActivity(): AppCompatActivity = startThemedActivity().get()

/** The same activity's controller, for a test that recreates it. */
fun startThemedActivity(): ActivityController<AppCompatActivity> = Robolectric.buildActivity(AppCompatActivity::class.java)
    .also { it.get().setTheme(R.style.CircuitUITheme) }
    .setup()

/** XML attributes as a layout would give them, e.g. attrs(R.attr.sumupTitle to "Title"). */
fun attrs(vararg values: Pair<Int, String>): AttributeSet =
    Robolectric.buildAttributeSet().apply { values.forEach { (attr, value) -> addAttribute(attr, value) } }.build()

/**
 * Resolves against this context's theme.
 */
fun Context.color(res: Int): Int = getColor(res)

/**
 * Throws if no view has the id.
 */
fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/** Runs the main looper's due tasks, and those due within duration. */
fun idle(duration: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(duration)
