/*
 * Shows a client-only preview of a structure's bounding box as coloured dust particles near a
 * builder block. A menu calls setForcedPreview with a structure name and builder position. At the
 * end of each client tick, onClientTick cancels the preview if that block is no longer an
 * AbstractBuilderBlock and does nothing while a screen is open. Otherwise it draws the box every
 * third tick through renderPreview, getSizeFromCache and spawnBoxParticles. The state is held in
 * static fields, so at most one preview is active. getPreviewBlocks separately returns the
 * structure file's blocks shifted to world positions.
 */
package com.example.autobuilderbloc;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "autobuilderbloc", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class StructurePreviewHandler {

    /**
     * Advances only on ticks that pass every check, and throttles drawing.
     */
    private static int tickCounter = 0;
    // Preview forcée depuis le menu
    private static String forcedStructureName = null;
    /**
     * The builder watched for removal; forcedPreviewPos is the box origin after the per-structure
     * offset.
     */
    private static BlockPos forcedBuilderPos = null;
    private static BlockPos forcedPreviewPos = null;

    /**
     * A null name or null position clears the box origin; onClientTick calls this with two nulls
     * to cancel the preview.
     */
    public static void setForcedPreview(String structureName, BlockPos builderPos) {
        forcedStructureName = structureName;
        forcedBuilderPos = builderPos;
        forcedPreviewPos = (structureName != null && builderPos != null)
            ? applyPlacementOffset(structureName, builderPos) : null;
    }

    /**
     * True only for the builder the preview was started from.
     */
    public static boolean isForcedPreviewActive(BlockPos builderPos) {
        return forcedBuilderPos != null && forcedBuilderPos.equals(builderPos);
    }

    /** Retourne les blocs de preview décalés en absolu, ou null si échec */
    public static Map<BlockPos, BlockState>
            getPreviewBlocks(String structureName, BlockPos builderPos) {
        // Example: bunker_1 with its builder at (100, 64, 100) gives origin (100, 55, 100).
        BlockPos origin = applyPlacementOffset(structureName, builderPos);
        try {
            String path = "/data/autobuilderbloc/structures/" + structureName + ".nbt";
            InputStream is = StructurePreviewHandler.class.getResourceAsStream(path);
            // No bundled file for this name gives null.
            if (is == null) return null;
            CompoundTag nbt = NbtIo.m_128939_(is);
            StructureBlueprint bp = AbstractBuilderBlock.parseBlueprintFromNbt(nbt);
            Map<BlockPos, BlockState> result = new HashMap<>();
            for (Map.Entry<BlockPos, BlockState> e : bp.blocks.entrySet()) {
                result.put(origin.m_121955_(e.getKey()), e.getValue());
            }
            return result;
        } catch (Exception e) { return null; }
    }

    // Cache des tailles de structures
    private static final Map<String, int[]> SIZE_CACHE = new HashMap<>();

    // Couleurs par structure (RGB)
    private static final Map<String, float[]> COLORS = Map.of(
        "bunker_1",        new float[]{1.0f, 0.3f, 0.0f},
        "hangar_1",        new float[]{0.0f, 0.6f, 1.0f},
        "aircraft_1",      new float[]{0.0f, 1.0f, 0.4f},
        "radar_1",         new float[]{1.0f, 1.0f, 0.0f},
        "nuclear_plant_2", new float[]{0.8f, 0.0f, 1.0f}
    );

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Each tick fires in two phases; acting only in END handles each tick once.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // There is no player or world, for example before a world is joined.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        // Builder disparu => annuler la forced preview
        if (forcedBuilderPos != null) {
            BlockState bs = mc.f_91073_.m_8055_(forcedBuilderPos);
            // The builder has been broken or replaced, so the preview is cleared and nothing is
            // drawn this tick.
            if (!(bs.m_60734_() instanceof AbstractBuilderBlock)) {
                setForcedPreview(null, null);
                return;
            }
        }

        // Ne pas afficher les particules si un menu est ouvert
        if (mc.f_91080_ != null) return;

        // Not advanced while a screen is open, because the return above comes first.
        tickCounter++;

        // Preview forcée depuis le menu (si active)
        if (forcedStructureName != null && forcedPreviewPos != null) {
            // Draws on ticks 3, 6, 9 and so on; at 20 ticks per second that is about 6.7 times per
            // second.
            if (tickCounter % 3 == 0) {
                renderPreview(mc, forcedStructureName, forcedPreviewPos);
            }
        }
    }

    /** Applique le décalage de placement propre à chaque structure */
    private static BlockPos applyPlacementOffset(String structureName, BlockPos builderPos) {
        // Only bunker_1 is shifted, 9 blocks down; every other name uses the builder position
        // itself.
        return switch (structureName) {
            case "bunker_1" -> builderPos.m_7918_(0, -9, 0);
            default -> builderPos;
        };
    }

    private static void renderPreview(Minecraft mc, String structureName, BlockPos pos) {
        int[] size = getSizeFromCache(structureName);
        if (size == null) return;

        // Names without a colour entry are drawn white.
        float[] color = COLORS.getOrDefault(structureName, new float[]{1.0f, 1.0f, 1.0f});

        // Taille de particule proportionnelle à la taille de la structure
        float maxDim = Math.max(size[0], Math.max(size[1], size[2]));
        // A largest dimension of 23 gives 0.8 + 1.15 = 1.95; 47 would give 3.15, which is capped
        // at 3.0.
        float particleSize = Math.min(3.0f, 0.8f + maxDim / 20.0f);

        DustParticleOptions dust =
            new DustParticleOptions(new Vector3f(color[0], color[1], color[2]), particleSize);

        spawnBoxParticles(mc, pos, size[0], size[1], size[2], dust);
    }

    private static int[] getSizeFromCache(String structureName) {
        // File-derived and fallback sizes are both cached, so each name's file is read at most
        // once per session.
        if (SIZE_CACHE.containsKey(structureName))
            return SIZE_CACHE.get(structureName);

        // Essaie de lire la taille depuis le NBT
        try {
            String path = "/data/autobuilderbloc/structures/" + structureName + ".nbt";
            InputStream is = StructurePreviewHandler.class.getResourceAsStream(path);
            if (is != null) {
                CompoundTag nbt = NbtIo.m_128939_(is);
                StructureBlueprint bp = AbstractBuilderBlock.parseBlueprintFromNbt(nbt);
                // An empty blueprint, a missing file or a read error falls through to the fixed
                // sizes.
                if (!bp.blocks.isEmpty()) {
                    // Size per axis is the largest coordinate plus one, and the maxima start at 0;
                    // blocks reaching x = 23 give a width of 24.
                    int maxX = 0, maxY = 0, maxZ = 0;
                    for (BlockPos p : bp.blocks.keySet()) {
                        maxX = Math.max(maxX, p.m_123341_());
                        maxY = Math.max(maxY, p.m_123342_());
                        maxZ = Math.max(maxZ, p.m_123343_());
                    }
                    int[] sz = new int[]{maxX+1, maxY+1, maxZ+1};
                    SIZE_CACHE.put(structureName, sz);
                    return sz;
                }
            }
        } catch (Exception ignored) {}

        // Tailles connues par défaut (approximation)
        int[] fallback = switch (structureName) {
            case "bunker_1"        -> new int[]{24, 18, 24};
            case "hangar_1" -> new int[]{39, 25, 39};
            case "aircraft_1"      -> new int[]{35, 12, 35};
            case "radar_1"         -> new int[]{18, 23, 19};
            case "nuclear_plant_2" -> new int[]{43, 47, 42};
            // Names not listed get a 10×10×10 box.
            default                -> new int[]{10, 10, 10};
        };
        SIZE_CACHE.put(structureName, fallback);
        return fallback;
    }

    /**
     * Spawn des particules sur le contour d'une boite 3D.
     * Un point tous les "step" blocs sur les 12 arêtes.
     */
    private static void spawnBoxParticles(Minecraft mc, BlockPos origin,
                                          int sX, int sY, int sZ,
                                          DustParticleOptions dust) {
        ClientLevel level = mc.f_91073_;
        if (level == null) return;

        // Espacement des particules par arête (plus c'est grand, moins de points)
        int step = Math.max(1, Math.min(sX, Math.min(sY, sZ)) / 8);

        // Coordinates are block corners, so each edge runs from the origin to origin plus size and
        // spans whole blocks.
        double ox = origin.m_123341_();
        double oy = origin.m_123342_();
        double oz = origin.m_123343_();

        // Arêtes parallèles à X
        for (int x = 0; x <= sX; x += step) {
            spawnDust(level, dust, ox + x, oy,       oz);
            spawnDust(level, dust, ox + x, oy,       oz + sZ);
            spawnDust(level, dust, ox + x, oy + sY,  oz);
            spawnDust(level, dust, ox + x, oy + sY,  oz + sZ);
        }
        // Arêtes parallèles à Z
        for (int z = 0; z <= sZ; z += step) {
            spawnDust(level, dust, ox,       oy,       oz + z);
            spawnDust(level, dust, ox + sX,  oy,       oz + z);
            spawnDust(level, dust, ox,       oy + sY,  oz + z);
            spawnDust(level, dust, ox + sX,  oy + sY,  oz + z);
        }
        // Arêtes parallèles à Y
        for (int y = 0; y <= sY; y += step) {
            spawnDust(level, dust, ox,       oy + y,  oz);
            spawnDust(level, dust, ox + sX,  oy + y,  oz);
            spawnDust(level, dust, ox,       oy + y,  oz + sZ);
            spawnDust(level, dust, ox + sX,  oy + y,  oz + sZ);
        }
    }

    private static void spawnDust(Level level, DustParticleOptions dust, double x, double y, double z) {
        // The zero velocity keeps each particle where it is placed on the edge.
        level.m_7106_(dust, x, y, z, 0, 0, 0);
    }
}
