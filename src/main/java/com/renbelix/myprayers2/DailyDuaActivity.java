/*
 * Builds a static screen of daily supplications and visits. It inflates the layout, picks Arabic
 * or English text from AppState.language, and wires every button to a listener that gets this
 * activity and a number. Comment buttons share one Intent toward CommentsActivity, video buttons
 * share one of two arrays of video ids, and page buttons carry only their number. The weekday
 * labels are found by resource name, and today's label is painted yellow. shareDua sends one
 * supplication's text through the system share sheet, and onResume reapplies the stored language.
 */
package com.renbelix.myprayers2;

import kotlin.jvm.internal.Intrinsics;

import app.alarm.AppState;
import app.alarm.AstroUtils;
import app.alarm.AstroUtils.Interpolator;
import app.alarm.DuaClickListener;
import app.alarm.DuaPageListener;
import app.alarm.EventTimeline;
import app.alarm.HijriConverter;
import app.alarm.DuaCommentClickListener;
import app.alarm.SettingsStore;

import app.binding.ScreenBaseBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;
import localization.LocaleHelper;


public final class DailyDuaActivity extends BaseActivity {

  /**
   * Assigned once in onCreate. Each read below checks it and throws Kotlin's
   * uninitialized-property exception if it is still null.
   */
  public ScreenBaseBinding binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AstroUtils.resetFontScale(this);
    AstroUtils.hideSystemBars(this);

    LayoutInflater inflater = getLayoutInflater();
    // Inflated with no parent and not attached. setContentView below makes its root the activity's
    // content.
    ScreenBaseBinding binding =
        DataBindingUtil.inflate(inflater, 2131492895, null, false);
    Intrinsics.checkNotNullParameter(binding, "<set-?>");
    this.binding = binding;

    setContentView(binding.getRoot());
    // areEqual compares null-safely, so any language value other than "ar", null included, gives
    // the English title.
    setTitle(Intrinsics.areEqual(AppState.language, "ar") ? "صلواتي" : "My Prayers");

    // Slot 0 of both video-id arrays is empty. Each listener gets the whole array and a number:
    // 10–13 and 0–2 go with this array and 3–9 with ziyaratLink, so one numbering from 0 to 13
    // spans both arrays.
    String[] duaLink = new String[8];
    duaLink[0] = "";
    duaLink[1] = "bzCiVcHRVyc";
    duaLink[2] = "yh_kbbnwcqY";
    duaLink[3] = "ZQg7VREISHk";
    duaLink[4] = "XfwhnVBnTTM";
    duaLink[5] = "4ePu0ZYCxic";
    duaLink[6] = "j1fGMcHrnQ4";
    duaLink[7] = "5pt4AGe2Y7U";

    String[] ziyaratLink = new String[8];
    ziyaratLink[0] = "";
    ziyaratLink[1] = "BOft1s60bhc";
    ziyaratLink[2] = "HFefuNqFrdU";
    ziyaratLink[3] = "lCJUXop4g-8";
    ziyaratLink[4] = "q1kY_bKhKP0";
    ziyaratLink[5] = "j5db1IDOZSA";
    ziyaratLink[6] = "blryxOpGOls";
    ziyaratLink[7] = "c5OoirrSu_Y";

