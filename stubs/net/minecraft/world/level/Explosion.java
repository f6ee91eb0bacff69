// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

public class Explosion {
    private final Level level;
    private final BlockPos center;
    private final float power;

    public Explosion(Level level, BlockPos center, float power) {
        this.level = level;
        this.center = center;
        this.power = power;
    }

    /** The blocks within power blocks of the centre whose resistance is below the power go. */
    public List<BlockPos> explode() {
        List<BlockPos> affected = new ArrayList<>();
        level.blocks().forEach((packed, state) -> {
            BlockPos pos = BlockPos.m_122022_(packed);
            if (pos.m_123331_(center) <= power * power
                    && state.m_60734_().getExplosionResistance() < power) affected.add(pos);
        });
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, affected));
        // Removes here too; the game leaves removal to finalizeExplosion.
        for (BlockPos pos : affected) {
            Block block = level.m_8055_(pos).m_60734_();
            level.m_7471_(pos, false);
            block.m_7592_(level, pos, this);
        }
        return affected;
    }
}
