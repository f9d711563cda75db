package cat.gestioerp.app

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The build's Android chain: aar classes, aapt's R and resources.ap_, read by Robolectric. */
@RunWith(RobolectricTestRunner::class)
class AndroidBuildTest {
    @Test
    fun aarLayoutInflatesWithItsStyleFromTheAarTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val root = LayoutInflater.from(context).inflate(androidx.appcompat.R.layout.abc_screen_toolbar, null)

        val toolbar = root.requireViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
        val inset = context.resources.getDimensionPixelSize(androidx.appcompat.R.dimen.abc_action_bar_content_inset_material)
        assertTrue(inset > 0)
        assertEquals(inset, toolbar.contentInsetStart)
    }
}
