/*
 * Builder block for a hangar: it supplies AbstractBuilderBlock with the structure name hangar_1,
 * the type hangar, the block's own position unchanged as the placement position, and a fixed
 * three-item resource cost.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class HangarBuilderBlock extends AbstractBuilderBlock {

    public HangarBuilderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public String getStructureName() { return "hangar_1"; }

    @Override
    public String getStructureType() { return "hangar"; }

    @Override
    public BlockPos getPlacementOffset(BlockPos pos) { return pos; }

    @Override
    public List<ResourceCost> getResourceCosts() {
        // Amounts match the labels, 320 = 5 × 64 and 128 = 2 × 64; List.of gives an unmodifiable
        // list.
        return List.of(
                new ResourceCost(Items.f_42018_,  320, "Stone Bricks (5 stacks)"),
                new ResourceCost(Items.f_41994_,  128, "Smooth Stone (2 stacks)"),
                new ResourceCost(Items.f_41913_,   32, "blocs de fer")
        );
    }
}
