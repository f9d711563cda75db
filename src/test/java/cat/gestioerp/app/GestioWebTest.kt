/*
 * Checks three static helpers of GestioWeb against a bare Robolectric activity. esDescarrega
 * decides from a URL alone whether it is a download, obreAlSistema decides whether a URL leaves
 * the WebView for another app, and baixaIObre fetches a file and reports a failure. The helpers
 * are called directly, so no MainActivity or bridge is built. Started activities, loaded URLs and
 * toasts are read back through Robolectric's shadows.
 */
package cat.gestioerp.app

import android.app.Activity
import android.webkit.WebView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The link and download rules that MainActivity's routing rests on. */
@RunWith(RobolectricTestRunner::class)
class GestioWebTest {
    /**
     * A plain Activity is enough here, because the helpers only use it as a context that starts
     * intents and shows toasts.
     */
    private val act = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun downloadIsJudgedByThePathAloneInAnyCase() {
        // The extension is matched without regard to case and with the query left out, so
        // ".XLSX?any=2024" still counts as a download.
        assertTrue(GestioWeb.esDescarrega("https://erp.exemple.cat/exporta/Vendes.XLSX?any=2024"))
        assertTrue(GestioWeb.esDescarrega("https://erp.exemple.cat/app.apk#nou"))
        // A file name that appears only in the query does not make a download, because only the
        // path is judged.
        assertFalse(GestioWeb.esDescarrega("https://erp.exemple.cat/descarrega?fitxer=factura.pdf"))
        // ".pdf" counts only at the end of the path, so "factura.pdf.html" is not a download.
        assertFalse(GestioWeb.esDescarrega("https://erp.exemple.cat/factura.pdf.html"))
    }

    @Test
    fun webSchemesStayInTheWebView() {
        for (url in listOf("https://erp.exemple.cat/", "about:blank", "data:text/plain,hola", "blob:https://erp.exemple.cat/1",
                "javascript:void(0)", "file:///android_asset/index.html")) {
            // Each URL is also the assertion message, so a failure names the scheme that was sent
            // out of the WebView.
            assertFalse(url, GestioWeb.obreAlSistema(act, null, url))
        }
        assertNull(shadowOf(act).nextStartedActivity)
    }

    @Test
    fun intentUrlStartsItsAppElseLoadsItsFallbackInTheWebView() {
        val url = "intent://escaneja#Intent;scheme=gestio;package=cat.exemple.lector;" +
                "S.browser_fallback_url=https%3A%2F%2Fexemple.cat%2Flector;end"
        // With no WebView given, the intent URL becomes an activity start aimed at its package.
        assertTrue(GestioWeb.obreAlSistema(act, null, url))
        val obert = shadowOf(act).nextStartedActivity
        assertEquals("cat.exemple.lector", obert.`package`)
        assertEquals("gestio://escaneja", obert.dataString)

        // From here on, Robolectric makes a start fail when no activity matches, so the second
        // call must fall back to browser_fallback_url.
        shadowOf(act.application).checkActivities(true)
        val wv = WebView(act)
        assertTrue(GestioWeb.obreAlSistema(act, wv, url))
        assertEquals("https://exemple.cat/lector", shadowOf(wv).lastLoadedUrl)
    }

    @Test
    fun failedDownloadIsToldInAToast() {
        MockWebServer().use { servidor ->
            servidor.enqueue(MockResponse().setResponseCode(404))
            // The download finishes on another thread, so the test polls with esperaFins until a
            // toast appears.
            GestioWeb.baixaIObre(act, servidor.url("/factures/F-8.pdf").toString(), null, null, null)
            esperaFins { ShadowToast.getLatestToast() != null }
            assertEquals("No s'ha pogut baixar el fitxer", ShadowToast.getTextOfLatestToast())
            // A failed download opens no viewer.
            assertNull(shadowOf(act).nextStartedActivity)
        }
    }
}
