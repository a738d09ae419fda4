/*
 * Builds the settings screen and keeps it in step with the stored settings. onCreate first calls
 * applyLabels, which reloads AppState.language and writes the screen text. It then takes the saved
 * entry from EventTimeline.cachedList, which it fills from AppState.locationStore, gives fifteen
 * spinners adapters, moves sixteen bound spinners to their stored positions, and only after that
 * attaches a SettingsSpinnerListener to each. The options menu either resets ten values through
 * SettingsStore and shows them, or opens a system settings screen. AppState.language decides every
 * Arabic or English choice: title, labels, string arrays, menu titles and toasts.
 */
package com.renbelix.myprayers2

import app.alarm.AppState
import app.alarm.AstroUtils
import app.alarm.EventTimeline
import app.alarm.PrayerCalc
import app.alarm.PrayerRecord
import app.alarm.SettingsSpinnerListener
import app.alarm.SettingsStore
import app.alarm.SoundPreviewClickListener
import app.alarm.SoundStopClickListener
import app.binding.SpinnerFormBaseBinding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast

import base.BaseActivity

class SettingsActivity : BaseActivity() {
    /**
     * Set only in onCreate by inflating the layout. Any read before that, including a call to
     * applyLabels, throws because the property is lateinit.
     */
    lateinit var binding: SpinnerFormBaseBinding
    /**
     * Holds the same instance as this.
     */
    val activity: SettingsActivity = this
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both calls run before the content view is inflated and set.
        AstroUtils.resetFontScale(this)
        AstroUtils.hideSystemBars(this)
        binding = SpinnerFormBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run after setContentView, because it writes through the lateinit binding. It must
        // also run before the adapters below, because it reloads AppState.language, and that value
        // picks the title and the Arabic or English array for each spinner.
        applyLabels()
        // AppState.language was set by applyLabels just above, so the title matches the labels.
        setTitle(if (AppState.language == "ar") "صلواتي" else "My Prayers")
        // Throws if locationStore is null. It fills EventTimeline.cachedList, which the
        // selection block below reads.
        AppState.locationStore!!.also { store ->
            EventTimeline.cachedList = store.defaults
        }
        // Runs before the next three adapters read PrayerCalc.fajrAngles, trueFajrAngles and
        // maghribAngles.
        PrayerCalc.initialize()
        // The three angle spinners get their lists from PrayerCalc rather than from resources. No
        // dropdown layout is set for them, so ArrayAdapter uses simple_list_item_1 for the open
        // list as well.
        findViewById<Spinner>(2131296414).also {
            it.adapter = ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                PrayerCalc.fajrAngles
            )
        }
        findViewById<Spinner>(2131296434).also {
            it.adapter = ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                PrayerCalc.trueFajrAngles
            )
        }
        findViewById<Spinner>(2131296423).also {
            it.adapter = ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                PrayerCalc.maghribAngles
            )
        }
        // From here on, each spinner loads a string array resource. The first id is used when the
        // language is "ar" and the second otherwise, so each pair must hold the same entries in
        // the same order, or a stored position would point to a different choice in the other
        // language.
        findViewById<Spinner>(2131296428).also {
            val adapter = ArrayAdapter.createFromResource(
                this,
                if (AppState.language == "ar") 2130903059 else 2130903060,
                android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            it.adapter = adapter
        }
        // This spinner and the next three share one Arabic and English pair of arrays, so they
        // offer the same choices.
        findViewById<Spinner>(2131296413).also {
            val adapter = ArrayAdapter.createFromResource(
                this,
                if (AppState.language == "ar") 2130903061 else 2130903062,
                android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            it.adapter = adapter
        }
        findViewById<Spinner>(2131296433).also {
            val adapter = ArrayAdapter.createFromResource(
                this,
                if (AppState.language == "ar") 2130903061 else 2130903062,
                android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            it.adapter = adapter
        }
        findViewById<Spinner>(2131296427).also {
            val adapter = ArrayAdapter.createFromResource(
                this,
                if (AppState.language == "ar") 2130903061 else 2130903062,
                android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            it.adapter = adapter
        }
        findViewById<Spinner>(2131296422).also {
            val adapter = ArrayAdapter.createFromResource(
                this,
                if (AppState.language == "ar") 2130903061 else 2130903062,
                android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            it.adapter = adapter
        }
        findViewById<Spinner>(2131296409).also {
            val adapter = ArrayAdapter.createFromResource(
                this,
                if (AppState.language == "ar") 2130903040 else 2130903041,
                android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            it.adapter = adapter
        }
        findViewById<Spinner>(2131296412).also {
            val adapter = ArrayAdapter.createFromResource(
                this,
                if (AppState.language == "ar") 2130903069 else 2130903070,
                android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            it.adapter = adapter
        }
        findViewById<Spinner>(2131296425).also {
            val adapter = ArrayAdapter.createFromResource(
                this,
                if (AppState.language == "ar") 2130903049 else 2130903050,
                android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            it.adapter = adapter
        }
        findViewById<Spinner>(2131296421).also {
            val adapter = ArrayAdapter.createFromResource(
                this,
                if (AppState.language == "ar") 2130903054 else 2130903055,
                android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            it.adapter = adapter
        }
        findViewById<Spinner>(2131296419).also {
            val adapter = ArrayAdapter.createFromResource(
                this,
                if (AppState.language == "ar") 2130903042 else 2130903043,
                android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            it.adapter = adapter
        }
        findViewById<Spinner>(2131296432).also {
            val adapter = ArrayAdapter.createFromResource(
                this,
                if (AppState.language == "ar") 2130903065 else 2130903066,
                android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            it.adapter = adapter
        }
        findViewById<Spinner>(2131296431).also {
            val adapter = ArrayAdapter.createFromResource(
                this,
                if (AppState.language == "ar") 2130903042 else 2130903043,
                android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            it.adapter = adapter
        }
        // Throws if cachedList is null or empty. Its first entry holds the saved settings, and
        // each field below is a zero-based spinner position, not a stored value. For example,
        // fajrAngleIndex = 4 selects the fifth angle in PrayerCalc.fajrAngles.
        val prayerInfo = EventTimeline.cachedList!![0]
        binding.spnLanguage.setSelection(prayerInfo.languageIndex)
        binding.spnFajr.setSelection(prayerInfo.fajrAngleIndex)
        binding.spnTrueFajr.setSelection(prayerInfo.trueFajrAngleIndex)
        binding.spnMaghrib.setSelection(prayerInfo.maghribAngleIndex)
        binding.spnNightLength.setSelection(prayerInfo.nightLengthIndex)
        binding.spnFajrAthan.setSelection(prayerInfo.fajrAthan)
        binding.spnTrueFajrAthan.setSelection(prayerInfo.trueFajrAthan)
        binding.spnMaghribAthan.setSelection(prayerInfo.maghribAthan)
        binding.spnDhohrAthan.setSelection(prayerInfo.dhuhrAthan)
        binding.spnAthanVoice.setSelection(prayerInfo.athanCaller)
        binding.spnGregMonths.setSelection(prayerInfo.gregorianMonthNames)
        binding.spnWeekFirstDay.setSelection(prayerInfo.weekFirstDay)
        binding.spnHijriLunar.setSelection(prayerInfo.lunarType)
        binding.spnLunarSetting.setSelection(prayerInfo.lunarAdjust)
        binding.spnSolarStart.setSelection(prayerInfo.solarStart)
        binding.spnSolarSetting.setSelection(prayerInfo.solarAdjust)

        // Gregorian month names can only be changed in the Arabic interface
        binding.label6669.setEnabled(AppState.language == "ar")
        binding.spnGregMonths.setEnabled(AppState.language == "ar")
        // Also called from the app info and notification menu items, before the system screen
        // opens.
        EventTimeline.createChannels(this)
        // The index passed to each listener follows the same spinner order as the setSelection
        // block above: spnLanguage is 0, spnFajr is 1, up to spnSolarSetting at 15. Keep both lists in step
        // when adding or moving a spinner.
        binding.spnLanguage.onItemSelectedListener = SettingsSpinnerListener(this, 0)
        binding.spnFajr.onItemSelectedListener = SettingsSpinnerListener(this, 1)
        binding.spnTrueFajr.onItemSelectedListener = SettingsSpinnerListener(this, 2)
        binding.spnMaghrib.onItemSelectedListener = SettingsSpinnerListener(this, 3)
        binding.spnNightLength.onItemSelectedListener = SettingsSpinnerListener(this, 4)
        binding.spnFajrAthan.onItemSelectedListener = SettingsSpinnerListener(this, 5)
        binding.spnTrueFajrAthan.onItemSelectedListener = SettingsSpinnerListener(this, 6)
        binding.spnMaghribAthan.onItemSelectedListener = SettingsSpinnerListener(this, 7)
        binding.spnDhohrAthan.onItemSelectedListener = SettingsSpinnerListener(this, 8)
        binding.spnAthanVoice.onItemSelectedListener = SettingsSpinnerListener(this, 9)
        binding.spnGregMonths.onItemSelectedListener = SettingsSpinnerListener(this, 10)
        binding.spnWeekFirstDay.onItemSelectedListener = SettingsSpinnerListener(this, 11)
        binding.spnHijriLunar.onItemSelectedListener = SettingsSpinnerListener(this, 12)
        binding.spnLunarSetting.onItemSelectedListener = SettingsSpinnerListener(this, 13)
        binding.spnSolarStart.onItemSelectedListener = SettingsSpinnerListener(this, 14)
        binding.spnSolarSetting.onItemSelectedListener = SettingsSpinnerListener(this, 15)
        // The second argument picks the sound to preview: 0 for the athan button and 1 for the
        // takbeer button. The stop button takes no index.
        binding.btnAthanTest.setOnClickListener(SoundPreviewClickListener(this, 0))
        binding.btnTakbeerTest.setOnClickListener(SoundPreviewClickListener(this, 1))
        binding.btnTestStop.setOnClickListener(SoundStopClickListener())
    }

    /**
     * The English titles replace the inflated ones only when the language is not "ar"; otherwise
     * the titles from the menu resource stay. The safe call skips any id that the menu does not
     * contain.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131558403, menu)
        if (AppState.language != "ar") {
            menu.findItem(2131296779)?.title = "Suggested values"
            menu.findItem(2131296741)?.title = "App info"
            menu.findItem(2131296769)?.title = "Notifications setting"
            menu.findItem(2131296744)?.title = "Appear on top setting"
            menu.findItem(2131296745)?.title = "Battery setting"
            menu.findItem(2131296774)?.title = "Display setting"
            menu.findItem(2131296778)?.title = "Sounds setting"
        }
        // The result of super is returned, so the menu is shown as the base class decides.
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Each recognised item id returns true once it has been handled. Any other id goes to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only ten fields are reset. The language, the athan caller and the four athan modes keep
        // their current values. The numbers are spinner positions; for example, trueFajrAngleIndex =
        // 29 needs that spinner's list to hold at least 30 entries. The store is given the current
        // entry first, saved with applyUpdate, and only then are the spinners moved. The return
        // inside apply leaves onOptionsItemSelected.
        if (item.itemId == 2131296779) {
            // Restore the suggested values and show them in the spinners
            EventTimeline.cachedList!!.get(0).also { settingsEntity ->
                SettingsStore.setSettings(settingsEntity)
                // The assignments change the entry that setSettings received, and applyUpdate
                // saves it. The setSelection calls move the spinners that already have listeners
                // attached, and Android calls a listener when its spinner's position changes.
                SettingsStore.settings.apply {
                    fajrAngleIndex = 4
                    trueFajrAngleIndex = 29
                    maghribAngleIndex = 5
                    nightLengthIndex = 1
                    weekFirstDay = 1
                    gregorianMonthNames = 0
                    lunarType = 1
                    lunarAdjust = 3
                    solarStart = 0
                    solarAdjust = 3
                    SettingsStore.applyUpdate(this@SettingsActivity)
                    binding.spnFajr.setSelection(fajrAngleIndex)
                    binding.spnTrueFajr.setSelection(trueFajrAngleIndex)
                    binding.spnMaghrib.setSelection(maghribAngleIndex)
                    binding.spnNightLength.setSelection(nightLengthIndex)
                    binding.spnGregMonths.setSelection(gregorianMonthNames)
                    binding.spnWeekFirstDay.setSelection(weekFirstDay)
                    binding.spnHijriLunar.setSelection(lunarType)
                    binding.spnLunarSetting.setSelection(lunarAdjust)
                    binding.spnSolarStart.setSelection(solarStart)
                    binding.spnSolarSetting.setSelection(solarAdjust)
                    return true
                }
            }
        }
        // Opens the system details page for this app through a URI made of "package:" followed by
        // packageName.
        if (item.itemId == 2131296741) {
            EventTimeline.createChannels(this)
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
            return true
        }
        // From API 26 the platform constants are used. On older releases the same action is sent
        // as a plain string, with the package and uid as extras. In both cases the bilingual toast
        // is shown after the settings screen is started.
        if (item.itemId == 2131296769) {
            EventTimeline.createChannels(this)
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            startActivity(intent)
            Toast.makeText(
                this,
                "استخدم فئات الإشعارات.\nUse notification categories.",
                Toast.LENGTH_LONG
            ).show()
            return true
        }
        // The warning text is chosen by AppState.language, and the overlay permission screen opens
        // after it.
        if (item.itemId == 2131296744) {
            Toast.makeText(
                this,
                if (AppState.language == "ar") "لا تغلق النافدة قبل تنشيط زر تطبيق صلواتي" else "Do not close the menu before activating the MyPrayers app button",
                Toast.LENGTH_LONG
            ).show()
            Toast.makeText(
                this,
                if (AppState.language == "ar") "لا تغلق النافدة قبل تنشيط زر تطبيق صلواتي" else "Do not close the menu before activating the MyPrayers app button",
                Toast.LENGTH_LONG
            ).show()
            val overlayIntent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            // Started for a result with request code 1, so any returned result arrives under that
            // code.
            startActivityForResult(overlayIntent, 1)
            return true
        }
        // Needs the system PowerManager to check whether the app is already exempt before choosing
        // between the request and the toast.
        if (item.itemId == 2131296745) {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            val intent = Intent()
            // The exemption request is sent only while the app is still adapter to battery
            // optimizations. Otherwise the user just sees a toast.
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
                return true
            }
            Toast.makeText(
                this,
                if (AppState.language == "ar") "لا حاجة الآن" else "No need now",
                Toast.LENGTH_LONG
            ).show()
            return true
        }
        // Both branches use the display settings action; only the extras differ by API level.
        if (item.itemId == 2131296774) {
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_DISPLAY_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                intent.action = Settings.ACTION_DISPLAY_SETTINGS
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            startActivity(intent)
            return true
        }
        if (item.itemId == 2131296778) {
            // Opens the general system sound settings, with no package attached.
            startActivity(Intent(android.provider.Settings.ACTION_SOUND_SETTINGS))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets AppState.language from EventTimeline's language index before picking the label array,
     * so onCreate and the menu see the same language. Both arrays must keep 17 entries in the same
     * order, because positions 0 to 16 are read below. For example, with "ar", labels[1] gives the
     * Arabic word for language and labels[16] the first day of the week.
     */
    fun applyLabels() {
        val arabicLabels = arrayOf(
            "الضبط",
            "اللغة",
            "الفجر",
            "الفجر الصادق",
            "المغرب",
            "طول الليل",
            "الظهر",
            "المؤذن",
            "الشهور الميلادية",
            "الهجري القمري",
            "ضبط القمري",
            "بداية الشمسي",
            "ضبط الشمسي",
            "تجربة الأذان",
            "تجربة التكبير",
            "إنهاء التجربة",
            "أول أيام الأسبوع"
        )
        val englishLabels = arrayOf(
            "Settings",
            "Language",
            "Fajr",
            "True Fajr",
            "Maghrib",
            "Night length",
            "Dhohr",
            "\u0650Athan caller",
            "Greg months",
            "Hijri Lunar",
            "Lunar setting",
            "Solar start",
            "Solar setting",
            "Athan test",
            "Takbeer test",
            "Test stop",
            "Week first day"
        )
        // The index is turned into a language code, and only the code "ar" selects the Arabic
        // labels; any other result falls back to English.
        val languageIndex = EventTimeline.getLanguageIndex()
        val language = EventTimeline.indexToLanguage(languageIndex)
        AppState.language = language
        val labels = if (language == "ar") arabicLabels else englishLabels

        // Several labels get the same entry: labels[2] and labels[3] each set two labels, the
        // first pair and then the second pair. labels[4] sets both lblMaghrib2 and lblNoon.
        binding.lblTitle.setText(labels[0])
        binding.lblLanguage.setText(labels[1])
        binding.lblFajr2.setText(labels[2])
        binding.lblWideFajr2.setText(labels[3])
        binding.lblMaghrib2.setText(labels[4])
        binding.label6675.setText(labels[5])
        binding.lblFajr.setText(labels[2])
        binding.lblWideFajr.setText(labels[3])
        binding.lblNoon.setText(labels[4])
        binding.lblMaghrib.setText(labels[6])
        binding.lblAthanCaller.setText(labels[7])
        // label6669 is the label that onCreate enables only for Arabic, next to spnGregMonths.
        binding.label6669.setText(labels[8])
        binding.label6661.setText(labels[9])
        binding.label6659.setText(labels[10])
        binding.label6699.setText(labels[11])
        binding.label6698.setText(labels[12])
        // The three test buttons take their text from the same array as the labels, entries 13 to
        // 15.
        binding.btnAthanTest.setText(labels[13])
        binding.btnTakbeerTest.setText(labels[14])
        binding.btnTestStop.setText(labels[15])
        binding.label6644.setText(labels[16])
    }

}
