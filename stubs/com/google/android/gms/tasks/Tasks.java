// Stand-in for com.google.android.gms.tasks.Tasks (play-services-tasks), because Google Play
// services is not on the device: it makes the already-complete tasks the location stand-in
// returns. As in the library, listeners run on the main thread, posted after the call that adds
// them.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new CompletedTask<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new CompletedTask<>(null, e);
    }

    private static final class CompletedTask<TResult> extends Task<TResult> {
        private final TResult mResult;
        private final Exception mException;

        CompletedTask(TResult result, Exception exception) {
            mResult = result;
            mException = exception;
        }

        @Override
        public TResult getResult() {
            if (mException != null) {
                throw new RuntimeExecutionException(mException);
            }
            return mResult;
        }

        @Override
        public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(CompletedTask.this);
                }
            });
            return this;
        }
    }
}
