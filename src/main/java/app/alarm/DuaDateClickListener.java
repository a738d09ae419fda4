package app.alarm;

import android.view.View;

import com.renbelix.myprayers2.CommentsActivity;
import com.renbelix.myprayers2.DatePickerActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import base.BaseActivity;

/**
 * Index 0 opens a video for the selected comment item. Other indexes return the picked date to
 * HijriConverter and close the picker. The three payloads are string arrays or int holders
 * depending on the branch.
 */
public final class DuaDateClickListener implements View.OnClickListener {
	public final int index;
	public final java.io.Serializable first;
	public final java.io.Serializable second;
	public final java.io.Serializable third;
	public final BaseActivity host;

	public DuaDateClickListener(java.io.Serializable first, java.io.Serializable sss2, java.io.Serializable third, BaseActivity host, int index) {
		this.index = index;
		this.first = first;
		this.second = sss2;
		this.third = third;
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		BaseActivity host = this.host;
		java.io.Serializable third = this.third;
		java.io.Serializable sss2 = this.second;
		java.io.Serializable first = this.first;
		switch (this.index) {
			case 0:
				int defaultIndex = CommentsActivity.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(first, "$duasArray");
				Intrinsics.checkNotNullParameter(sss2, "$visitsArray");
				Intrinsics.checkNotNullParameter(third, "$commentsArray");
				CommentsActivity commentsActivity = (CommentsActivity) host;
				Intrinsics.checkNotNullParameter(commentsActivity, "this$0");
				String str = "";

				// The selected item's range decides which array its text comes from
				int i = AppState.lastPrayer;
				// lastPrayer 11..17 reads first[1..7], for example 13 reads first[3]. 21..27 reads
				// second[1..7], and 30..35 reads third[0..5]. Any other value passes an empty
				// string.
				if (11 <= i && i < 18) {
					str = ((String[]) first)[i - 10];
				} else {
					if (21 <= i && i < 28) {
						str = ((String[]) sss2)[i - 20];
					} else {
						if (30 <= i && i < 36) {
							str = ((String[]) third)[i - 30];
						}
					}
				}

				AstroUtils.openYoutubeVideo(commentsActivity, str);
				break;
			default:
				int i2 = DatePickerActivity.ZERO_INDEX;
				Ref.IntRef intHolder = (Ref.IntRef) first;
				Ref.IntRef intHolder2 = (Ref.IntRef) sss2;
				Ref.IntRef intHolder3 = (Ref.IntRef) third;
				DatePickerActivity datePickerActivity = (DatePickerActivity) host;
				int i3 = intHolder.element;
				int i4 = intHolder2.element;
				int i5 = intHolder3.element;
				// The time part is always midnight, 00:00:00.
				int i6 = (int) 0.0d;
				Text2DateType text2DateType = HijriConverter.defaultCalendar;
				// Builds "year/month/day hour:minute:second" from the three held ints and loads it
				// into the shared state.
				HijriConverter.loadDateInto(AstroUtils.formatYear(i3) + "/" + AstroUtils.padTwoDigits(i4) + "/" + AstroUtils.padTwoDigits(i5) + " " + AstroUtils.padTwoDigits(i6) + ":" + AstroUtils.padTwoDigits(0) + ":" + AstroUtils.padTwoDigits(i6), true);
				Text2DateType text2DateType2 = HijriConverter.defaultCalendar;
				// Source and calendar type are set after loading, so the load step does not leave
				// them in place. finish() then returns to the previous screen.
				text2DateType2.dataSource = "DatePicker";
				text2DateType2.calType = datePickerActivity.calendarType;
				datePickerActivity.finish();
				break;
		}
	}
}
