/*
 * Process-wide event bus built on one PublishSubject. post wraps a code and a payload in an Event
 * and emits it. Each subscribe builds a chain that filters by code and payload type, casts,
 * switches to the chosen scheduler and calls the consumer. Disposables are grouped per owner in a
 * map, so unSubscribe can tear down all of that owner's chains at once. Subscribers see only
 * events posted after they subscribe; nothing is replayed.
 */
package com.elbevik.app.library.rxbus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post(code, 事件)发送，subscribe(owner, code, 线程, 类型, 回调)接收同一code且类型相符的事件，
 * unSubscribe(owner)取消该owner的全部订阅。
 */
public class RxBus {

    /**
     * volatile so that the double-checked locking in getDefault publishes a fully built instance
     * to other threads.
     */
    private static volatile RxBus defaultInstance;

    /**
     * toSerialized lets post be called from several threads while the subject still receives its
     * onNext calls one at a time.
     */
    private final Subject<Event> bus = PublishSubject.<Event>create().toSerialized();

    /**
     * Keyed by owner through equals and hashCode; every access to it synchronizes on the map
     * itself.
     */
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public static RxBus getInstance() {
        return getDefault();
    }

    /**
     * 发送事件
     *
     * @param code  事件编号
     * @param event 事件内容
     */
    public void post(int code, Object event) {
        bus.onNext(new Event(code, event));
    }

    /**
     * 订阅事件，回调在threadMode指定的线程执行
     */
    public <T> void subscribe(Object owner, final int code, ThreadMode threadMode, final Class<T> eventType,
                              final SubscribeConsumer<T> consumer) {
        CompositeDisposable disposables;
        synchronized (subscriptions) {
            disposables = subscriptions.get(owner);
            // The first subscription of an owner creates its CompositeDisposable; later
            // subscriptions of the same owner reuse it.
            if (disposables == null) {
                disposables = new CompositeDisposable();
                subscriptions.put(owner, disposables);
            }
        }
        // isInstance returns false for null, so an event posted with a null payload is never
        // delivered. A payload whose class is a subclass of eventType does match.
        disposables.add(bus.filter(event -> event.code == code && eventType.isInstance(event.value))
                .map(event -> eventType.cast(event.value))
                .observeOn(scheduler(threadMode))
                .subscribe(consumer::accept));
    }

    /**
     * 取消owner的全部订阅
     */
    public void unSubscribe(Object owner) {
        CompositeDisposable disposables;
        synchronized (subscriptions) {
            // Removed under the lock but disposed outside it; an owner with no subscriptions makes
            // this a no-op.
            disposables = subscriptions.remove(owner);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private static Scheduler scheduler(ThreadMode threadMode) {
        switch (threadMode) {
            case MAIN:
                return AndroidSchedulers.mainThread();
            case NEW_THREAD:
                return Schedulers.newThread();
            case IO:
                return Schedulers.io();
            case COMPUTATION:
                return Schedulers.computation();
            case SINGLE:
                return Schedulers.single();
            default:
                // Any other ThreadMode value runs the consumer on the posting thread, through the
                // trampoline queue.
                return Schedulers.trampoline();
        }
    }

    private static final class Event {
        final int code;
        final Object value;

        Event(int code, Object value) {
            this.code = code;
            this.value = value;
        }
    }
}
