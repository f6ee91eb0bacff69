/*
 * Client-to-server request to build at a builder block, carrying only the builder's position.
 * handle checks, in order: that there is a sender, the position, the distance, that a builder
 * block stands there, the materials, the template, that no core lies in the structure's bounding
 * box, and that a core is in range. Only after the template has been placed are the materials
 * taken, the blueprint registered with the nearest core and the builder removed, so a check that
 * fails before placement takes nothing.
 */
package com.example.autobuilderbloc;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.network.NetworkEvent;

public class BuildStructurePacket {

    private final BlockPos builderPos;

    public BuildStructurePacket(BlockPos builderPos) {
        this.builderPos = builderPos;
    }

    /**
     * encode and decode must stay symmetric: one block position each way.
     */
    public static void encode(BuildStructurePacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.builderPos);
    }

    public static BuildStructurePacket decode(FriendlyByteBuf buf) {
        return new BuildStructurePacket(buf.m_130135_());
    }

    public static void handle(BuildStructurePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the body later on the main server thread; setPacketHandled below runs
        // right away, whatever the body decides.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ServerLevel level = player.m_284548_();
            BlockPos pos = msg.builderPos;
            // A position rejected by level.m_46749_, or whose m_123331_ value from the player's
            // position exceeds 64.0, ends the request without a message.
            if (!level.m_46749_(pos)) return;
            if (player.m_20183_().m_123331_(pos) > 64.0) return;
            BlockState state = level.m_8055_(pos);
            Block block = state.m_60734_();

            // The block is read again on the server, so a request for a spot where the builder is
            // gone gets a message instead of a build.
            if (!(block instanceof AbstractBuilderBlock builder)) {
                player.m_5661_(Component.m_237113_(Lang.builderBlockNotFound()), true);
                return;
            }

            // Vérification ressources
            List<AbstractBuilderBlock.ResourceCost> costs = builder.getResourceCosts();
            List<String> missing = new ArrayList<>();
            // Every shortfall is collected before answering, e.g. 12 of 20 gives displayName
            // (12/20), and they are all shown joined by commas.
            for (AbstractBuilderBlock.ResourceCost cost : costs) {
                int has = countItem(player, cost.item);
                if (has < cost.amount) {
                    missing.add(cost.displayName + " (" + has + "/" + cost.amount + ")");
                }
            }
            if (!missing.isEmpty()) {
                player.m_5661_(Component.m_237113_(Lang.missingResources(String.join(", ", missing))), true);
                return;
            }

            // Récupère le template
            StructureTemplate template;
            // Only a lookup that throws is handled here; an empty template is caught by the
            // placement call below.
            try {
                template = level.m_215082_()
                        .m_230359_(new ResourceLocation("autobuilderbloc", builder.getStructureName()));
            } catch (Exception e) {
                player.m_5661_(Component.m_237113_(Lang.nbtFileNotFound(builder.getStructureName())), true);
                return;
            }

            BlockPos finalPos = builder.getPlacementOffset(pos);

            // Vérification de la zone : aucun core ne doit être présent
            // On construit un blueprint temporaire pour connaître les dimensions
            StructureBlueprint bpCheck = AbstractBuilderBlock.readBlueprintFromNbt(level, builder.getStructureName());
            // The box comes from the NBT file when it has blocks, otherwise from the loaded
            // template, the same order used for the blueprint registered later.
            if (bpCheck == null || bpCheck.blocks.isEmpty()) {
                bpCheck = BaseCoreBlock.buildBlueprint(template, finalPos);
            }

            // Calcule la bounding box du blueprint
            int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
            // Extremes are relative offsets; e.g. blocks at x 0 to 4 with finalPos x 100 make the
            // scan below cover x 100 to 104, and likewise on y and z.
            for (BlockPos relPos : bpCheck.blocks.keySet()) {
                if (relPos.m_123341_() < minX) minX = relPos.m_123341_();
                if (relPos.m_123342_() < minY) minY = relPos.m_123342_();
                if (relPos.m_123343_() < minZ) minZ = relPos.m_123343_();
                if (relPos.m_123341_() > maxX) maxX = relPos.m_123341_();
                if (relPos.m_123342_() > maxY) maxY = relPos.m_123342_();
                if (relPos.m_123343_() > maxZ) maxZ = relPos.m_123343_();
            }

            // Vérifie qu'aucun core ne se trouve dans la bounding box de la structure
            boolean coreInZone = false;
            // The labelled break leaves all three loops at the first core found.
            outer:
            for (int x = finalPos.m_123341_() + minX; x <= finalPos.m_123341_() + maxX; x++)
                for (int y = finalPos.m_123342_() + minY; y <= finalPos.m_123342_() + maxY; y++)
                    for (int z = finalPos.m_123343_() + minZ; z <= finalPos.m_123343_() + maxZ; z++) {
                        if (level.m_8055_(new BlockPos(x, y, z)).m_60713_(ModBlocks.BASE_CORE_BLOCK.get())) {
                            coreInZone = true;
                            break outer;
                        }
                    }
            if (coreInZone) {
                player.m_5661_(Component.m_237113_(Lang.buildCancelledCoreOverlap()), true);
                return;
            }

            // Vérifie qu'un core est à portée
            BlockPos core = BaseCoreBlock.getNearestCore(level, finalPos);
            // With no core in range the request ends silently, before anything is placed or
            // consumed.
            if (core == null) return;

            // Place la structure
            try {
                StructurePlaceSettings settings = new StructurePlaceSettings();
                // Flag 2 sends updates to clients but does not notify neighbouring blocks. The
                // lookup above gives an empty template for a missing file, which places nothing.
                if (!template.m_230328_(level, finalPos, finalPos, settings, level.f_46441_, 2)) {
                    player.m_5661_(Component.m_237113_(Lang.nbtFileNotFound(builder.getStructureName())), true);
                    return;
                }
            } catch (Exception e) {
                player.m_5661_(Component.m_237113_(Lang.placementError()), true);
                return;
            }

            // Consomme les ressources, une fois la structure placée
            for (AbstractBuilderBlock.ResourceCost cost : costs)
                removeItem(player, cost.item, cost.amount);

            // Enregistre le blueprint
            StructureBlueprint bp = AbstractBuilderBlock.readBlueprintFromNbt(
                    level, builder.getStructureName());
            // Read again rather than reusing bpCheck, with the same fallback to the template when
            // the file gives nothing.
            if (bp == null || bp.blocks.isEmpty()) {
                bp = BaseCoreBlock.buildBlueprint(template, finalPos);
            }
            // Registered under the core getNearestCore found, with the placement origin, not the
            // builder position, as the structure position.
            BaseCoreBlock.registerStructure(level, builder.getStructureType(), finalPos, bp, core);

            // Supprime le builder
            level.m_7471_(pos, false);

            // The sound plays at the placement origin, after the builder has been removed.
            level.m_5594_(null, finalPos,
                    SoundEvents.f_11668_, SoundSource.BLOCKS, 0.6f, 0.8f);
            player.m_5661_(Component.m_237113_(Lang.structureBuilt(builder.getStructureType())), true);
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Same sum as AbstractBuilderBlock.countResource, so the menu and this check count the same
     * stacks.
     */
    private static int countItem(ServerPlayer player, Item item) {
        int count = 0;
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(item)) count += stack.m_41613_();
        }
        return count;
    }

    private static void removeItem(ServerPlayer player, Item item, int amount) {
        // Takes from stacks in list order until amount reaches zero; e.g. 20 needed from stacks of
        // 16 and 10 takes 16, then 4, and leaves 6. The earlier count over the same list makes
        // sure enough is there.
        for (int i = 0; i < player.m_150109_().f_35974_.size() && amount > 0; i++) {
            ItemStack stack = player.m_150109_().f_35974_.get(i);
            if (stack.m_150930_(item)) {
                int take = Math.min(amount, stack.m_41613_());
                stack.m_41774_(take);
                amount -= take;
            }
        }
    }
}
