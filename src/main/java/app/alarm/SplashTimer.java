/*
 * One CountDownTimer class serves two activities, and the constructor picks which: the
 * Main2Activity one sets mode 0 and runs 10000 ms, and the StartupActivity one sets mode 1 and
 * runs 2500 ms. onTick does nothing, so all the work happens in onFinish, which switches on mode
 * and casts host back to the matching activity.
 */
package app.alarm;

import android.os.CountDownTimer;

import com.renbelix.myprayers2.Main2Activity;
import com.renbelix.myprayers2.StartupActivity;
import base.BaseActivity;

public final class SplashTimer extends CountDownTimer {
    public final int mode;

    public final BaseActivity host;

    public SplashTimer(Main2Activity main2Activity) {
        super(10000, 1);
        this.mode = 0;
        this.host = main2Activity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                ((Main2Activity) this.host).getBinding().lblLocation.setBackgroundColor(0);
                // The shared default calendar is set up before the date built from
                // AppState.tripStartDay is loaded.
                Text2DateType calendar = HijriConverter.defaultCalendar;
                calendar.dataSource = "DatePicker";
                calendar.calType = 2;
                HijriConverter.loadDateInto(HijriConverter.reorderDate(HijriConverter.formatDateTime(AppState.tripStartDay)), true);
                Main2Activity main2Activity = (Main2Activity) this.host;
                main2Activity.onResume();
                return;
            default:
                ((StartupActivity) this.host).finish();
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }

    public SplashTimer(StartupActivity startupActivity) {
        super(2500, 500);
        this.mode = 1;
        this.host = startupActivity;
    }
}
