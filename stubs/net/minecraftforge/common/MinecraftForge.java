// Stand-in for Forge's MinecraftForge: the game event bus.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class MinecraftForge {

    public static final EventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {}

    public static final class EventBus {

        private final List<Consumer<Object>> listeners = new ArrayList<>();

        /** Each @SubscribeEvent method of the object hears the events its one parameter accepts. */
        public void register(Object target) {
            for (Method m : target.getClass().getMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
                listeners.add(event -> {
                    if (!m.getParameterTypes()[0].isInstance(event)) return;
                    try {
                        m.invoke(target, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Listener " + m + " failed", e);
                    }
                });
            }
        }

        /**
         * Forge's post takes an Event and returns whether it was cancelled; this one takes any
         * object and returns nothing.
         */
        public void post(Object event) {
            listeners.forEach(l -> l.accept(event));
        }
    }
}
