/*
 * Holds a structure's blocks as a map from position to block state; add replaces any state already
 * at the same position.
 */
package com.example.autobuilderbloc;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class StructureBlueprint {
    public Map<BlockPos, BlockState> blocks = new HashMap<>();

    public void add(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }
}
