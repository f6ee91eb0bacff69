/*
 * Registers one creative tab for the mod, named "AutoBuilderCraft", with the core item as its
 * icon. Its contents come from the item registry objects in ModBlocks and ModItems, read through
 * get() when the tab builds its list, so those registers must also be attached to the bus.
 */
package com.example.autobuilderbloc;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTab {

    /**
     * Its own deferred register under the same namespace as the block and item registers.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "autobuilderbloc");

    /**
     * The icon and item suppliers run later, not at class load, so the items they read have
     * already been registered by then.
     */
    public static final RegistryObject<CreativeModeTab> AUTOBUILDER_TAB = TABS.register(
            "autobuilder_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237113_("AutoBuilderCraft"))
                    .m_257737_(() -> new ItemStack(ModBlocks.BASE_CORE_ITEM.get()))
                    .m_257501_((params, output) -> {
                        // Core block en premier
                        output.m_246326_(ModBlocks.BASE_CORE_ITEM.get());
                        // Builder blocks
                        output.m_246326_(ModBlocks.BUNKER_ITEM.get());
                        // The calls run in the order core, bunker, nuclear, hangar, aircraft,
                        // radar, guide book.
                        output.m_246326_(ModBlocks.NUCLEAR_ITEM.get());
                        output.m_246326_(ModBlocks.HANGAR_ITEM.get());
                        output.m_246326_(ModBlocks.AIRCRAFT_ITEM.get());
                        output.m_246326_(ModBlocks.RADAR_ITEM.get());
                        // Livre du guide
                        output.m_246326_(ModItems.GUIDE_BOOK.get());
                    })
                    .m_257652_()
    );

    /**
     * Attaches the tab register to the mod event bus; without this call the tab never exists.
     */
    public static void register(IEventBus eventBus) {
        TABS.register(eventBus);
    }
}
