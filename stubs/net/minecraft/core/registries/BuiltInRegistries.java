// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.sounds.SoundEvent;

public class BuiltInRegistries {
    public static final Registry<Block> f_256975_ = new Registry<>(Blocks.f_50016_);
    /**
     * The game's item registry answers air for an unknown name; this one answers null.
     */
    public static final Registry<Item> f_257033_ = new Registry<>(null);
    public static final Registry<MenuType<?>> MENU = new Registry<>(null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(null);
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(null);

    static {
        // Unlike the game's registries, these hold only the entries registered here, so any other
        // vanilla name is unknown.
        vanilla("air", Blocks.f_50016_, null);
        vanilla("structure_void", Blocks.f_50454_, null);
        vanilla("structure_block", Blocks.f_50677_, null);
        vanilla("stone", Blocks.STONE, Items.f_41905_);
        vanilla("stone_bricks", Blocks.STONE_BRICKS, Items.f_42018_);
        vanilla("smooth_stone", Blocks.SMOOTH_STONE, Items.f_41994_);
        vanilla("iron_block", Blocks.IRON_BLOCK, Items.f_41913_);
        vanilla("gold_block", Blocks.GOLD_BLOCK, Items.f_41912_);
        vanilla("redstone_block", Blocks.REDSTONE_BLOCK, Items.f_42153_);
        vanilla("copper_block", Blocks.COPPER_BLOCK, Items.f_151000_);
        vanilla("piston", Blocks.PISTON, Items.f_41869_);
        vanilla("iron_ingot", null, Items.f_42416_);
        SoundEvents.ALL.forEach(s -> SOUND_EVENT.register(s.getLocation(), s));
    }

    private static void vanilla(String name, Block block, Item item) {
        ResourceLocation id = new ResourceLocation(name);
        if (block != null) f_256975_.register(id, block);
        if (item != null) f_257033_.register(id, item);
    }
}
