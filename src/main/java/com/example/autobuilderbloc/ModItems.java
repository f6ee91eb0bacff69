/*
 * Registers the guide book item through its own deferred item register. register() must attach it
 * to the mod event bus like the block and item registers in ModBlocks.
 */
package com.example.autobuilderbloc;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    /**
     * A second item register with the same namespace as ModBlocks.ITEMS; the names in the two must
     * not clash.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "autobuilderbloc");

    // Livre du guide — non empilable
    public static final RegistryObject<Item> GUIDE_BOOK = ITEMS.register(
            "guide_book",
            () -> new GuideBookItem(new Item.Properties().m_41487_(1))
    );

    /**
     * Needed for GUIDE_BOOK to exist, and so for the creative tab entry that reads it.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
