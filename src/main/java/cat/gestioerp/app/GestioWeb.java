package cat.gestioerp.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Enllaços que surten del WebView i descàrregues que s'obren amb altres apps. */
public final class GestioWeb {

    /** Carpeta de les descàrregues dins de getFilesDir(), la que comparteix res/xml/file_paths.xml. */
    static final String CARPETA = "descarregues";

    // Esquemes que carrega el mateix WebView.
    private static final List<String> ESQUEMES_WEB =
            Arrays.asList("http", "https", "about", "data", "blob", "file", "javascript");
    /**
     * Matched against the lowercased end of the path only, so "/informe.PDF?x=1" counts as a
     * download.
     */
    private static final List<String> EXTENSIONS = Arrays.asList(
            ".pdf", ".apk", ".zip", ".csv", ".xls", ".xlsx", ".doc", ".docx", ".odt", ".ods");

    // Les descàrregues es fan d'una en una, fora del fil principal.
    private static final ExecutorService BAIXADES = Executors.newSingleThreadExecutor();
    // Sense magatzem de cookies propi: porta les del WebView a cada petició.
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private GestioWeb() {
    }

    /** Obre al sistema les URL d'esquemes que no són web; true si la URL ja no s'ha de carregar al WebView. */
    public static boolean obreAlSistema(Activity act, WebView wv, String url) {
        // A null URL or one with no scheme, such as a relative URL, stays in the WebView.
        String esquema = url == null ? null : Uri.parse(url).getScheme();
        // getScheme keeps the case of the URL, so it is lowercased before the comparison.
        if (esquema == null || ESQUEMES_WEB.contains(esquema.toLowerCase(Locale.ROOT))) return false;
        Intent intent;
        try {
            // intent: URIs are parsed with URI_INTENT_SCHEME so their target and extras are kept.
            // Any other scheme becomes a plain ACTION_VIEW.
            intent = "intent".equalsIgnoreCase(esquema)
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (Exception e) {
            // A URL that cannot be parsed still returns true, so the WebView does not try to load
            // it either.
            return true;
        }
        try {
            act.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Cap app no l'obre: si la URL intent: porta una alternativa web, es carrega al WebView.
            String alternativa = intent.getStringExtra("browser_fallback_url");
            // A plain ACTION_VIEW intent built here carries no extras, so only intent: URIs can
            // supply a fallback.
            if (alternativa != null && wv != null) wv.loadUrl(alternativa);
        }
        // True even when no app opened it and there was no fallback.
        return true;
    }

    /** Cert si el camí de la URL (sense la consulta) acaba en una extensió de fitxer per baixar. */
    public static boolean esDescarrega(String url) {
        String cami = url == null ? null : Uri.parse(url).getPath();
        if (cami == null) return false;
        cami = cami.toLowerCase(Locale.ROOT);
        for (String extensio : EXTENSIONS) {
            if (cami.endsWith(extensio)) return true;
        }
        return false;
    }

    /** Baixa la URL amb les cookies del WebView i l'obre amb l'app que en gestioni el tipus. */
    public static void baixaIObre(Activity act, String url, String userAgent, String mime, String contentDisposition) {
        // Downloads run one after another. A second download of the same file name overwrites the
        // first.
        BAIXADES.execute(() -> {
            try {
                Request.Builder peticio = new Request.Builder().url(url);
                String cookies = CookieManager.getInstance().getCookie(url);
                if (cookies != null) peticio.header("Cookie", cookies);
                if (userAgent != null) peticio.header("User-Agent", userAgent);
                try (Response resposta = CLIENT.newCall(peticio.build()).execute()) {
                    // A non-2xx reply is turned into an exception and ends in the toast below.
                    if (!resposta.isSuccessful()) throw new IOException("HTTP " + resposta.code());
                    // El tipus donat, si no el de la resposta, si no el de l'extensió.
                    String tipus = TextUtils.isEmpty(mime) ? resposta.header("Content-Type") : mime;
                    if (TextUtils.isEmpty(tipus)) {
                        tipus = MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                    } else {
                        // Parameters are dropped: "application/pdf; charset=binary" becomes
                        // "application/pdf". A type found from the extension can be null.
                        tipus = tipus.split(";")[0].trim();
                    }
                    File carpeta = new File(act.getFilesDir(), CARPETA);
                    // The result is not checked. If the folder cannot be made, FileOutputStream
                    // throws and the toast shows.
                    carpeta.mkdirs();
                    File fitxer = new File(carpeta, URLUtil.guessFileName(url, contentDisposition, tipus));
                    try (InputStream in = resposta.body().byteStream(); OutputStream out = new FileOutputStream(fitxer)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                    }
                    // The lambda below needs an effectively final copy of tipus.
                    String tipusFinal = tipus;
                    act.runOnUiThread(() -> obre(act, fitxer, tipusFinal));
                }
            } catch (Exception e) {
                // Any failure, from the request, the body or the file, gives the same message on
                // the UI thread.
                act.runOnUiThread(() ->
                        Toast.makeText(act, "No s'ha pogut baixar el fitxer", Toast.LENGTH_LONG).show());
            }
        });
    }

    private static void obre(Activity act, File fitxer, String tipus) {
        // The authority has to match the provider declared in the manifest. getUriForFile throws
        // IllegalArgumentException for a file outside the roots in file_paths.xml, which is why
        // downloads go only to CARPETA.
        Uri uri = FileProvider.getUriForFile(act, act.getPackageName() + ".fileprovider", fitxer);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, tipus)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            act.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(act, "Cap app no pot obrir " + fitxer.getName(), Toast.LENGTH_LONG).show();
        }
    }
}
