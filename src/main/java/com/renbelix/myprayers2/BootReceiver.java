/*
 * Reacts only to the device's boot-completed broadcast. It resets two shared static values and
 * opens Main2Activity in a new task.
 */
package com.renbelix.myprayers2;

import kotlin.jvm.internal.Intrinsics;

import app.alarm.AppState;
import app.alarm.HijriConverter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BootReceiver extends BroadcastReceiver {

  @Override
  public final void onReceive(Context context, Intent intent) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(intent, "intent");
    // areEqual compares null-safely, so an intent that has no action falls through and nothing
    // happens.
    if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
      AppState.resumeState = -1;
      HijriConverter.defaultCalendar.newTask = "newTask";
      Intent intentStartMainActivity = new Intent(context, Main2Activity.class);
      // A receiver's context has no task, so startActivity requires a new one.
      intentStartMainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intentStartMainActivity);
    }
  }
}
