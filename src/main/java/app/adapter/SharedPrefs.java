/*
 * Static wrapper over one SharedPreferences and its editor, used to read and write settings. Both
 * fields start null and must be assigned before use; each getter and putter throws Kotlin's
 * uninitialized-property exception otherwise. Writes go through apply, and getString treats blank
 * stored values as missing.
 */
package app.adapter;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SharedPrefs {

  /**
   * Needed by every put method. It must be the editor of prefs, or writes will not show up in
   * reads.
   */
  public static SharedPreferences.Editor prefsEditor;

  /**
   * Needed by the getters and by InterstitialAdManager.Companion.shouldShowAd.
   */
  public static SharedPreferences prefs;

  public static final int getInt(String key, int defaultValue) {
    Intrinsics.checkNotNullParameter(key, "key");
    SharedPreferences prefs = SharedPrefs.prefs;
    if (prefs == null) {
      // The helper always throws, so the throw below it is never reached.
      Intrinsics.throwUninitializedPropertyAccessException("prefs");
      throw null;
    }
    return prefs.getInt(key, defaultValue);
  }

  public static final String getString(String key, String value) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(value, "value");
    SharedPreferences prefs = SharedPrefs.prefs;
    if (prefs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("prefs");
      throw null;
    }
    // Example: a stored value of spaces, read with a default of "en", returns "en".
    String string = prefs.getString(key, value);
    // A null stored string, or a blank one, returns the default value instead.
    return string == null || StringsKt.isBlank(string) ? value : string;
  }

  public static final void putInt(String key, int value) {
    Intrinsics.checkNotNullParameter(key, "key");
    SharedPreferences.Editor prefsEditor = SharedPrefs.prefsEditor;
    if (prefsEditor == null) {
      Intrinsics.throwUninitializedPropertyAccessException("prefsEditor");
      throw null;
    }
    // apply updates the in-memory values at once and writes to disk in the background without
    // reporting failure. The other put methods below behave the same way.
    prefsEditor.putInt(key, value).apply();
  }

  public static final void putLong(String key, long value) {
    Intrinsics.checkNotNullParameter(key, "key");
    SharedPreferences.Editor prefsEditor = SharedPrefs.prefsEditor;
    if (prefsEditor == null) {
      Intrinsics.throwUninitializedPropertyAccessException("prefsEditor");
      throw null;
    }
    prefsEditor.putLong(key, value).apply();
  }

  public static final void putString(String key, String value) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(value, "value");
    SharedPreferences.Editor prefsEditor = SharedPrefs.prefsEditor;
    if (prefsEditor == null) {
      Intrinsics.throwUninitializedPropertyAccessException("prefsEditor");
      throw null;
    }
    prefsEditor.putString(key, value).apply();
  }

  public static final void putBoolean(String key, boolean value) {
    Intrinsics.checkNotNullParameter(key, "key");
    SharedPreferences.Editor prefsEditor = SharedPrefs.prefsEditor;
    if (prefsEditor == null) {
      Intrinsics.throwUninitializedPropertyAccessException("prefsEditor");
      throw null;
    }
    prefsEditor.putBoolean(key, value).apply();
  }
}