    // All fifteen comment listeners share this one Intent and differ only by their number. Each
    // number from 0 to 14 appears once, but not in button order: for example, button 10 gets 2 and
    // button 12 gets 9.
    Intent intentComments = new Intent(this, CommentsActivity.class);
    ScreenBaseBinding views = this.binding;
    // This check cannot throw here, because binding was set just above. The same guard comes
    // before the second read at the labels.
    if (views == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    views.prayerDuasLabel.setOnClickListener(new DuaCommentClickListener(this, intentComments, 0));
    views.commentsButton1.setOnClickListener(new DuaCommentClickListener(this, intentComments, 1));
    views.commentsButton2.setOnClickListener(new DuaCommentClickListener(this, intentComments, 3));
    views.commentsButton3.setOnClickListener(new DuaCommentClickListener(this, intentComments, 5));
    views.commentsButton4.setOnClickListener(new DuaCommentClickListener(this, intentComments, 6));
    views.commentsButton5.setOnClickListener(new DuaCommentClickListener(this, intentComments, 7));
    views.commentsButton6.setOnClickListener(new DuaCommentClickListener(this, intentComments, 8));
    views.commentsButton7.setOnClickListener(new DuaCommentClickListener(this, intentComments, 10));
    views.commentsButton8.setOnClickListener(new DuaCommentClickListener(this, intentComments, 11));
    views.commentsButton9.setOnClickListener(new DuaCommentClickListener(this, intentComments, 12));
    views.commentsButton10.setOnClickListener(new DuaCommentClickListener(this, intentComments, 2));
    views.commentsButton11.setOnClickListener(new DuaCommentClickListener(this, intentComments, 4));
    views.commentsButton12.setOnClickListener(new DuaCommentClickListener(this, intentComments, 9));
    views.commentsButton13.setOnClickListener(new DuaCommentClickListener(this, intentComments, 13));
    views.commentsButton14.setOnClickListener(new DuaCommentClickListener(this, intentComments, 14));

    views.duaVideoButton1.setOnClickListener(new DuaClickListener(this, duaLink, 10));
    views.duaVideoButton2.setOnClickListener(new DuaClickListener(this, duaLink, 11));
    views.duaVideoButton3.setOnClickListener(new DuaClickListener(this, duaLink, 12));
    views.duaVideoButton4.setOnClickListener(new DuaClickListener(this, duaLink, 13));

    views.duaVideoButton5.setOnClickListener(new DuaClickListener(this, duaLink, 0));
    views.duaVideoButton6.setOnClickListener(new DuaClickListener(this, duaLink, 1));
    views.duaVideoButton7.setOnClickListener(new DuaClickListener(this, duaLink, 2));

    views.visitVideoButton1.setOnClickListener(new DuaClickListener(this, ziyaratLink, 3));
    views.visitVideoButton2.setOnClickListener(new DuaClickListener(this, ziyaratLink, 4));
    views.visitVideoButton3.setOnClickListener(new DuaClickListener(this, ziyaratLink, 5));
    views.visitVideoButton4.setOnClickListener(new DuaClickListener(this, ziyaratLink, 6));
    views.visitVideoButton5.setOnClickListener(new DuaClickListener(this, ziyaratLink, 7));
    views.visitVideoButton6.setOnClickListener(new DuaClickListener(this, ziyaratLink, 8));
    views.visitVideoButton7.setOnClickListener(new DuaClickListener(this, ziyaratLink, 9));

    // Page buttons 1–14 map to the numbers 0–13 in order.
    views.pageButton1.setOnClickListener(new DuaPageListener(this, 0));
    views.pageButton2.setOnClickListener(new DuaPageListener(this, 1));
    views.pageButton3.setOnClickListener(new DuaPageListener(this, 2));
    views.pageButton4.setOnClickListener(new DuaPageListener(this, 3));
    views.pageButton5.setOnClickListener(new DuaPageListener(this, 4));
    views.pageButton6.setOnClickListener(new DuaPageListener(this, 5));
    views.pageButton7.setOnClickListener(new DuaPageListener(this, 6));
    views.pageButton8.setOnClickListener(new DuaPageListener(this, 7));
    views.pageButton9.setOnClickListener(new DuaPageListener(this, 8));
    views.pageButton10.setOnClickListener(new DuaPageListener(this, 9));
    views.pageButton11.setOnClickListener(new DuaPageListener(this, 10));
    views.pageButton12.setOnClickListener(new DuaPageListener(this, 11));
    views.pageButton13.setOnClickListener(new DuaPageListener(this, 12));
    views.pageButton14.setOnClickListener(new DuaPageListener(this, 13));

    // Both arrays keep the order title, prayer supplications, weekday, supplications, visits,
    // which matches the five setText calls below.
    String[] labelsArabic = new String[5];
    labelsArabic[0] = "أدعية وزيارات الأيام";
    labelsArabic[1] = "تعقيبات الصلوات";
    labelsArabic[2] = "اليوم";
    labelsArabic[3] = "الأدعية";
    labelsArabic[4] = "الزيارات";

    String[] labelsEnglish = new String[5];
    labelsEnglish[0] = "Duas and Visits of Days";
    labelsEnglish[1] = "Duas of Prayers";
    labelsEnglish[2] = "Week day";
    labelsEnglish[3] = "Duas";
    labelsEnglish[4] = "Visits";

    String[] labels = Intrinsics.areEqual(AppState.language, "ar") ? labelsArabic : labelsEnglish;

    ScreenBaseBinding labelViews = this.binding;
    if (labelViews == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    labelViews.titleLabel.setText(labels[0]);
    labelViews.prayerDuasLabel.setText(labels[1]);
    labelViews.weekDayLabel.setText(labels[2]);
    labelViews.duasLabel.setText(labels[3]);
    labelViews.visitsLabel.setText(labels[4]);

    String guidance = Intrinsics.areEqual(AppState.language, "ar") ?
        "•\tللحصول على تعقيبات الصلوات انقر على عنوانها.\n"
        + "•\tللمشاركة عبر الواتساب للنصوص الطويلة، اعمل مشاركة عبر الحافظة ثم افتح الواتساب والصق النص.\n"
        + "•\tبعض الفيديوهات قد تحتوي على اعلانات.\n"
        : "" +
        "•\tTo get Duas of Prayers, click on their title.\n" +
        "•\tTo share via WhatsApp for long texts, share via clipboard, then open WhatsApp and paste the text.\n" +
        "•\tSome videos may contain ads.";

    labelViews.notesText.setText(guidance);

    // Name each weekday label and highlight today's weekday
    for (int day = 1; day < 8; day++) {
      TextView label = findViewById(getResources().getIdentifier(Interpolator.resourceName(day, "lblWD"), "id", getPackageName()));
      label.setText(HijriConverter.getWeekdayName(day, AppState.language, true));

      // Today is read afresh on every pass. Time.month counts from 0, hence the +1. The day number
      // from toJdn goes to weekdayOf, whose result must use the same 1–7 numbering as the loop: a
      // result of 3, for example, paints day 3's label yellow.
      Time today = new Time();
      today.setToNow();
      int todayWeekday = HijriConverter.weekdayOf(HijriConverter.toJdn(today.year, today.month + 1, today.monthDay));
      // Yellow for today's label, white for the rest.
      label.setTextColor(day == todayWeekday ? Color.YELLOW : Color.WHITE);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Reloaded on each resume, so a language chosen on another screen takes effect when the user
    // comes back here.
    AppState.language = EventTimeline.indexToLanguage(SettingsStore.settings.languageIndex);
    // The screen switches language only when it shows another one than the one set: index 0
    // (Arabic) or any other (English).
    if (EventTimeline.localeDiffersFromLanguage()) {
      int selectedIndex = EventTimeline.getCurrentLanguageIndex();
      if (selectedIndex == 0) {
        setLanguage(LocaleHelper.primary());
      } else {
        setLanguage(LocaleHelper.secondary());
      }
    }
  }

  /**
   * Gets the text from CommentsActivity.commentText with an offset of 10 for supplications and 20
   * for visits: index 3 asks for 13 or 23. It then appends an attribution line and a store link,
   * and opens the system chooser with a plain-text send.
   */
  public static final void shareDua(DailyDuaActivity activity, int index, boolean isDua) {
    String text = CommentsActivity.commentText(activity, isDua ? 10 + index : 20 + index);
    String shareBody = text + "\n\nتطبيق صلواتي للأندرويد، سمير الخطيب\n"
        + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();

    Intent shareIntent = new Intent("android.intent.action.SEND");
    shareIntent.setType("text/plain");
    shareIntent.putExtra("android.intent.extra.TEXT", shareBody);
    activity.startActivity(Intent.createChooser(shareIntent, "Share using"));

    // This check runs after the chooser is already open, so a text over 2176 characters is still
    // sent and the toast only warns. A 2177-character body shows the toast, while a 2176-character
    // body does not.
    if (shareBody.length() > 2176) {
      String message = Intrinsics.areEqual(AppState.language, "ar") ? "نص طويل" : "Long text";
      Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
      toast.show();
    }
  }
}
