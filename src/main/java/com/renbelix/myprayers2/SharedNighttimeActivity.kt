/*
 * Checks whether the user's current location and a chosen sighting location share enough of one
 * night for a Hijri month start. onCreate localizes the labels, fills the spinners, tries to fill
 * the sighting coordinates from the location table and then from the geocoder, and wires the
 * listeners. Spinner changes and several menu items call updateResults. It reads the current
 * location from EventTimeline.cachedList, runs PrayerCalc for both places on the selected date and
 * the next day, and writes times, minutes and a status into the views. Changed settings go through
 * SettingsStore in a fixed order: setSettings with a freshly loaded record, edit one field, then
 * applyUpdate.
 */
package com.renbelix.myprayers2

import android.content.Intent
import android.content.res.Configuration
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.text.format.Time
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import app.alarm.EventTimeline
import app.alarm.HijriConverter
import java.io.IOException
import java.util.Locale
import kotlin.jvm.internal.Ref
import android.text.TextUtils
import app.alarm.ActionClickListener
import app.alarm.ActivityTouchListener
import app.alarm.AppState
import app.alarm.AstroUtils
import app.alarm.CoordinateFocusListener
import app.alarm.LocationFocusListener
import app.alarm.LocationStore
import app.alarm.MenuClickListener
import app.alarm.PlaceRecord
import app.alarm.PrayerCalc
import app.alarm.PrayerRecord
import app.alarm.SettingsStore
import app.binding.SharedNighttimeBinding
import base.BaseActivity

class SharedNighttimeActivity : BaseActivity() {

