// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage storage;
    private final StructureTemplateManager templates;

    /** A level over these blocks, its saved data loaded from these saved tags. */
    public ServerLevel(MinecraftServer server, Map<Long, BlockState> blocks, Map<String, CompoundTag> saved) {
        super(false, blocks);
        this.server = server;
        this.storage = new DimensionDataStorage(saved);
        this.templates = new StructureTemplateManager(server.m_177941_());
    }

    public DimensionDataStorage m_8895_() { return storage; }
    public MinecraftServer m_7654_() { return server; }
    public StructureTemplateManager m_215082_() { return templates; }
}
