package cat.gestioerp.app;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.BridgeWebChromeClient;
import com.getcapacitor.BridgeWebViewClient;

public class MainActivity extends BridgeActivity {

    private GestioXarxa xarxa;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Plugins natius registrats abans del super.onCreate, abans que el bridge
        // arrenqui el WebView: així són visibles des del primer JS de la pàgina.
        registerPlugin(GestioPrintPlugin.class);
        registerPlugin(GestioDisplayPlugin.class);
        registerPlugin(GestioScalePlugin.class);
        registerPlugin(GestioTapToPayPlugin.class);
        registerPlugin(GestioCardReaderPlugin.class);
        registerPlugin(GestioActualitzaPlugin.class);
        super.onCreate(savedInstanceState);

        WebView wv = getBridge().getWebView();
        // Without a WebView there is nothing to configure, so every hook below is skipped.
        if (wv == null) return;

        // Accepta cookies, també les de tercers.
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        cm.setAcceptThirdPartyCookies(wv, true);

        // Permet que el JS obri finestres noves.
        WebSettings st = wv.getSettings();
        st.setSupportMultipleWindows(true);
        st.setJavaScriptCanOpenWindowsAutomatically(true);

        // Afegeix la versió de l'app al user agent.
        String versio = "";
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            versio = pi.versionName == null ? "" : pi.versionName;
            // Versió instal·lada diferent de l'anterior: esborra la caché del WebView.
            int codi = pi.versionCode;
            SharedPreferences pr = getSharedPreferences("gestioerp", MODE_PRIVATE);
            // The -1 default means the first launch always clears the cache and stores the code.
            if (pr.getInt("versio_webview", -1) != codi) {
                wv.clearCache(true);
                pr.edit().putInt("versio_webview", codi).apply();
            }
        } catch (Exception ignored) {
        }
        // An empty version leaves the user agent untouched, so the page never sees a bare
        // "GestioERPApp/" marker.
        if (!versio.isEmpty()) {
            try {
                st.setUserAgentString(st.getUserAgentString()
                        + " GestioERPApp/" + versio + " GestioTPVLink");
            } catch (Exception ignored) {
            }
        }

        // Vigilant de xarxa del WebView.
        xarxa = GestioXarxa.per(this, wv);
        if (xarxa != null) xarxa.vigila();
        GestioActualitza.arrencada(this);

        wv.setWebViewClient(new BridgeWebViewClient(getBridge()) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // System-handled URLs are checked before downloads. Only URLs neither of them
                // claims reach the bridge's own routing.
                if (GestioWeb.obreAlSistema(MainActivity.this, view, url)) return true;
                if (GestioWeb.esDescarrega(url)) {
                    GestioWeb.baixaIObre(MainActivity.this, url, view.getSettings().getUserAgentString(), null, null);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Publica la versió, el paquet i el codi de l'app al JS i avisa geApkVersion si existeix.
                String ver = versioApk();
                // versioApk strips single quotes from the version, so it cannot end these JS
                // string literals early.
                view.evaluateJavascript(
                        "window.GE_APK_VERSION='" + ver + "';"
                        + "window.GE_APK_PACKAGE='" + getPackageName() + "';"
                        + "window.GE_APK_CODE=" + GestioActualitza.codiInstalat(MainActivity.this) + ";"
                        + "window.geApkVersion&&window.geApkVersion('" + ver + "');", null);
                if (xarxa != null) xarxa.paginaAcabada(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (xarxa != null) xarxa.errorDeCarrega(request, error);
            }
        });

        // Les finestres noves (window.open) es capturen en un WebView auxiliar i la
        // primera URL que hi carreguen s'obre fora d'aquesta finestra.
        wv.setWebChromeClient(new BridgeWebChromeClient(getBridge()) {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The auxiliary WebView is never added to a layout. It exists only to receive the
                // new window's first navigation.
                WebView aux = new WebView(view.getContext());
                aux.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView v, WebResourceRequest r) {
                        obreForaDeLaFinestra(r.getUrl().toString());
                        // The auxiliary view is destroyed after its first URL, so each window.open
                        // yields at most one redirect.
                        v.destroy();
                        return true;
                    }
                });
                // Si la finestra inicia una descàrrega, la baixa i l'obre.
                aux.setDownloadListener((url, ua, cd, mime, mida) ->
                        GestioWeb.baixaIObre(MainActivity.this, url, ua, mime, cd));
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(aux);
                // The new WebView must be handed back through the transport before returning true,
                // or the pending window is never completed.
                resultMsg.sendToTarget();
                return true;
            }
        });

        // Descàrregues al WebView principal: les baixa i les obre GestioWeb.
        wv.setDownloadListener((url, ua, cd, mime, mida) ->
                GestioWeb.baixaIObre(MainActivity.this, url, ua, mime, cd));
    }

    @Override
    public void onResume() {
        super.onResume();
        GestioActualitza.enTornar(this);
    }

    // Desa les cookies al disc en sortir de primer pla.
    @Override
    public void onPause() {
        // Flushing before super.onPause gets cookies to disk even if the process is killed while
        // in the background.
        CookieManager.getInstance().flush();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The watcher is stopped before the activity tears down so it does not outlive it.
        if (xarxa != null) xarxa.para();
        GestioActualitza.para(this);
        super.onDestroy();
    }

    /** Versió instal·lada de l'app (versionName), sense comes simples per a l'injecció JS. */
    private String versioApk() {
        try {
            String v = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return v == null ? "" : v.replace("'", "");
        } catch (Exception e) {
            return "";
        }
    }

    /** Obre la URL al sistema si cal; descàrregues → baixa i obre; la resta, al WebView principal. */
    private void obreForaDeLaFinestra(String url) {
        if (GestioWeb.obreAlSistema(this, null, url)) return;
        if (GestioWeb.esDescarrega(url)) {
            GestioWeb.baixaIObre(this, url, null, null, null);
            return;
        }
        WebView wv = getBridge().getWebView();
        // URLs claimed by neither system nor download handling replace the page in the main
        // window.
        if (wv != null) wv.loadUrl(url);
    }
}
