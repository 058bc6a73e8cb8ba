/*
 * Runs doInBackground on a ThreadPoolUtil worker and reports results, progress and cancellation on
 * the UI thread through ThreadPoolUtil.runOnUiThread. execute stores the params, calls
 * onPreExecute on the caller's thread, then runs mFuture, which wraps mWorker. The worker, done()
 * and finish() share mTaskInvoked and mCancelled, so done() posts a result only when the worker
 * never started.
 */
package com.pc.chbase.utils.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 类似AsyncTask，不使用handler，通过ThreadPoolUtil回到UI线程
 */
public abstract class WorkTask<Params, Progress, Result> {

    /**
     * Set by cancel(); finish() reads it to choose onCancelled, and publishProgress() reads it to
     * drop progress.
     */
    private final AtomicBoolean mCancelled = new AtomicBoolean();
    /**
     * Set as soon as the worker's call() starts; once it is true, done() leaves posting to call().
     */
    private final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    private int mPriority = android.os.Process.THREAD_PRIORITY_BACKGROUND;

    private WorkerRunnable<Params, Result> mWorker;
    private ComparableFutureTask<Result> mFuture;

    /**
     * Posts finish() to the UI thread and returns the same result, so call() can pass it on as the
     * future's value.
     */
    private Result postResult(Result result){
        ThreadPoolUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish(result);
            }
        });
        return result;
    }

    protected abstract Result doInBackground(Params... params);

    protected abstract void onPreExecute();

    protected void onPostExecute(Result result) {
    }
    protected void onProgressUpdate(Progress... values) {
    }
    protected void onCancelled() {
    }

    protected final void publishProgress(final Progress... values) {
        if (!isCancelled()) {
            ThreadPoolUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onProgressUpdate(values);
                }
            });
        }
    }

    public WorkTask() {
        mWorker = new WorkerRunnable<Params, Result>() {
            public Result call() throws Exception {
                mTaskInvoked.set(true);
                android.os.Process.setThreadPriority(mPriority);
                Result result = doInBackground(mParams);//包装前的结果data
                //在postResult中执行ui回调finish。
                return postResult(result);
            }
        };

        mFuture = new ComparableFutureTask<Result>(mWorker) {
            @Override
            protected void done() {
                try {
                    // Normal completion: get() returns the value call() already posted, and
                    // postResultIfNotInvoked skips it because mTaskInvoked is set.
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                } catch (ExecutionException e) {
                    // Wraps the exception thrown by doInBackground, so it surfaces on the thread
                    // running done().
                    throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
                } catch (CancellationException e) {
                    // If the task was cancelled before call() ran, this posts null, so finish()
                    // runs onCancelled on the UI thread.
                    postResultIfNotInvoked(null);
                }
            }
        };
    }

    public void execute(Params... params) {
        mWorker.mParams = params;
        onPreExecute();
        ThreadPoolUtil.execute(new ProvityRunnable() {
            @Override
            public void job() {
                super.run();
                mFuture.run();
            }
        });
    }

    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled();
        } else {
            onPostExecute(result);
        }
    }

    /**
     * The flag is set before cancelling the future, so a finish() triggered by the cancellation
     * sees isCancelled() as true.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    private void postResultIfNotInvoked(Result result) {
        final boolean wasTaskInvoked = mTaskInvoked.get();
        if (!wasTaskInvoked) {
            postResult(result);
        }
    }

    private static abstract class WorkerRunnable<Params, Result> implements Callable<Result> {
        Params[] mParams;
    }
}
