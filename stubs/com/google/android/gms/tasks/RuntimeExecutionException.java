// Stand-in for com.google.android.gms.tasks.RuntimeExecutionException (play-services-tasks),
// because Google Play services is not on the device: Task.getResult throws it for a failed task.
package com.google.android.gms.tasks;

public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
