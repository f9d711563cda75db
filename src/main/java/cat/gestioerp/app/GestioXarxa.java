package cat.gestioerp.app;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/** Vigilant de xarxa del WebView: torna a carregar la pàgina que no ha carregat quan torna la xarxa. */
public class GestioXarxa {

    private final Activity activitat;
    private final WebView wv;
    private final ConnectivityManager cm;
    // URL de l'última càrrega principal fallida, pendent de tornar a carregar.
    private String urlFallida;
    // La pàgina d'error de la càrrega fallida encara ha d'acabar (el WebView també n'avisa).
    private boolean errorPendent;

    /**
     * onAvailable runs on a ConnectivityManager thread, so the reload is posted to the UI thread.
     */
    private final ConnectivityManager.NetworkCallback avis = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            // Taking the URL also clears it under the lock. When several networks come up, the
            // page is reloaded only once.
            String url = treuUrlFallida();
            if (url != null) activitat.runOnUiThread(() -> wv.loadUrl(url));
        }
    };

    private GestioXarxa(Activity activitat, WebView wv, ConnectivityManager cm) {
        this.activitat = activitat;
        this.wv = wv;
        this.cm = cm;
    }

    /** El vigilant del WebView, o null si el sistema no dona ConnectivityManager. */
    public static GestioXarxa per(Activity act, WebView wv) {
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : new GestioXarxa(act, wv, cm);
    }

    public void vigila() {
        NetworkRequest peticio = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        // Registering the same callback twice throws, so vigila must not be called again before
        // para.
        cm.registerNetworkCallback(peticio, avis);
    }

    public void para() {
        // Unregistering a callback that is not registered throws.
        cm.unregisterNetworkCallback(avis);
    }

    /** Recorda la URL d'una càrrega de la pàgina principal que ha fallat. */
    public synchronized void errorDeCarrega(WebResourceRequest request, WebResourceError error) {
        // Subresource errors are ignored; only a failed main-page load is remembered.
        if (request != null && request.isForMainFrame()) {
            urlFallida = request.getUrl().toString();
            errorPendent = true;
        }
    }

    /** Una pàgina acabada n'oblida la fallida; la pàgina d'error de la mateixa càrrega no. */
    public synchronized void paginaAcabada(WebView view, String url) {
        // A failed load calls errorDeCarrega, then paginaAcabada for its error page, which only
        // clears errorPendent. The next finished page clears urlFallida.
        if (errorPendent) errorPendent = false;
        else urlFallida = null;
    }

    // La URL es torna a carregar una sola vegada: si torna a fallar, errorDeCarrega la recorda de nou.
    private synchronized String treuUrlFallida() {
        String url = urlFallida;
        urlFallida = null;
        return url;
    }
}
