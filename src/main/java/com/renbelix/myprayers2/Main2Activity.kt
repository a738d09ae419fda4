/*
 * Shows prayer times and three calendar dates for one day, and schedules the next prayer alarm.
 * onCreate loads the saved location records, or hands over to GetLastLocationActivity when there
 * are none. It then picks a date, fills PrayerCalc.prayers through EventTimeline.loadDefault,
 * copies them into AppState.slots with setSlots and redraws with updateAllViews. Every date change
 * (goToNextDay, goToPreviousDay, a picked date in onResume) repeats that order: set lblCal3,
 * loadDefault, setSlots, updateAllViews, because updateAllViews reads the date back from lblCal3
 * and the times from AppState.slots. AppState.resumeState carries lifecycle intent between
 * onCreate, the menu handlers and onResume, and HijriConverter.defaultCalendar is a shared object
 * that each loadDateInto call overwrites.
 */
package com.renbelix.myprayers2

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.format.Time
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import app.alarm.AppState
import app.alarm.AstroUtils
import app.alarm.EventTimeline
import app.alarm.HijriConverter
import app.alarm.LocationStore
import app.alarm.MainScreenClickListener
import app.alarm.PrayerCalc
import app.alarm.PrayerRecord
import app.alarm.SettingsStore
import app.alarm.SplashTimer
import base.BaseActivity
import app.binding.DetailPanelBaseBinding
import java.util.Locale
import kotlin.math.abs
import kotlin.system.exitProcess

/**
 * The Gregorian date on screen is held in year, month and dayOfMonth. updateAllViews refreshes
 * them from lblCal3, and goToNextDay and goToPreviousDay step from them, so they must match
 * lblCal3 whenever those methods run.
 */
class Main2Activity : BaseActivity() {
    companion object {
        // Returns the localized am/pm suffix of the view's time and cuts the view down to the bare time
        fun localizeAmPmView(view: TextView) = localizeAmPm(view.text.toString()).also {
            view.text = AstroUtils.leftChars(8, view.text.toString())
        }

        /**
         * Reads the two characters at position 10 of the time text, which is the suffix after the
         * eight clock characters that localizeAmPmView keeps. For a text such as "05:12:30 pm"
         * this yields "pm". For Arabic, am and pm are replaced by Arabic words, and any other
         * value, such as blanks for a time without suffix, is returned unchanged.
         */
        fun localizeAmPm(raw: String): String {
            // Three spaces are appended so that a time text with no suffix still has characters at
            // positions 10 and 11; the result is then blanks, which callers trim.
            var result = AstroUtils.substringAt(10, 2, raw + "   ")
            if (AppState.language == "ar") {
                if (result == "am") result = "صباحا"
                else if (result == "pm") result = "مســاءً"
            }
            return result
        }

        /**
         * Only slots 2 and 3 can be marked. The marks wrap the name as "*name°*" when the slot
         * has the ° remark and the row holds a clock time, which has a colon at position 3. This
         * matches the yellow rows in updateAllViews.
         */
        fun formatPrayerLine(nameView: TextView, timeView: TextView, suffixView: TextView, prayerIdx: Int): String {
            // Both marks stay empty unless the checks below pass, so callers passing 0 as
            // prayerIdx always get an unmarked line.
            var mark1 = ""
            var mark2 = ""
            if (AstroUtils.isBetweenInt(prayerIdx, 2, 3)) {
                if (AppState.slots[prayerIdx].prayer!!.remark == "°" &&
                    AstroUtils.substringAt(3, 1, timeView.text.toString()) == ":"
                ) {
                    mark1 = "°"
                    mark2 = "*"
                }
            }
            // Arabic uses the Arabic comma; the spaces around it match the " am , " and " pm , "
            // patterns that the share message later strips.
            val separator = if (AppState.language == "ar") " ، " else " , "
            val suffix = suffixView.text.toString().trim()
            // Builds "time  suffix , name", with the double space only when there is a suffix. For
            // example, time "05:12:30", suffix "am" and name "Fajr" give "05:12:30  am , Fajr",
            // and a marked slot gives "05:12:30  am , *Fajr°*".
            return timeView.text.toString() + (if (suffix != "") "  " else "") + suffix + separator +
                mark2 + nameView.text + mark1 + mark2
        }

        @JvmStatic
        fun setToday(activity: Main2Activity) {
            // android.text.format.Time numbers months from 0, which is why one is added to get
            // month 1 to 12; year and monthDay are used as they are.
            val time = Time()
            time.setToNow()
            activity.year = time.year
            activity.month = time.month + 1
            activity.dayOfMonth = time.monthDay
            AstroUtils.formatYear(activity.year)
            AstroUtils.padTwoDigits(activity.month)
            AstroUtils.padTwoDigits(activity.dayOfMonth)
        }
    }

