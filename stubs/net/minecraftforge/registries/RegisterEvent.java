// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;

/** Fired on the mod bus once a registry, so the deferred registers fill it. */
public class RegisterEvent {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) { this.registry = registry; }

    public Registry<?> getRegistry() { return registry; }
}
