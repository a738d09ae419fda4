/*
 * Opens CompassActivity at known places and checks the Qibla bearing text, then feeds steady
 * accelerometer and magnetometer readings and checks the heading, the relative Qibla angle and the
 * final rotations of the dial and arrow images. openAt fills the static AppState location and
 * language and registers both sensors before the activity is created, since without them it
 * finishes at once, as the last test shows.
 */
package com.renbelix.myprayers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.alarm.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** Qibla compass (issue 15). */
@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {
    private ShadowSensorManager sensors;

    private CompassActivity openAt(double lat, double lng) {
        // The shadow is kept in a field so the tests can later send events through it and check
        // listeners.
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        Location here = new Location("test");
        here.setLatitude(lat);
        here.setLongitude(lng);
        AppState.location = here;
        AppState.language = "en";
        return Robolectric.buildActivity(CompassActivity.class).setup().get();
    }

    private static double bearing(CompassActivity activity) {
        // The bearing text is "<degrees> <direction>"; only the first token is parsed as the
        // number.
        return Double.parseDouble(activity.binding.txtBearing.getText().toString().split(" ")[0]);
    }

    /** Published initial great-circle bearings to the Kaaba: London 118.99°, New York 58.48°. */
    @Test
    public void qiblaBearingFromLondonAndNewYork() {
        CompassActivity london = openAt(51.5074, -0.1278);
        assertEquals(118.99, bearing(london), 1.0);
        assertEquals("ES", london.binding.txtBearing.getText().toString().split(" ")[1]);
        assertEquals("Qibleh", london.binding.txtPlace.getText().toString());
        assertEquals(58.48, bearing(openAt(40.7128, -74.0060)), 1.0);
    }

    /** End angle, in degrees within (-180, 180], of the rotation an image is animated to. */
    private static double endAngle(View image) {
        Animation animation = image.getAnimation();
        // The sizes are arbitrary: they move a rotation's pivot but not its angle.
        animation.initialize(100, 100, 100, 100);
        animation.setStartTime(0);
        Transformation t = new Transformation();
        // Evaluating at the full duration gives the end state, since the start time was set to 0.
        animation.getTransformation(animation.getDuration(), t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // For a rotation matrix scaleX is cos θ and skewY is sin θ, so atan2 returns θ.
        return Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
    }

    @Test
    public void dialAndArrowFollowTheSensors() {
        CompassActivity activity = openAt(51.5074, -0.1278);
        // Lying flat with magnetic north along the device's +x axis: the top points west (270°).
        Sensor accel = activity.getSystemService(SensorManager.class).getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnet = activity.getSystemService(SensorManager.class).getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // The readings are smoothed (5% a reading), so they are sent until the smoothed values settle.
        for (int i = 0; i < 150; i++) {
            // Gravity straight along +z means the device lies flat, and the field's horizontal
            // part points along +x.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[] {0f, 0f, 9.81f}).build());
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnet, new float[] {30f, 0f, -40f}).build());
        }
        // After 150 rounds at 5% the smoothed values sit within 0.95^150, about 0.05%, of the
        // readings, so the heading reads 270.
        assertEquals("270", activity.binding.txtHeading.getText().toString());
        // 270 − 118.99 = 151: the Qibla lies 151° counter-clockwise of the top.
        assertEquals("151", activity.binding.txtQiblaAngle.getText().toString());
        // The dial turns by minus the heading: -270° is the same as 90°.
        assertEquals(90.0, endAngle(activity.findViewById(R.id.imageDial)), 0.01);
        // The arrow turns by bearing minus heading: 118.99 − 270 = −151.01.
        assertEquals(-151.01, endAngle(activity.findViewById(R.id.imageArrow)), 0.05);
        assertTrue(sensors.hasListener(activity, accel));
    }

    @Test
    public void aDeviceWithoutTheSensorsGetsAMessage() {
        // No sensors are added here, so the activity finds none.
        Location here = new Location("test");
        here.setLatitude(51.5074);
        here.setLongitude(-0.1278);
        AppState.location = here;
        AppState.language = "en";
        // It finishes in onCreate, so Android runs none of its later steps.
        assertTrue(Robolectric.buildActivity(CompassActivity.class).create().get().isFinishing());
        // The message is in English because the language was set to en.
        assertEquals("The compass will not work with devices that do not have a direction sensor.",
                ShadowToast.getTextOfLatestToast());
    }
}
