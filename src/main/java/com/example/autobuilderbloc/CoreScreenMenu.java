/*
 * Container menu that carries a core block's position and its StructureEntry rows from server to
 * client. The server constructor copies the given list, and writeToBuffer writes the position, the
 * count, then type, id and damage for each entry. The buffer constructor reads those fields back
 * in the same order, so both sides must stay in step. Rows built from a buffer are DisplayEntry
 * objects holding only what the screen shows. m_6875_ returns true for any player and m_7648_
 * returns ItemStack.f_41583_.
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

public class CoreScreenMenu extends AbstractContainerMenu {

    private final BlockPos pos;
    private final List<StructureEntry> structures;

    // Constructeur client : depuis le paquet reseau
    public CoreScreenMenu(int containerId, Inventory inv, FriendlyByteBuf buf) {
        super(ModMenus.CORE_MENU.get(), containerId);
        // Created before the null check, so the list exists, and is empty, even without a buffer.
        this.structures = new ArrayList<>();

        // With no buffer, pos is BlockPos.f_121853_ and there are no structures.
        if (buf == null) {
            this.pos = BlockPos.f_121853_;
            return;
        }

        // Read order mirrors writeToBuffer: position, count, then type, id and damage for each
        // entry; a count of zero gives an empty list.
        this.pos = buf.m_130135_();
        int count = buf.readInt();
        for (int i = 0; i < count; i++) {
            String type = buf.m_130277_();
            String id = buf.m_130277_();
            int dmg = buf.readInt();
            // On stocke l'id via une astuce : on herite de getId via la subclasse ci-dessous
            structures.add(new DisplayEntry(type, id, dmg));
        }
    }

    // Constructeur serveur
    public CoreScreenMenu(int containerId, Inventory inv,
                          BlockPos pos, List<StructureEntry> structures) {
        super(ModMenus.CORE_MENU.get(), containerId);
        this.pos = pos;
        // A copy, so later changes to the caller's list do not reach this menu.
        this.structures = new ArrayList<>(structures);
    }

    public void writeToBuffer(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeInt(structures.size());
        for (StructureEntry e : structures) {
            buf.m_130070_(e.getType());
            buf.m_130070_(e.getId());
            buf.writeInt(e.getDamagePercent());
        }
    }

    public BlockPos getPos()                     { return pos; }
    /**
     * Returns the live list, not a copy; CoreScreen reads it on every frame and click.
     */
    public List<StructureEntry> getStructures()  { return structures; }
    public int getStructureCount()               { return structures.size(); }

    @Override
    public boolean m_6875_(Player player) { return true; }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    // Entree legere cote client (sans blocks, juste affichage)
    public static class DisplayEntry extends StructureEntry {
        /**
         * Holds the id received in the buffer, which getId returns instead of StructureEntry's own
         * value.
         */
        private final String displayId;

        public DisplayEntry(String type, String id, int dmg) {
            // Position fields get BlockPos.f_121853_, plus 0 and an empty StructureBlueprint,
            // since the display needs only type, id and damage.
            super(type, BlockPos.f_121853_, BlockPos.f_121853_, 0, new StructureBlueprint());
            this.displayId = id;
            // Set after super so getDamagePercent reports the value read from the buffer.
            setDamagePercent(dmg);
        }

        @Override
        public String getId() { return displayId; }
    }
}
