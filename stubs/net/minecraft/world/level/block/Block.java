// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class Block {
    private final float explosionResistance;
    private final BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) { this(properties, List.of()); }

    /** A block whose states have these properties, each at its first value by default. */
    public Block(BlockBehaviour.Properties properties, List<Property<?>> stateProperties) {
        this.explosionResistance = properties.getExplosionResistance();
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : stateProperties) values.put(p, p.getPossibleValues().get(0));
        this.defaultState = new BlockState(this, values);
    }

    public BlockState m_49966_() { return defaultState; }
    public float getExplosionResistance() { return explosionResistance; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_7592_(Level level, BlockPos pos, Explosion explosion) {}

    public boolean m_6903_(Explosion explosion) { return true; }
}
