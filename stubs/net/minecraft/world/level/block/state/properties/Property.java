// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    public Property(String name, List<T> values) { this.name = name; this.values = values; }

    public String m_61708_() { return name; }
    public List<T> getPossibleValues() { return values; }
    public String m_6940_(T value) { return value.toString(); }
    public Optional<T> m_6215_(String text) { return values.stream().filter(v -> m_6940_(v).equals(text)).findFirst(); }
}
