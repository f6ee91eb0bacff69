// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** A registry of named values; Forge's registries are the same objects here. */
public class Registry<T> implements Iterable<T> {
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final T fallback;

    public Registry(T fallback) { this.fallback = fallback; }

    public void register(ResourceLocation name, T value) {
        if (byName.putIfAbsent(name, value) != null) throw new IllegalStateException("Duplicate entry " + name);
        byValue.put(value, name);
    }

    /** Get by name; the block registry answers air for an unknown name. */
    public T m_7745_(ResourceLocation name) { return byName.getOrDefault(name, fallback); }
    /** Forge's get by name: null for an unknown name. */
    public T getValue(ResourceLocation name) { return byName.get(name); }
    /**
     * Null if unregistered; the game's block registry answers air instead.
     */
    public ResourceLocation m_7981_(T value) { return byValue.get(value); }
    /** Every registered value, in the order of registration. */
    @Override public Iterator<T> iterator() { return byName.values().iterator(); }
}
