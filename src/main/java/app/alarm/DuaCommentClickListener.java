/*
 * Handles a button click by writing a fixed item number into the shared static AppState.topicIndex
 * and then launching the intent the listener was built with, from its owning activity. The index
 * given at construction picks one of fifteen branches: 0 through 13 each store their own number,
 * and every other index stores 27. The static field is always written before startActivity is
 * called, so the value is already in place when the intent is sent.
 */
package app.alarm;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renbelix.myprayers2.DailyDuaActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * index is fixed at construction and picks the value written to AppState.topicIndex on every click
 * of this listener's button.
 */
public final class DuaCommentClickListener implements View.OnClickListener {
    /**
     * Read on every click and never changed after construction. Values 0 to 13 have their own
     * branch, and anything else, including a negative number, falls to the default.
     */
    public final int index;
    public final DailyDuaActivity activity;
    /**
     * The same intent object is started on every click, and nothing here adds extras to it, so the
     * only per-button data handed on is the number left in AppState.topicIndex.
     */
    public final Intent intent;

    /**
     * Stores the arguments without checking them, so a null activity or intent is only detected
     * when a click arrives.
     */
    public DuaCommentClickListener(DailyDuaActivity dailyDuaActivity, Intent intent, int index) {
        this.index = index;
        this.activity = dailyDuaActivity;
        this.intent = intent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = this.intent;
        // Held as a Context because startActivity is the only thing needed from the activity.
        Context activity = this.activity;
        // Each button stores its own item number before starting the shared intent
        switch (index) {
            case 0:
                {
                    // The null checks run before the static field is written, so a null activity
                    // or intent throws without changing topicIndex.
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$comment");
                    // AppState.topicIndex is a single static field, so each click overwrites
                    // whatever an earlier click stored.
                    AppState.topicIndex = 30;
                    activity.startActivity(intent);
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$comment");
                    // The stored numbers don't follow index order: index 0 stores 30, index 1
                    // stores 11 and index 3 stores 12. The mapping can only be read from these
                    // branches.
                    AppState.topicIndex = 11;
                    activity.startActivity(intent);
                    return;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$comment");
                    AppState.topicIndex = 23;
                    activity.startActivity(intent);
                    return;
                }
            case 3:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$comment");
                    AppState.topicIndex = 12;
                    activity.startActivity(intent);
                    return;
                }
            case 4:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$comment");
                    AppState.topicIndex = 24;
                    activity.startActivity(intent);
                    return;
                }
            case 5:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$comment");
                    AppState.topicIndex = 13;
                    activity.startActivity(intent);
                    return;
                }
            case 6:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$comment");
                    AppState.topicIndex = 14;
                    activity.startActivity(intent);
                    return;
                }
            case 7:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$comment");
                    AppState.topicIndex = 15;
                    activity.startActivity(intent);
                    return;
                }
            case 8:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$comment");
                    AppState.topicIndex = 16;
                    activity.startActivity(intent);
                    return;
                }
            case 9:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$comment");
                    AppState.topicIndex = 25;
                    activity.startActivity(intent);
                    return;
                }
            case 10:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$comment");
                    AppState.topicIndex = 17;
                    activity.startActivity(intent);
                    return;
                }
            case 11:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$comment");
                    AppState.topicIndex = 21;
                    activity.startActivity(intent);
                    return;
                }
            case 12:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$comment");
                    AppState.topicIndex = 22;
                    activity.startActivity(intent);
                    return;
                }
            case 13:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$comment");
                    AppState.topicIndex = 26;
                    activity.startActivity(intent);
                    return;
                }
            // Reached for index 14 and above and for any negative index. For example, both index
            // 14 and index 20 store 27.
            default:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$comment");
                    AppState.topicIndex = 27;
                    activity.startActivity(intent);
                    return;
                }
        }
    }
}
