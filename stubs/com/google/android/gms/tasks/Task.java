// Stand-in for com.google.android.gms.tasks.Task (play-services-tasks), because Google Play
// services is not on the device and its client libraries are not served to this build. Only the
// members the app calls are here.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    /** The result of a successful task; throws RuntimeExecutionException for a failed one. */
    public abstract TResult getResult();

    /** Runs listener on the main thread once the task is complete. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
