/*
 * At the start of each touch on its view, formats any pending input field on the nighttime screen
 * and refreshes the results.
 */
package app.alarm;

import android.view.MotionEvent;
import android.view.View;

import com.renbelix.myprayers2.SharedNighttimeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTouchListener implements View.OnTouchListener {
	public final SharedNighttimeActivity activity;

	public ActivityTouchListener(SharedNighttimeActivity sharedNighttimeActivity) {
		this.activity = sharedNighttimeActivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		SharedNighttimeActivity sharedNighttimeActivity = this.activity;
		Intrinsics.checkNotNullParameter(sharedNighttimeActivity, "this$0");
		// Only ACTION_DOWN validates, so validation runs once per touch and not on each
		// move.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			sharedNighttimeActivity.formatPendingField();
			sharedNighttimeActivity.updateResults();
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
