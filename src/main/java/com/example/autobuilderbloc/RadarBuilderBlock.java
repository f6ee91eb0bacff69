/*
 * Builder block for the radar structure, filling the same hooks of AbstractBuilderBlock as the
 * other builder blocks. It gives the file name "radar_1", the type key "radar", a placement
 * position and three resource costs.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * RadarBuilderBlock - Radar de détection
 * Coût en ressources :
 *   - x10 blocs de fer
 *   - x16 blocs de redstone
 *   - x5 blocs d'or
 */
public class RadarBuilderBlock extends AbstractBuilderBlock {

    public RadarBuilderBlock(BlockBehaviour.Properties props) { super(props); }

    @Override public String getStructureName() { return "radar_1"; }
    @Override public String getStructureType() { return "radar"; }
    /**
     * Returns the given position unchanged, with no offset call.
     */
    @Override public BlockPos getPlacementOffset(BlockPos pos) { return pos; }

    @Override
    public List<ResourceCost> getResourceCosts() {
        // Items.f_41913_ and Items.f_41912_ also appear in the nuclear plant costs with the same
        // labels; only the amounts differ here.
        return List.of(
            new ResourceCost(Items.f_41913_,  10, "blocs de fer"),
            new ResourceCost(Items.f_42153_,  16, "blocs de redstone (1 stack)"),
            new ResourceCost(Items.f_41912_,   5, "blocs d'or")
        );
    }
}
