/*
 * Constructs an object with no state; the id argument is discarded.
 */
package helper;

/**
 * The application's locale delegate; App builds it with its id (which nothing reads) and wraps
 * contexts through localization.LocaleHelper.
 */
public final class AppHelper {

    public AppHelper(int id) {
    }
}
