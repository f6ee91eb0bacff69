// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** The 36 main slots; slot 0 is the one held in the main hand. */
public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    /** Puts the stack into the first empty slot; false when none is left. */
    public boolean m_36054_(ItemStack stack) {
        // Unlike the game, never merges matching stacks.
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).isEmpty()) { f_35974_.set(i, stack); return true; }
        }
        return false;
    }
}
