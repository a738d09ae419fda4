// Stand-in for com.google.android.gms.tasks.OnCompleteListener (play-services-tasks), because
// Google Play services is not on the device and its client libraries are not served to this build.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
