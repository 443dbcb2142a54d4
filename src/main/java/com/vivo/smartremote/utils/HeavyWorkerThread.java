/*
 * An enum singleton that owns one background HandlerThread, started in the static initializer.
 * post queues runnables onto that thread's looper, where they run one at a time in order, and logs
 * the queue's idle state and the thread's state first.
 */
package com.vivo.smartremote.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;

/**
 * 异步线程
 */
public enum HeavyWorkerThread {
    INSTANCE;
    private static HandlerThread handlerThread = new HandlerThread("VHome-HeavyWorkerThread");
    private static Handler handler;

    static {
        // The thread is started before getLooper is called, because getLooper returns null for a
        // thread that has not started.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static Looper getLooper() {
        return handlerThread.getLooper();
    }

    public void post(Runnable runnable) {
        Looper looper = getLooper();
        MessageQueue queue = looper.getQueue();
        LogUtils.logLongInfo("HeavyWorkerThread", "queue.isIdle " + queue.isIdle() + ", isAlive:" + handlerThread.isAlive() + ", state:" + handlerThread.getState());
        if (handler != null) {
            handler.post(runnable);
        }
    }
}
