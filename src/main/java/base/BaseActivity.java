/*
 * Every screen extends this class to run under the language that LocaleHelper holds. The context
 * is wrapped before it is attached, and setLanguage stores a new locale and recreates the screen
 * when the language differs.
 */
package base;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import localization.LocaleHelper;

/**
 * Base of every screen. Its resources follow the language chosen in the app (LocaleHelper), and
 * setLanguage switches that language, recreating the screen when the shown locale differs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    /**
     * Makes locale the app language; the screen is recreated only when it shows another locale.
     */
    public final void setLanguage(Locale locale) {
        LocaleHelper.setLocale(locale);
        Configuration config = getResources().getConfiguration();
        // Only language codes are compared, so a switch from en-US to en-GB does not recreate the
        // screen.
        if (!locale.getLanguage().equals(config.getLocales().get(0).getLanguage())) {
            recreate();
        }
    }
}
