/*
 * Routes the application's contexts through LocaleHelper.wrap: the base context as it is attached,
 * and the context that getApplicationContext returns, so callers receive the wrapped context
 * instead of the plain one. Kotlin's intrinsics check each argument and throw if it is null.
 */
package com.renbelix.myprayers2;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import helper.AppHelper;

import localization.LocaleHelper;

public final class App extends Application {

  public final AppHelper appHelper = new AppHelper(21);

  @Override
  public final void attachBaseContext(Context base) {
    Intrinsics.checkNotNullParameter(base, "base");
    appHelper.getClass();
    super.attachBaseContext(LocaleHelper.wrap(base));
  }

  @Override
  public final Context getApplicationContext() {
    Context base = super.getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(base, "super.getApplicationContext()");
    appHelper.getClass();
    return LocaleHelper.wrap(base);
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    Intrinsics.checkNotNullParameter(newConfig, "newConfig");
    super.onConfigurationChanged(newConfig);
    appHelper.getClass();
    LocaleHelper.wrap(this);
  }
}
