/*
 * Static wrapper around greenrobot's default EventBus. Objects register and unregister for
 * delivery, and each send wraps its payload with an int code in an Event, using 0 when no code is
 * given, then posts it either normally or as a sticky event.
 */
package com.solrevex.lib_cloudbase.event;

import org.greenrobot.eventbus.EventBus;

public class BusEvent {
    public static void register(Object object) {
        EventBus.getDefault().register(object);
    }

    public static void unregister(Object object) {
        // Every unregister clears all sticky events held by the default bus, including those other
        // subscribers might still expect.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(object);
    }

    public static void send(Object o) {
        send(0, o);
    }

    public static void send(int code, Object o) {
        sendEvent(new Event<Object>(code, o));
    }

    public static void sendSticky(Object o) {
        sendSticky(0, o);
    }

    public static void sendSticky(int code, Object o) {
        sendStickyEvent(new Event<Object>(code, o));
    }

    private static OnBusEventListener sub;

    public interface OnBusEventListener {
        void onBusEventReciver(Object e);
    }

    private static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }

    private static void sendStickyEvent(Event event) {
        EventBus.getDefault().postSticky(event);
    }
}
