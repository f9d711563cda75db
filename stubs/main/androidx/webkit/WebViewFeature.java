/*
 * Stand-in for androidx.webkit (not served by any registry here), with only what Capacitor calls. The WebView that
 * Robolectric gives has none of these features, so Capacitor uses its plain JavaScript-interface bridge.
 */
package androidx.webkit;

/** Optional WebView features. */
public final class WebViewFeature {
  public static final String WEB_MESSAGE_LISTENER = "WEB_MESSAGE_LISTENER";
  public static final String DOCUMENT_START_SCRIPT = "DOCUMENT_START_SCRIPT:DEV";

  private WebViewFeature() {}

  /** Whether the installed WebView supports the feature: none is, here. */
  public static boolean isFeatureSupported(String feature) {
    return false;
  }
}
