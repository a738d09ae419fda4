/*
 * Shares one of seven numbered items from DailyDuaActivity when a view is clicked, with the item
 * number and a boolean flag both derived from a fixed action number. The constructor stores the
 * activity and the number, and onClick only forwards them to the static DailyDuaActivity.shareDua.
 */
package app.alarm;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.renbelix.myprayers2.DailyDuaActivity;

public final class DuaPageListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Passed to shareDua as its first argument on every click; the listener holds no other state.
     */
    public final DailyDuaActivity activity;

    public DuaPageListener(DailyDuaActivity dailyDuaActivity, int actionId) {
        this.actionId = actionId;
        this.activity = dailyDuaActivity;
    }

    @Override
    public final void onClick(View view) {
        DailyDuaActivity activity = this.activity;
        // Actions 0 to 6 send item actionId+1 with true, 7 to 12 send item actionId-6 with false,
        // and any other value sends item 7 with false; for example, actionId 9 gives
        // shareDua(activity, 3, false).
        switch (this.actionId) {
            case 0:
                DailyDuaActivity.shareDua(activity, 1, true);
                return;
            case 1:
                DailyDuaActivity.shareDua(activity, 2, true);
                return;
            case 2:
                DailyDuaActivity.shareDua(activity, 3, true);
                return;
            case 3:
                DailyDuaActivity.shareDua(activity, 4, true);
                return;
            case 4:
                DailyDuaActivity.shareDua(activity, 5, true);
                return;
            case 5:
                DailyDuaActivity.shareDua(activity, 6, true);
                return;
            case 6:
                DailyDuaActivity.shareDua(activity, 7, true);
                return;
            case 7:
                // Only the false branches check the activity, throwing before shareDua is called
                // when it is null.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DailyDuaActivity.shareDua(activity, 1, false);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DailyDuaActivity.shareDua(activity, 2, false);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DailyDuaActivity.shareDua(activity, 3, false);
                return;
            case 10:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DailyDuaActivity.shareDua(activity, 4, false);
                return;
            case 11:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DailyDuaActivity.shareDua(activity, 5, false);
                return;
            case 12:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DailyDuaActivity.shareDua(activity, 6, false);
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DailyDuaActivity.shareDua(activity, 7, false);
                return;
        }
    }
}
