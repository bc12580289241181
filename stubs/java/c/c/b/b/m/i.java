// Stand-in for the Tasks API's Task (obfuscated c.c.b.b.m.i), as the Remote Config stand-in (whose
// server is the template file stubs/remote-config.json) hands it out. Complete listeners are posted
// to the main looper; success continuations run on the executor they are given.
package c.c.b.b.m;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class i<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> onComplete = new ArrayList<>();

    /** isSuccessful */
    public synchronized boolean j() {
        return complete && exception == null;
    }

    /** addOnCompleteListener: posted to the main looper, also when the task is already complete. */
    public i<TResult> b(d_2<TResult> listener) {
        whenComplete(() -> new Handler(Looper.getMainLooper()).post(() -> listener.a(this)));
        return this;
    }

    /**
     * onSuccessTask: once this task succeeds the continuation runs on executor, and the returned
     * task ends as the continuation's task ends; a failure passes straight on.
     */
    public <TContinuationResult> i<TContinuationResult> k(Executor executor,
            h<TResult, TContinuationResult> continuation) {
        i<TContinuationResult> next = new i<>();
        whenComplete(() -> {
            if (exception != null) {
                next.setException(exception);
                return;
            }
            executor.execute(() -> {
                try {
                    i<TContinuationResult> step = continuation.a(result);
                    step.whenComplete(() -> {
                        if (step.exception != null) {
                            next.setException(step.exception);
                        } else {
                            next.setResult(step.result);
                        }
                    });
                } catch (Exception e) {
                    next.setException(e);
                }
            });
        });
        return next;
    }

    public void setResult(TResult value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(TResult value, Exception e) {
        List<Runnable> actions;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            actions = new ArrayList<>(onComplete);
            onComplete.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }

    // Runs action on the completing thread, or at once when already complete.
    private void whenComplete(Runnable action) {
        synchronized (this) {
            if (!complete) {
                onComplete.add(action);
                return;
            }
        }
        action.run();
    }
}
