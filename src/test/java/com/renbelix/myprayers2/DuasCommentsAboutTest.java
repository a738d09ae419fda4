/*
 * Checks three text screens under Robolectric: the duas screen, the comments screen and the about
 * screen. For each it checks the texts shown and the intents their buttons start, read back from
 * Robolectric's queue of started activities. The screens choose their content from the shared
 * AppState.topicIndex, and buttons that open comments change it, so each test sets it before
 * building an activity. Share intents are unwrapped by shared, and comment titles are cut from
 * string resources by title.
 */
package com.renbelix.myprayers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.text.format.Time;
import android.widget.TextView;

import app.alarm.AppState;
import app.alarm.HijriConverter;
import app.alarm.SettingsStore;
import app.binding.QuadTextBinding;
import app.binding.ScreenBaseBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** Duas, comments and help (issue 14): texts shown and the intents the buttons send. */
@RunWith(RobolectricTestRunner.class)
public class DuasCommentsAboutTest {

    /**
     * Every share text the app builds is expected to end with this store address.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.renbelix.myprayers2";

    @Before
    public void english() {
        // Each test starts in English; the about test switches to Arabic itself.
        AppState.language = "en";
        SettingsStore.settings.languageIndex = 1;
    }

    /** The text a share chooser carries. */
    private static String shared(Intent chooser) {
        // A share button sends a chooser wrapping an ACTION_SEND intent; the method unwraps it and
        // returns its plain-text body.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static String title(CommentsActivity activity, int id) {
        String text = activity.getString(id);
        // The title is the text before the first newline; a resource with no newline makes indexOf
        // return -1 and substring throw.
        return text.substring(0, text.indexOf('\n'));
    }

    @Test
    public void duasScreenMarksTodayAndSendsVideoShareAndCommentIntents() {
        DailyDuaActivity activity = Robolectric.buildActivity(DailyDuaActivity.class).setup().get();
        ScreenBaseBinding b = activity.binding;
        assertEquals("Duas and Visits of Days", b.titleLabel.getText().toString());
        assertEquals("Duas of Prayers", b.prayerDuasLabel.getText().toString());
        Time now = new Time();
        now.setToNow();
        // Time.weekDay is 0 for Sunday, so + 1 gives the 1-based index of the lblWD labels.
        int today = now.weekDay + 1;
        for (int day = 1; day <= 7; day++) {
            TextView label = activity.findViewById(activity.getResources().getIdentifier("lblWD" + day, "id", activity.getPackageName()));
            assertEquals(HijriConverter.getWeekdayName(day, "en", true), label.getText().toString());
            // Today's weekday label is drawn in opaque yellow and the other six in opaque white.
            assertEquals(day == today ? 0xFFFFFF00 : 0xFFFFFFFF, label.getCurrentTextColor());
        }

        // Video buttons first try an intent with the vnd.youtube scheme and the video id.
        b.duaVideoButton1.performClick();
        assertEquals("vnd.youtube:bzCiVcHRVyc", shadowOf(activity).getNextStartedActivity().getDataString());
        b.visitVideoButton7.performClick();
        assertEquals("vnd.youtube:c5OoirrSu_Y", shadowOf(activity).getNextStartedActivity().getDataString());
        // Without a YouTube app the web address is opened instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.youtube.com/watch?v=5pt4AGe2Y7U"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        b.duaVideoButton7.performClick();
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        b.pageButton9.performClick();
        // The page button shares the store address.
        assertTrue(shared(shadowOf(activity).getNextStartedActivity()).endsWith(STORE));

        b.commentsButton10.performClick();
        // The comments button sets topic 23 before opening CommentsActivity; the prayer duas label
        // sets topic 30.
        assertEquals(23, AppState.topicIndex);
        assertEquals(CommentsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        b.prayerDuasLabel.performClick();
        assertEquals(30, AppState.topicIndex);
    }

    @Test
    public void commentsMenuSwitchesTheItemAndItsVideoAndShare() {
        AppState.topicIndex = 30;
        // CommentsActivity reads AppState.topicIndex on creation to pick its text, so the index is
        // set first.
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class).setup().get();
        QuadTextBinding b = activity.getBinding();
        assertEquals(title(activity, R.string.comment30), b.txtCommentTitle.getText().toString());
        // The title is the first line, the body follows the blank line.
        activity.showComments("Dua of Sunday\n\nFirst line\nSecond line");
        assertEquals("Dua of Sunday", b.txtCommentTitle.getText().toString());
        assertEquals("First line\nSecond line", b.txtCommentBody.getText().toString());
        assertEquals("Subh", CommentsActivity.getMenuTitle(2));

        // Menu levels pick an item relative to the current topic: from 30, level 2 gives 31, and
        // from 12, level 7 gives 17; the video button then follows the new topic.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.comm_level2));
        assertEquals(31, AppState.topicIndex);
        assertEquals(title(activity, R.string.comment31), b.txtCommentTitle.getText().toString());
        b.btnVideo.performClick();
        assertEquals("vnd.youtube:pNfyY9ckfrw", shadowOf(activity).getNextStartedActivity().getDataString());

        AppState.topicIndex = 12;
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.comm_level7));
        assertEquals(17, AppState.topicIndex);
        assertEquals("Saturday", CommentsActivity.getMenuTitle(7));
        b.btnVideo.performClick();
        assertEquals("vnd.youtube:5pt4AGe2Y7U", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.showComments("Title\n\nBody");
        b.btnShare.performClick();
        String text = shared(shadowOf(activity).getNextStartedActivity());
        // The share text is the title, a blank line, the body and another blank line, followed by
        // the store address.
        assertTrue(text.startsWith("Title\n\nBody\n\n"));
        assertTrue(text.endsWith(STORE));
    }

    @Test
    public void aboutShowsTheChosenTopicInTheCurrentLanguage() {
        AppState.topicIndex = 2;
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(about.binding.textView.getText().toString().startsWith("Locations:\n\nTo add a new location:"));
        AppState.topicIndex = 6;
        AppState.language = "ar";
        // create alone is enough here, since the text is already set when onCreate returns.
        about = Robolectric.buildActivity(AboutActivity.class).create().get();
        assertTrue(about.binding.textView.getText().toString().startsWith("زكاة الفطرة:"));
        AppState.topicIndex = 9;
        about = Robolectric.buildActivity(AboutActivity.class).create().get();
        // Topic 9 shows an empty text.
        assertEquals("", about.binding.textView.getText().toString());
    }
}
