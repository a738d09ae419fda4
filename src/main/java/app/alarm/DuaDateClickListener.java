/*
 * The three Serializable slots mean different things depending on index. With index 0 they are
 * String arrays, and the click opens the entry picked by AppState.topicIndex through
 * AstroUtils.openYoutubeVideo on the comments screen. With any other index they are Ref.IntRef
 * holders for year, month and day; the click loads that date at zero time into the shared default
 * calendar and closes the date picker. Casts happen only on click, so wrong slot types surface
 * then as ClassCastException.
 */
package app.alarm;

import android.view.View;

import com.renbelix.myprayers2.CommentsActivity;
import com.renbelix.myprayers2.DatePickerActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import base.BaseActivity;

public final class DuaDateClickListener implements View.OnClickListener {
	public final int index;
	public final java.io.Serializable first;
	public final java.io.Serializable second;
	public final java.io.Serializable third;
	public final BaseActivity host;

	public DuaDateClickListener(java.io.Serializable first, java.io.Serializable second, java.io.Serializable third, BaseActivity host, int index) {
		this.index = index;
		this.first = first;
		this.second = second;
		this.third = third;
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		BaseActivity host = this.host;
		java.io.Serializable third = this.third;
		java.io.Serializable second = this.second;
		java.io.Serializable first = this.first;
		switch (this.index) {
			case 0:
				Intrinsics.checkNotNullParameter(first, "$duasArray");
				Intrinsics.checkNotNullParameter(second, "$visitsArray");
				Intrinsics.checkNotNullParameter(third, "$commentsArray");
				CommentsActivity commentsActivity = (CommentsActivity) host;
				Intrinsics.checkNotNullParameter(commentsActivity, "this$0");
				String str = "";

				// The selected item's range decides which array its text comes from
				int topic = AppState.topicIndex;
				// topicIndex 11..17 reads first[1..7], for example 13 reads first[3]. 21..27 reads
				// second[1..7], and 30..35 reads third[0..5]. Any other value passes an empty
				// string.
				if (11 <= topic && topic < 18) {
					// The offset of 10 maps topic 11 to index 1, so first[0] is never read, and
					// topic 17 needs at least 8 entries.
					str = ((String[]) first)[topic - 10];
				} else {
					if (21 <= topic && topic < 28) {
						// Same offset pattern: topic 21 reads second[1] and topic 27 needs at
						// least 8 entries.
						str = ((String[]) second)[topic - 20];
					} else {
						if (30 <= topic && topic < 36) {
							// Here the offset equals the range start, so topic 30 reads third[0]
							// and the array needs 6 entries.
							str = ((String[]) third)[topic - 30];
						}
					}
				}

				AstroUtils.openYoutubeVideo(commentsActivity, str);
				break;
			default:
				Ref.IntRef yearHolder = (Ref.IntRef) first;
				Ref.IntRef monthHolder = (Ref.IntRef) second;
				Ref.IntRef dayHolder = (Ref.IntRef) third;
				DatePickerActivity datePickerActivity = (DatePickerActivity) host;
				int year = yearHolder.element;
				int month = monthHolder.element;
				int day = dayHolder.element;
				int midnight = 0;
				// Joins year, month and day with slashes, then appends a zero time joined with
				// colons after a space, each part passed through the AstroUtils formatters, and
				// loads the text into the converter.
				HijriConverter.loadDateInto(AstroUtils.formatYear(year) + "/" + AstroUtils.padTwoDigits(month) + "/" + AstroUtils.padTwoDigits(day) + " " + AstroUtils.padTwoDigits(midnight) + ":" + AstroUtils.padTwoDigits(0) + ":" + AstroUtils.padTwoDigits(midnight), true);
				Text2DateType state = HijriConverter.defaultCalendar;
				// The tags are set after loadDateInto so they describe the date just loaded, and
				// finish comes last so the picker closes only once the shared state is filled.
				state.dataSource = "DatePicker";
				state.calType = datePickerActivity.calendarType;
				datePickerActivity.finish();
				break;
		}
	}
}
