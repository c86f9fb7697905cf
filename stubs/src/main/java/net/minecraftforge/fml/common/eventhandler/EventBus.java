// Stand-in for Forge's EventBus: calls the @SubscribeEvent methods of registered objects that take the event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    /** Delivery walks a snapshot, so a listener may register or unregister while an event is delivered. */
    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    public void register(Object target) { listeners.addIfAbsent(target); }

    public void unregister(Object target) { listeners.remove(target); }

    public boolean post(Event event) {
        for (Object target : listeners)
            for (Method method : target.getClass().getMethods())
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(target, event);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
        // Always false, as nothing can be cancelled here; Forge's post returns whether the event
        // was cancelled.
        return false;
    }
}
