package com.renbelix.myprayers2;


import app.alarm.MenuClickListener;
import app.alarm.AppState;
import app.alarm.AstroUtils;
import app.alarm.EventTimeline;
import app.alarm.HijriConverter;
import app.alarm.DuaDateClickListener;
import app.alarm.SettingsStore;

import app.binding.QuadTextBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;
import localization.LocaleHelper;

public final class CommentsActivity extends BaseActivity {
    public QuadTextBinding binding;

    /**
     * The text of item code ("title\n\nbody"): 11 to 17 the dua of weekday 1 to 7, 21 to 27 its
     * ziyarat, 30 to 35 the duas of the prayers. It is the string resource "comment" + code; an
     * item without one gives an empty text.
     */
    public static String commentText(Context context, int code) {
        int id = context.getResources().getIdentifier("comment" + code, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    /** The text of the item in AppState.topicIndex. */
    public final String getCommentaryText() {
        return commentText(this, AppState.topicIndex);
    }

    /**
     * Menu item n (1 to 7) in the current list: weekday n's dua (10 + n) or ziyarat (20 + n), or
     * prayer entry 29 + n when the prayer duas are shown.
     */
    public static int getItemCode(int n) {
        int item = AppState.topicIndex;
        if (item < 20) {
            return 10 + n;
        }
        if (item < 30) {
            return 20 + n;
        }
        return 29 + n;
    }

    /**
     * Valid arguments are 1 to 7, used as a 0-based index after subtracting one; any other value
     * throws ArrayIndexOutOfBoundsException. While AppState.topicIndex is below 30, weekday names
     * are returned instead, so the same menu gets different titles depending on that state.
     */
    public static String getMenuTitle(int n) {
        if (AppState.topicIndex < 30) {
            return HijriConverter.getWeekdayName(n, AppState.language, false);
        }
        int index = n - 1;
        if (Intrinsics.areEqual(AppState.language, "ar")) {
            String[] titlesAr = {"\u0639\u0627\u0645\u0629", "\u0627\u0644\u0635\u0628\u062d",
                    "\u0627\u0644\u0638\u0647\u0631", "\u0627\u0644\u0639\u0635\u0631",
                    "\u0627\u0644\u0645\u063a\u0631\u0628", "\u0627\u0644\u0639\u0634\u0627\u0621", ""};
            // An argument of 7 gives an empty string from either table.
            return titlesAr[index];
        }
        String[] titlesEn = {"General", "Subh", "Dhohr", "Asr", "Maghrib", "Isha", ""};
        return titlesEn[index];
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AstroUtils.resetFontScale(this);
        AstroUtils.hideSystemBars(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The binding must be assigned before anything calls getBinding(), which throws while the
        // field is still null.
        QuadTextBinding inflated = DataBindingUtil.inflate(layoutInflater, 2131492893, null, false);
        Intrinsics.checkNotNullParameter(inflated, "<set-?>");
        this.binding = inflated;
        setContentView(getBinding().getRoot());
        setTitle(Intrinsics.areEqual(AppState.language, "ar") ? "\u0635\u0644\u0648\u0627\u062a\u064a" : "My Prayers");
        // The first two tables have 8 entries each, starting with an empty one, while the third
        // has 6. The entries line up by position, so add or remove entries at the same position in
        // every table.
        String[] firstIds = {"", "bzCiVcHRVyc", "yh_kbbnwcqY", "ZQg7VREISHk", "XfwhnVBnTTM", "4ePu0ZYCxic", "j1fGMcHrnQ4",
                "5pt4AGe2Y7U"};
        String[] secondIds = {"", "BOft1s60bhc", "HFefuNqFrdU", "lCJUXop4g-8", "q1kY_bKhKP0", "j5db1IDOZSA", "blryxOpGOls",
                "c5OoirrSu_Y"};
        String[] thirdIds = {"aBeGSXegnzA", "pNfyY9ckfrw", "YDvce7RjPAw", "gUwKwg4pjd0", "hLX65zJdfGA", "d4-TcNPjA6w"};
        QuadTextBinding listBinding = getBinding();
        DuaDateClickListener videoClickListener = new DuaDateClickListener(firstIds, secondIds, thirdIds, this, 0);
        listBinding.btnVideo.setOnClickListener(videoClickListener);
        QuadTextBinding actionBinding = getBinding();
        MenuClickListener shareClickListener = new MenuClickListener(this, 0);
        actionBinding.btnShare.setOnClickListener(shareClickListener);
        // Runs last because it writes into views of the binding set above.
        showComments(getCommentaryText());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_comments, menu);
        // Items missing from the inflated menu are skipped. comm_level0 takes name 1 because there
        // is no comm_level1 here.
        MenuItem level0Item = menu.findItem(R.id.comm_level0);
        if (level0Item != null) {
            level0Item.setTitle(getMenuTitle(1));
        }
        MenuItem level2Item = menu.findItem(R.id.comm_level2);
        if (level2Item != null) {
            level2Item.setTitle(getMenuTitle(2));
        }
        MenuItem level3Item = menu.findItem(R.id.comm_level3);
        if (level3Item != null) {
            level3Item.setTitle(getMenuTitle(3));
        }
        MenuItem level4Item = menu.findItem(R.id.comm_level4);
        if (level4Item != null) {
            level4Item.setTitle(getMenuTitle(4));
        }
        MenuItem level5Item = menu.findItem(R.id.comm_level5);
        if (level5Item != null) {
            level5Item.setTitle(getMenuTitle(5));
        }
        MenuItem level6Item = menu.findItem(R.id.comm_level6);
        if (level6Item != null) {
            level6Item.setTitle(getMenuTitle(6));
        }
        MenuItem level7Item = menu.findItem(R.id.comm_level7);
        if (level7Item != null) {
            level7Item.setTitle(getMenuTitle(7));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Each branch stores the choice in AppState.topicIndex before rebuilding the text, and
        // returns true to consume the selection.
        if (itemId == R.id.comm_level0) {
            AppState.topicIndex = getItemCode(1);
            showComments(getCommentaryText());
            return true;
        } else if (itemId == R.id.comm_level2) {
            AppState.topicIndex = getItemCode(2);
            showComments(getCommentaryText());
            return true;
        } else if (itemId == R.id.comm_level3) {
            AppState.topicIndex = getItemCode(3);
            showComments(getCommentaryText());
            return true;
        } else if (itemId == R.id.comm_level4) {
            AppState.topicIndex = getItemCode(4);
            showComments(getCommentaryText());
            return true;
        } else if (itemId == R.id.comm_level5) {
            AppState.topicIndex = getItemCode(5);
            showComments(getCommentaryText());
            return true;
        } else if (itemId == R.id.comm_level6) {
            AppState.topicIndex = getItemCode(6);
            showComments(getCommentaryText());
            return true;
        } else if (itemId != R.id.comm_level7) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            AppState.topicIndex = getItemCode(7);
            showComments(getCommentaryText());
            return true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Language is reloaded on every resume so a change made elsewhere in the app takes effect
        // here.
        AppState.language = EventTimeline.indexToLanguage(SettingsStore.settings.languageIndex);
        // The screen switches language only when it shows another one than the one set. Index 0
        // selects Arabic and any other index English.
        if (EventTimeline.localeDiffersFromLanguage()) {
            if (EventTimeline.getCurrentLanguageIndex() == 0) {
                setLanguage(LocaleHelper.primary());
                return;
            }
            setLanguage(LocaleHelper.secondary());
        }
    }

    public final QuadTextBinding getBinding() {
        QuadTextBinding current = this.binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void showComments(String text) {
        int lineBreak = text.indexOf("\n");
        QuadTextBinding binding = getBinding();
        String title = AstroUtils.leftChars(lineBreak, text);
        binding.txtCommentTitle.setText(title);
        TextView bodyView = binding.txtCommentBody;
        bodyView.setText("");
        // The body starts three characters past the position found for the line break. For
        // example, with lineBreak = 4 it starts at index 7.
        bodyView.setText(AstroUtils.substringAt(lineBreak + 3, -1, text));
    }
}
