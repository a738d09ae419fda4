package helper;

/**
 * The application's locale delegate; App builds it with its id and wraps contexts through
 * localization.LocaleHelper.
 */
public final class AppHelper {

    public final int id;

    public AppHelper(int id) {
        this.id = id;
    }
}
