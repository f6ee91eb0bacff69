// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();
    private final ResourceManager resources;

    public StructureTemplateManager(ResourceManager resources) { this.resources = resources; }

    /** The template of data/<ns>/structures/<path>.nbt, or an empty one where there is none. */
    public StructureTemplate m_230359_(ResourceLocation id) {
        return templates.computeIfAbsent(id, k -> {
            StructureTemplate template = new StructureTemplate();
            // Only resources are searched; the game checks its generated folder first.
            resources.m_213713_(new ResourceLocation(k.getNamespace(), "structures/" + k.getPath() + ".nbt"))
                    .ifPresent(r -> template.load(read(r)));
            return template;
        });
    }

    private static CompoundTag read(Resource r) {
        // Read failures throw here; the game logs them and finds no template.
        try (InputStream in = r.m_215507_()) {
            return NbtIo.m_128939_(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
