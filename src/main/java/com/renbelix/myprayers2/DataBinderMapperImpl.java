/*
 * Turns an inflated root view into the binding object for its layout. getDataBinder maps an
 * R.layout id to a small local number through INTERNAL_LAYOUT_ID_LOOKUP and switches on that
 * number. It then checks the root view's tag against the expected "layout/<name>_0" string and
 * constructs the matching binding class. getLayoutId goes the other way, from a tag string to the
 * R.layout id, through InnerLayoutIdLookup. Both tables and the switch cover the same fourteen
 * layouts and must stay in step. Unknown input yields null or 0 instead of an error, and a caller
 * can then ask the mapper returned by collectDependencies.
 */
package com.renbelix.myprayers2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.SingleTextBinding;
import app.binding.SummaryBinding;
import app.binding.ClockBinding;
import app.binding.PrayerScreenBinding;
import app.binding.DetailFormBinding;
import app.binding.DefaultsBinding;
import app.binding.PlaceholderBinding;
import app.binding.LocationsBinding;
import app.binding.DetailPanelBinding;
import app.binding.MoonInfoBinding;
import app.binding.SettingsFormBinding;
import app.binding.SharedNighttimeBinding;
import app.binding.SplashBinding;
import app.binding.EditFormBinding;

/**
 * Maps R.layout ids to the binding classes of this app's fourteen activity layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * "not this module's layout". Each value must be unique and must match a case label in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;
  private static final int LAYOUT_ACTIVITYCOMMENTS = 2;
  private static final int LAYOUT_ACTIVITYCOMPASS = 3;
  private static final int LAYOUT_ACTIVITYDAILYDUA = 4;
  private static final int LAYOUT_ACTIVITYDATEPICKER = 5;
  private static final int LAYOUT_ACTIVITYDEFAULTS = 6;
  private static final int LAYOUT_ACTIVITYGETLASTLOCATION = 7;
  private static final int LAYOUT_ACTIVITYLOCATIONS = 8;
  private static final int LAYOUT_ACTIVITYMAIN2 = 9;
  private static final int LAYOUT_ACTIVITYMOONINFO = 10;
  private static final int LAYOUT_ACTIVITYSETTINGS = 11;
  private static final int LAYOUT_ACTIVITYSHAREDNIGHTTIME = 12;
  private static final int LAYOUT_ACTIVITYSPLASH = 13;
  private static final int LAYOUT_ACTIVITYFITRA = 14;

  /**
   * The initial capacity of 14 matches the number of entries put below; a larger count still works
   * because the array grows.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Adding a layout requires all three parts to agree: a constant above, a put here, and a case
    // in getDataBinder; missing the put makes that layout silently return null.
    // Its root tag also goes in InnerLayoutIdLookup, for getLayoutId.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comments, LAYOUT_ACTIVITYCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compass, LAYOUT_ACTIVITYCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daily_dua, LAYOUT_ACTIVITYDAILYDUA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_date_picker, LAYOUT_ACTIVITYDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_defaults, LAYOUT_ACTIVITYDEFAULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_last_location, LAYOUT_ACTIVITYGETLASTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_locations, LAYOUT_ACTIVITYLOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main2, LAYOUT_ACTIVITYMAIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moon_info, LAYOUT_ACTIVITYMOONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sharednighttime, LAYOUT_ACTIVITYSHAREDNIGHTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fitra, LAYOUT_ACTIVITYFITRA);
  }

  /**
   * Returns a new one-element list on each call, holding the data binding library's own
   * base-adapters mapper as this module's only dependency.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binds a single inflated root view. It returns null for a layout id it does not know, throws if
   * the view has no tag, and throws if the tag belongs to another layout.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.activity_moon_info looks up to 10, while an id from another module
    // looks up to 0 and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive result means the id is in the table; every constant above is at least 1.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is required because it is the only check that the view really came from the layout
      // named by layoutId. A null tag throws before the switch runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so no case falls through to the next or
      // reaches the return below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The string is compared with equals on the literal, so a tag of any other type or text
          // fails. For example, layoutId activity_moon_info with tag "layout/activity_about_0"
          // throws IllegalArgumentException rather than building the wrong binding.
          if ("layout/activity_about_0".equals(tag)) {
            return new SingleTextBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTS: {
          if ("layout/activity_comments_0".equals(tag)) {
            return new SummaryBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPASS: {
          if ("layout/activity_compass_0".equals(tag)) {
            return new ClockBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAILYDUA: {
          if ("layout/activity_daily_dua_0".equals(tag)) {
            return new PrayerScreenBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_daily_dua is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATEPICKER: {
          if ("layout/activity_date_picker_0".equals(tag)) {
            return new DetailFormBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEFAULTS: {
          if ("layout/activity_defaults_0".equals(tag)) {
            return new DefaultsBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_defaults is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGETLASTLOCATION: {
          if ("layout/activity_get_last_location_0".equals(tag)) {
            return new PlaceholderBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_get_last_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONS: {
          if ("layout/activity_locations_0".equals(tag)) {
            return new LocationsBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_locations is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN2: {
          if ("layout/activity_main2_0".equals(tag)) {
            return new DetailPanelBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_main2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOONINFO: {
          if ("layout/activity_moon_info_0".equals(tag)) {
            return new MoonInfoBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_moon_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsFormBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREDNIGHTTIME: {
          if ("layout/activity_sharednighttime_0".equals(tag)) {
            // This is the only binding here whose constructor also receives bindingComponent; each
            // other case passes just the view.
            return new SharedNighttimeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sharednighttime is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFITRA: {
          if ("layout/activity_fitra_0".equals(tag)) {
            return new EditFormBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_fitra is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because a known id with
    // a bad tag has already thrown.
    return null;
  }

  /** No layout of this module has a merge root, so none is bound from several root views. */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Always null, whatever views or layoutId are passed.
    return null;
  }

  /** The layout id of a root view's tag, such as "layout/activity_about_0", or 0 for any other. */
  public int getLayoutId(String tag) {
    // Checked before the map lookup so that a null tag returns 0 without a map access.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup here loads that nested class and runs its static block,
    // so the map is built on first need rather than when this class loads. An unknown tag gives a
    // null Integer, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /** The layouts declare no variables, so only BR id 0 has a name. */
  public String convertBrIdToString(int localId) {
    // Any nonzero id returns null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Holds the reverse of getDataBinder's tag checks. Each key here must be the same string that
   * the matching case compares against, or getLayoutId and getDataBinder will disagree about a
   * layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are root-view tags and values are R.layout ids, not the local constants. The initial
     * capacity of 14 only sizes the table, and a 15th entry would still be stored.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_comments_0", R.layout.activity_comments);
      sKeys.put("layout/activity_compass_0", R.layout.activity_compass);
      sKeys.put("layout/activity_daily_dua_0", R.layout.activity_daily_dua);
      sKeys.put("layout/activity_date_picker_0", R.layout.activity_date_picker);
      sKeys.put("layout/activity_defaults_0", R.layout.activity_defaults);
      sKeys.put("layout/activity_get_last_location_0", R.layout.activity_get_last_location);
      sKeys.put("layout/activity_locations_0", R.layout.activity_locations);
      sKeys.put("layout/activity_main2_0", R.layout.activity_main2);
      sKeys.put("layout/activity_moon_info_0", R.layout.activity_moon_info);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_sharednighttime_0", R.layout.activity_sharednighttime);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_fitra_0", R.layout.activity_fitra);
    }
  }
}
