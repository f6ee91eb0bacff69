/*
 * Recomputes the damage percentage of stored structures on the server when a block is broken or an
 * explosion detonates. Both handlers reload each entry from CoreSavedData and add the entry's
 * origin to each blueprint position to get world coordinates. If the event touches the structure,
 * they count the blueprint blocks that are gone or no longer the expected block type, and write
 * ceil(missing / total × 100) through updateDamage. A break updates only the first structure
 * containing the position. An explosion updates every structure it touches.
 */
package com.example.autobuilderbloc;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class StructureDamageHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Client-side levels are ignored; CoreSavedData is only read from a ServerLevel.
        if (!(event.getLevel() instanceof ServerLevel)) return;
        ServerLevel level = (ServerLevel) event.getLevel();

        BlockPos brokenPos = event.getPos();
        CoreSavedData data = CoreSavedData.get(level);

        for (String key : data.getAllKeys()) {
            CompoundTag tag = data.getStructure(key);
            if (tag == null) continue;

            StructureEntry entry = StructureEntry.fromTag(tag);
            BlockPos origin = entry.getPos();
            Map<BlockPos, BlockState> blueprint = entry.getBlueprintBlocks();

            if (blueprint.isEmpty()) continue;

            // For each structure, the whole blueprint is scanned on every single block break.
            boolean found = false;
            for (Map.Entry<BlockPos, BlockState> bpEntry : blueprint.entrySet()) {
                BlockPos worldPos = origin.m_121955_(bpEntry.getKey());
                if (worldPos.equals(brokenPos)) { found = true; break; }
            }

            if (found) {
                // Calcul pourcentage basé sur le ratio de blocs manquants
                int totalBlocs = blueprint.size();
                int manquants = 0;
                for (Map.Entry<BlockPos, BlockState> checkEntry : blueprint.entrySet()) {
                    // A null state has no block to compare, so it is skipped, yet it still counts
                    // in totalBlocs.
                    if (checkEntry.getValue() == null) continue;
                    BlockPos checkPos = origin.m_121955_(checkEntry.getKey());
                    // The broken block is still in the world while BreakEvent fires, so its
                    // position is counted as missing directly.
                    if (checkPos.equals(brokenPos)) { manquants++; continue; }
                    // Only the block type is compared, not its properties, so a stair that has
                    // been rotated still counts as present.
                    if (!level.m_8055_(checkPos).m_60713_(checkEntry.getValue().m_60734_())) manquants++;
                }
                // Example: 3 missing blocks out of 200 gives ceil(1.5) = 2 percent, and any
                // missing block gives at least 1 percent.
                int newDamage = totalBlocs > 0
                    ? (int)Math.ceil((double) manquants / totalBlocs * 100) : 0;
                data.updateDamage(key, newDamage);
                // Stops after the first structure that contains the position; overlapping
                // structures later in the key order keep their old damage.
                return;
            }
        }
    }

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        if (!(event.getLevel() instanceof ServerLevel)) return;
        ServerLevel level = (ServerLevel) event.getLevel();

        CoreSavedData data = CoreSavedData.get(level);

        for (String key : data.getAllKeys()) {
            CompoundTag tag = data.getStructure(key);
            if (tag == null) continue;

            StructureEntry entry = StructureEntry.fromTag(tag);
            BlockPos origin = entry.getPos();
            Map<BlockPos, BlockState> blueprint = entry.getBlueprintBlocks();
            if (blueprint.isEmpty()) continue;

            boolean touched = false;
            for (BlockPos relPos : blueprint.keySet()) {
                BlockPos worldPos = origin.m_121955_(relPos);
                if (event.getAffectedBlocks().contains(worldPos)) { touched = true; break; }
            }

            if (touched) {
                // Calcul pourcentage basé sur le ratio de blocs manquants
                int totalBlocs = blueprint.size();
                int manquants = 0;
                for (Map.Entry<BlockPos, BlockState> checkEntry : blueprint.entrySet()) {
                    if (checkEntry.getValue() == null) continue;
                    BlockPos checkPos = origin.m_121955_(checkEntry.getKey());
                    // Affected blocks are still standing when Detonate fires, so they are counted
                    // as missing in advance.
                    if (event.getAffectedBlocks().contains(checkPos)) { manquants++; continue; }
                    if (!level.m_8055_(checkPos).m_60713_(checkEntry.getValue().m_60734_())) manquants++;
                }
                int newDamage = totalBlocs > 0
                    ? (int)Math.ceil((double) manquants / totalBlocs * 100) : 0;
                // There is no early return here: one explosion can update several structures.
                // Damage is recomputed from scratch, so it can also drop if blocks were put back.
                data.updateDamage(key, newDamage);
            }
        }
    }
}
