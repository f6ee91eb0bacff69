package com.example.autobuilderbloc;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Menu with no slots behind the guide book screen; it carries no data.
 */
public class GuideBookMenu extends AbstractContainerMenu {

    // Constructeur serveur
    public GuideBookMenu(int containerId, Inventory inv) {
        super(ModMenus.GUIDE_MENU.get(), containerId);
    }

    // Constructeur client : le paquet n'apporte rien
    public GuideBookMenu(int containerId, Inventory inv, FriendlyByteBuf buf) {
        // Nothing is read from buf, so whoever opens this menu must write no extra data.
        this(containerId, inv);
    }

    @Override
    public boolean m_6875_(Player player) { return true; }

    /**
     * No slots exist, so every index gets the same constant stack back.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
}
