/*
 * Builds MainActivity the way Robolectric starts it and checks each of its jobs: the bridge and
 * its plugins, cookies and the user agent, the WebView cache reset, the version script, link
 * routing, downloads, pop-up windows, reload after a network loss, and cleanup on pause and
 * destroy. Before any activity exists, hostWebView installs a WebView package, the recording
 * cookie store CookiesDeProva and an empty FileProvider cache. Each test then calls arrenca, and
 * tanca shuts the mock server and closes the activity afterwards. Links and errors go straight to
 * the WebView's client through peticio and errorDeXarxa. Work that ends on another thread is
 * awaited with esperaFins.
 */
package cat.gestioerp.app

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.RoboCookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.content.FileProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCookieManager
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.util.concurrent.Future

/** The jobs of MainActivity, each through the activity as Robolectric starts it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Each test gets its own mock server; downloads are fetched from it and its recorded requests
     * are checked for headers.
     */
    private val servidor = MockWebServer()
    private lateinit var app: ActivityController<MainActivity>
    /**
     * act, wv and client are getters, so they follow app when a test rebuilds the activity, as the
     * cache test does.
     */
    private val act get() = app.get()
    private val wv get() = act.bridge.webView
    private val client get() = shadowOf(wv).webViewClient
    /**
     * hostWebView makes this the process-wide cookie manager, so the activity's cookie calls are
     * recorded here.
     */
    private val cookies = CookiesDeProva()

    @Before
    fun hostWebView() {
        // The WebView package is set before any activity is built, because the activity creates
        // its WebView during setup.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            versionName = "124.0.6367.82"
        })
        // Reflection replaces the static instance that Robolectric's shadow hands out, so
        // CookieManager.getInstance() returns cookies.
        ShadowCookieManager::class.java.getDeclaredField("cookieManager").apply { isAccessible = true }.set(null, cookies)
        // FileProvider keeps its roots statically, and each test has its own files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun tanca() {
        servidor.shutdown()
        // A test that fails before arrenca leaves app unset, which is why isInitialized is checked
        // first.
        if (::app.isInitialized) app.close()
    }

    private fun arrenca(): MainActivity {
        // setup() takes the activity through create, start and resume, so every test begins with a
        // resumed activity.
        app = Robolectric.buildActivity(MainActivity::class.java).setup()
        return act
    }

    @Test
    fun startsTheBridgeWithTheSixPlugins() {
        arrenca()
        assertEquals("https://localhost", shadowOf(wv).lastLoadedUrl)
        for (nom in listOf("GestioPrint", "GestioDisplay", "GestioScale", "GestioTapToPay", "GestioCardReader", "GestioActualitza")) {
            // Each plugin must be registered under a handle id equal to its name.
            assertEquals(nom, act.bridge.getPlugin(nom).instance.pluginHandle.id)
        }
    }

    @Test
    fun acceptsCookiesAndAddsTheVersionToTheUserAgent() {
        arrenca()
        assertTrue(cookies.acceptCookie())
        assertTrue(cookies.acceptThirdPartyCookies(wv))
        assertTrue(wv.settings.supportMultipleWindows())
        assertTrue(wv.settings.javaScriptCanOpenWindowsAutomatically)
        // The suffix carries the version name of the test build, 1.0.
        assertTrue(wv.settings.userAgentString.endsWith(" GestioERPApp/1.0 GestioTPVLink"))
    }

    @Test
    fun clearsTheWebViewCacheOnlyWhenTheVersionCodeChanges() {
        // The "gestioerp" preferences hold, under "versio_webview", the version code seen at the
        // last start.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("gestioerp", Context.MODE_PRIVATE)
        prefs.edit().putInt("versio_webview", 1).commit()
        arrenca()
        // A stored code of 1 equals the build's code of 1, so the cache is left alone.
        assertFalse(shadowOf(wv).wasClearCacheCalled())
        // The first activity is closed before arrenca builds a second one into app.
        app.close()

        prefs.edit().putInt("versio_webview", 41).commit()
        arrenca()
        // A stored code of 41 differs from the build's code, so the cache is cleared with disk
        // files included and the stored code is rewritten to 1.
        assertTrue(shadowOf(wv).didClearCacheIncludeDiskFiles())
        assertEquals(1, prefs.getInt("versio_webview", -1))
    }

    @Test
    fun pageFinishedPublishesTheVersionToTheScript() {
        arrenca()
        client.onPageFinished(wv, "https://localhost/")
        // Three window globals are set, and geApkVersion is called only if the page has defined
        // it, because of the && guard.
        assertEquals("window.GE_APK_VERSION='1.0';window.GE_APK_PACKAGE='cat.gestioerp.app';window.GE_APK_CODE=1;"
                + "window.geApkVersion&&window.geApkVersion('1.0');", shadowOf(wv).lastEvaluatedJavascript)
    }

    @Test
    fun telLinkGoesToTheSystemAndAnAppLinkStaysInTheBridge() {
        arrenca()
        // A tel: link is taken over, with true returned, and handed to the system as ACTION_VIEW.
        assertTrue(client.shouldOverrideUrlLoading(wv, peticio("tel:+34600000000")))
        val tel = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tel.action)
        assertEquals("tel:+34600000000", tel.dataString)

        assertFalse(client.shouldOverrideUrlLoading(wv, peticio("https://localhost/comandes")))
        assertNull(shadowOf(act).nextStartedActivity)
    }

    @Test
    fun pdfLinkIsDownloadedWithTheCookiesAndOpened() {
        arrenca()
        servidor.enqueue(MockResponse().setHeader("Content-Type", "application/pdf").setBody("%PDF-1.4 factura"))
        val url = servidor.url("/factures/F-7.PDF?copia=1").toString()
        // The cookie is stored for the download URL, so the test can see whether the download
        // sends it.
        cookies.setCookie(url, "sessio=abc")

        // An upper-case .PDF path followed by a query still counts as a download, so the link is
        // taken over and fetched in the background.
        assertTrue(client.shouldOverrideUrlLoading(wv, peticio(url)))
        val obert = esperaObertura()
        // The saved name is the last path segment with the query dropped.
        // "/factures/F-7.PDF?copia=1" becomes filesDir/descarregues/F-7.PDF and is shared under
        // the cat.gestioerp.app.fileprovider authority.
        assertEquals("content://cat.gestioerp.app.fileprovider/descarregues/F-7.PDF", obert.dataString)
        assertEquals("application/pdf", obert.type)
        // The intent grants read permission, so the viewer can open the content URI.
        assertTrue(obert.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals("%PDF-1.4 factura", File(act.filesDir, "descarregues/F-7.PDF").readText())
        val rebuda = servidor.takeRequest()
        // The download request carries the WebView's cookie for that URL and the app's user-agent
        // suffix.
        assertEquals("sessio=abc", rebuda.getHeader("Cookie"))
        assertTrue(rebuda.getHeader("User-Agent")!!.endsWith("GestioERPApp/1.0 GestioTPVLink"))
    }

    @Test
    fun windowOpenIsRoutedThroughTheAuxiliaryWebView() {
        arrenca()
        // onCreateWindow places the auxiliary WebView it creates into this transport.
        val transport = wv.WebViewTransport()
        val missatge = Message.obtain(Handler(Looper.getMainLooper()), 0, transport)
        // Arguments: isDialog false and isUserGesture true, as for a window.open from a tap.
        assertTrue(shadowOf(wv).webChromeClient.onCreateWindow(wv, false, true, missatge))
        val aux = transport.webView

        // The first URL offered to the auxiliary view is taken over, loaded in the main WebView
        // instead, and the auxiliary view is destroyed.
        assertTrue(shadowOf(aux).webViewClient.shouldOverrideUrlLoading(aux, peticio("https://localhost/albarans")))
        assertEquals("https://localhost/albarans", shadowOf(wv).lastLoadedUrl)
        assertTrue(shadowOf(aux).wasDestroyCalled())
    }

    @Test
    fun downloadListenerDownloadsWithTheGivenTypeAndName() {
        arrenca()
        servidor.enqueue(MockResponse().setHeader("Content-Type", "application/octet-stream").setBody("a;b\n1;2\n"))
        val url = servidor.url("/exporta?format=csv").toString()

        // Arguments: URL, user agent, content disposition, mime type and length. The name comes
        // from the disposition's filename, and the given "text/csv" wins over the server's
        // octet-stream.
        shadowOf(wv).downloadListener.onDownloadStart(url, "UA-prova", "attachment; filename=\"informe.csv\"", "text/csv", 8)
        val obert = esperaObertura()
        assertEquals("content://cat.gestioerp.app.fileprovider/descarregues/informe.csv", obert.dataString)
        assertEquals("text/csv", obert.type)
        // The user agent passed by the WebView is sent exactly as given.
        assertEquals("UA-prova", servidor.takeRequest().getHeader("User-Agent"))
    }

    @Test
    fun failedMainFrameLoadIsReloadedWhenTheNetworkReturns() {
        arrenca()
        val url = "https://localhost/comandes"
        client.onReceivedError(wv, peticio(url), errorDeXarxa)
        client.onPageFinished(wv, url) // a real WebView also finishes the error page
        tornaLaXarxa()
        assertEquals(url, shadowOf(wv).lastLoadedUrl)
    }

    @Test
    fun subframeErrorsAndPagesLeftBehindAreNotReloaded() {
        arrenca()
        // A subframe error (principal = false) leaves nothing to reload, so the first network
        // return loads nothing.
        client.onReceivedError(wv, peticio("https://localhost/anunci", principal = false), errorDeXarxa)
        tornaLaXarxa()
        client.onReceivedError(wv, peticio("https://localhost/comandes"), errorDeXarxa)
        client.onPageFinished(wv, "https://localhost/comandes")
        // A later finish on another URL means the failed page was left behind, so the second
        // network return also loads nothing.
        client.onPageFinished(wv, "https://localhost/clients")
        tornaLaXarxa()
        // The last loaded URL is still the start URL, so neither network return triggered a load.
        assertEquals("https://localhost", shadowOf(wv).lastLoadedUrl)
    }

    @Test
    fun cookiesAreFlushedOnPause() {
        arrenca()
        assertEquals(0, cookies.flushos)
        app.pause()
        // Pausing flushes cookies exactly once.
        assertEquals(1, cookies.flushos)
    }

    @Test
    fun watchersStopOnDestroy() {
        arrenca()
        val xarxa = shadowOf(act.getSystemService(ConnectivityManager::class.java))
        // The activity registers one network callback while it lives.
        assertEquals(1, xarxa.networkCallbacks.size)
        app.pause().stop().destroy()
        // Destroying the activity unregisters that callback.
        assertTrue(xarxa.networkCallbacks.isEmpty())
    }

    @Test
    fun startRemovesTheDownloadedApksThatAreAlreadyInstalled() {
        // Two APKs are placed in descarregues before the activity starts.
        val carpeta = File(RuntimeEnvironment.getApplication().filesDir, "descarregues").apply { mkdirs() }
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val antic = File(carpeta, "gestio-1.apk").apply { writeText("apk") }
        val nou = File(carpeta, "gestio-2.apk").apply { writeText("apk") }
        // setPackageArchiveInfo makes the package manager report these version codes for the
        // archive paths.
        pm.setPackageArchiveInfo(antic.path, PackageInfo().apply { versionCode = 1 })
        pm.setPackageArchiveInfo(nou.path, PackageInfo().apply { versionCode = 2 })

        // The running build has version code 1, so the archive with code 1 must be deleted and the
        // one with code 2 kept.
        arrenca()
        // neteja is a private static Future that the start-up cleanup sets; reading it through
        // reflection lets the test wait until the cleanup completes.
        val neteja = GestioActualitza::class.java.getDeclaredField("neteja").apply { isAccessible = true }
        esperaFins { (neteja.get(null) as Future<*>).isDone }
        assertFalse(antic.exists())
        assertTrue(nou.exists())
    }

    private fun tornaLaXarxa() {
        // Every callback that is still registered hears that a network became available.
        shadowOf(act.getSystemService(ConnectivityManager::class.java)).networkCallbacks
                .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // Idling runs whatever the callbacks posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun esperaObertura(): Intent {
        // peek waits without consuming the intent; nextStartedActivity then takes it off the
        // queue.
        esperaFins { shadowOf(act).peekNextStartedActivity() != null }
        return shadowOf(act).nextStartedActivity
    }
}

