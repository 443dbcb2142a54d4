/*
 * Publishes any object through one shared serialized PublishSubject and delivers it to methods
 * marked with the Subscribe annotation. register() scans the subscriber's own declared methods and
 * subscribes each annotated one to the events whose type matches its first parameter, on the
 * chosen scheduler. It stores the resulting Disposables under the subscriber, and unregister()
 * disposes them and drops the entry. A PublishSubject does not replay, so a subscriber sees only
 * events posted after it registers.
 */
package com.vivo.smartremote.component.rx;

import android.util.ArrayMap;

import com.vivo.smartremote.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RxBus {
    private static final String TAG = "RxBus";
    /**
     * The holder class defers creating the singleton until getInstance() first touches it, and JVM
     * class initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static RxBus instance = new RxBus();
    }

    public static RxBus getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * toSerialized lets post() be called from several threads at once without breaking the
     * subject's one-at-a-time onNext rule.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    /**
     * Keyed by subscriber through its equals and hashCode, and only read or changed inside the
     * synchronized register and unregister.
     */
    private final ArrayMap<Object, List<Disposable>> mSubscriptionArray = new ArrayMap<>();

    public void init() {
        // This is a system property that RxJava 2 reads for its scheduler pool purge period, set
        // here to 3600 seconds.
        System.setProperty("rx2.purge-period-seconds", "3600");
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * ofType filters with an instance check, so events of subclasses of eventType also pass.
     */
    public <T> Observable<T> getObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    public synchronized void register(Object subscriber) {
        try {
            if (mSubscriptionArray.containsKey(subscriber)) {
                LogUtils.logInfo(TAG, "[register] " + subscriber.getClass() + " is already registered.");
                return;
            }
            // getDeclaredMethods covers the subscriber's own class, private methods included, but
            // not inherited methods.
            Method[] methods = subscriber.getClass().getDeclaredMethods();
            boolean flag = false;
            for (Method method : methods) {
                if (method != null && method.isAnnotationPresent(Subscribe.class)) {
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    // The first parameter type decides which posted events reach the method, so
                    // annotated methods need at least one parameter.
                    Class<?> cls = method.getParameterTypes()[0];
                    Disposable subscript = mBus.ofType(cls).observeOn(getScheduler(subscribe.scheduler())).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object t) {
                            // setAccessible allows private handlers, and catching here keeps a
                            // throwing handler from ending the subscription for later events.
                            try {
                                method.setAccessible(true);
                                method.invoke(subscriber, t);
                            } catch (Exception ex) {
                                LogUtils.logWarn(TAG, "[register] ex:" + method.getName() + ", " + ex);
                            }
                        }
                    });
                    List<Disposable> list;
                    if (mSubscriptionArray.containsKey(subscriber)) {
                        list = mSubscriptionArray.get(subscriber);
                    } else {
                        list = new ArrayList<>();
                    }
                    list.add(subscript);
                    mSubscriptionArray.put(subscriber, list);
                    flag = true;
                }
            }
            if (!flag) {
                LogUtils.logWarn(TAG, "[register] fail, class:" + subscriber.getClass());
            }
        } catch (VerifyError ex) {
            // VerifyError is not an Exception, so it needs its own catch to be logged instead of
            // propagating.
            LogUtils.logWarn(TAG, "register vex:" + ex);
        } catch (Exception ex) {
            LogUtils.logWarn(TAG, "register ex:" + ex);
        }
    }

    public synchronized void unregister(Object subscriber) {
        if (!mSubscriptionArray.containsKey(subscriber)) {
            LogUtils.logInfo(TAG, "[unregister] " + subscriber.getClass() + " is not registered.");
            return;
        }
        // Each Disposable is disposed at most once, and removing the entry lets the same
        // subscriber register again later.
        List<Disposable> list = mSubscriptionArray.get(subscriber);
        for (Disposable subscript : list) {
            if (!subscript.isDisposed()) {
                subscript.dispose();
            }
        }
        mSubscriptionArray.remove(subscriber);
    }

    public enum RunningThreadType {
        trampoline, newThread, computation, io, single
    }

    /**
     * Maps the annotation's enum to an RxJava scheduler; any value without a case falls back to
     * trampoline, which is also the annotation's default.
     */
    private Scheduler getScheduler(RunningThreadType type) {
        switch (type) {
            case newThread:
                return Schedulers.newThread();
            case trampoline:
                return Schedulers.trampoline();
            case computation:
                return Schedulers.computation();
            case io:
                return Schedulers.io();
            case single:
                return Schedulers.single();
            default:
        }
        return Schedulers.trampoline();
    }

    /**
     * RUNTIME retention is required because register finds this annotation by reflection.
     */
    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Subscribe {
        RunningThreadType scheduler() default RunningThreadType.trampoline;
    }
}
