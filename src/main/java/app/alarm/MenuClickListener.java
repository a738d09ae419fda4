/*
 * Routes clicks by index. Index 0 shares the comment title and body through the system share
 * chooser, and 1 clears the shared calendar's date text and closes the date picker. Any other
 * index validates the nighttime screen's place fields and saves them as a new location. The host
 * is cast per branch, so each index needs its matching activity type. The save path stops at the
 * first failed check with a status toast, and inserts only when all fields are filled, the name is
 * not numeric and no stored place matches it.
 */
package app.alarm;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renbelix.myprayers2.CommentsActivity;
import com.renbelix.myprayers2.DatePickerActivity;
import com.renbelix.myprayers2.SharedNighttimeActivity;

import kotlin.jvm.internal.Intrinsics;
import base.BaseActivity;

public final class MenuClickListener implements View.OnClickListener {
	public final int index;
	public final BaseActivity host;

	public MenuClickListener(BaseActivity host, int index) {
		this.index = index;
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		BaseActivity host = this.host;
		switch (this.index) {
			case 0:
				CommentsActivity commentsActivity = (CommentsActivity) host;
				Intrinsics.checkNotNullParameter(commentsActivity, "this$0");
				CharSequence title = commentsActivity.getBinding().txtCommentTitle.getText();
				CharSequence content = commentsActivity.getBinding().txtCommentBody.getText();
				// Title and body are separated by a blank line, and the app signature with the
				// store link built from the package name follows after another blank line.
				String shareText = title + "\n\n" + content;
				String message = shareText + "\n\nتطبيق صلواتي للأندرويد، سليم راشد\nhttps://play.google.com/store/apps/details?id=" + commentsActivity.getPackageName();
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, message);
				commentsActivity.startActivity(Intent.createChooser(intent, "Share using"));

				// The check runs after the chooser is launched and only adds a toast; it fires for
				// messages longer than 64 * 34 = 2176 characters, in Arabic when AppState.language
				// is "ar".
				if (message.length() > 64 * 34) {
					Toast.makeText(commentsActivity, Intrinsics.areEqual(AppState.language, "ar") ? "نص طويل" : "Long text", Toast.LENGTH_LONG).show();
					break;
				} else {
					break;
				}
			case 1:
				DatePickerActivity datePickerActivity = (DatePickerActivity) host;
				Intrinsics.checkNotNullParameter(datePickerActivity, "this$0");
				Text2DateType text2DateType = HijriConverter.defaultCalendar;
				// Clearing txtDate on the shared calendar leaves no date text for code that reads
				// it after the picker closes.
				text2DateType.txtDate = "";
				datePickerActivity.finish();
				break;
			default:
				SharedNighttimeActivity sharedNighttimeActivity = (SharedNighttimeActivity) host;
				// The mode is set before formatPendingField, so validation runs with longitude marked
				// as the active field.
				EventTimeline.focusedField = "txtLng";
				sharedNighttimeActivity.formatPendingField();
				EditText editText = sharedNighttimeActivity.getBinding().txtSightLoc;
				Intrinsics.checkNotNullExpressionValue(editText, "txtSightLoc");
				String fieldText = AstroUtils.getEditTextOr(editText, "Null");
				// Each field is read only while the previous one did not yield the "Null"
				// fallback, so fieldText ends as "Null" if any of place, latitude, longitude or
				// altitude does.
				if (!Intrinsics.areEqual(fieldText, "Null")) {
					EditText editText2 = sharedNighttimeActivity.getBinding().txtLat;
					Intrinsics.checkNotNullExpressionValue(editText2, "txtLat");
					fieldText = AstroUtils.getEditTextOr(editText2, "Null");
				}
				if (!Intrinsics.areEqual(fieldText, "Null")) {
					EditText editText3 = sharedNighttimeActivity.getBinding().txtLng;
					Intrinsics.checkNotNullExpressionValue(editText3, "txtLng");
					fieldText = AstroUtils.getEditTextOr(editText3, "Null");
				}
				if (!Intrinsics.areEqual(fieldText, "Null")) {
					EditText editText4 = sharedNighttimeActivity.getBinding().txtAlt;
					Intrinsics.checkNotNullExpressionValue(editText4, "txtAlt");
					fieldText = AstroUtils.getEditTextOr(editText4, "Null");
				}
				if (Intrinsics.areEqual(fieldText, "Null")) {
					Toast.makeText(sharedNighttimeActivity, AstroUtils.getStatusMessage(8), Toast.LENGTH_SHORT).show();
					break;
				} else {
					String typedName = sharedNighttimeActivity.getBinding().txtSightLoc.getText().toString();
					// Names for which isDecimalNumber is true are refused with message 9, before
					// any database lookup.
					if (AstroUtils.isDecimalNumber(typedName)) {
						Toast.makeText(sharedNighttimeActivity, AstroUtils.getStatusMessage(9), Toast.LENGTH_SHORT).show();
						break;
					} else {
						String placeName = sharedNighttimeActivity.getBinding().txtSightLoc.getText().toString();
						LocationStore locationStore = sharedNighttimeActivity.getLocationDatabase();
						Intrinsics.checkNotNull(locationStore);
						// Any search hit for the name refuses the save, and the toast wraps the
						// name between messages 11 and 12.
						if (locationStore.searchLocations(placeName, false).size() > 0) {
							Toast.makeText(sharedNighttimeActivity, AstroUtils.getStatusMessage(11) + placeName + AstroUtils.getStatusMessage(12), Toast.LENGTH_SHORT).show();
							break;
						} else {
							// Text that is not a number, such as a lone sign, is refused with message 8
							// like an empty field.
							double latitude, longitude, altitude;
							try {
								latitude = Double.parseDouble(sharedNighttimeActivity.getBinding().txtLat.getText().toString());
								longitude = Double.parseDouble(sharedNighttimeActivity.getBinding().txtLng.getText().toString());
								altitude = Double.parseDouble(sharedNighttimeActivity.getBinding().txtAlt.getText().toString());
							} catch (NumberFormatException e) {
								Toast.makeText(sharedNighttimeActivity, AstroUtils.getStatusMessage(8), Toast.LENGTH_SHORT).show();
								break;
							}
							// Time zone from longitude, rounded to half hours and kept within -12..12
							double timeZone = AstroUtils.clampDouble(AstroUtils.roundDecimal((longitude / 15) * 2.0d, 0) / 2.0d, -12.0d, 12.0d);
							LocationStore locationStore2 = sharedNighttimeActivity.getLocationDatabase();
							Intrinsics.checkNotNull(locationStore2);
							// The record carries the parsed coordinates, the derived time zone and
							// a final 0; a false insert result shows message 13 and a true one
							// shows message 15.
							if (!locationStore2.insertLocation(new PlaceRecord(placeName, latitude, longitude, timeZone, altitude, 0))) {
								Toast.makeText(sharedNighttimeActivity, AstroUtils.getStatusMessage(13), Toast.LENGTH_SHORT).show();
								break;
							} else {
								Toast.makeText(sharedNighttimeActivity, AstroUtils.getStatusMessage(15), Toast.LENGTH_SHORT).show();
								break;
							}
						}
					}
				}
		}
	}
}
