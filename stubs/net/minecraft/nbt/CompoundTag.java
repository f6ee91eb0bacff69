// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * Ordered here; the game's compound uses an unordered hash map.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() { return 10; }

    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.copy()));
        return c;
    }

    public Tag get(String key) { return tags.get(key); }
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128356_(String key, long v) { tags.put(key, new ValueTag((byte) 4, v)); }
    public void m_128359_(String key, String v) { tags.put(key, new ValueTag((byte) 8, v)); }
    /**
     * Clones; the game's tag keeps the caller's array.
     */
    public void m_128388_(String key, long[] v) { tags.put(key, new ValueTag((byte) 12, v.clone())); }
    public void m_128405_(String key, int v) { tags.put(key, new ValueTag((byte) 3, v)); }

    private Object value(String key) { return tags.get(key) instanceof ValueTag v ? v.value() : null; }

    public int m_128451_(String key) { return value(key) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String key) { return value(key) instanceof Number n ? n.longValue() : 0; }
    public String m_128461_(String key) { return value(key) instanceof String s ? s : ""; }
    public long[] m_128467_(String key) { return value(key) instanceof long[] a ? a : new long[0]; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag();
    }

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public Set<String> m_128431_() { return tags.keySet(); }
    public boolean m_128456_() { return tags.isEmpty(); }
}
