/*
 * Stand-in for androidx.webkit (not served by any registry here), with only what Capacitor calls.
 */
package androidx.webkit;

/** A message posted by a page. */
public class WebMessageCompat {
  private final String data;

  public WebMessageCompat(String data) {
    this.data = data;
  }

  public String getData() {
    return data;
  }
}