    /**
     * Set in onCreate before any view is touched; every method below reads views through it.
     */
    lateinit var binding: SharedNighttimeBinding
    /**
     * Used by the menu actions and by loadSightingLocation. onCreate also builds a second
     * LocationStore that becomes AppState.locationStore, and the listeners read defaults from that
     * one.
     */
    var locationDatabase: LocationStore? = null
    /**
     * Lets the anonymous spinner listeners pass the activity to SettingsStore.applyUpdate, since
     * inside those objects this is the listener.
     */
    val activity: SharedNighttimeActivity = this
    /**
     * Set when the locations table is opened, so the screen is rebuilt with fresh defaults when
     * the user comes back.
     */
    var needsRecreate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces a font scale of 1.0 and sets scaledDensity equal to density, so sp sizes render
        // like dp whatever the system font setting is.
        val config: Configuration = resources.configuration
        config.fontScale = 1.0f
        val metrics = resources.displayMetrics
        windowManager.defaultDisplay.getMetrics(metrics)
        metrics.scaledDensity = config.fontScale * metrics.density
        // The density is taken from the horizontal dpi bucket, not the system value. For example,
        // an xdpi of 300 gives 320.
        config.densityDpi = toDensityDpi(resources.displayMetrics.xdpi.toInt())
        baseContext.resources.updateConfiguration(config, metrics)
        binding = SharedNighttimeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title uses the language held before the language index is read a few lines below, so
        // it can differ from the labels on the first run.
        title = if (AppState.language == "ar") "صلواتي" else "My Prayers"
        // Both label arrays must keep the same 17 entries in the same order, because the
        // assignments below index them by position.
        val labelEn =
            arrayOf(
                "The shared night-time",
                "Current location",
                "Sighting location",
                "Latitude",
                "Longitude",
                "Elevation (SL)",
                "Shared night end",
                "Minimum minutes",
                "\u0650Hijri year",
                "\u0650Hijri month",
                "Gregorian date",
                "Current loc time",
                "Sighting loc sunset",
                "Time diff in minutes",
                "Shared night status",
                "add to table of locs",
                "fetch fm table of locs"
            )
        val labelAr =
            arrayOf(
                "الاشتراك بالليل",
                "موقع المكلف",
                "مؤقع الرؤية",
                "خط العرض",
                "خط الطول",
                "الإرتفاع عن سطح البحر",
                "نوع نهاية الاشتراك",
                "أقل اشتراك بالدقائق",
                "سنة هجرية",
                "شهر هجري",
                "ميلادي جريجوري",
                "وقت موقع المكلف",
                "غروب شمس موقع الرؤية",
                "دقائق فرق الوقتين",
                "حالة الاشتراك",
                "إضافة إلى جدول المواقع",
                "جلب من جدول المواقع"
            )
        var label = labelEn
        // Reloads the language from the stored index before the label set is chosen. Every later
        // language check in this activity uses this value.
        AppState.language = EventTimeline.indexToLanguage(EventTimeline.getLanguageIndex())
        if (AppState.language == "ar") label = labelAr
        binding.lblTitle.text = label[0]
        binding.lblCurLoc.text = label[1]
        binding.lblSightLoc.text = label[2]
        binding.lblLat.text = label[3]
        binding.lblLng.text = label[4]
        binding.lblAlt.text = label[5]
        binding.lblNightEnd.text = label[6]
        binding.lblMinMinutes.text = label[7]
        binding.lblHijriYear.text = label[8]
        binding.lblHijriMonth.text = label[9]
        binding.lblGregDate.text = label[10]
        binding.lblCurLocTime.text = label[11]
        binding.lblSightLocSunset.text = label[12]
        binding.lblTimeDiff.text = label[13]
        binding.lblNightStatus.text = label[14]
        binding.cmdAddLocation.text = label[15]
        binding.cmdFetchLocation.text = label[16]
        locationDatabase = LocationStore(this)
        val database = LocationStore(this)
        AppState.locationStore = database
        // Shared with the listeners, which reload it on every change.
        val settings = Ref.ObjectRef<ArrayList<PrayerRecord>>()
        // The first record of the defaults holds the saved current location, sighting name and
        // spinner indices.
        settings.element = database.getDefaults()
        val c = Time()
        c.setToNow()
        // Converts today's Gregorian date to a Hijri date string. The next lines read the month as
        // two characters from position 4 and the year from position 7 onward, so that string
        // layout must stay fixed.
        val hijriDate = HijriConverter.jdnToHijriString(
            HijriConverter.toJdn(c.year, c.month + 1, c.monthDay),
            0, 0
        )
        val hijriYear = AstroUtils.substringAt(7, -1, hijriDate).toInt()
        val hijriMonth = AstroUtils.substringAt(4, 2, hijriDate).toInt()
        val hijriDay = 1
        // One day before the JDN of the 1st of the month. The loop below lists that day and the
        // three after it, so a 1st at JDN 2460000 gives dates for 2459999 through 2460002.
        val jdHijriBegin = HijriConverter.hijriToJdn(hijriYear, hijriMonth, hijriDay, 0, 0) - 1L
        val dates: ArrayList<String> = ArrayList<String>()
        var date = ""
        dates.clear()
        for (i in 0..4 - 1) {
            date =
                HijriConverter.localizeDate(HijriConverter.formatDateTime(jdHijriBegin + i), AppState.language)
            dates.add(date)
        }
        // The Gregorian date spinner holds these four localized dates. updateResults reorders the
        // selected text back into a date for PrayerCalc.
        var cmbGregDate = findViewById<Spinner>(R.id.cmbGregDate)
        cmbGregDate.setAdapter(
            ArrayAdapter(
                this, android.R.layout.simple_list_item_1,
                dates
            )
        )
        var adapter: ArrayAdapter<CharSequence>
        var cmbNightEnd = findViewById<Spinner>(R.id.cmbNightEnd)
        // Positions in the night-end arrays must follow the order of the when in updateResults: 0,
        // 1, 2, then anything else.
        if (AppState.language == "ar") adapter = ArrayAdapter.createFromResource(
            this, R.array.NightEndAr,
            android.R.layout.simple_spinner_item
        )
        else adapter =
            ArrayAdapter.createFromResource(this, R.array.NightEndEn, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        cmbNightEnd.setAdapter(adapter)
        // The month spinner is zero-based, so position + 1 is the Hijri month number used by
        // formatPendingField.
        var cmbHijriMonth = findViewById<Spinner>(R.id.cmbHijriMonth)
        if (AppState.language == "ar") adapter = ArrayAdapter.createFromResource(
            this,
            R.array.HijriMonthsAr, android.R.layout.simple_spinner_item
        )
        else adapter =
            ArrayAdapter.createFromResource(this, R.array.HijriMonthsEn, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        cmbHijriMonth.setAdapter(adapter)
        binding.txtCurLoc.setText(settings.element[0].name)
        binding.txtSightLoc.setText(settings.element[0].sightingLocation)
        // Restores the saved spinner positions. The minimum-minutes entries must be numeric text,
        // because updateResults parses the selected item as a Double.
        binding.cmbNightEnd.setSelection(settings.element[0].nightEndIndex)
        binding.cmbMinMinutes.setSelection(settings.element[0].minimumMinutesIndex)
        binding.txtHijriYear.setText(hijriYear.toString())
        binding.cmbHijriMonth.setSelection(hijriMonth - 1)
        // Runs only while latitude is empty. It first tries the stored table without messages. On
        // success it reloads the defaults, saves the sighting name and recomputes.
        if (binding.txtLat.getText().isEmpty() && loadSightingLocation(false)) {
            settings.element = AppState.locationStore!!.getDefaults()
            SettingsStore.setSettings(settings.element[0])
            SettingsStore.settings.sightingLocation = binding.txtSightLoc.getText().toString()
            SettingsStore.applyUpdate(activity)
            updateResults()
        }
        // Falls back to the geocoder only when the table lookup left latitude empty, again with no
        // messages shown.
        if (binding.txtLat.getText().isEmpty() && lookupLocationByName(false)) {
            settings.element = AppState.locationStore!!.getDefaults()
            SettingsStore.setSettings(settings.element[0])
            SettingsStore.settings.sightingLocation = binding.txtSightLoc.getText().toString()
            SettingsStore.applyUpdate(activity)
            updateResults()
        }
        // The locate and fetch buttons share ActionClickListener and the same settings holder.
        // They are told apart only by the last argument.
        binding.cmdLocate.setOnClickListener(ActionClickListener(this, settings, 0))
        binding.txtSightLoc.onFocusChangeListener = LocationFocusListener(settings, this)
        // Each coordinate field and the Hijri year field get their own focus listener, with the
        // integer argument telling them apart.
        binding.txtLat.onFocusChangeListener = CoordinateFocusListener(this, 0)
        binding.txtLng.onFocusChangeListener = CoordinateFocusListener(this, 1)
        binding.txtAlt.onFocusChangeListener = CoordinateFocusListener(this, 2)
        binding.txtHijriYear.onFocusChangeListener = CoordinateFocusListener(this, 3)
        // One touch listener instance is shared by all four spinners.
        var spinnerTouchListener = ActivityTouchListener(this)
        binding.cmbNightEnd.setOnTouchListener(spinnerTouchListener)
        binding.cmbMinMinutes.setOnTouchListener(spinnerTouchListener)
        binding.cmbHijriMonth.setOnTouchListener(spinnerTouchListener)
        binding.cmbGregDate.setOnTouchListener(spinnerTouchListener)
        binding.cmbNightEnd.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // Android also calls this when the spinner is first laid out, so updateResults
                // runs during startup as well.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    try {
                        // Resizes the shown item to 18 divided by the font scale. With the scale
                        // forced to 1.0 this is 18. A missing or non-text child only prints the
                        // exception.
                        val selectedView = parent!!.getChildAt(0) as TextView
                        selectedView.setTextSize((18 / resources.configuration.fontScale))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    updateResults()
                    // Reloads the stored record before changing only nightEndIndex, so the other
                    // saved fields are written back unchanged.
                    settings.element = AppState.locationStore!!.getDefaults()
                    SettingsStore.setSettings(settings.element[0])
                    SettingsStore.settings.nightEndIndex = binding.cmbNightEnd.getSelectedItemPosition()
                    SettingsStore.applyUpdate(activity)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        binding.cmbMinMinutes.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    try {
                        val selectedView = parent!!.getChildAt(0) as TextView
                        selectedView.setTextSize((18 / resources.configuration.fontScale))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // updateResults reads the spinner directly, so the result does not depend on
                    // the save that follows.
                    updateResults()
                    settings.element = AppState.locationStore!!.getDefaults()
                    SettingsStore.setSettings(settings.element[0])
                    SettingsStore.settings.minimumMinutesIndex = binding.cmbMinMinutes.getSelectedItemPosition()
                    SettingsStore.applyUpdate(activity)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        binding.cmbHijriMonth.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    try {
                        val selectedView = parent!!.getChildAt(0) as TextView
                        selectedView.setTextSize((18 / resources.configuration.fontScale))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // Marks the month spinner as the pending field, so formatPendingField rebuilds
                    // the Gregorian date list for the new month before updateResults reads it.
                    EventTimeline.focusedField = "cmbHijriMonth"
                    formatPendingField()
                    updateResults()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        binding.cmbGregDate.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    try {
                        val selectedView = parent!!.getChildAt(0) as TextView
                        selectedView.setTextSize((18 / resources.configuration.fontScale))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // A date change only recomputes; nothing is saved.
                    updateResults()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        binding.cmdAddLocation.setOnClickListener(MenuClickListener(this, 3))
        binding.cmdFetchLocation.setOnClickListener(ActionClickListener(this, settings, 1))
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before recreate, so the rebuilt activity does not recreate again on
        // its own resume.
        if (needsRecreate) {
            needsRecreate = false
            recreate()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.sharednighttime_menu, menu)
        // Keeps the titles from the menu resource when the language is ar; otherwise it replaces
        // the four titles with English text.
        if (AppState.language != "ar") {
            var item: MenuItem? = menu.findItem(R.id.menuSuggestedValues)
            item?.title = "Suggested values"
            item = menu.findItem(R.id.menuLocations)
            item?.title = "Locations table"
            item = menu.findItem(R.id.menuAltitude)
            item?.title = "Location data"
            item = menu.findItem(R.id.menuHelp)
            item?.title = "Help"
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Sets night end to position 0 and minimum minutes to position 1, saves both indices
            // into the reloaded record, then recomputes.
            R.id.menuSuggestedValues -> {
                binding.cmbNightEnd.setSelection(0)
                binding.cmbMinMinutes.setSelection(1)
                val settings: ArrayList<PrayerRecord> =
                    locationDatabase!!.getDefaults()
                SettingsStore.setSettings(settings.get(0))
                SettingsStore.settings.nightEndIndex = binding.cmbNightEnd.getSelectedItemPosition()
                SettingsStore.settings.minimumMinutesIndex = binding.cmbMinMinutes.getSelectedItemPosition()
                SettingsStore.applyUpdate(this)
                updateResults()
            }

            R.id.menuLocations -> {
                // Clears the selected row before the locations table opens, and marks this screen
                // to be rebuilt on return.
                AppState.selectedRow = -1
                startActivity(Intent(this, LocationsActivity::class.java))
                needsRecreate = true
            }

            // Builds a viewer link from the sighting fields. An altitude below 0.1 becomes 0.1.
            R.id.menuAltitude -> {
                var lat: String = AstroUtils.getEditTextOr(binding.txtLat, "")
                var lng: String = AstroUtils.getEditTextOr(binding.txtLng, "")
                var alt: String = AstroUtils.getEditTextOr(binding.txtAlt, "")
                // Altitude is at least 0.1; empty or non-numeric text counts as 0.1.
                if (!AstroUtils.isNumeric(alt) || alt.toDouble() < 0.1) alt = "0.1"
                // If latitude or longitude is blank, all three values come from the default
                // record, replacing any altitude typed in the field.
                if (lat == "" || lng == "") {
                    val settings: ArrayList<PrayerRecord> =
                        locationDatabase!!.getDefaults()
                    lat = settings.get(0).latitude.toString()
                    lng = settings.get(0).longitude.toString()
                    alt = settings.get(0).altitude.toString()
                }
                val c = Time()
                c.setToNow()
                // Local device time as year.MM.dd/HH:mm with zero padding, so day 7 of month 3 at
                // 9:05 ends in .03.07/09:05.
                val dateTime =
                    AstroUtils.formatYear(c.year) + "." + AstroUtils.padTwoDigits(c.month + 1) +
                            "." + AstroUtils.padTwoDigits(c.monthDay) + "/" + AstroUtils.padTwoDigits(c.hour) +
                            ":" + AstroUtils.padTwoDigits(c.minute)
                val zoom = 3
                val fov = 0
                // Joins lat,lng,zoom/date/altitude/fov into the link, which ACTION_VIEW hands to
                // whatever app handles it.
                val url = "https://www.mooncalc.org/#/" + lat + "," + lng + "," + zoom +
                        "/" + dateTime + "/" + alt + "/" + fov
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }

            R.id.menuHelp -> {
                // Chooses the help topic that AboutActivity shows.
                AppState.topicIndex = 4
                startActivity(Intent(this, AboutActivity::class.java))
            }

            else -> return super.onOptionsItemSelected(item)
        }

        // Every handled item returns true; any other item goes to the superclass.
        return true
    }

    // Clamps the field named by EventTimeline.focusedField and refreshes the dependent views.
    fun formatPendingField() {
        when (EventTimeline.focusedField) {
            "txtLat" -> if (AstroUtils.isNumeric(AstroUtils.getEditTextOr(binding.txtLat, ""))) {
                var Latitude = AstroUtils.getEditTextOr(binding.txtLat, "0.0").toDouble()
                Latitude = AstroUtils.clampDouble(Latitude, -90.0, 90.0)
                binding.txtLat.setText(Latitude.toString())
            }

            "txtLng" -> if (AstroUtils.isNumeric(AstroUtils.getEditTextOr(binding.txtLng, ""))) {
                var Longitude = AstroUtils.getEditTextOr(binding.txtLng, "0.0").toDouble()
                Longitude = AstroUtils.clampDouble(Longitude, -180.0, 180.0)
                binding.txtLng.setText(Longitude.toString())
            }

            "txtAlt" -> if (AstroUtils.isNumeric(AstroUtils.getEditTextOr(binding.txtAlt, ""))) {
                var Altitude = AstroUtils.getEditTextOr(binding.txtAlt, "0.0").toDouble()
                // Altitude is bounded to -400..8848; for example 9000 becomes 8848.0.
                Altitude = AstroUtils.clampDouble(Altitude, -400.0, 8848.0)
                binding.txtAlt.setText(Altitude.toString())
            }

            "cmbHijriMonth", "txtHijriYear" -> if (AstroUtils.getEditTextOr(binding.txtHijriYear, "") != "") {
                var hijriYear = AstroUtils.getEditTextOr(binding.txtHijriYear, "0").toInt()
                // Year is clamped to 1000..9665, so 999 becomes 1000 and 10000 becomes 9665.
                hijriYear = if (hijriYear < 1000) 1000 else if (hijriYear > 9665) 9665 else hijriYear
                binding.txtHijriYear.setText(hijriYear.toString())
                var hijriMonth = binding.cmbHijriMonth.getSelectedItemPosition() + 1
                // Rebuilds the four-day Gregorian list from the day before the 1st of the chosen
                // month, the same way onCreate does.
                val jdHijriBegin = HijriConverter.hijriToJdn(hijriYear, hijriMonth, 1, 0, 0) - 1L
                var dates: ArrayList<String> = ArrayList<String>()
                var date = ""
                dates.clear()
                for (i in 0..4 - 1) {
                    date =
                        HijriConverter.localizeDate(HijriConverter.formatDateTime(jdHijriBegin + i), AppState.language)
                    dates.add(date)
                }
                var cmbGregDate = findViewById<Spinner>(R.id.cmbGregDate)
                cmbGregDate.setAdapter(
                    ArrayAdapter(
                        this, android.R.layout.simple_list_item_1,
                        dates
                    )
                )
            }
        }

        // Cleared after every call, so a later call changes nothing until a listener names a field
        // again.
        EventTimeline.focusedField = ""
    }

    // return true on success.
    fun loadSightingLocation(showMessages: Boolean): Boolean {
        // Returns true and fills name, latitude, longitude and altitude when the text is a valid
        // row number or matches a stored name. It returns false otherwise, and shows toasts only
        // when showMessages is set.
        val name: String = AstroUtils.getEditTextOr(binding.txtSightLoc, "Null")
        // The "Null" fallback from getEditTextOr is treated as no name given.
        if (name == "Null") {
            if (showMessages) Toast.makeText(this, AstroUtils.getStatusMessage(2), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        // Text made only of digits is a one-based row in the location table, so 3 selects the
        // third stored place.
        if (TextUtils.isDigitsOnly(name)) {
            val locationsArray: ArrayList<PlaceRecord> = locationDatabase!!.getLocations()
            var placeName = ""
            var latitude = ""
            var longitude = ""
            var altitude = ""
            // Row numbers outside 1..size fall through to the not-found message and return false.
            if (name.toInt() >= 1 && name.toInt() <= locationsArray.size) {
                placeName = locationsArray.get(name.toInt() - 1).name
                latitude = locationsArray.get(name.toInt() - 1).latitude.toString()
                longitude = locationsArray.get(name.toInt() - 1).longitude.toString()
                altitude = locationsArray.get(name.toInt() - 1).altitude.toString()
                binding.txtSightLoc.setText(placeName)
                binding.txtLat.setText(latitude)
                binding.txtLng.setText(longitude)
                binding.txtAlt.setText(altitude)
                if (showMessages) Toast.makeText(this, AstroUtils.getStatusMessage(23), Toast.LENGTH_SHORT)
                    .show()
                return true
            }

            if (showMessages) Toast.makeText(this, AstroUtils.getStatusMessage(3), Toast.LENGTH_SHORT)
                .show()
            return false
        }

        // Any other text is searched in the table; only the first match is used.
        val matches: ArrayList<PlaceRecord> =
            locationDatabase!!.searchLocations(name, true)
        var result = false
        var msg: String
        if (matches.size == 0) {
            msg = AstroUtils.getStatusMessage(4)
            if (showMessages) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        } else {
            binding.txtSightLoc.setText(matches[0].name)
            binding.txtLat.setText(matches[0].latitude.toString())
            binding.txtLng.setText(matches[0].longitude.toString())
            binding.txtAlt.setText(matches[0].altitude.toString())
            if (showMessages) Toast.makeText(this, AstroUtils.getStatusMessage(23), Toast.LENGTH_SHORT)
                .show()
            result = true
        }
        return result
    }

    // Rounds to seven decimals and pads the fraction to exactly seven digits.
    fun formatCoordinate(latlng: String): String {
        // Example: 31.5 rounds to 31.5, the point is at position 3, left is 31., right is 5
        // followed by zeros cut to seven, giving 31.5000000.
        val DP = 7
        var result: String = ""
        // Blank or whitespace-only input returns 0.0 without parsing.
        if (latlng.trim() == "") {
            return "0.0"
        } else {
            result = AstroUtils.roundDecimal(latlng.toDouble(), DP).toString()
            // one-based position, 0 when there is no point
            val point = AstroUtils.indexOfOneBased(result, ".")
            if (point == 0) {
                // With no point found, seven zeros are appended after a new point.
                result = result + ".0000000"
            } else {
                var left: String = AstroUtils.leftChars(point, result)
                var right: String =
                    AstroUtils.substringAt(point + 1, -1, result) + "0000000"
                // left already ends with the point because leftChars uses the one-based position.
                result = left + AstroUtils.leftChars(DP, right)
            }
        }

        return result
    }

    /**
     * Geocodes the sighting name into a place label and coordinates, returning true on success. It
     * first starts GetLastLocationActivity, and the lookup below does not wait for it.
     */
    fun lookupLocationByName(showMessages: Boolean): Boolean {
        startActivity(Intent(this, GetLastLocationActivity::class.java))
        var name: String = binding.txtSightLoc.text.toString()
        if (name == "") {
            if (showMessages) Toast.makeText(this, AstroUtils.getStatusMessage(2), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        var addresses: MutableList<Address>?
        var tryCount = 0
        // A new Geocoder in the default locale is stored in AppState, and the query below goes
        // through AppState.getGeocoder.
        var geoCoder: Geocoder = Geocoder(this, Locale.getDefault())
        AppState.geocoder = geoCoder
        try {
            addresses = AppState.getGeocoder().getFromLocationName(name, 1)
            // An empty list triggers a retry; after the tenth retry the loop stops, so there are
            // at most 11 queries. A null list ends the loop at once.
            while (addresses != null && addresses.size == 0) {
                tryCount++
                addresses = AppState.getGeocoder().getFromLocationName(name, 1)
                if (tryCount == 10) break
            }

            if (addresses == null || addresses.size <= 0) {
                if (showMessages) Toast.makeText(this, AstroUtils.getStatusMessage(25), Toast.LENGTH_SHORT)
                    .show()
                return false
            }

            // The field shows locality and country joined by AstroUtils.joinParts, with missing
            // parts turned into empty text.
            name = AstroUtils.joinParts(
                AstroUtils.nullToEmpty(addresses[0].locality),
                AstroUtils.nullToEmpty(addresses[0].countryName)
            )
            binding.txtSightLoc.setText(name)
            // Coordinates pass through formatCoordinate, so each shows seven decimals.
            binding.txtLat.setText(formatCoordinate(addresses[0].latitude.toString()))
            binding.txtLng.setText(formatCoordinate(addresses[0].longitude.toString()))
            // Address carries no elevation, so a fixed 5.0 is written.
            binding.txtAlt.setText("5.0")
        } catch (e: IOException) {
            e.printStackTrace()
            if (showMessages) Toast.makeText(this, AstroUtils.getStatusMessage(24), Toast.LENGTH_SHORT)
                .show()
            return false
        }

        return true
    }

    // Times are Julian days; -1.0 marks a time that could not be computed.
    fun updateResults() {
        // The current location comes from EventTimeline.cachedList; a null list throws here.
        val Latitude = EventTimeline.cachedList!![0].latitude
        // Altitude, longitude and UTC offset come from the same first cached record as latitude.
        val Altitude = EventTimeline.cachedList!![0].altitude
        val Longitude = EventTimeline.cachedList!![0].longitude
        val UtcOffset = EventTimeline.cachedList!![0].timeZone
        val date = HijriConverter.reorderDate(binding.cmbGregDate.getSelectedItem().toString())
        // Fills PrayerCalc.prayers for the selected date at the current location. The code reads
        // each index right after the call meant to fill it.
        PrayerCalc.computeSunsetTime(date, Latitude, Longitude, UtcOffset, 0, Altitude, 0.000000, 128)
        val prayerTimes = PrayerCalc.prayers
        // Index 7 is the sunset that opens the current location's night. PrayerCalc returns
        // hours, and hours / 24 is added to a Julian day: 18.5 h becomes +0.7708.
        var sharedNightBegin = prayerTimes[7].prayer.hours
        // loadDateInto fills this shared calendar, and every toJdn call below reads it. The order
        // of loadDateInto calls decides which day each time is added to.
        val calendar = HijriConverter.defaultCalendar
        if (sharedNightBegin != -1.0) {
            HijriConverter.loadDateInto(date, true)
            sharedNightBegin = sharedNightBegin / 24.0 + HijriConverter.toJdn(
                calendar.year,
                calendar.month,
                calendar.day
            )
        }

        val tomorrow = HijriConverter.reorderDate(
            HijriConverter.formatDateTime(
                HijriConverter.toJdn(
                    calendar.year,
                    calendar.month,
                    calendar.day + 1
                )
            )
        )
        // From here the calendar holds tomorrow, so the dawn times below are added to tomorrow's
        // JDN.
        HijriConverter.loadDateInto(tomorrow, true)
        // Dawn for tomorrow at the current location at 18°, read from index 2.
        PrayerCalc.computeAngleTime(
            tomorrow,
            Latitude,
            Longitude,
            UtcOffset,
            0,
            Altitude,
            0.000000,
            2,
            18.000000
        )
        var dateText = HijriConverter.localizeDate(tomorrow, AppState.language) + " " + prayerTimes[2].prayer.timeText
        // A dawn of -1.0 stays -1.0 instead of being converted to a Julian day.
        val fajrHours = prayerTimes[2].prayer.hours
        // Kept apart from nightEnd because the six-hour check below always uses this 18° dawn,
        // whatever night end is chosen.
        val jdFajr =
            if (fajrHours == -1.0) fajrHours
            else fajrHours / 24.0 + HijriConverter.toJdn(calendar.year, calendar.month, calendar.day)
        var nightEnd: Double
        // Night end by spinner position: 0 the 18° dawn, 1 a 15.5° dawn from index 3, 2 index 4
        // from computeMorningTimes, anything else index 5 from computeMiddayTimes.
        when (binding.cmbNightEnd.getSelectedItemPosition()) {
            0 -> nightEnd = jdFajr
            1 -> {
                PrayerCalc.computeAngleTime(
                    tomorrow,
                    Latitude,
                    Longitude,
                    UtcOffset,
                    0,
                    Altitude,
                    0.000000,
                    3,
                    15.500000
                )
                dateText =
                    HijriConverter.localizeDate(tomorrow, AppState.language) + " " + prayerTimes[3].prayer.timeText
                val endHours = prayerTimes[3].prayer.hours
                nightEnd =
                    if (endHours == -1.0) endHours
                    else endHours / 24.0 + HijriConverter.toJdn(calendar.year, calendar.month, calendar.day)
            }

            2 -> {
                PrayerCalc.computeMorningTimes(
                    tomorrow,
                    Latitude,
                    Longitude,
                    UtcOffset,
                    0,
                    Altitude,
                    0.000000,
                    192
                )
                dateText = HijriConverter.localizeDate(tomorrow, AppState.language) + " " + prayerTimes[4].prayer.timeText
                nightEnd = prayerTimes[4].prayer.hours
                if (nightEnd != -1.0) {
                    nightEnd = nightEnd / 24.0 + HijriConverter.toJdn(calendar.year, calendar.month, calendar.day)
                }
            }

            else -> {
                PrayerCalc.computeMiddayTimes(
                    Latitude,
                    Longitude,
                    UtcOffset,
                    0,
                    tomorrow
                )
                dateText =
                    HijriConverter.localizeDate(tomorrow, AppState.language) + " " + prayerTimes[5].prayer.timeText
                nightEnd = prayerTimes[5].prayer.hours / 24.0 +
                        HijriConverter.toJdn(calendar.year, calendar.month, calendar.day)
            }
        }
        // The current location time is blank when the chosen night end could not be computed.
        binding.txtCurLocTime.setText(if (nightEnd == -1.0) "" else dateText)
        // Without a numeric sighting latitude and longitude, every sighting result is cleared and
        // a status message shown.
        if (!AstroUtils.isNumeric(binding.txtLat.text) || !AstroUtils.isNumeric(binding.txtLng.text)) {
            binding.txtSightLocSunset.setText("")
            binding.txtTimeDiff.setText("")
            binding.txtNightStatus.setText("")
            binding.txtRemark.setText(AstroUtils.getStatusMessage(26))
        } else {
            // A blank or non-numeric altitude becomes 5.0, written back to the field.
            if (!AstroUtils.isNumeric(binding.txtAlt.text)) binding.txtAlt.setText("5.0")
            val LatitudeNight = binding.txtLat.text.toString().toDouble()
            val AltitudeNight = binding.txtAlt.text.toString().toDouble()
            val LongitudeNight = binding.txtLng.text.toString().toDouble()
            // The sighting time zone is estimated from longitude: 45° gives +3 hours.
            val UtcOffsetNight = LongitudeNight / 15
            val sightingDate = HijriConverter.reorderDate(binding.cmbGregDate.getSelectedItem().toString())
            // Loads the selected date again, so the sighting sunset is added to that day's JDN.
            HijriConverter.loadDateInto(sightingDate, true)
            PrayerCalc.computeSunsetTime(
                sightingDate,
                LatitudeNight,
                LongitudeNight,
                UtcOffsetNight,
                0,
                AltitudeNight,
                0.000000,
                128
            )
            // dateText is shown in the sunset field in the sighting place's own clock, unlike the
            // later rewrite.
            dateText = HijriConverter.localizeDate(sightingDate, AppState.language) + " " + prayerTimes[7].prayer.timeText
            val sunsetHours = prayerTimes[7].prayer.hours
            // sighting sunset converted to the current location's time
            val sightingSunset =
                if (sunsetHours == -1.0) sunsetHours
                else sunsetHours / 24.0 + HijriConverter.toJdn(calendar.year, calendar.month, calendar.day) -
                        UtcOffsetNight / 24.0 + UtcOffset / 24.0
            binding.txtSightLocSunset.setText(if (sightingSunset == -1.0) "" else dateText)
            // The calendar still holds the selected date here, so day + 1 gives the sighting
            // place's next day.
            val sightingTomorrow = HijriConverter.reorderDate(
                HijriConverter.formatDateTime(
                    HijriConverter.toJdn(
                        calendar.year,
                        calendar.month,
                        calendar.day + 1
                    )
                )
            )
            PrayerCalc.computeAngleTime(
                sightingTomorrow,
                LatitudeNight,
                LongitudeNight,
                UtcOffsetNight,
                0,
                AltitudeNight,
                0.000000,
                2,
                18.000000
            )
            dateText = HijriConverter.localizeDate(sightingTomorrow, AppState.language) + " " + prayerTimes[2].prayer.timeText
            var fajrNight = prayerTimes[2].prayer.hours
            if (fajrNight != -1.0) {
                // Tomorrow is loaded before the sighting dawn is shifted, using the same offset
                // change as the sunset.
                HijriConverter.loadDateInto(sightingTomorrow, true)
                fajrNight = UtcOffset / 24.0 + (fajrNight / 24.0 +
                        HijriConverter.toJdn(calendar.year, calendar.month, calendar.day) - UtcOffsetNight / 24.0)
            }
            // The minimum shared time in minutes, parsed from the selected spinner text.
            val SharedNightMinutes = binding.cmbMinMinutes.getSelectedItem().toString().toDouble()
            // timeDiff is in days; × 1440 gives minutes rounded to 2 places, e.g. 0.125 → 180.0.
            val timeDiff = nightEnd - sightingSunset
            val timeDiffMinutes = AstroUtils.roundDecimal(timeDiff * 24 * 60, 2)
            // Measured from the 18° dawn, not from the chosen night end.
            val fajrDiffMinutes = AstroUtils.roundDecimal((jdFajr - sightingSunset) * 24 * 60, 2)
            // All three outputs are cleared first, so results from the previous run never stay.
            binding.txtTimeDiff.setText("")
            binding.txtNightStatus.setText("")
            binding.txtRemark.setText("")
            // The minute difference is shown only when both times exist and the dawn lies within
            // 360 minutes of the sighting sunset; otherwise remark 31 is shown.
            if (jdFajr != -1.0 && sightingSunset != -1.0) {
                if (Math.abs(fajrDiffMinutes) <= 360.0) binding.txtTimeDiff.setText(timeDiffMinutes.toString())
                else binding.txtRemark.setText(AstroUtils.getStatusMessage(31))
            }

            // 30 minutes gives 30 / 60 / 24 = 0.0208333 days.
            val minimumDays = SharedNightMinutes / 60.0 / 24.0

            // Every interval test needs all four times; any -1.0 skips the status.
            if (sharedNightBegin != -1.0 && sightingSunset != -1.0 && nightEnd != -1.0 && fajrNight != -1.0) {
                // The current night runs sharedNightBegin..nightEnd and the sighting night
                // sightingSunset..fajrNight. They are shared when an endpoint of one lies inside the other
                // and the span checked reaches the minimum.
                val sunsetInside = AstroUtils.isBetweenDouble(sightingSunset, sharedNightBegin, nightEnd) && timeDiff >= minimumDays
                // Example: current night 18:00 to 04:30 and sighting sunset at 20:00 current time.
                // sunsetInside holds with 510 minutes against a 30-minute minimum.
                val fajrInside =
                    AstroUtils.isBetweenDouble(fajrNight, sharedNightBegin, nightEnd) && fajrNight - sharedNightBegin >= minimumDays
                val beginInside =
                    AstroUtils.isBetweenDouble(sharedNightBegin, sightingSunset, fajrNight) && fajrNight - sharedNightBegin >= minimumDays
                val endInside = AstroUtils.isBetweenDouble(nightEnd, sightingSunset, fajrNight) && timeDiff >= minimumDays
                val nightShared = sunsetInside || fajrInside || beginInside || endInside
                // Rebuilds the sunset text from sightingSunset; the day fraction × 24 gives the hour, so a
                // fraction of 0.75 becomes 18.0. Less 2415018 the Julian day is the day count
                // (1899-12-30 = day 0) that formatDayCount reads.
                val sunsetDate = HijriConverter.formatDayCount(sightingSunset - 2415018.0, true)
                // The hour is the fractional part times 24. Times that are not -1.0 are Julian
                // days, which begin at noon, so the result is not a clock hour in the usual sense.
                val sunsetHour = Math.abs(AstroUtils.fractionPart(sightingSunset)) * 24.0
                val sunsetText = HijriConverter.localizeDate(sunsetDate, AppState.language) + " " +
                        AstroUtils.formatTimeValue(0, sunsetHour)
                // Replaces the sunset text written earlier with the time converted to the current
                // location's clock.
                binding.txtSightLocSunset.setText(sunsetText)
                binding.txtNightStatus.setText(AstroUtils.getStatusMessage(if (nightShared) 30 else 29))
                // Remark 27 is set below -18.5° current longitude, but remark 28 below overwrites
                // it whenever the current longitude is at or west of the sighting longitude.
                if (Longitude < -18.5) binding.txtRemark.setText(AstroUtils.getStatusMessage(27))
                if (Longitude <= LongitudeNight) binding.txtRemark.setText(AstroUtils.getStatusMessage(28))
            } else if (nightEnd == -1.0 || sightingSunset == -1.0) {
                // If only the night begin or the sighting dawn is missing, the status stays blank.
                binding.txtNightStatus.setText(AstroUtils.getStatusMessage(32))
            }
        }
    }

    /**
     * Any dpi outside 1..640, such as 0 or 700, gives 0 instead of a bucket.
     */
    companion object {
        // The density bucket for a horizontal dpi, as AstroUtils.resetFontScale picks it.
        private fun toDensityDpi(dpi: Int) = when (dpi) {
            in 1..120 -> 120
            in 121..160 -> 160
            in 161..240 -> 240
            in 241..320 -> 320
            in 321..480 -> 480
            in 481..640 -> 640
            else -> 0
        }
    }
}
