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

/**
 * Index 0 shares the comment text, 1 closes the date picker, and any other index saves the typed
 * place.
 */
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
				int defaultIndex = CommentsActivity.DEFAULT_INDEX;
				CommentsActivity commentsActivity = (CommentsActivity) host;
				Intrinsics.checkNotNullParameter(commentsActivity, "this$0");
				CharSequence text = commentsActivity.getBinding().titleView.getText();
				CharSequence text2 = commentsActivity.getBinding().contentView.getText();
				// Title and content are separated by a blank line, then followed by a footer with
				// a store link built from the package name.
				String str = text + "\n\n" + text2;
				String str2 = str + "\n\nتطبيق صلواتي للأندرويد، سليم راشد\nhttps://play.google.com/store/apps/details?id=" + commentsActivity.getPackageName();
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, str2);
				commentsActivity.startActivity(Intent.createChooser(intent, "Share using"));

				// The length warning shows after the chooser has started and does not stop the
				// share. The limit is 64 * 34 = 2176 characters.
				if (str2.length() > 64 * 34) {
					Toast.makeText(commentsActivity, Intrinsics.areEqual(AppState.language, "ar") ? "نص طويل" : "Long text", Toast.LENGTH_LONG).show();
					break;
				} else {
					break;
				}
			case 1:
				int i = DatePickerActivity.ZERO_INDEX;
				DatePickerActivity datePickerActivity = (DatePickerActivity) host;
				Intrinsics.checkNotNullParameter(datePickerActivity, "this$0");
				Text2DateType text2DateType = HijriConverter.defaultCalendar;
				// txtDate is cleared before closing, so the shared state keeps no date text from
				// this screen.
				text2DateType.txtDate = "";
				datePickerActivity.finish();
				break;
			default:
				int i2 = SharedNighttimeActivity.DEFAULT_INDEX;
				SharedNighttimeActivity sharedNighttimeActivity = (SharedNighttimeActivity) host;
				// The mode is set before validateInputs, so validation runs with longitude marked
				// as the active field.
				EventTimeline.focusedField = "txtLng";
				sharedNighttimeActivity.formatPendingField();
				EditText editText = sharedNighttimeActivity.getBinding().txtSightLoc;
				Intrinsics.checkNotNullExpressionValue(editText, "txtSightLoc");
				// Each later field is read only while the earlier ones gave something other than
				// "Null". The first "Null" is kept and triggers message 8 below.
				String editTextOr = AstroUtils.getEditTextOr(editText, "Null");
				if (!Intrinsics.areEqual(editTextOr, "Null")) {
					EditText editText2 = sharedNighttimeActivity.getBinding().txtLat;
					Intrinsics.checkNotNullExpressionValue(editText2, "txtLat");
					editTextOr = AstroUtils.getEditTextOr(editText2, "Null");
				}
				if (!Intrinsics.areEqual(editTextOr, "Null")) {
					EditText editText3 = sharedNighttimeActivity.getBinding().txtLng;
					Intrinsics.checkNotNullExpressionValue(editText3, "txtLng");
					editTextOr = AstroUtils.getEditTextOr(editText3, "Null");
				}
				if (!Intrinsics.areEqual(editTextOr, "Null")) {
					EditText editText4 = sharedNighttimeActivity.getBinding().txtAlt;
					Intrinsics.checkNotNullExpressionValue(editText4, "txtAlt");
					editTextOr = AstroUtils.getEditTextOr(editText4, "Null");
				}
				if (Intrinsics.areEqual(editTextOr, "Null")) {
					Toast.makeText(sharedNighttimeActivity, AstroUtils.getStatusMessage(8), Toast.LENGTH_SHORT).show();
					break;
				} else {
					String obj = sharedNighttimeActivity.getBinding().txtSightLoc.getText().toString();
					// A place name that is a decimal number is rejected with message 9.
					if (AstroUtils.isDecimalNumber(obj)) {
						Toast.makeText(sharedNighttimeActivity, AstroUtils.getStatusMessage(9), Toast.LENGTH_SHORT).show();
						break;
					} else {
						String obj2 = sharedNighttimeActivity.getBinding().txtSightLoc.getText().toString();
						LocationStore locationStore = sharedNighttimeActivity.getLocationDatabase();
						Intrinsics.checkNotNull(locationStore);
						if (locationStore.searchLocations(obj2, false).size() > 0) {
							// Messages 11 and 12 wrap the place name on either side.
							Toast.makeText(sharedNighttimeActivity, AstroUtils.getStatusMessage(11) + obj2 + AstroUtils.getStatusMessage(12), Toast.LENGTH_SHORT).show();
							break;
						} else {
							// Text that is not a number, such as a lone sign, is refused with message 8
							// like an empty field.
							double parseDouble, parseDouble2, parseDouble3;
							try {
								parseDouble = Double.parseDouble(sharedNighttimeActivity.getBinding().txtLat.getText().toString());
								parseDouble2 = Double.parseDouble(sharedNighttimeActivity.getBinding().txtLng.getText().toString());
								parseDouble3 = Double.parseDouble(sharedNighttimeActivity.getBinding().txtAlt.getText().toString());
							} catch (NumberFormatException e) {
								Toast.makeText(sharedNighttimeActivity, AstroUtils.getStatusMessage(8), Toast.LENGTH_SHORT).show();
								break;
							}
							// Time zone from longitude, rounded to half hours and kept within -12..12
							double clampDouble = AstroUtils.clampDouble(AstroUtils.roundDecimal((parseDouble2 / 15) * 2.0d, 0) / 2.0d, -12.0d, 12.0d);
							LocationStore locationStore2 = sharedNighttimeActivity.getLocationDatabase();
							Intrinsics.checkNotNull(locationStore2);
							// A failed insert shows message 13, and a successful one shows message
							// 15.
							if (!locationStore2.insertLocation(new PlaceRecord(obj2, parseDouble, parseDouble2, clampDouble, parseDouble3, 0))) {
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
