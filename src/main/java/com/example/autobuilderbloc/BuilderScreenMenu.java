/*
 * Container menu that carries a builder's data to the client screen: position, structure type and
 * name, a no-core flag and resource cost lines. The server creates it with the full constructor
 * and serialises it with writeToBuffer. The client rebuilds it from that buffer, reading fields in
 * the same order. The screen reads everything through the getters and canAfford.
 */
package com.example.autobuilderbloc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class BuilderScreenMenu extends AbstractContainerMenu {

    // ── Données transmises
    private final BlockPos               builderPos;
    private final String                 structureType;
    private final String                 structureName;
    private final List<CostEntry>        costs;
    private final boolean                noCoreNearby;

    // ── Inner class for one resource line
    public static class CostEntry {
        /**
         * One resource line: the item id, the amount required, the amount available, and the label
         * shown on screen.
         */
        public final String itemId;
        public final int    required;
        public final int    available;
        public final String displayName;

        public CostEntry(String itemId, int required, int available, String displayName) {
            this.itemId      = itemId;
            this.required    = required;
            this.available   = available;
            this.displayName = displayName;
        }

        /**
         * Met once available reaches required, so 32 available against 32 required counts as
         * satisfied.
         */
        public boolean isSatisfied() { return available >= required; }
    }

    // ── Side client constructor
    public BuilderScreenMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        super(ModMenus.BUILDER_MENU.get(), id);
        this.costs = new ArrayList<>();
        // Without a buffer, the menu falls back to placeholder values and an empty cost list.
        if (buf == null) {
            this.builderPos    = BlockPos.f_121853_;
            this.structureType = "unknown";
            this.structureName = "unknown";
            this.noCoreNearby  = false;
            return;
        }
        // Read order must match writeToBuffer exactly: position, type, name, no-core flag, then a
        // count followed by that many entries of id, required, available and name.
        this.builderPos    = buf.m_130135_();
        this.structureType = buf.m_130277_();
        this.structureName = buf.m_130277_();
        this.noCoreNearby  = buf.readBoolean();
        int count = buf.readInt();
        for (int i = 0; i < count; i++) {
            String itemId      = buf.m_130277_();
            int    required    = buf.readInt();
            int    available   = buf.readInt();
            String displayName = buf.m_130277_();
            this.costs.add(new CostEntry(itemId, required, available, displayName));
        }
    }

    // ── Side server constructor
    public BuilderScreenMenu(int id, Inventory inv,
                             BlockPos builderPos,
                             String structureType,
                             String structureName,
                             List<CostEntry> costs,
                             boolean noCoreNearby) {
        super(ModMenus.BUILDER_MENU.get(), id);
        this.builderPos    = builderPos;
        this.structureType = structureType;
        this.structureName = structureName;
        // Stores the caller's list itself, not a copy.
        this.costs         = costs;
        this.noCoreNearby  = noCoreNearby;
    }

    public void writeToBuffer(FriendlyByteBuf buf) {
        buf.m_130064_(builderPos);
        buf.m_130070_(structureType);
        buf.m_130070_(structureName);
        buf.writeBoolean(noCoreNearby);
        buf.writeInt(costs.size());
        for (CostEntry c : costs) {
            buf.m_130070_(c.itemId);
            buf.writeInt(c.required);
            buf.writeInt(c.available);
            buf.m_130070_(c.displayName);
        }
    }

    public BlockPos          getBuilderPos()    { return builderPos;    }
    public String            getStructureType() { return structureType; }
    public String            getStructureName() { return structureName; }
    public List<CostEntry>   getCosts()         { return costs;         }
    public boolean           isNoCoreNearby()   { return noCoreNearby;  }

    /** Returns true when every cost line is fully satisfied. */
    public boolean canAfford() {
        // allMatch returns true for an empty list, so a structure with no cost lines is always
        // affordable.
        return costs.stream().allMatch(CostEntry::isSatisfied);
    }

    // ── Container boilerplate
    @Override public boolean m_6875_(Player player) { return true; }
    /**
     * Returns ItemStack.f_41583_ for every slot index.
     */
    @Override public ItemStack m_7648_(Player p, int i) { return ItemStack.f_41583_; }
}
