/*
 * Declares the mod's blocks and their matching BlockItems through two deferred registers under the
 * "autobuilderbloc" namespace. The core block and five builder blocks each get a block entry and
 * an item entry with the same name, and each item's supplier looks up its block with get().
 * Nothing is created until register() attaches both registers to the mod event bus and the
 * registry events fire.
 */
package com.example.autobuilderbloc;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    /**
     * Suppliers given to this register run only when the block registry event fires, not when the
     * class loads.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "autobuilderbloc");
    /**
     * Separate from ModItems.ITEMS though it uses the same namespace; each register must be
     * attached to the bus on its own.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "autobuilderbloc");

    /**
     * The core block passes Float.MAX_VALUE as the second argument to m_60913_ and to m_155956_,
     * where the builder blocks pass only the default properties.
     */
    public static final RegistryObject<Block> BASE_CORE_BLOCK = BLOCKS.register(
            "base_core_block",
            () -> new BaseCoreBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(2.5F, Float.MAX_VALUE)
                    .m_155956_(Float.MAX_VALUE)) // Blast resistance = MAX → jamais détruit par les explosions
    );
    /**
     * Calls BASE_CORE_BLOCK.get() inside the supplier, which only works after blocks are
     * registered; Forge fills the block registry before the item registry.
     */
    public static final RegistryObject<Item> BASE_CORE_ITEM = ITEMS.register(
            "base_core_block",
            () -> new BlockItem(BASE_CORE_BLOCK.get(), new Item.Properties())
    );

    /**
     * The builder blocks below follow one pattern: a block built with default properties, then a
     * BlockItem of the same name pointing at it.
     */
    public static final RegistryObject<Block> BUNKER_BLOCK = BLOCKS.register(
            "bunker_block",
            () -> new BunkerBuilderBlock(BlockBehaviour.Properties.m_284310_())
    );
    public static final RegistryObject<Item> BUNKER_ITEM = ITEMS.register(
            "bunker_block",
            () -> new BlockItem(BUNKER_BLOCK.get(), new Item.Properties())
    );

    public static final RegistryObject<Block> NUCLEAR_BLOCK = BLOCKS.register(
            "nuclear_block",
            () -> new NuclearPlantBuilderBlock(BlockBehaviour.Properties.m_284310_())
    );
    public static final RegistryObject<Item> NUCLEAR_ITEM = ITEMS.register(
            "nuclear_block",
            () -> new BlockItem(NUCLEAR_BLOCK.get(), new Item.Properties())
    );

    public static final RegistryObject<Block> HANGAR_BLOCK = BLOCKS.register(
            "hangar_block",
            () -> new HangarBuilderBlock(BlockBehaviour.Properties.m_284310_())
    );
    public static final RegistryObject<Item> HANGAR_ITEM = ITEMS.register(
            "hangar_block",
            () -> new BlockItem(HANGAR_BLOCK.get(), new Item.Properties())
    );

    public static final RegistryObject<Block> AIRCRAFT_BLOCK = BLOCKS.register(
            "aircraft_block",
            () -> new AircraftBuilderBlock(BlockBehaviour.Properties.m_284310_())
    );
    public static final RegistryObject<Item> AIRCRAFT_ITEM = ITEMS.register(
            "aircraft_block",
            () -> new BlockItem(AIRCRAFT_BLOCK.get(), new Item.Properties())
    );

    public static final RegistryObject<Block> RADAR_BLOCK = BLOCKS.register(
            "radar_block",
            () -> new RadarBuilderBlock(BlockBehaviour.Properties.m_284310_())
    );
    public static final RegistryObject<Item> RADAR_ITEM = ITEMS.register(
            "radar_block",
            () -> new BlockItem(RADAR_BLOCK.get(), new Item.Properties())
    );

    /**
     * Must run during mod construction, before the registry events, or none of the entries above
     * will exist.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
        ITEMS.register(eventBus);
    }
}
