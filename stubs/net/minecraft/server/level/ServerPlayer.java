// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public int permissionLevel;
    public AbstractContainerMenu containerMenu;

    public ServerPlayer(ServerLevel level, UUID uuid, Inventory inventory, BlockPos pos) {
        super(level, uuid, inventory, pos);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
}