/** Robolectric's cookie store, recording what it leaves out: flushes and third-party acceptance. */
class CookiesDeProva : RoboCookieManager() {
    /**
     * flush only counts its calls and stores nothing.
     */
    var flushos = 0
    /**
     * Each WebView allowed third-party cookies; a call with false removes the view, so
     * acceptThirdPartyCookies reflects the last call.
     */
    private val terceres = mutableSetOf<WebView>()
    override fun flush() { flushos++ }
    override fun setAcceptThirdPartyCookies(webview: WebView, accept: Boolean) {
        if (accept) terceres.add(webview) else terceres.remove(webview)
    }
    override fun acceptThirdPartyCookies(webview: WebView) = webview in terceres
}

/** Polls the main looper until [condicio] holds, for work that ends on another thread. */
fun esperaFins(condicio: () -> Boolean) {
    // The deadline is 10 s, written as 10_000_000_000 ns on the monotonic nanoTime clock.
    val limit = System.nanoTime() + 10_000_000_000
    while (!condicio()) {
        assertTrue("timed out", System.nanoTime() < limit)
        // Each pass runs the main looper's tasks, so callbacks posted from the background thread
        // can run, then sleeps 5 ms so that thread can progress.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/**
 * Builds a GET request with a user gesture and no redirect; with principal = false it is a
 * subframe request.
 */
fun peticio(url: String, principal: Boolean = true) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = principal
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/**
 * A host-lookup error with a disconnected-internet description, used as the network failure in the
 * reload tests.
 */
val errorDeXarxa = object : WebResourceError() {
    override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
    override fun getDescription() = "net::ERR_INTERNET_DISCONNECTED"
}
