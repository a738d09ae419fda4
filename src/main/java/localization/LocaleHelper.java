/*
 * Keeps one process-wide locale in a static field and applies it to any context passed through
 * wrap, so setLocale only affects contexts wrapped afterwards.
 */
package localization;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language the app shows: contexts passed through wrap get its locale and layout direction.
 * primary() is Arabic (language index 0), secondary() English.
 */
public final class LocaleHelper {

    private static Locale locale = Locale.getDefault();

    private LocaleHelper() {
    }

    public static Locale primary() {
        return new Locale("ar");
    }

    public static Locale secondary() {
        return new Locale("en");
    }

    public static Locale current() {
        return locale;
    }

    public static void setLocale(Locale newLocale) {
        locale = newLocale;
    }

    public static Context wrap(Context base) {
        // The JVM default changes too, so Locale-based formatting outside resources follows the
        // same language.
        Locale.setDefault(locale);
        // Copying leaves base's own configuration untouched.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return base.createConfigurationContext(config);
    }
}
