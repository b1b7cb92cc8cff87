/*
 * Switches the app's language. It stores the language code in shared preferences under
 * "localPref", makes it the JVM default locale, sets it on the resources' Configuration and
 * returns the context to read resources from. Any language other than "en" also gets a font scale
 * of 0.9.
 */
package app.ui.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import app.adapter.SharedPrefs;

import java.util.Locale;

public final class LocaleHelper {
  public static final Context applyLocale(Context context, String language) {
    // remember the chosen language
    SharedPrefs.prefsEditor.putString("localPref", language).apply();
    // From API 24 on, a new configuration context is returned and the caller must use it. Before
    // that, the Resources are updated in place and the same context comes back.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Locale locale = new Locale(language);
      Locale.setDefault(locale);
      Configuration configuration = context.getResources().getConfiguration();
      configuration.setLocale(locale);
      configuration.fontScale = language.equals("en") ? 1F : 0.9F;
      return context.createConfigurationContext(configuration);
    } else {
      Locale locale = new Locale(language);
      Locale.setDefault(locale);
      Resources resources = context.getResources();
      Configuration configuration = resources.getConfiguration();
      configuration.setLocale(locale);
      configuration.fontScale = language.equals("en") ? 1F : 0.9F;
      resources.updateConfiguration(
        configuration,
        resources.getDisplayMetrics()
      );
      return context;
    }
  }
}
