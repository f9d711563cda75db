/*
 * Stand-in for androidx.webkit (not served by any registry here), with only what Capacitor calls.
 */
package androidx.webkit;

/** Posts a reply back to the page that sent a message. */
public abstract class JavaScriptReplyProxy {
  public abstract void postMessage(String message);
}
