/*
 * Makes a window's system bars visible through getInsetsController, which exists only from API 30,
 * so callers must run on that level or later.
 */
package ui;

import android.view.Window;
import android.view.WindowInsets;

/**
 * System-bar handling for API 30 and later, where the window's insets controller replaces the
 * system UI visibility flags.
 */
public final class WindowHelper {

    private WindowHelper() {
    }

    /**
     * Shows the status and navigation bars: the API 30 form of clearing the hide flags.
     */
    public static void updateSystemBars(Window window) {
        window.getInsetsController().show(WindowInsets.Type.systemBars());
    }
}
