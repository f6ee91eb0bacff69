// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item f_41905_ = block(Blocks.STONE);
    public static final Item f_42018_ = block(Blocks.STONE_BRICKS);
    public static final Item f_41994_ = block(Blocks.SMOOTH_STONE);
    public static final Item f_41913_ = block(Blocks.IRON_BLOCK);
    public static final Item f_41912_ = block(Blocks.GOLD_BLOCK);
    public static final Item f_42153_ = block(Blocks.REDSTONE_BLOCK);
    public static final Item f_151000_ = block(Blocks.COPPER_BLOCK);
    public static final Item f_41869_ = block(Blocks.PISTON);
    public static final Item f_42416_ = new Item(new Item.Properties());

    private static Item block(Block block) { return new BlockItem(block, new Item.Properties()); }
}
