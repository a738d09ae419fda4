/*
 * Shows a compass that points toward one of eight fixed places, measured from the location held in
 * AppState, and lets the user switch places from the options menu. onCreate checks for a location
 * and for both motion sensors, then calls selectCity. selectCity computes the great-circle bearing
 * to the place and stores it in qiblaOffset. While the page is resumed, accelerometer and
 * magnetometer readings reach onSensorChanged, which smooths them, derives the device azimuth and
 * animates the dial toward north and the arrow toward the chosen place. Listeners are registered
 * in onResume and removed in onPause, so readings flow only while the page is in the foreground.
 */
package com.renbelix.myprayers2

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.Toast
import base.BaseActivity
import localization.LocaleHelper
import app.alarm.AppState
import app.alarm.AstroUtils
import app.alarm.EventTimeline
import app.alarm.SettingsStore
import app.binding.RelativeBinding
import kotlin.math.abs

class CompassActivity : BaseActivity(), SensorEventListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply common window settings
        AstroUtils.resetFontScale(this)
        AstroUtils.hideSystemBars(this)

        // Initial view using data binding
        binding = RelativeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Make title of this form
        title = if (AppState.language == "ar") "صلواتي" else "My Prayers"

        // Return if current location is unknown
        if ("null" == AppState.location?.longitude.toString()) {
            // A null location gives the text "null" through Kotlin's nullable toString, so this
            // test catches a missing location. Calling finish() inside onCreate makes the system
            // go to onDestroy without onStart, onResume or onPause, so the lateinit sensor fields
            // set further down are never read.
            finish()
            Toast.makeText(this, if (AppState.language == "ar")
                "عفواً .. حاول مرة أخرى" else "Pardon .. Try again", Toast.LENGTH_LONG).show()
            return
        }

        // Get latitude & longitude from current location
        latitude = AppState.location?.latitude.toString().toDouble()
        longitude = AppState.location?.longitude.toString().toDouble()

        // Initial some objects
        dialImage = findViewById(R.id.imageDial)
        arrowImage = findViewById(R.id.imageArrow)
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        // Both sensors are required; getDefaultSensor returns null on a device without one, and
        // the page then closes with a message.
        val accelerometerFound = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val magnetometerFound = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        if (accelerometerFound == null || magnetometerFound == null) {
            finish()
            Toast.makeText(this, if (AppState.language == "ar")
                "لن تعمل البوصلة مع الأجهزة التي لا تحتوي على مستشعر الاتجاه." else
                "The compass will not work with devices that do not have a direction sensor.", Toast.LENGTH_LONG).show()
            return
        }
        // These are assigned only after both checks pass; onResume and onPause read these lateinit
        // fields.
        accelerometer = accelerometerFound
        magnetometer = magnetometerFound

        // Set the north label
        binding.lblNorth.text = if (AppState.language == "ar")
            "الشمال" else "North"

        // Show the direction of the selected place
        selectCity(selectedIndex)
    }

    /**
     * Both menu resources are inflated, then item1 to item10 are retitled through getCityName. Its
     * indexes match the name arrays, so entries 9 and 10 read as the finder link and help.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.drawer_view, menu)
        menuInflater.inflate(R.menu.qibla_view, menu)

        // Set item titles in the selected language
        menu.findItem(R.id.item1)?.title = getCityName(1)
        menu.findItem(R.id.item2)?.title = getCityName(2)
        menu.findItem(R.id.item3)?.title = getCityName(3)
        menu.findItem(R.id.item4)?.title = getCityName(4)
        menu.findItem(R.id.item5)?.title = getCityName(5)
        menu.findItem(R.id.item6)?.title = getCityName(6)
        menu.findItem(R.id.item7)?.title = getCityName(7)
        menu.findItem(R.id.item8)?.title = getCityName(8)
        menu.findItem(R.id.item9)?.title = getCityName(9)
        menu.findItem(R.id.item10)?.title = getCityName(10)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Items 1 to 8 recompute qiblaOffset at once, and the next sensor event redraws the arrow with
     * the new bearing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Al-qibleh
            R.id.item1 -> selectCity(1)

            // Al-madinah al-monwarah
            R.id.item2 -> selectCity(2)

            // Najaf al-asharaf
            R.id.item3 -> selectCity(3)

            // Karbalaa' al-moqadasah
            R.id.item4 -> selectCity(4)

            // Al-kadhmiyah
            R.id.item5 -> selectCity(5)

            // Samarra'
            R.id.item6 -> selectCity(6)

            // Mashhad
            R.id.item7 -> selectCity(7)

            // Damascus
            R.id.item8 -> selectCity(8)

            // Qibleh finder
            R.id.item9 -> {
                // The current AppState.language code becomes part of the URL path.
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://qiblafinder.withgoogle.com/intl/" +
                            "${AppState.language}/desktop")))
            }

            // Help
            R.id.item10 -> {
                // This shared value is set before the start, so it is already in place when
                // AboutActivity opens.
                AppState.topicIndex = 3
                startActivity(Intent(this, AboutActivity::class.java))
            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Every handled item is reported as consumed; unhandled ones go to the base class above.
        return true
    }

    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this, accelerometer)
        sensorManager.unregisterListener(this, magnetometer)
    }

    /**
     * Re-reads the language from settings on every return and switches locale only when
     * EventTimeline reports a mismatch; the inner if/else is the unbraced body of that check. It
     * then refreshes the north label and registers both sensors, matching the removal in onPause.
     */
    override fun onResume() {
        super.onResume()

        // Check for language changes
        AppState.language = EventTimeline.indexToLanguage(
            index = SettingsStore.settings.languageIndex)

        // Check day still same or not changed
        if (EventTimeline.localeDiffersFromLanguage())

            // Arabic
            if (EventTimeline.getCurrentLanguageIndex() == 0) setLanguage(LocaleHelper.primary())

            // English
            else setLanguage(LocaleHelper.secondary())

        // Set the north label
        binding.lblNorth.text = if (AppState.language == "ar")
            "الشمال" else "North"

        // Register sensor listeners
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME)
    }

    /**
     * Each event updates one of the two smoothed vectors, and the orientation is computed only
     * once both have had a reading. getRotationMatrix returns false when the readings give no
     * usable orientation, such as near free fall, and that event then changes nothing on screen.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val alpha = 0.05f
        if (event.sensor === accelerometer) {
            // Low-pass filter: each component moves 5% of the way to the new reading. For example,
            // stored 0 and reading 9.8 gives 0.49, so jitter is damped but a turn takes many
            // events to settle.
            for (c in event.values.indices) accelValues[c] += alpha * (event.values[c] - accelValues[c])
            accelReady = true
        } else if (event.sensor === magnetometer) {
            for (c in event.values.indices) magnetValues[c] += alpha * (event.values[c] - magnetValues[c])
            magnetReady = true
        }
        if (accelReady && magnetReady) {
            val rotation = FloatArray(9)
            if (SensorManager.getRotationMatrix(rotation, null, accelValues, magnetValues)) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(rotation, orientation)
                // orientation[0] is the azimuth in radians, -π to π, with 0 at magnetic north.
                val heading = Math.toDegrees(orientation[0].toDouble()) - 0
                // This is the device angle from the place's bearing; for example, azimuth 30 and
                // qiblaOffset 250 give (30 - 250 + 360) % 360 = 140.
                val northOfQibleh = (Math.toDegrees(orientation[0].toDouble()) -
                        qiblaOffset + 360).toFloat() % 360
                // Adding 360 moves the azimuth from -180..180 into 180..540 before % 360 maps it
                // to 0..360. The sign is flipped so the dial turns against the device and keeps
                // its north mark on north; for example, azimuth -90 gives -270.
                val newAngle = -((heading + 360).toFloat() % 360)

                // Each animation starts from the end angle of the previous one, kept in dialAngle,
                // and fillAfter holds the final pose. A new event restarts from that stored angle
                // even if the last animation has not finished.
                val dial = RotateAnimation(dialAngle, newAngle,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                dial.duration = 1000
                dial.fillAfter = true
                dialImage.startAnimation(dial)
                dialAngle = newAngle

                // The arrow turns by the negated place angle, so the 140 example gives -140.
                val newArrow = -northOfQibleh
                val arrow = RotateAnimation(arrowAngle, newArrow,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                arrow.duration = 1000
                arrow.fillAfter = true
                arrowImage.startAnimation(arrow)
                arrowAngle = newArrow

                // dialAngle lies in 0..-360 here, so abs gives the heading in degrees. The place
                // figure passes its difference from qiblaOffset through AstroUtils.mod with 360
                // and is then truncated to Int.
                val towardsNorth = abs(dialAngle)
                val towardsQibleh = AstroUtils.mod(
                    towardsNorth - qiblaOffset, 360.0, false).toInt()
                binding.txtHeading.text = "${towardsNorth.toInt()}"
                binding.txtQiblaAngle.text = "$towardsQibleh"
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Computes the initial great-circle bearing from the stored location to the place: x = sin φ2
     * cos φ1 − cos φ2 sin φ1 cos Δλ and y = cos φ2 sin(λ2 − λ1), written here with the reversed
     * difference and a minus sign. The result goes to qiblaOffset and to the bearing and place
     * labels. Indexes outside 1..8, including the menu-only 9 and 10, still update selectedIndex
     * but change nothing else.
     */
    fun selectCity(index: Int) {
        selectedIndex = index
        if (index in 1..8) {

            // Bearing from the current location to the selected place
            val longitudeDifferences = longitude - cityLongitudes[index]
            val term1 = AstroUtils.sinDegrees(cityLatitudes[index])*
                    AstroUtils.cosDegrees(latitude)
            val term2 = AstroUtils.cosDegrees(cityLatitudes[index])*
                    AstroUtils.sinDegrees(latitude)*
                    AstroUtils.cosDegrees(longitudeDifferences)
            val term3 = -AstroUtils.cosDegrees(cityLatitudes[index])*
                    AstroUtils.sinDegrees(longitudeDifferences)
            val xCoordinate = term1 - term2
            val yCoordinate = term3
            var direction = 0
            // Sets the quadrant from the signs of x and y, numbered 1 to 4. It is used only when
            // the angle is a nonzero multiple of 90.
            if (xCoordinate >= 0.0 && yCoordinate >= 0.0) direction = 1
            if (xCoordinate < 0.0 && yCoordinate >= 0.0) direction = 2
            if (xCoordinate < 0.0 && yCoordinate < 0.0) direction = 3
            if (xCoordinate >= 0.0 && yCoordinate < 0.0) direction = 4
            var compassPoint = ""
            var angle = 0.0
            // When x is exactly 0, angle stays 0.0 and compassPoint stays empty.
            if (xCoordinate != 0.0) {
                angle = AstroUtils.atan2Degrees(yCoordinate, xCoordinate)
                if (angle == 0.0) compassPoint = " "
                else if (AstroUtils.mod(angle, 90.0, false) == 0.0) {
                    when (direction) {
                        1 -> compassPoint = "E"
                        2 -> compassPoint = "S"
                        3 -> compassPoint = "W"
                        4 -> compassPoint = "N"
                    }
                } else {
                    // Normalises the bearing to 0..360 from north and names its 45-degree sector
                    // with the nearer axis first; for example, 100 gives "ES" and 300 gives "WN".
                    angle = AstroUtils.mod(angle, 360.0, false)
                    if (angle < 45) compassPoint = "NE"
                    else if (angle < 90) compassPoint = "EN"
                    else if (angle < 135) compassPoint = "ES"
                    else if (angle < 180) compassPoint = "SE"
                    else if (angle < 225) compassPoint = "SW"
                    else if (angle < 270) compassPoint = "WS"
                    else if (angle < 315) compassPoint = "WN"
                    else if (angle < 360) compassPoint = "NW"
                }
            }
            // The number and its letters are joined, then split with leftChars(length - 2) and
            // rightChars(2); for example, "254.3WS" gives 254.3 and "WS".
            val bearingText = "$angle$compassPoint"
            val bearingDegrees = AstroUtils.leftChars(bearingText.length - 2, bearingText)
            // onSensorChanged subtracts this value from the azimuth on every event.
            qiblaOffset = bearingDegrees.toDouble()
            val compassLetters = AstroUtils.rightChars(2, bearingText)
            val roundedBearing = AstroUtils.roundDecimal(qiblaOffset, 3)
            binding.txtBearing.text = "$roundedBearing $compassLetters"
            binding.txtPlace.text = if (AppState.language == "ar")
                arabicNames[index] else englishNames[index]
        }
    }

    /**
     * Used for menu titles. Valid indexes are 0 to 10, the bounds of both name arrays.
     */
    fun getCityName(index: Int) =
        if (AppState.language == "ar") arabicNames[index]
        else englishNames[index]

    /**
     * Set in onCreate before any other use; it is public, unlike the other fields.
     */
    lateinit var binding: RelativeBinding
    private lateinit var sensorManager: SensorManager
    private lateinit var accelerometer: Sensor
    private lateinit var magnetometer: Sensor
    private lateinit var dialImage: ImageView
    private lateinit var arrowImage: ImageView
    /**
     * These are the smoothed sensor vectors. They start at zero and keep their values between
     * events and across pause and resume.
     */
    private val accelValues = FloatArray(3)
    private val magnetValues = FloatArray(3)
    /**
     * Holds the end angles of the last dial and arrow animations, which become the start angles of
     * the next ones.
     */
    private var dialAngle = 0f
    private var arrowAngle = 0f
    /**
     * Set by the first reading of each sensor and never cleared.
     */
    private var accelReady = false
    private var magnetReady = false
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Holds the bearing in degrees from the location to the selected place. selectCity writes it
     * and every sensor event reads it.
     */
    private var qiblaOffset = 0.0
    /**
     * Starts at 1, so the page opens on the first place.
     */
    private var selectedIndex = 1

    /**
     * Entry 0 is empty so that array indexes match menu numbers 1 to 10. Entries 9 and 10 name the
     * finder link and help.
     */
    private val arabicNames = arrayOf("", "القبلة", "المدينة", "النجف", "كربلاء", "الكاظمية",
        "سامراء", "مشهد", "دمشق", "مكتشف القبلة", "مساعدة")
    private val englishNames = arrayOf("", "Qibleh", "Madinah", "Najaf", "Karbala",
        "Kadmiyah", "Samarra", "Mashhad", "Damascus", "Qibla Finder", "Help")
    /**
     * Latitudes and longitudes in degrees for places 1 to 8. Entries 0, 9 and 10 are zero and
     * never reach the bearing formula.
     */
    private val cityLatitudes = arrayOf(0.0, 21.422506, 24.468831, 31.995896, 32.616769,
        33.380047, 34.199141, 36.288062, 33.444361, 0.0, 0.0)
    private val cityLongitudes = arrayOf(0.0, 39.826195, 39.613011, 44.314432,
        44.035369, 44.340340, 43.875394, 59.616313, 36.343017, 0.0,0.0)
}
