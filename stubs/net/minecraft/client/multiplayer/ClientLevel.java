// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** The client's view of the world: the same blocks as the server level, and the particles added. */
public class ClientLevel extends Level {
    public record Particle(ParticleOptions options, double x, double y, double z) {}

    public final List<Particle> particles = new ArrayList<>();

    public ClientLevel(Map<Long, BlockState> blocks) { super(true, blocks); }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // Drops dx, dy and dz; the game uses them.
        particles.add(new Particle(particle, x, y, z));
    }
}
