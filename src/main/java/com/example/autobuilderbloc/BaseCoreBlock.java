/*
 * Core block that built structures attach to: getNearestCore finds the closest core to a point,
 * and buildBlueprint turns a StructureTemplate into a blueprint. registerStructure stores a built
 * structure in CoreSavedData under its core before running the victory check. m_6227_ gives an
 * unowned core to the first server player that reaches it and opens a panel listing the structures
 * saved for that core. BuildStructurePacket and AbstractBuilderBlock call the static helpers.
 */
package com.example.autobuilderbloc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class BaseCoreBlock extends Block {

    public BaseCoreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * m_7592_ is overridden with an empty body and m_6903_ returns false for every Explosion,
     * replacing the Block defaults for both.
     */
    @Override
    public void m_7592_(Level level, BlockPos pos, Explosion explosion) { }

    @Override
    public boolean m_6903_(Explosion explosion) { return false; }

    public static BlockPos getNearestCore(ServerLevel level, BlockPos from) {
        // Scans a cube from -100 to +100 on each axis, 201 positions per side, so each call checks
        // 8,120,601 block states; only a strictly smaller distance replaces the best, so the first
        // one found wins a tie, and null means no core in the cube.
        int range = 100;
        BlockPos best = null;
        double bestDistSq = Double.MAX_VALUE;
        for (BlockPos p : BlockPos.m_121940_(
                from.m_7918_(-range, -range, -range),
                from.m_7918_(range, range, range))) {
            if (level.m_8055_(p).m_60713_(ModBlocks.BASE_CORE_BLOCK.get())) {
                double d = p.m_123331_(from);
                if (d < bestDistSq) { bestDistSq = d; best = p.m_7949_(); }
            }
        }
        return best;
    }

    public static StructureBlueprint buildBlueprint(StructureTemplate template, BlockPos origin) {
        StructureBlueprint bp = new StructureBlueprint();
        StructurePlaceSettings settings = new StructurePlaceSettings();
        List<StructureTemplate.StructureBlockInfo> blocks = new ArrayList<>();
        // filterBlocks gives one block type at a time, so every registered type is asked for.
        for (Block block : BuiltInRegistries.f_256975_)
            blocks.addAll(template.m_74603_(BlockPos.f_121853_, settings, block));
        // Skips null states, those m_60795_ reports and the two Blocks constants, the same filter
        // parseBlueprintFromNbt applies, so both paths give comparable blueprints.
        for (StructureTemplate.StructureBlockInfo info : blocks) {
            BlockState state = info.f_74676_();
            if (state == null || state.m_60795_()) continue;
            if (state.m_60713_(Blocks.f_50454_)) continue;
            if (state.m_60713_(Blocks.f_50677_)) continue;
            bp.blocks.put(info.f_74675_().m_7949_(), state);
        }
        return bp;
    }

    public static void registerStructure(ServerLevel level, String type,
                                         BlockPos pos, StructureBlueprint bp, BlockPos corePos) {
        CoreSavedData data = CoreSavedData.get(level);
        StructureEntry entry = new StructureEntry(type, pos, corePos,
                bp.blocks.size(), bp);
        // The key joins the two packed positions with an underscore, so registering the same
        // position under the same core again overwrites the earlier entry instead of adding one.
        String key = corePos.m_121878_() + "_" + pos.m_121878_();
        data.saveStructure(key, entry.toTag());
        // The victory check runs only after the entry has been saved for this core.
        VictorySystem.checkVictory(level, corePos);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level,
                                 BlockPos pos, Player player,
                                 InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (!(player instanceof ServerPlayer serverPlayer)) return InteractionResult.SUCCESS;
        ServerLevel serverLevel = (ServerLevel) level;
        CoreSavedData data = CoreSavedData.get(serverLevel);

        // Ownership is set only once; later users never replace the stored owner.
        if (data.getCoreOwner(pos) == null)
            data.setCoreOwner(pos, serverPlayer.m_20149_());

        // Stored tags are turned back into StructureEntry objects, so the menu and the buffer both
        // get the same list.
        List<StructureEntry> structures = data.getStructuresForCore(pos)
                .values().stream()
                .map(StructureEntry::fromTag)
                .toList();

        serverLevel.m_5594_(null, pos, SoundEvents.f_11736_, SoundSource.BLOCKS, 0.5f, 1.2f);

        NetworkHooks.openScreen(serverPlayer,
                new SimpleMenuProvider(
                        (id, inv, p) -> new CoreScreenMenu(id, inv, pos, structures),
                        Component.m_237113_("Core Control Panel")
                ),
                buf -> {
                    // Buffer layout: position, entry count, then type, id and damage percent per
                    // entry; whatever reads it must follow this order.
                    buf.m_130064_(pos);
                    buf.writeInt(structures.size());
                    for (StructureEntry entry : structures) {
                        buf.m_130070_(entry.getType());
                        buf.m_130070_(entry.getId());
                        buf.writeInt(entry.getDamagePercent());
                    }
                }
        );
        return InteractionResult.SUCCESS;
    }
}