    /**
     * Hour-format choice copied from record 0 by updateAllViews and passed to every time
     * formatter. updateLabels shows caption hourFormat + 11, so 0 gives "12 hrs" and 1 gives "24
     * hrs".
     */
    @JvmField
    var hourFormat = 1
    /**
     * Display mode from record 0. updateLabels shows caption displayMode + 13, so 0 gives
     * "Virtues" and 1 gives "Events". Mode 1 also fills txtEvents with the PrayerCalc list at
     * indexes 18 to 25, in larger text, instead of the Hijri events.
     */
    @JvmField
    var displayMode = 0
    @JvmField
    var year = 0
    @JvmField
    var month = 0
    @JvmField
    var dayOfMonth = 0
    /**
     * Result of PrayerCalc.daylightOffset for the shown day. Only the value 1 is reported as
     * "(+1)"; every other value is reported as not applied.
     */
    var dstStatus = 0
    @JvmField
    var calcState: SplashTimer? = null
    /**
     * Assigned in onCreate before any view is touched; every method here that reads binding would
     * fail if it ran earlier.
     */
    lateinit var binding: DetailPanelBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppState.mainActivity = this
        AstroUtils.resetFontScale(this)
        AstroUtils.hideSystemBars(this)
        binding = DetailPanelBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The true argument is passed to checkExactAlarm. A false result only shows a warning
        // toast, and startup continues either way.
        if (!AstroUtils.checkExactAlarm(this, true)) {
            Toast.makeText(this, if (AppState.language == "ar") "لا يمكنك تلقي الإشعارات دون موافقتك على الإذن" else "You cannot receive notifications without your agreeing to the permission", Toast.LENGTH_LONG).show()
        }
        val sp = getSharedPreferences("MyPrefsFile", MODE_PRIVATE)
        // getInt returns -1 when no version_code is stored, so a first launch takes the else
        // branch. Any stored value other than 134 is overwritten, and the language-change toast
        // and the parked-date restore are skipped for that launch.
        if (134 == sp.getInt("version_code", -1)) {
            // languageChanged is cleared as soon as it is seen, so the wait toast appears once per
            // change.
            if (EventTimeline.languageChanged) {
                EventTimeline.languageChanged = false
                Toast.makeText(this, if (AppState.language == "ar") "انتظر قليلاً" else "Wait a little bit", Toast.LENGTH_SHORT).show()
            }
            // parkedDate holds the date saved when settings was opened. It is restored as the date
            // to show and cleared so it is used only once. This runs only when the stored version
            // code already matches.
            if (AppState.parkedDate != "") {
                AppState.shownDate = AppState.parkedDate
                AppState.parkedDate = ""
            }
        } else {
            sp.edit().putInt("version_code", 134).apply()
        }
        // This locale-based language is replaced from the saved record once records exist. On the
        // no-record path it is the one that chooses the toast texts below.
        AppState.language = if (Locale.getDefault().displayLanguage == "العربية") "ar" else "en"
        // Keeps the screen on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A fresh start (0) becomes 1, which the branch below treats as a launch that reschedules
        // alarms, and -1 becomes 0. Values above 1 show the date kept in shownDate. -555 and
        // -999 are left as they are and also take the first branch.
        if (AppState.resumeState >= 0) AppState.resumeState++
        if (AppState.resumeState == -1) AppState.resumeState = 0
        AppState.locationHintCount = 0
        // The store is kept in AppState so the menu handlers and updateLocationData can reread the
        // records. Its list is also placed in EventTimeline.cachedList, whose element 0 is the
        // record that the rest of this class reads.
        val records = LocationStore(this).also { AppState.locationStore = it }.getDefaults()
        EventTimeline.cachedList = records
        // With no saved location, the activity finishes and opens GetLastLocationActivity with
        // firstRun set to 1. It then asks for the overlay and battery-optimization exemptions and
        // returns before listeners, views or alarms are set up.
        if (records.size == 0) {
            AppState.firstRun = 1
            finish()
            startActivity(Intent(this, GetLastLocationActivity::class.java))
            val hint = if (AppState.language == "ar") "يمكنكم تفعيل الإشعارات المنبثقة يدويا عن طريق الضبط" else "You can activate the popup notifications manually by setting"
            // The same hint is queued four times in a row, so it stays up for four long toast
            // durations.
            repeat(4) { Toast.makeText(this, hint, Toast.LENGTH_LONG).show() }
            if (!Settings.canDrawOverlays(this)) {
                val overlayHint = if (AppState.language == "ar") "لا تغلق النافذة قبل تنشيط زر تطبيق صلواتي" else "Do not close the menu before activating the MyPrayers app button"
                Toast.makeText(this, overlayHint, Toast.LENGTH_LONG).show()
                Toast.makeText(this, overlayHint, Toast.LENGTH_LONG).show()
                // Opens the system overlay-permission screen for this package only when the
                // permission is missing, using request code 1.
                startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")), 1)
            }
            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
            val pkg = packageName
            val intent = Intent()
            // The battery-optimization request is sent only when the package is not yet exempt;
            // otherwise the empty intent is never started.
            if (!pm.isIgnoringBatteryOptimizations(pkg)) {
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$pkg")
                startActivity(intent)
            }
            return
        }
        // The listeners differ only in the integer code they receive (0 to 15), so changing a
        // number changes which action a control is tied to.
        binding.lblLocation.setOnClickListener(MainScreenClickListener(this, 0))
        binding.lblCal3.setOnClickListener(MainScreenClickListener(this, 13))
        binding.lblCal1.setOnClickListener(MainScreenClickListener(this, 14))
        binding.lblCal2.setOnClickListener(MainScreenClickListener(this, 15))
        binding.btnLocations.setOnClickListener(MainScreenClickListener(this, 1))
        binding.btnMoon.setOnClickListener(MainScreenClickListener(this, 2))
        binding.btnHourFormat.setOnClickListener(MainScreenClickListener(this, 3))
        binding.btnDisplayMode.setOnClickListener(MainScreenClickListener(this, 4))
        binding.btnToday.setOnClickListener(MainScreenClickListener(this, 5))
        binding.btnRight.setOnClickListener(MainScreenClickListener(this, 6))
        binding.btnShortcut.setOnClickListener(MainScreenClickListener(this, 7))
        binding.btnLeft.setOnClickListener(MainScreenClickListener(this, 8))
        binding.btnExtra.setOnClickListener(MainScreenClickListener(this, 9))
        binding.btnFajrAlarm.setOnClickListener(MainScreenClickListener(this, 10))
        binding.btnDhuhrAlarm.setOnClickListener(MainScreenClickListener(this, 11))
        binding.btnAsrAlarm.setOnClickListener(MainScreenClickListener(this, 12))
        AppState.alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From here on, the language comes from the saved language index of record 0, not from the
        // device locale.
        AppState.language = EventTimeline.indexToLanguage(EventTimeline.cachedList!![0].languageIndex)
        // The other screens read the saved settings from SettingsStore.
        SettingsStore.setSettings(records[0])
        // Each alarm button gets one of two background resources, chosen by whether its saved flag
        // is 0.
        binding.btnFajrAlarm.setBackgroundResource(if (EventTimeline.cachedList!![0].fajrAlarm == 0) 2131623943 else 2131623944)
        binding.btnDhuhrAlarm.setBackgroundResource(if (EventTimeline.cachedList!![0].dhuhrAlarm == 0) 2131623943 else 2131623944)
        binding.btnAsrAlarm.setBackgroundResource(if (EventTimeline.cachedList!![0].maghribAlarm == 0) 2131623943 else 2131623944)
        // resumeState values up to 1 (a fresh start, or -555 and -999) rebuild the screen for
        // today and schedule alarms. Larger values redisplay the date kept in shownDate.
        when {
            AppState.resumeState <= 1 -> {
                // StartupActivity is opened only on the launch that turned resumeState from 0 into
                // 1, and not when defaultCalendar is flagged "newTask".
                if (AppState.resumeState == 1 && HijriConverter.defaultCalendar.newTask != "newTask") {
                    startActivity(Intent(this, StartupActivity::class.java))
                }
                // Notification channels exist only from Android 8.0 (API 26), hence the version
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    EventTimeline.createChannels(this)
                }
                // setToday fills year, month and dayOfMonth. The formatted date is then parsed
                // into defaultCalendar, and calType 2 is set on that shared object, the same value
                // onResume assigns after it has resolved a picked date.
                setToday(this)
                val date = HijriConverter.formatDate(year, month, dayOfMonth)
                HijriConverter.loadDateInto(date, true)
                val st = HijriConverter.defaultCalendar
                st.calType = 2
                binding.lblCal3.text = HijriConverter.localizeDate(date, AppState.language)
                // loadDefault must run before setSlots copies PrayerCalc.prayers into
                // AppState.slots, and updateAllViews reads those slots.
                EventTimeline.loadDefault(date)
                EventTimeline.initChannelIndexes()
                val prayers = PrayerCalc.prayers
                AppState.setSlots(prayers)
                updateAllViews()
                // Under the same conditions as the StartupActivity launch, prayer 15 is scheduled
                // with the "Now" tag after PrayerCalc.resetNow.
                if (AppState.resumeState == 1 && st.newTask != "newTask") {
                    PrayerCalc.resetNow()
                    EventTimeline.scheduleAlarm(prayers[15].prayer!!, this, "Now")
                }
                // Schedule the first prayer still to come; when all have passed, the last one is taken
                var idx = 0
                var i = 1
                // Channels 1 to 8 are tried in order, and a channel is chosen only if its time
                // text has a colon at position 3 and its epoch time is still ahead. For example,
                // if channels 1 to 3 have passed and channel 4 is later today, i stops at 4.
                while (true) {
                    // This is reached only when channels 1 to 8 all fail; idx trails i, so i falls
                    // back to 8.
                    if (i >= 9) {
                        i = idx
                        break
                    }
                    if (AstroUtils.substringAt(3, 1, PrayerCalc.prayers[EventTimeline.channelIndexes[i]].prayer!!.timeText.toString()) == ":" &&
                        AstroUtils.toEpochMillis(PrayerCalc.prayers[EventTimeline.channelIndexes[i]].prayer!!) > System.currentTimeMillis()
                    ) break
                    idx = i
                    i++
                }
                // The chosen channel is scheduled only if its text is a clock time. This also
                // screens the fallback channel 8, which never passed the colon test in the loop.
                if (AstroUtils.substringAt(3, 1, PrayerCalc.prayers[EventTimeline.channelIndexes[i]].prayer!!.timeText.toString()) == ":") {
                    EventTimeline.scheduleAlarm(PrayerCalc.prayers[EventTimeline.channelIndexes[i]].prayer!!, this, EventTimeline.formatDefaults(EventTimeline.cachedList!!))
                }
            }
            else -> {
                // shownDate is a display string: localizeDate shows it as it is, and reorderDate
                // converts it into the form that loadDateInto parses. The numeric date is then
                // read back from defaultCalendar.
                binding.lblCal3.text = HijriConverter.localizeDate(AppState.shownDate, AppState.language)
                HijriConverter.loadDateInto(HijriConverter.reorderDate(AppState.shownDate), true)
                val st = HijriConverter.defaultCalendar
                year = st.year
                month = st.month
                dayOfMonth = st.day
                EventTimeline.loadDefault(HijriConverter.formatDate(year, month, dayOfMonth))
                EventTimeline.initChannelIndexes()
                AppState.setSlots(PrayerCalc.prayers)
                updateAllViews()
            }
        }
        val st = HijriConverter.defaultCalendar
        // A start flagged "newTask" on defaultCalendar resets resumeState to 0 and clears the
        // flag, so it acts only once. The task is then sent to the background, and any exception
        // from moveTaskToBack is ignored.
        if (st.newTask == "newTask") {
            AppState.resumeState = 0
            st.newTask = ""
            try { moveTaskToBack(true) } catch (_: Exception) {}
        }
        // This runs on every start that has records, after either branch: the channel indexes are
        // rebuilt and prayer 0 is scheduled with the "Now" tag.
        EventTimeline.initChannelIndexes()
        EventTimeline.scheduleAlarm(PrayerCalc.prayers[0].prayer!!, this, "Now")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu titles are replaced with English text whenever the language is not Arabic.
        // findItem may return null, and the safe calls then skip that item.
        menuInflater.inflate(2131558402, menu)
        if (AppState.language != "ar") {
            menu.findItem(R.id.menu_settings)?.title = "Settings *"
            menu.findItem(R.id.action_share_prayer)?.title = "Times share "
            menu.findItem(R.id.action_share_app)?.title = "App share"
            menu.findItem(R.id.action_pinned_values)?.title = "Pinned values"
            menu.findItem(R.id.action_dua)?.title = "Duas and Visits"
            menu.findItem(R.id.action_SharedNighttime)?.title = "Shared night-time"
            menu.findItem(R.id.action_fitra)?.title = "Zakat al-Fitra"
            menu.findItem(R.id.action_compass)?.title = "Compass"
            menu.findItem(R.id.action_notif)?.title = "Notifications test"
            menu.findItem(R.id.action_rate_app)?.title = "App rating"
            menu.findItem(R.id.action_other_apps)?.title = "Other apps"
            menu.findItem(R.id.action_about_app)?.title = "About app"
            menu.findItem(R.id.action_privacy_policy)?.title = "Privacy Policy"
            menu.findItem(R.id.action_exit)?.title = "Exit"
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.menu_settings -> {
                // The shown date is parked in parkedDate. onCreate restores it when the activity is
                // recreated after settings.
                AppState.parkedDate = AppState.shownDate
                startActivity(Intent(this, SettingsActivity::class.java))
                true
            }
            R.id.action_pinned_values -> {
                AppState.resumeState = -555
                startActivity(Intent(this, DefaultsActivity::class.java))
                true
            }
            R.id.action_dua -> {
                AppState.resumeState = -555
                startActivity(Intent(this, DailyDuaActivity::class.java))
                true
            }
            R.id.action_SharedNighttime -> {
                AppState.resumeState = -555
                startActivity(Intent(this, SharedNighttimeActivity::class.java))
                true
            }
            R.id.action_fitra -> {
                AppState.resumeState = -555
                startActivity(Intent(this, FitraActivity::class.java))
                true
            }
            R.id.action_compass -> {
                AppState.resumeState = -555
                // Both activities are started, with CompassActivity last.
                startActivity(Intent(this, GetLastLocationActivity::class.java))
                startActivity(Intent(this, CompassActivity::class.java))
                true
            }
            R.id.action_notif -> {
                AppState.resumeState = -555
                AppState.mediaPlayer?.stop()
                // Toggles test mode. Entering it stores the shown date in testModeDate; leaving it
                // keeps the old value.
                val wasTestMode = AppState.testMode
                AppState.testMode = !wasTestMode
                if (!wasTestMode) {
                    AppState.testModeDate = HijriConverter.reorderDate(binding.lblCal3.text.toString())
                    Toast.makeText(this, if (AppState.language == "ar") "انتظر قليلاً" else "Wait a little bit", Toast.LENGTH_SHORT).show()
                }
                // The records are reread from the store before applyUpdate, and temperature is set
                // to -1.0 in test mode and 0.0 otherwise. In both directions the shown day is then
                // recomputed, redrawn and its alarms rescheduled.
                val records = AppState.locationStore!!.getDefaults()
                EventTimeline.cachedList = records
                val record = records[0]
                SettingsStore.setSettings(record)
                SettingsStore.settings.temperature = if (AppState.testMode) -1.0 else 0.0
                SettingsStore.applyUpdate(this)
                AppState.testStartHour = 0.0
                if (AppState.testMode) {
                    val time = Time()
                    time.setToNow()
                    // The current time plus five seconds, in hours, is kept in testStartHour. Example:
                    // 14:30:10 gives 14 + 30/60 + 15/3600 ≈ 14.5042.
                    AppState.testStartHour = time.hour.toDouble() + time.minute / 60.0 + (time.second + 5) / 3600.0
                }
                EventTimeline.loadDefault(HijriConverter.reorderDate(binding.lblCal3.text.toString()))
                val prayers = PrayerCalc.prayers
                AppState.setSlots(prayers)
                updateAllViews()
                EventTimeline.scheduleAlarm(prayers[0].prayer!!, this, EventTimeline.formatDefaults(EventTimeline.cachedList!!))
                // Only when leaving test mode is prayer 15 rescheduled with the "Now" tag, as on a
                // normal launch.
                if (!AppState.testMode) {
                    PrayerCalc.resetNow()
                    EventTimeline.scheduleAlarm(prayers[15].prayer!!, this, "Now")
                }
                true
            }
            R.id.action_rate_app -> {
                AppState.resumeState = -555
                // The store page is opened with the current language as the hl parameter.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName&hl=${AppState.language}")))
                true
            }
            R.id.action_other_apps -> {
                AppState.resumeState = -555
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=JohnDoe&hl=${AppState.language}")))
                true
            }
            R.id.action_share_app -> {
                AppState.resumeState = -555
                // The description text follows the current language, and the store link is
                // appended below it.
                val arabicText = ("تطبيق صلواتي للأندرويد\n" +
                    "برمجة (John Doe)\n\n" +
                    "لحساب أوقات الصلاة حسب المذهب الشيعي الإثني عشري، وهو يقوم بحساب الأوقات بدقة عالية جدا على مستوى الثواني.\n\n" +
                    "ويتميز تطبيق صلواتي بالتالي:\n" +
                    "•\tالدقة العالية.\n" +
                    "•\tحساب الفجر الصادق.\n" +
                    "•\tحساب بديل الفجر عند اختفاء علامته الفلكية.\n" +
                    "•\tحساب الشروق والغروب بحسابات غير تقليدية.\n")
                val finalMsg = if (AppState.language == "ar") arabicText else ("MyPrayers app for Android\nDesigned by John Doe\n\n" +
                    "To calculate prayer times according to the Twelver Shi'a doctrine, and it calculates the times very accurately at the level of seconds.\n\n" +
                    "MyPrayers app is characterized by the following:\n" +
                    "•\tHigh accuracy.\n" +
                    "•\tCalculation of the True Fajr.\n" +
                    "•\tCalculation of the alternate Fajr when its astrological sign disappears.\n" +
                    "•\tSunrise and sunset calculation with unconventional calculations.\n")
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_TEXT, "$finalMsg\nhttps://play.google.com/store/apps/details?id=$packageName&hl=${AppState.language}")
                startActivity(Intent.createChooser(share, "Share using"))
                true
            }
            R.id.action_share_prayer -> {
                AppState.resumeState = -555
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                val records = AppState.locationStore!!.getDefaults()
                val comma = if (AppState.language == "ar") "،" else ","
                // lblCal3 is parsed into defaultCalendar again so the JDN below matches the shown
                // day, because other calls may have left a different date in that shared object.
                HijriConverter.loadDateInto(HijriConverter.reorderDate(binding.lblCal3.text.toString()), true)
                val calendar = HijriConverter.defaultCalendar
                val jdn = HijriConverter.toJdn(calendar.year, calendar.month, calendar.day)
                // The language is reset from record 0 before choosing the Arabic or English
                // message parts.
                AppState.language = EventTimeline.indexToLanguage(records[0].languageIndex)
                val fridayGreeting: String
                val coordinatePrefix: String
                if (AppState.language == "ar") {
                    coordinatePrefix = "م "
                    // fridayGreeting is set only on a Friday. When it is set, the separate weekday
                    // line is dropped below.
                    fridayGreeting = if (binding.lblWeekday.text.toString() == "الجمعة") "جمعة مباركة\n\n" else ""
                } else if (binding.lblWeekday.text.toString() == "Friday") {
                    fridayGreeting = "Blessed Friday\n\n"
                    coordinatePrefix = ""
                } else {
                    fridayGreeting = ""
                    coordinatePrefix = ""
                }
                var main = "" + fridayGreeting + binding.lblLocation.text + "\n"
                // Coordinates and time zone are added unless the calendar source is "Temp", which
                // onResume sets after a "Trip". A timeZone of 3.0 gives "(+3.0)" and -5.0 gives
                // "(-5.0)", because a sign is added only for zero and above.
                if (calendar.dataSource != "Temp") {
                    val lat = AstroUtils.formatCoordinate(records[0].latitude, false)
                    val lon = AstroUtils.formatCoordinate(records[0].longitude, true)
                    val tz = (if (records[0].timeZone < 0.0) "" else "+") + records[0].timeZone + ")\n"
                    main += coordinatePrefix + lat + ", " + lon + " (" + tz
                }
                // The daylight-saving line reports dstStatus, but it is blanked when record 0 has
                // dst set to 0.
                var dst = if (AppState.language == "ar")
                    "توقيت صيفي لليوم : " + (if (dstStatus != 1) "غير مطبق " else " (+1)")
                else
                    "DST for today: " + (if (dstStatus != 1) "Not applied " else " (+1)")
                if (EventTimeline.cachedList!![0].dst == 0) dst = ""
                // The remarks are included only when slot 2 carries the ° remark. The replacements
                // drop the am/pm suffix and its separator, ignoring case: "04:10:00 am , Suggested
                // for Fajr" becomes "04:10:00 Suggested for Fajr".
                val remarks = if (AppState.slots[2].prayer!!.remark == "°")
                    (binding.txtRemarks.text.toString().trim() + "\n\n")
                        .replace(" am , ", " ", true).replace(" pm , ", " ", true)
                        .replace(" صباحا ، ", " ", true).replace(" مســاءً ، ", " ", true)
                else ""
                // The events text goes through the same suffix stripping and is placed last in the
                // message.
                val tail = binding.txtEvents.text.toString().trim()
                    .replace(" am , ", " ", true).replace(" pm , ", " ", true)
                    .replace(" صباحا ، ", " ", true).replace(" مســاءً ، ", " ", true)
                val hijriMode = AppState.hijriMode
                // hijriMode 1 adds "°" and 0 adds a space; other values add nothing.
                val hijriMark = (if (hijriMode == 1) "°" else "") + if (hijriMode == 0) " " else ""
                // Weekday line, dropped on Friday because the greeting replaces it.
                val weekdayLine = if (fridayGreeting != "") "" else binding.lblWeekday.text.toString() + "\n"
                val hijri = HijriConverter.localizeDate(HijriConverter.jdnToHijriString(jdn, AppState.hijriMode, AppState.hijriAdjust), AppState.language)
                // Message order: location and coordinates, weekday, the Hijri, solar and Gregorian
                // dates with their names, then the seven prayer rows with only Fajr and True Fajr
                // eligible for marks, then remarks and the daylight-saving line.
                var msgText = main + "\n" + weekdayLine +
                    hijri + " " + comma + " " + binding.lblCalName1.text + hijriMark + AstroUtils.formatSigned(AppState.hijriAdjust.toDouble(), true, AppState.language) + "\n" +
                    binding.lblCal2.text + " " + comma + " " + binding.lblCalName2.text + "\n" +
                    binding.lblCal3.text + " " + comma + " " + binding.lblCalName3.text + "\n" +
                    "\n" +
                    formatPrayerLine(binding.lblFajr, binding.txtFajr, binding.timeTypeFajr, 2) + "\n" +
                    formatPrayerLine(binding.lblWideFajr, binding.txtWideFajr, binding.timeTypeWideFajr, 3) + "\n" +
                    formatPrayerLine(binding.lblSunrise, binding.txtSunrise, binding.timeTypeSunrise, 0) + "\n" +
                    formatPrayerLine(binding.lblNoon, binding.txtNoon, binding.timeTypeNoon, 0) + "\n" +
                    formatPrayerLine(binding.lblSunset, binding.txtSunset, binding.timeTypeSunset, 0) + "\n" +
                    formatPrayerLine(binding.lblMaghrib, binding.txtMaghrib, binding.timeTypeMaghrib, 0) + "\n" +
                    formatPrayerLine(binding.lblMidnight, binding.txtMidnight, binding.timeTypeMidnight, 0) + "\n" +
                    "\n" +
                    remarks + (if (dst == "") "" else dst + "\n")
                msgText += if (AppState.language == "ar") "صلواتي للأندرويد، John Doe" else "MyPrayers 4 Android, John Doe"
                // Two leading spaces are added in display mode 1, matching the indent of the list
                // that updateAllViews writes in that mode.
                msgText += "\nhttps://play.google.com/store/apps/details?id=$packageName\n\n" +
                    (if (displayMode == 1) "  " else "") +
                    tail
                share.putExtra(Intent.EXTRA_TEXT, msgText)
                startActivity(Intent.createChooser(share, "Share using"))
                true
            }
            R.id.action_about_app -> {
                AppState.resumeState = -555
                AppState.topicIndex = 1
                startActivity(Intent(this, AboutActivity::class.java))
                true
            }
            R.id.action_privacy_policy -> {
                AppState.resumeState = -555
                AppState.topicIndex = 5
                startActivity(Intent(this, AboutActivity::class.java))
                true
            }
            R.id.action_exit -> {
                AppState.resumeState = 0
                // exitProcess(0) does not return; finish in the finally block runs only if
                // finishAndRemoveTask or exitProcess throws.
                try { finishAndRemoveTask(); exitProcess(0) } finally { finish() }
            }
            else -> super.onOptionsItemSelected(item)
        }

    // Public: MainScreenClickListener and SplashTimer call it to redraw the screen.
    public
    override fun onResume() {
        // Android also calls this right after a completed onCreate, so every start passes through
        // the redraw below unless resumeState is -555 or the source is "Trip".
        super.onResume()
        binding.txtEvents.textSize = (if (displayMode == 1) 18 else 14).toFloat()
        AstroUtils.resetFontScale(this)
        // Returning from a secondary screen: keep the current display as it is
        if (AppState.resumeState == -555) { AppState.resumeState = 1; return }
        val calendar = HijriConverter.defaultCalendar
        // A "Trip" source is changed to "Temp" and the display is left as it is on this resume.
        if (calendar.dataSource == "Trip") {
            calendar.dataSource = "Temp"
            return
        }
        updateLabels()
        var date = ""
        // A picked date is turned into Gregorian text according to calType: 2 uses txtDate as it
        // is, 6 converts Hijri through a JDN, 9 converts solar through persianToJulianDay, and any
        // other value gives "", which falls through to the fallback below. leftChars(10) keeps
        // only the date part of formatDateTime.
        if (calendar.dataSource == "DatePicker") {
            val raw = when (calendar.calType) {
                2 -> calendar.txtDate
                6 -> HijriConverter.formatDateTime(HijriConverter.hijriToJdn(calendar.year, calendar.month, calendar.day, AppState.hijriMode, AppState.hijriAdjust))
                9 -> HijriConverter.formatDateTime(EventTimeline.persianToJulianDay(calendar.year, calendar.month, calendar.day, AppState.solarMode, AppState.solarAdjust))
                else -> ""
            }
            date = HijriConverter.reorderDate(AstroUtils.leftChars(10, raw))
            binding.lblCal3.text = HijriConverter.localizeDate(date, AppState.language)
            // Switching the source to "lblCal3" means a later resume reads the date from the
            // screen instead of applying the same pick again.
            calendar.dataSource = "lblCal3"
            calendar.calType = 2
            HijriConverter.loadDateInto(date, true)
        }
        // Without a picked date, the date shown in lblCal3 is reused, and shownDate is the
        // fallback if that is empty.
        if (date == "") {
            date = HijriConverter.reorderDate(binding.lblCal3.text.toString())
            if (date == "") date = HijriConverter.reorderDate(AppState.shownDate)
            calendar.dataSource = "lblCal3"
            calendar.calType = 2
            HijriConverter.loadDateInto(date, true)
        }
        EventTimeline.loadDefault(date)
        AppState.setSlots(PrayerCalc.prayers)
        updateAllViews()
        // Only -999 reschedules here. After the redraw, today's times are loaded, so
        // PrayerCalc.prayers holds today while the screen may still show another day, and the
        // upcoming-prayer search runs on today's values.
        if (AppState.resumeState == -999) {
            AppState.resumeState = 1
            EventTimeline.loadDefault(AstroUtils.todayDate())
            // Schedule the first prayer still to come; when all have passed, the last one is taken
            var idx = 0
            var i = 1
            while (true) {
                if (i >= 9) {
                    i = idx
                    break
                }
                if (AstroUtils.substringAt(3, 1, PrayerCalc.prayers[EventTimeline.channelIndexes[i]].prayer!!.timeText.toString()) == ":" &&
                    AstroUtils.toEpochMillis(PrayerCalc.prayers[EventTimeline.channelIndexes[i]].prayer!!) > System.currentTimeMillis()
                ) break
                idx = i
                i++
            }
            if (AstroUtils.substringAt(3, 1, PrayerCalc.prayers[EventTimeline.channelIndexes[i]].prayer!!.timeText.toString()) == ":") {
                EventTimeline.scheduleAlarm(PrayerCalc.prayers[EventTimeline.channelIndexes[i]].prayer!!, this, EventTimeline.formatDefaults(EventTimeline.cachedList!!))
            }
        }
    }

    /**
     * Redraws the whole screen from lblCal3 and AppState.slots: it parses the date, copies display
     * settings from record 0, writes the remarks, fills and colours the time rows, sets the three
     * calendar labels and fills txtEvents. Callers must set lblCal3 and call setSlots first.
     */
    fun updateAllViews() {
        var eventsText = ""
        val date = HijriConverter.reorderDate(binding.lblCal3.text.toString())
        HijriConverter.loadDateInto(date, true)
        // st is the shared defaultCalendar object, so the date is copied into the fields now; the
        // loadDateInto calls near the end overwrite st with Hijri dates.
        val st = HijriConverter.defaultCalendar
        year = st.year
        month = st.month
        dayOfMonth = st.day
        val jdn = HijriConverter.toJdn(year, month, dayOfMonth)
        val locationName = EventTimeline.cachedList!![0].name
        val dstFlag = EventTimeline.cachedList!![0].dst
        AppState.weekStartDay = EventTimeline.cachedList!![0].weekFirstDay
        AppState.hijriMode = EventTimeline.cachedList!![0].lunarType
        // The Hijri and solar adjustments pass through clampOffset. The others are taken as stored.
        AppState.hijriAdjust = HijriConverter.clampOffset(EventTimeline.cachedList!![0].lunarAdjust)
        AppState.solarMode = EventTimeline.cachedList!![0].solarStart
        AppState.solarAdjust = HijriConverter.clampOffset(EventTimeline.cachedList!![0].solarAdjust)
        AppState.monthNameSet = EventTimeline.cachedList!![0].gregorianMonthNames
        hourFormat = EventTimeline.cachedList!![0].hourFormat
        displayMode = EventTimeline.cachedList!![0].displayMode
        // The day count of the shown date decides whether daylight saving applies to it.
        dstStatus = PrayerCalc.daylightOffset(dstFlag, HijriConverter.toDayCount(year, month, dayOfMonth))
        if (AppState.slots[2].prayer!!.remark == "°") {
            val label = if (AppState.language == "ar") "مقترح للفجر (2/3 الليل)" else "Suggested for Fajr (2/3 of the night)"
            val sep = if (AppState.language == "ar") "، " else ", "
            // -1.0 marks a missing time. For example, with sunrise (slot 4) at 5.0 h and night
            // start at 18.0 h, the night is 5 - 18 + 24 = 11 h, two thirds is 7.333 h, and adding
            // 18 gives 25.333 h, which is 1.333 h after mod 24.
            if (AppState.slots[4].prayer!!.hours != -1.0 && EventTimeline.nightStartHrs != -1.0) {
                val nightStart = EventTimeline.nightStartHrs
                // two thirds of the night after its start
                val fajrHrs = AstroUtils.mod(2 * ((AppState.slots[4].prayer!!.hours - nightStart + 24.0) / 3.0) + nightStart, 24.0, false)
                val fajrRaw = AstroUtils.formatTimeValue(hourFormat, fajrHrs)
                val suffix = localizeAmPm(fajrRaw).trim()
                // The line reads "clock suffix , label". The extra space is added only when there
                // is a suffix, so a 24-hour time gives "01:20:00 , label".
                val line = AstroUtils.leftChars(8, fajrRaw) + " " + suffix + (if (suffix == "") "" else " ") + sep + label
                eventsText += line
            }
        }
        if (AppState.slots[10].prayer!!.remark == "°") {
            val label = if (AppState.language == "ar") "نصف الليل (حتى الشروق)" else "Midnight (till sunrise)"
            val sep = if (AppState.language == "ar") "، " else ", "
            if (AppState.slots[14].prayer!!.hours != -1.0 && AppState.slots[7].prayer!!.hours != -1.0) {
                // Halfway from sunset (slot 7) to slot 14. With sunset at 18.0 and slot 14 at 6.0:
                // (6 - 18 + 24) / 2 = 6, plus 18 gives 24, which is 0.0 after mod 24.
                val midnightHrs = AstroUtils.mod((AppState.slots[14].prayer!!.hours - AppState.slots[7].prayer!!.hours + 24.0) / 2.0 * 1 + AppState.slots[7].prayer!!.hours, 24.0, false)
                val midnightRaw = AstroUtils.formatTimeValue(hourFormat, midnightHrs)
                val suffix = localizeAmPm(midnightRaw).trim()
                val line = AstroUtils.leftChars(8, midnightRaw) + " " + suffix + (if (suffix == "") "" else " ") + sep + label
                eventsText += (if (eventsText == "") "" else "\n") + line
            }
        }
        // When neither ° remark produced a line, the remarks fall back to daylight-saving and
        // Hijri-adjustment notes. The Arabic note appears when hijriMode is 1 or the adjustment is
        // nonzero; the English note appears only for a nonzero adjustment.
        if (eventsText == "") {
            if (AppState.language == "ar") {
                var txt = if (EventTimeline.cachedList!![0].dst != 0)
                    "التوقيت الصيفي لليوم : " + (if (dstStatus != 1) "غير مطبق " else " (+1)")
                else
                    ""
                if (AppState.hijriMode == 1 || AppState.hijriAdjust != 0) {
                    txt += (if (txt == "") "" else "  ،") +
                        "هجري قمري : " +
                        (if (AppState.hijriMode == 1) "°" else "") +
                        AstroUtils.formatSigned(AppState.hijriAdjust.toDouble(), true, AppState.language)
                }
                eventsText = txt.ifEmpty { "لا توجد ملاحظات" }
            } else {
                var txt = if (EventTimeline.cachedList!![0].dst != 0)
                    "DST for today: " + (if (dstStatus != 1) "Not applied " else " (+1)")
                else
                    ""
                var hijriNote = ""
                if (AppState.hijriAdjust != 0) {
                    txt += if (txt == "") "" else ",  "
                    hijriNote = "Lunar Hijri: " + (if (AppState.hijriMode == 1) "°" else "") + AstroUtils.formatSigned(AppState.hijriAdjust.toDouble(), true, AppState.language)
                }
                // trim removes the joining space when one part is empty. With dst 0 and adjustment
                // 0, both parts are empty and "No remarks" is shown.
                eventsText = (txt + " " + hijriNote).trim().ifEmpty { "No remarks" }
            }
        }
        binding.txtRemarks.text = eventsText
        // Each row is formatted in full first, then coloured, then cut by localizeAmPmView. That
        // call reads the suffix from the full text and shortens the view, so a second call on the
        // shortened text would find no suffix.
        binding.txtFajr.text = AstroUtils.formatSlotTime(AppState.slots[2], hourFormat)
        binding.txtWideFajr.text = AstroUtils.formatSlotTime(AppState.slots[3], hourFormat)
        binding.txtSunrise.text = AstroUtils.formatSlotTime(AppState.slots[4], hourFormat)
        binding.txtNoon.text = AstroUtils.formatSlotTime(AppState.slots[5], hourFormat)
        binding.txtSunset.text = AstroUtils.formatSlotTime(AppState.slots[7], hourFormat)
        binding.txtMaghrib.text = AstroUtils.formatSlotTime(AppState.slots[8], hourFormat)
        binding.txtMidnight.text = AstroUtils.formatSlotTime(AppState.slots[10], hourFormat)
        // A row turns yellow only when its slot has the ° remark and its text is a clock time;
        // otherwise it is reset to white, so colours do not carry over between days.
        if (AppState.slots[2].prayer!!.remark == "°" &&
            AstroUtils.substringAt(3, 1, binding.txtFajr.text.toString()) == ":") {
            binding.txtFajr.setTextColor(Color.YELLOW)
            binding.timeTypeFajr.setTextColor(Color.YELLOW)
            binding.lblFajr.setTextColor(Color.YELLOW)
        } else {
            binding.txtFajr.setTextColor(Color.WHITE)
            binding.timeTypeFajr.setTextColor(Color.WHITE)
            binding.lblFajr.setTextColor(Color.WHITE)
        }
        if (AppState.slots[3].prayer!!.remark == "°" &&
            AstroUtils.substringAt(3, 1, binding.txtWideFajr.text.toString()) == ":") {
            binding.txtWideFajr.setTextColor(Color.YELLOW)
            binding.timeTypeWideFajr.setTextColor(Color.YELLOW)
            binding.lblWideFajr.setTextColor(Color.YELLOW)
        } else {
            binding.txtWideFajr.setTextColor(Color.WHITE)
            binding.timeTypeWideFajr.setTextColor(Color.WHITE)
            binding.lblWideFajr.setTextColor(Color.WHITE)
        }
        if (AppState.slots[10].prayer!!.remark == "°" &&
            AstroUtils.substringAt(3, 1, binding.txtMidnight.text.toString()) == ":") {
            binding.txtMidnight.setTextColor(Color.YELLOW)
            binding.timeTypeMidnight.setTextColor(Color.YELLOW)
            binding.lblMidnight.setTextColor(Color.YELLOW)
        } else {
            binding.txtMidnight.setTextColor(Color.WHITE)
            binding.timeTypeMidnight.setTextColor(Color.WHITE)
            binding.lblMidnight.setTextColor(Color.WHITE)
        }
        binding.timeTypeFajr.text = localizeAmPmView(binding.txtFajr)
        binding.timeTypeWideFajr.text = localizeAmPmView(binding.txtWideFajr)
        binding.timeTypeSunrise.text = localizeAmPmView(binding.txtSunrise)
        binding.timeTypeNoon.text = localizeAmPmView(binding.txtNoon)
        binding.timeTypeSunset.text = localizeAmPmView(binding.txtSunset)
        binding.timeTypeMaghrib.text = localizeAmPmView(binding.txtMaghrib)
        binding.timeTypeMidnight.text = localizeAmPmView(binding.txtMidnight)
        updateLabels()
        // The "__" that updateLocationData puts between latitude and longitude is shown as ", ".
        val placeText = locationName.replace("__", ", ", true)
        binding.lblLocation.text = placeText
        binding.lblCal3.text = HijriConverter.localizeDate(date, AppState.language)
        // The Hijri and solar labels are derived from the same JDN as the Gregorian date. Each
        // month or sign name is then picked from the day read back out of its own label.
        binding.lblCal1.text = HijriConverter.localizeDate(HijriConverter.jdnToHijriString(jdn, AppState.hijriMode, AppState.hijriAdjust), AppState.language)
        binding.lblCal2.text = HijriConverter.localizeDate(EventTimeline.julianDayToPersian(jdn, AppState.solarMode, AppState.solarAdjust), AppState.language)
        val weekday = HijriConverter.getWeekdayName(HijriConverter.weekdayOf(HijriConverter.toJdn(year, month, dayOfMonth)), AppState.language, false)
        binding.lblWeekday.text = weekday
        binding.lblCalName1.text = HijriConverter.getHijriMonthName(HijriConverter.readDayFromView(binding.lblCal1), AppState.language)
        binding.lblCalName2.text = HijriConverter.getZodiacSign(HijriConverter.readDayFromView(binding.lblCal2), AppState.solarMode, AppState.language)
        binding.lblCalName3.text = HijriConverter.getGregorianMonthName(HijriConverter.readDayFromView(binding.lblCal3), AppState.monthNameSet, AppState.language)
        // In test mode, the weekday and Hijri month name are replaced with a test caption.
        if (AppState.testMode) {
            if (AppState.language == "ar") {
                binding.lblWeekday.text = "فحص"
                binding.lblCalName1.text = "الإشعارات"
            } else {
                binding.lblWeekday.text = "Notifications"
                binding.lblCalName1.text = "Testing"
            }
        }
        binding.txtEvents.textSize = (if (displayMode == 1) 18 else 14).toFloat()
        AstroUtils.resetFontScale(this)
        // Display mode 1 lists the PrayerCalc entries at indexes 18 to 25, eight lines, with
        // Arabic separators and suffixes when needed, and returns before the event lookup.
        if (displayMode == 1) {
            val labels = if (AppState.language == "ar") PrayerCalc.arabicNames else PrayerCalc.englishNames
            var result = ""
            for (i in 18 until 26) {
                result += "  " +
                    AstroUtils.formatTimeValue(hourFormat, PrayerCalc.prayers[i].prayer!!.hours) +
                    " , " + labels[i] + "\n"
            }
            if (AppState.language == "ar") {
                result = result.replace(" , ", " ، ", true).replace(" am", " صباحا", true).replace(" pm", " مســاءً", true)
            }
            binding.txtEvents.text = result
            return
        }
        var info = ""
        // Events are keyed by the Hijri month and day as MMDD. lblCal1 is parsed back into
        // defaultCalendar, so st now holds the Hijri date; for example, month 9 and day 15 give
        // "0915".
        HijriConverter.loadDateInto(HijriConverter.reorderDate(binding.lblCal1.text.toString()), true)
        var m = st.month; var d = st.day
        val today = AstroUtils.padTwoDigits(m) + AstroUtils.padTwoDigits(d)
        val todayName = HijriConverter.getWeekdayName(HijriConverter.weekdayOf(jdn), AppState.language, false)
        val todayHeader = if (AppState.language == "ar") "أحداث يوم " + todayName + ":" else "Events of " + todayName + ":"
        val todayEvents = EventTimeline.getEventsOnDate(today)
        // A header is added only when there are events, so an empty day adds nothing.
        info += if (todayEvents != "") todayHeader + "\n" + todayEvents + "\n" else todayEvents
        val nextJdn = jdn + 1
        // For the coming night, the next JDN is converted to Hijri and looked up the same way
        // under a night header.
        HijriConverter.loadDateInto(HijriConverter.reorderDate(HijriConverter.jdnToHijriString(nextJdn, AppState.hijriMode, AppState.hijriAdjust)), true)
        m = st.month; d = st.day
        val tomorrow = AstroUtils.padTwoDigits(m) + AstroUtils.padTwoDigits(d)
        val nextName = HijriConverter.getWeekdayName(HijriConverter.weekdayOf(nextJdn), AppState.language, false)
        val nextHeader = if (AppState.language == "ar") "أحداث ليلة " + nextName + ":" else "Events of " + nextName + " night:"
        val nextEvents = EventTimeline.getEventsOnDate(tomorrow)
        info += if (nextEvents != "") nextHeader + "\n" + nextEvents else nextEvents
        binding.txtEvents.text = info
    }

    fun goToNextDay() {
        // Steps forward by one Julian day number, so month and year changes come from the
        // conversion. The first 10 characters of formatDateTime are the date, which reorderDate
        // puts into the form loadDefault and localizeDate use.
        var date = AstroUtils.leftChars(10, HijriConverter.formatDateTime(HijriConverter.toJdn(year, month, dayOfMonth) + 1))
        date = HijriConverter.reorderDate(date)
        binding.lblCal3.text = HijriConverter.localizeDate(date, AppState.language)
        EventTimeline.loadDefault(date)
        AppState.setSlots(PrayerCalc.prayers)
        updateAllViews()
    }

    fun goToPreviousDay() {
        // Same as goToNextDay, stepping back one Julian day number.
        var date = AstroUtils.leftChars(10, HijriConverter.formatDateTime(HijriConverter.toJdn(year, month, dayOfMonth) - 1))
        date = HijriConverter.reorderDate(date)
        binding.lblCal3.text = HijriConverter.localizeDate(date, AppState.language)
        EventTimeline.loadDefault(date)
        AppState.setSlots(PrayerCalc.prayers)
        updateAllViews()
    }

    /**
     * Builds a location record from AppState.locationDetails and AppState.location and returns the
     * formatted defaults, or returns the empty country after a toast when no country is known.
     */
    fun updateLocationData(): String {
        // startActivity returns at once, so the country read next is whatever AppState already
        // holds at that moment.
        startActivity(Intent(this, GetLastLocationActivity::class.java))
        var country = AstroUtils.nullToEmpty(AppState.locationDetails?.country)
        if (country == "") {
            startActivity(Intent(this, GetLastLocationActivity::class.java))
            country = AstroUtils.nullToEmpty(AppState.locationDetails?.country)
        }
        if (country == "") {
            Toast.makeText(this, if (AppState.language == "ar") "خطأ .. حاول مرة أخرى." else "Error .. Try again.", Toast.LENGTH_SHORT).show()
            return country
        }
        // Latitude is parsed from its text form. Longitude falls back to 0.0 when its text is not
        // a decimal number.
        val lat = (AppState.locationDetails?.latitude).toString().toDouble()
        val lng = if (!AstroUtils.isDecimalNumber(AppState.location?.longitude.toString())) 0.0
                  else (AppState.location?.longitude).toString().toDouble()
        // time zone estimated from the longitude, in half hours
        var zone = AstroUtils.clampDouble(AstroUtils.roundDecimal(2 * (lng / 15), 0) / 2, -12.0, 12.0)
        val deviceZone = AstroUtils.timeZoneOffsetHours()
        // The device offset wins when it is within about half an hour of the estimate. For
        // example, an estimate of 3.0 with the device at 3.5 uses 3.5, but a device at 5.0 keeps
        // 3.0.
        if (!(abs(zone - deviceZone) > 0.501)) zone = deviceZone
        // For this country name, in English or Arabic, the zone is always set to 3.0, whatever the
        // estimate.
        if (country == "Saudi Arabia" || country == "السعودية") zone = 3.0
        val records = AppState.locationStore!!.getDefaults()
        EventTimeline.cachedList = records
        // The name holds "lat__lon" and the zone on a second line; updateAllViews turns the "__"
        // into a comma. records and cachedList are the same list here, so these edits affect the
        // same record 0.
        records[0].name = AstroUtils.formatCoordinate(lat, false) + "__" + AstroUtils.formatCoordinate(lng, true) + "\n" + AstroUtils.formatSigned(zone, false, AppState.language)
        EventTimeline.cachedList!![0].latitude = lat
        EventTimeline.cachedList!![0].longitude = lng
        // The altitude is fixed at 5.0 and daylight saving is switched off for a location set this
        // way.
        EventTimeline.cachedList!![0].altitude = 5.0
        EventTimeline.cachedList!![0].timeZone = zone
        EventTimeline.cachedList!![0].dst = 0
        return EventTimeline.formatDefaults(EventTimeline.cachedList!!)
    }

    fun updateLabels() {
        title = if (AppState.language == "ar") "صلواتي" else "My Prayers"
        val namesAr = arrayOf(
            "الفجر", "الفجر الصادق", "الشروق",
            "الظهر", "الغروب", "المغرب", "نصف الليل",
            "المواقع", "القمر", "الليل", "اليوم",
            "12 ساعة", "24 ساعة", "الفضائل", "الأحداث")
        val names = if (AppState.language != "ar") arrayOf(
            "Fajr", "True Fajr", "Sunrise",
            "Dhohr", "Sunset", "Maghrib", "Midnight",
            "Locations", "Moon", "Night", "Today",
            "12 hrs", "24 hrs", "Virtues", "Events"
        ) else namesAr

        // In Arabic, the left and right arrow buttons get different background resources.
        if (AppState.language == "ar") {
            binding.btnLeft.setBackgroundResource(2131230837)
            binding.btnRight.setBackgroundResource(2131230838)
        }
        binding.lblFajr.text = names[0]; binding.lblWideFajr.text = names[1]; binding.lblSunrise.text = names[2]
        binding.lblNoon.text = names[3]; binding.lblSunset.text = names[4]; binding.lblMaghrib.text = names[5]
        binding.lblMidnight.text = names[6]; binding.btnLocations.text = names[7]; binding.btnMoon.text = names[8]
        // hourFormat and displayMode are expected to be 0 or 1 so that the captions land on the
        // hour-format pair and the display-mode pair.
        binding.btnToday.text = names[10]; binding.btnHourFormat.text = names[hourFormat + 11]; binding.btnDisplayMode.text = names[displayMode + 13]
    }
}
