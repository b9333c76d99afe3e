/*
 * Dispatches events to annotated listener methods by reflection. register scans a listener once
 * and files each qualifying method under its parameter's class. call looks up the event's exact
 * runtime class and invokes those handlers in ascending priority. The map and lists are concurrent
 * collections, so registering while another thread dispatches does not break the iteration.
 */
package me.privora.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The event bus: registered handlers of an event's class are called in priority order.
 */
public class EventManager {
    private final Map<Class<? extends Event>, List<Handler>> handlers = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public void register(Object listener) {
        // getDeclaredMethods sees the listener class's own methods, private ones included, but
        // none it inherits.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            InvokeEvent invokeEvent = method.getAnnotation(InvokeEvent.class);
            // Skips methods without the annotation, with other than exactly one parameter, or
            // whose parameter is not an Event type.
            if (invokeEvent == null || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                continue;
            }
            // Lets call invoke private or package-private handlers.
            method.setAccessible(true);
            List<Handler> list = handlers.computeIfAbsent((Class<? extends Event>) method.getParameterTypes()[0], c -> new CopyOnWriteArrayList<>());
            list.add(new Handler(listener, method, invokeEvent.priority()));
            // Re-sorting after every add keeps the list ordered lowest priority first; List.sort
            // is stable, so equal priorities keep registration order.
            list.sort(Comparator.comparingInt(handler -> handler.priority));
        }
    }

    public void call(Event event) {
        // The lookup uses the exact class, so a handler declared for a supertype of the event is
        // not called. A listener registered twice gets each handler called twice.
        List<Handler> list = handlers.get(event.getClass());
        if (list == null) {
            return;
        }
        for (Handler handler : list) {
            try {
                // A handler's failure is printed and the remaining handlers still run; an
                // exception thrown inside the handler arrives wrapped, hence printing its cause.
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One registered method together with the object it is invoked on and its priority.
     */
    private static final class Handler {
        private final Object listener;
        private final Method method;
        private final byte priority;

        private Handler(Object listener, Method method, byte priority) {
            this.listener = listener;
            this.method = method;
            this.priority = priority;
        }
    }
}
