/*
 * Opens one entry of a string array through AstroUtils.openYoutubeVideo when a view is clicked,
 * with the index picked by a fixed action number. The constructor stores the activity, the array
 * and the number. onClick reads them, runs non-null checks and passes the activity and the chosen
 * element on. One class can serve many buttons, each built with its own action number.
 */
package app.alarm;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.renbelix.myprayers2.DailyDuaActivity;

public final class DuaClickListener implements View.OnClickListener {
    /**
     * Picks the array slot in onClick; values outside 0 to 12 fall to the default branch and read
     * index 4.
     */
    public final int actionId;
    public final DailyDuaActivity activity;
    /**
     * Held by reference, so changes the caller later makes to the array are seen on the next
     * click; index 0 is never read by any branch.
     */
    public final String[] items;

    public DuaClickListener(DailyDuaActivity dailyDuaActivity, String[] items, int actionId) {
        this.actionId = actionId;
        this.activity = dailyDuaActivity;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        String[] duasArray = this.items;
        DailyDuaActivity context = this.activity;
        // The mapping is 0 to 2 reading indices 5 to 7, 3 to 9 reading indices 1 to 7 (actionId
        // minus 2), 10 to 12 reading indices 1 to 3, and anything else reading 4; for example,
        // actionId 6 opens items[4].
        switch (this.actionId) {
            case 0:
                // Both checks throw before any array access if the activity or the array is null;
                // the name string only labels the error.
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(duasArray, "$duasArray");
                // items needs at least 8 elements for the cases that read index 7; a shorter array
                // throws ArrayIndexOutOfBoundsException on that click.
                AstroUtils.openYoutubeVideo(context, duasArray[5]);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(duasArray, "$duasArray");
                AstroUtils.openYoutubeVideo(context, duasArray[6]);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(duasArray, "$duasArray");
                AstroUtils.openYoutubeVideo(context, duasArray[7]);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(duasArray, "$visitsArray");
                AstroUtils.openYoutubeVideo(context, duasArray[1]);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(duasArray, "$visitsArray");
                AstroUtils.openYoutubeVideo(context, duasArray[2]);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(duasArray, "$visitsArray");
                AstroUtils.openYoutubeVideo(context, duasArray[3]);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(duasArray, "$visitsArray");
                AstroUtils.openYoutubeVideo(context, duasArray[4]);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(duasArray, "$visitsArray");
                AstroUtils.openYoutubeVideo(context, duasArray[5]);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(duasArray, "$visitsArray");
                AstroUtils.openYoutubeVideo(context, duasArray[6]);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(duasArray, "$visitsArray");
                AstroUtils.openYoutubeVideo(context, duasArray[7]);
                return;
            case 10:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(duasArray, "$duasArray");
                AstroUtils.openYoutubeVideo(context, duasArray[1]);
                return;
            case 11:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(duasArray, "$duasArray");
                AstroUtils.openYoutubeVideo(context, duasArray[2]);
                return;
            case 12:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(duasArray, "$duasArray");
                AstroUtils.openYoutubeVideo(context, duasArray[3]);
                return;
            // Reached by 13 and above and by any negative number, all of which open items[4].
            default:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(duasArray, "$duasArray");
                AstroUtils.openYoutubeVideo(context, duasArray[4]);
                return;
        }
    }
}
