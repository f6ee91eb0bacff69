// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** The client side of the same person as the server player. */
public class LocalPlayer extends Player {
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getUUID(), serverPlayer.m_150109_(), serverPlayer.m_20183_());
        this.serverPlayer = serverPlayer;
    }

    /**
     * Always the server player's position, unlike the game.
     */
    @Override public BlockPos m_20183_() { return serverPlayer.m_20183_(); }
}
