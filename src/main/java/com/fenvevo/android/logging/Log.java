package com.fenvevo.android.logging;

/**
 * The libraries' logger: writes to android.util.Log, under a shared tag unless the caller gives one.
 */
public final class Log {
  /**
   * This tag is used by every overload that does not take a tag of its own.
   */
  static final String TAG = "Fenvevo";

  private Log() {}

  public static void v(String message) {
    android.util.Log.v(TAG, message);
  }

  public static void d(String message) {
    android.util.Log.d(TAG, message);
  }

  /**
   * Uses the caller's tag instead of TAG, so these lines can be filtered apart from the shared
   * tag.
   */
  public static void d(String tag, String message) {
    android.util.Log.d(tag, message);
  }

  public static void e(String message) {
    android.util.Log.e(TAG, message);
  }

  public static void e(String tag, String message) {
    android.util.Log.e(tag, message);
  }

  /** A debug line that also belongs in crash reports; no crash tracker is linked, so it goes to the log. */
  public static void dAndCrashTracker(String message) {
    android.util.Log.d(TAG, message);
  }
}
