/*
 * Builder block for the nuclear plant structure, filling the hooks of AbstractBuilderBlock. It
 * gives the structure file name, a type key, a placement position and four resource costs, and
 * adds no state of its own.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * NuclearPlantBuilderBlock - Centrale nucléaire
 * Coût en ressources :
 *   - x640 de pierre (Stone)
 *   - x320 blocs de cuivre
 *   - x64 blocs de fer
 *   - x32 blocs d'or
 */
public class NuclearPlantBuilderBlock extends AbstractBuilderBlock {

    public NuclearPlantBuilderBlock(BlockBehaviour.Properties props) { super(props); }

    /**
     * The file name "nuclear_plant_2" and the type key "nuclearplant" are separate values, so one
     * can change without the other.
     */
    @Override public String getStructureName() { return "nuclear_plant_2"; }
    @Override public String getStructureType() { return "nuclearplant"; }
    @Override public BlockPos getPlacementOffset(BlockPos pos) { return pos.m_7918_(0, 0, 0); }

    @Override
    public List<ResourceCost> getResourceCosts() {
        // Counts match their labels in stacks of 64: 640 is 10 stacks, 320 is 5 and 64 is 1.
        // Labels mix English and French.
        return List.of(
            new ResourceCost(Items.f_41905_,  640, "Stone (10 stacks)"),
            new ResourceCost(Items.f_151000_, 320, "blocs de cuivre (5 stacks)"),
            new ResourceCost(Items.f_41913_,  64,  "blocs de fer (1 stack)"),
            new ResourceCost(Items.f_41912_,  32,  "blocs d'or")
        );
    }
}
