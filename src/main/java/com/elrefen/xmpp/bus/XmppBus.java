package com.elrefen.xmpp.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.EventHandler;

/**
 * The XMPP layer's event bus. Registered objects get each posted event in their one-argument
 * {@link EventHandler} methods whose parameter type the event is an instance of. Delivery runs on
 * the bus's own threads, so a handler that waits does not hold up the poster. A sticky event is
 * also kept and handed to objects registered later.
 */
public class XmppBus {

    private static final XmppBus DEFAULT = new XmppBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    /**
     * Cached pool: threads are added as deliveries need them, so a slow handler holds up no other.
     * No delivery order is kept.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static XmppBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        // Added before sticky events are replayed, so an event posted in between can reach the
        // subscriber as well as its replay.
        subscribers.add(subscriber);
        for (Object event : stickyEvents.values()) {
            deliver(subscriber, event);
        }
    }

    public void unregister(Object subscriber) {
        // Deliveries already handed to the pool still run after this.
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Object subscriber : subscribers) {
            deliver(subscriber, event);
        }
    }

    public void postSticky(Object event) {
        // One sticky event is kept per exact class; a newer event of the same class replaces the
        // older one.
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    private void deliver(final Object subscriber, final Object event) {
        for (final Method method : handlers(subscriber)) {
            // isInstance: a handler taking a supertype also gets events of its subclasses.
            if (method.getParameterTypes()[0].isInstance(event)) {
                // Each matching method gets its own task, so several handlers on one object may
                // run in any order.
                executor.execute(() -> invoke(subscriber, method, event));
            }
        }
    }

    private static List<Method> handlers(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        // getMethods lists public methods only, inherited ones included. A non-public handler is
        // never found.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        return methods;
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            // Needed for public methods declared in non-public classes.
            method.setAccessible(true);
            method.invoke(subscriber, event);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Thrown on a pool thread, so the poster never sees it.
            throw new IllegalStateException("Event handler failed: " + method, e);
        }
    }
}
