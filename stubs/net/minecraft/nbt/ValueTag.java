// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.nbt;

/** Any tag that is not a list or a compound: its type id and its Java value. */
public record ValueTag(byte getId, Object value) implements Tag {
    /**
     * Shared, not copied; the game copies array tags.
     */
    public Tag copy() { return this; }
}
