/*
 * Runs work off the main thread and hands the result back to it. execute sends the work to one
 * shared single-thread executor, so tasks run one after another. executeOnExecutor calls
 * onPreExecute synchronously on the calling thread, then runs doInBackground on the executor
 * thread, then posts onPostExecute with the result to the main looper. Subclasses override the
 * hooks, and the handler field is the only per-task state.
 */
package com.soltanex.frenchbible;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Background task: onPreExecute on the caller's thread, doInBackground on the executor, progress
 * and the result delivered on the main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    /** Runs tasks one at a time, in the order they were submitted. */
    public static final Executor SERIAL_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Daemon threads do not keep the process alive while a task is pending.
            Thread thread = new Thread(r, "AsyncTask");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler handler = new Handler(Looper.getMainLooper());

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(SERIAL_EXECUTOR, params);
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, final Params... params) {
        onPreExecute();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground(params);
                // Posting through the main-looper handler means onPostExecute always runs on the
                // main thread, whichever executor ran doInBackground.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
        return this;
    }
}
