// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.Property;

public class Blocks {
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50454_ = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50677_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1, 3600000));
    public static final Block STONE = solid();
    public static final Block STONE_BRICKS = solid();
    public static final Block SMOOTH_STONE = solid();
    public static final Block IRON_BLOCK = solid();
    public static final Block GOLD_BLOCK = solid();
    public static final Block REDSTONE_BLOCK = solid();
    public static final Block COPPER_BLOCK = solid();
    public static final Block PISTON = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 1.5F),
            List.of(new Property<>("facing", List.of("north", "east", "south", "west", "up", "down"))));

    private static Block solid() { return new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6)); }
}
