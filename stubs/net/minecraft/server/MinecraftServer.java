// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final ResourceManager resources = new ResourceManager();
    private final PlayerList players = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    public ResourceManager m_177941_() { return resources; }
    public PlayerList m_6846_() { return players; }
    /**
     * The game's getCommands returns a Commands object holding the dispatcher; this returns the
     * dispatcher itself.
     */
    public CommandDispatcher<CommandSourceStack> getCommands() { return commands; }
}
