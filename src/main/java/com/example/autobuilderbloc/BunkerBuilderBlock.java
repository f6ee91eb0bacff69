/*
 * Builder block variant for the "bunker" structure type, using the structure name "bunker_1". Its
 * placement offset passes (0, -9, 0) to m_7918_ on the block position. It asks for two resource
 * lines whose labels are fixed strings rather than coming through Lang.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BunkerBuilderBlock extends AbstractBuilderBlock {

    public BunkerBuilderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public String getStructureName() {
        return "bunker_1";
    }

    @Override
    public String getStructureType() {
        return "bunker";
    }

    @Override
    public BlockPos getPlacementOffset(BlockPos pos) {
        return pos.m_7918_(0, -9, 0);
    }

    @Override
    public List<ResourceCost> getResourceCosts() {
        return List.of(
                new ResourceCost(Items.f_41905_, 128,  "Stone (2 stacks)"),
                new ResourceCost(Items.f_42416_, 32,   "lingots de fer")
        );
    }
}
