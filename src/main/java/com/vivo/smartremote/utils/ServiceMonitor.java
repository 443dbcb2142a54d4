/*
 * Keeps a binding to the remote SmartRemote service alive from one background thread. The
 * constructor starts a loop that, under a shared lock, binds whenever disconnected and then waits
 * for a connection callback or a timeout. The connection callbacks store the binder interface, set
 * isConnected, notify an optional weakly held listener, change the wait time and wake the loop.
 * After five failed waits the loop tries once to wake another app and then keeps rebinding.
 * Callers read getService and isConnected without taking the lock.
 */
package com.vivo.smartremote.utils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import app.remote.SmartRemote;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ServiceMonitor {
    private static volatile ServiceMonitor instance; // 单例实例
    private Context context;
    private SmartRemote service; // 服务连接
    /**
     * Held weakly, so a registered listener can be garbage-collected; callbacks skip a cleared
     * reference.
     */
    private WeakReference<ServiceStateListener> listener; // 服务事件监听
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1); // 定时任务执行器
    private final Object lock = new Object();
    private boolean runFlag = true;
    private boolean isConnected = false; // 是否连接
    private long waitTime = 2000;
    private int bindFailCount = 0; // 失败次数
    private boolean wakeTried = false;
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // 连接
            LogUtils.logLongInfo("ServiceMonitor", "onServiceConnected");
            service = SmartRemote.Stub.asInterface(iBinder);
            isConnected = true;
            ServiceStateListener l = listener != null ? listener.get() : null;
            if (l != null) {
                l.onServiceConnected();
            }
            // A wait time of 0 makes lock.wait block until notified, so once connected the loop
            // idles until a disconnect wakes it.
            waitTime = 0;
            // notifyAll wakes the loop in processTasks right away instead of letting its wait run
            // out.
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // 断开
            service = null;
            isConnected = false;
            LogUtils.logLongInfo("ServiceMonitor", "onServiceDisconnected");
            ServiceStateListener l = listener != null ? listener.get() : null;
            if (l != null) {
                l.onServiceDisconnected();
            }
            // The wait goes back to 2000 ms, so while disconnected the loop rebinds and rechecks
            // every two seconds.
            waitTime = 2000;
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    };

    private ServiceMonitor(Context context) {
        this.context = context;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                processTasks();
            }
        });
    }

    /**
     * The instance is created inside a synchronized method, so the first caller's application sets
     * the context for the life of the process.
     */
    public static synchronized ServiceMonitor getInstance(Application context) {
        if (instance == null) {
            synchronized (ServiceMonitor.class) {
                if (instance == null) {
                    instance = new ServiceMonitor(context);
                }
            }
        }
        return instance;
    }

    private void processTasks() {
        LogUtils.logLongInfo("ServiceMonitor", "processTasks runFlag=" + runFlag);
        // The loop runs while runFlag is true, and this class never sets it false, so it holds the
        // executor's single thread permanently.
        while (runFlag) {
            synchronized (lock) {
                try {
                    LogUtils.logLongInfo("ServiceMonitor", "processTasks start" + " isConnected=" + isConnected);
                    if (!isConnected) {
                        // Binding is attempted on every pass while disconnected.
                        IntentUtils.bindSmartRemoteServer(context, serviceConnection);
                    }
                    LogUtils.logLongInfo("ServiceMonitor", "processTasks end" + " waitTime=" + waitTime);
                    // wait releases the lock, which lets the connection callbacks take it and
                    // notify.
                    lock.wait(waitTime);
                    if (!isConnected) {
                        bindFailCount++;
                        LogUtils.logLongInfo("ServiceMonitor", "processTasks bind failed, bindFailCount=" + bindFailCount);
                        // 失败达到5次，尝试唤醒一次
                        if (!wakeTried && bindFailCount >= 5) {
                            LogUtils.logLongInfo("ServiceMonitor", "processTasks wakeSmartLifeProcess");
                            boolean isWaked = IntentUtils.wakeAppAndFinishPage(context);
                            LogUtils.logLongInfo("ServiceMonitor", "processTasks wakeSmartLifeProcess result=" + isWaked);
                            // Marking the attempt and resetting the count means the wake runs at
                            // most once per process; after it, failures only lead to rebinding.
                            // With 2000 ms waits, the fifth failure arrives after about ten
                            // seconds.
                            wakeTried = true;
                            bindFailCount = 0;
                        }
                    }
                } catch (Exception e) {
                    // An exception from binding, waiting or waking is only logged. The loop then
                    // starts its next pass, and bindFailCount does not rise if the exception came
                    // before the wait.
                    LogUtils.logLongInfo("ServiceMonitor", Log.getStackTraceString(e));
                }
            }
        }
    }


    public void clearListener() {
        this.listener = null;
    }

    public SmartRemote getService() {
        return service;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setListener(ServiceStateListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public interface ServiceStateListener {
        void onServiceConnected();

        void onServiceDisconnected();
    }
}
