/*
 * Builder for the aircraft type: it builds the aircraft_1 structure with its origin at the
 * builder's own position and asks for three materials.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AircraftBuilderBlock extends AbstractBuilderBlock {

    public AircraftBuilderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public String getStructureName() { return "aircraft_1"; }

    @Override
    public String getStructureType() { return "aircraft"; }

    @Override
    public BlockPos getPlacementOffset(BlockPos blockPos) {
        return blockPos;
    }

    @Override
    public List<ResourceCost> getResourceCosts() {
        // BuildStructurePacket checks and then takes 20, 5 and 8 of these items; the French names
        // are what the menu shows.
        return List.of(
                new ResourceCost(Items.f_41913_, 20, "blocs de fer"),
                new ResourceCost(Items.f_42153_, 5,  "blocs de redstone"),
                new ResourceCost(Items.f_41869_, 8,  "pistons")
        );
    }
}
