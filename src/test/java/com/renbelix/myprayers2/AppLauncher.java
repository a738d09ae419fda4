/*
 * Launches the app as a user would, but headless: clock, time zone and location are prepared
 * first, then follow builds each started activity in turn while settle runs the looper and picks
 * out the next in-app start. The two alternate until no activity is started, so one that
 * immediately opens another is replaced as top, and the last screen standing is printed and
 * rendered.
 */
package com.renbelix.myprayers2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): Robolectric creates App and launches the manifest's launcher
 * activity, follows the activities it starts, lets the main looper run until the screen settles,
 * prints the texts on the screen and writes target/screen.png. -Dlocation=lat,lng sets the device
 * location that the location stand-in reports, -Dtimezone=Area/City the device's time zone. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The emulated device's clock starts near 1970: set it to this machine's time.
    android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    // Set before launch, so the app computes times in this zone from its first screen on.
    String timeZone = System.getProperty("timezone", "");
    if (!timeZone.isEmpty()) {
      java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(timeZone));
    }
    String location = System.getProperty("location", "");
    if (!location.isEmpty()) {
      // Granting both location permissions keeps the app's location calls from being refused.
      shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
      LocationManager manager = (LocationManager) app.getSystemService(LocationManager.class);
      // Expects "lat,lng": a value without a comma throws on parts[1], and a non-number throws in
      // parseDouble.
      String[] parts = location.split(",");
      // The same fix goes to both providers, so whichever one the app asks for returns it.
      for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
        Location fix = new Location(provider);
        fix.setLatitude(Double.parseDouble(parts[0].trim()));
        fix.setLongitude(Double.parseDouble(parts[1].trim()));
        // Stamped with the clock set above, so the fix reads as current.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(provider, true);
        shadowOf(manager).setLastKnownLocation(provider, fix);
      }
    }
    // A null result means every activity finished.
    Activity top = follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
    if (top == null) {
      System.out.println("no screen is left open");
      return;
    }
    View root = top.getWindow().getDecorView();
    System.out.println("screen " + top.getClass().getSimpleName() + ":");
    printTexts(root);
    int width = 1080;
    // The width is fixed at 1080 px while the height is unbounded, so the content decides it.
    root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    // Clamped because createBitmap rejects a zero height and a very tall layout would need a huge
    // bitmap; anything below 6000 px is cut off.
    int height = Math.max(1, Math.min(root.getMeasuredHeight(), 6000));
    root.layout(0, 0, width, height);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The target directory must already exist, or FileOutputStream fails.
    File png = new File("target/screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("wrote " + png.getAbsolutePath());
  }

  /** Runs the activities the app starts, one after another as Android does; returns the one left on top. */
  static Activity follow(Application app, Intent intent, Activity top) throws Exception {
    // At most 12 starts, so two activities that keep starting each other cannot loop forever.
    for (int started = 0; intent != null && started < 12; started++) {
      // The class is loaded by name, so it must be an activity class of this app.
      Class<?> type = Class.forName(intent.getComponent().getClassName());
      @SuppressWarnings("unchecked")
      ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) type, intent).create();
      // As Android does, an activity that finishes in onCreate is neither started nor resumed.
      if (!controller.get().isFinishing()) {
        // postCreate and visible complete the lifecycle so the views are attached and can be read
        // and drawn.
        controller.start().postCreate(null).resume().visible();
      }
      System.out.println("started " + type.getSimpleName());
      // Running the looper lets posted work and any startActivity calls happen before the next
      // step.
      intent = settle(app);
      // A finished activity never becomes top; the previous top stays.
      if (!controller.get().isFinishing()) {
        top = controller.get();
      }
    }
    return top;
  }

  /** Runs the main looper for a few seconds of app time; returns the next activity started in this app, if any. */
  private static Intent settle(Application app) {
    // Four one-second idles advance app time by four seconds, so delayed posts within that time
    // run.
    for (int second = 0; second < 4; second++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
    Intent next;
    // Drains the started-activity queue: intents without a component or for other packages are
    // printed as sent and dropped.
    while ((next = shadowOf(app).getNextStartedActivity()) != null) {
      if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
        return next;
      }
      System.out.println("sent " + next);
    }
    return null;
  }

  private static void printTexts(View view) {
    // A hidden or gone view is skipped together with its whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) {
        // Continuation lines get the same two-space indent.
        System.out.println("  " + text.toString().replace("\n", "\n  "));
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i));
      }
    }
  }
}
