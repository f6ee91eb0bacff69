// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Takes a class's static @SubscribeEvent methods. */
    void register(Object target);

    <T> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Calls each listener whose event type matches the event. */
    boolean post(Object event);
}
