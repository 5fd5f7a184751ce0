/* Stand-in for rxandroid's AndroidSchedulers (its .aar can't go on this build's classpath): called members only. */
package rx.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    });

    private AndroidSchedulers() {
    }

    /** A Scheduler that runs its work on the main thread's Looper. */
    public static Scheduler mainThread() {
        // Fixed here, whereas rxandroid lets RxAndroidPlugins replace this scheduler.
        return MAIN_THREAD;
    }
}
