// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Blocks by packed position; air where none is set. */
public abstract class Level {
    public final boolean f_46443_;
    public final Random f_46441_ = new Random();
    private final Map<Long, BlockState> blocks;
    /** Items dropped into the world, kept so they can be counted (no item entities). */
    public final List<ItemStack> drops = new ArrayList<>();

    protected Level(boolean isClientSide, Map<Long, BlockState> blocks) {
        this.f_46443_ = isClientSide;
        this.blocks = blocks;
    }

    public Map<Long, BlockState> blocks() { return blocks; }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos.m_121878_());
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    /**
     * Ignores flags; the game also answers false when nothing changes.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) blocks.remove(pos.m_121878_());
        else blocks.put(pos.m_121878_(), state);
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) { return blocks.remove(pos.m_121878_()) != null; }

    /**
     * Unlike the game, every position counts as loaded.
     */
    public boolean m_46749_(BlockPos pos) { return true; }

    /** Sounds are accepted and dropped. */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
}
