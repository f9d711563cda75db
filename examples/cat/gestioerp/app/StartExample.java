/*
 * Boots MainActivity under Robolectric and prints what its Capacitor bridge ends up with: the
 * WebView's URL and user agent, the handle of each of six native plugins, and the last JavaScript
 * run on the page. The WebView package is set before the activity exists, and the page-finished
 * callback is then made by hand.
 */
package cat.gestioerp.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.getcapacitor.Bridge;
import com.getcapacitor.PluginHandle;
import com.getcapacitor.annotation.CapacitorPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app under Robolectric. Only the host's part is done here: the WebView package that Capacitor's version
 * check reads, and the page-finished call a real WebView makes after loading the bridge's URL.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        // Set before the activity is built, so the package is already in place whenever the bridge
        // reads it during setup.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "124.0.6367.82";
        ShadowWebView.setCurrentWebViewPackage(webView);

        try (ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup()) {
            Bridge bridge = app.get().getBridge();
            WebView wv = bridge.getWebView();
            ShadowWebView host = shadowOf(wv);
            String url = host.getLastLoadedUrl();
            // The shadow records the URL but loads no page, so nothing else calls onPageFinished;
            // passing the same URL makes the bridge's own client act as after a real load.
            host.getWebViewClient().onPageFinished(wv, url);

            System.out.println("URL loaded:  " + url);
            System.out.println("User agent:  " + wv.getSettings().getUserAgentString());
            for (Class<?> plugin : new Class<?>[] {GestioPrintPlugin.class, GestioDisplayPlugin.class,
                    GestioScalePlugin.class, GestioTapToPayPlugin.class, GestioCardReaderPlugin.class,
                    GestioActualitzaPlugin.class}) {
                // Each plugin is looked up by the name in its own @CapacitorPlugin annotation, so
                // the printed id is the name the JavaScript side uses to reach it.
                PluginHandle handle = bridge.getPlugin(plugin.getAnnotation(CapacitorPlugin.class).name());
                System.out.println("Plugin:      " + handle.getId() + " (" + handle.getInstance().getClass().getName() + ")");
            }
            System.out.println("Page script: " + host.getLastEvaluatedJavascript());
        }
    }
}
