/*
 * Stand-in for androidx.webkit (not served by any registry here), with only what Capacitor calls. Each call needs a
 * feature that WebViewFeature reports as unsupported, so each throws as the library does then.
 */
package androidx.webkit;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Set;

/** Calls into the WebView that depend on optional features. */
public final class WebViewCompat {
  private WebViewCompat() {}

  /** Receives the messages a page posts to an injected JavaScript object. */
  public interface WebMessageListener {
    void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame,
        JavaScriptReplyProxy replyProxy);
  }

  public static void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules,
      WebMessageListener listener) {
    throw new UnsupportedOperationException(WebViewFeature.WEB_MESSAGE_LISTENER + " is not supported");
  }

  /**
   * Returns Object here; the library's method returns a ScriptHandler.
   */
  public static Object addDocumentStartJavaScript(WebView webView, String script, Set<String> allowedOriginRules) {
    throw new UnsupportedOperationException(WebViewFeature.DOCUMENT_START_SCRIPT + " is not supported");
  }
}
