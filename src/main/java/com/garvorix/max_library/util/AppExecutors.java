/*
 * Creates one process-wide set of executors on first use and hands out its pools through
 * accessors. The pools are a single-thread executor for disk work, a fixed pool of ten threads for
 * network work, a five-thread scheduled pool, and an executor that posts tasks onto the Android
 * main thread through a Handler. The network pool can be torn down and replaced at run time, so
 * networkIO() returns whichever pool is current at the time of the call. Each pool gets its own
 * MyThreadFactory, which numbers and logs the threads it creates.
 */
package com.garvorix.max_library.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Global executor pools for the whole application.
 */
public class AppExecutors {
    String TAG = "AppExecutors";

    /**
     * Lazily created singleton. It is guarded by the lock object below through double-checked
     * locking in getInstance.
     */
    private static AppExecutors instance;
    private static Object object = new Object();

    private final Executor mDiskIO;

    private final Executor mMainThread;
    private ExecutorService mNetworkIO;
    private final ScheduledThreadPoolExecutor schedule;

    public static AppExecutors getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops a second
        // thread that was waiting on the lock from building another instance.
        if (instance == null) {
            synchronized (object) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    private AppExecutors() {
        this.mDiskIO = Executors.newSingleThreadExecutor(new MyThreadFactory("single"));
        // Ten threads at most; extra tasks wait in the pool's queue until a thread is free.
        this.mNetworkIO = Executors.newFixedThreadPool(10, new MyThreadFactory("fixed"));
        // Runs submitted tasks on the main looper rather than on a pool thread.
        this.mMainThread = new MainThreadExecutor();
        //定时器，为5个
        schedule = new ScheduledThreadPoolExecutor(5, new MyThreadFactory("sc"), new ThreadPoolExecutor.AbortPolicy());
    }

    public Executor diskIO() {
        return mDiskIO;
    }

    public ScheduledThreadPoolExecutor schedule() {
        return schedule;
    }

    /**
     * A reference taken before shutdownNetWork or shutdownNetWork2 still points to the old,
     * shut-down pool, which refuses new tasks; read this again after a shutdown.
     */
    public ExecutorService networkIO() {
        return mNetworkIO;
    }

    public Executor mainThread() {
        return mMainThread;
    }

    /**
     * 关闭网络线程。
     * 关闭当前线程所有线程，并重新实例化
     */
    public void shutdownNetWork() {
        // shutdownNow interrupts running tasks and returns the queued tasks that never started, so
        // the logged count covers only those.
        List<Runnable> runnables = mNetworkIO.shutdownNow();
        LogUtil.d(TAG, "关闭所有线程: 个数为:" + runnables.size() + runnables);
        mNetworkIO = null;
        // A fresh factory restarts thread numbering, so the new pool's first thread is named
        // fixed-1-Thread again.
        mNetworkIO = Executors.newFixedThreadPool(10, new MyThreadFactory("fixed"));
    }

    /**
     * 关闭网络线程。
     * 已提交的任务会继续执行，不再接受新任务，并重新实例化
     */
    public void shutdownNetWork2() {
        // Unlike shutdownNetWork, running and queued tasks still finish on the old pool's threads
        // while new submissions go to the replacement pool.
        mNetworkIO.shutdown();
        mNetworkIO = null;
        mNetworkIO = Executors.newFixedThreadPool(10, new MyThreadFactory("fixed"));
    }

    private static class MainThreadExecutor implements Executor {
        private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // post always queues the task, even when called on the main thread, so it runs later
            // rather than inline.
            mainThreadHandler.post(command);
        }
    }

    class MyThreadFactory implements ThreadFactory {

        private final String name;
        private int count = 0;

        MyThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // The counter is per factory, so names run name-1-Thread, name-2-Thread and so on; for
            // example, the third network thread is fixed-3-Thread.
            count++;
            Thread thread = new Thread(r, name + "-" + count + "-Thread");
            LogUtil.d(TAG, "开启新的线程: " + thread.getName());
            return thread;
        }
    }
}
