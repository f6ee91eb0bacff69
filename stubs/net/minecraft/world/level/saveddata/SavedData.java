// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    public void m_77762_() { dirty = true; }
    /**
     * Stays true once set; the game clears it on save.
     */
    public boolean isDirty() { return dirty; }
    public abstract CompoundTag m_7176_(CompoundTag tag);
}
