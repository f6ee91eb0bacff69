/*
 * Handles a client request to rebuild the missing blocks of one structure recorded under a core,
 * paying for them with iron from the player's inventory. After the owner and distance checks,
 * handle finds the structure's entry and compares each blueprint offset, placed relative to the
 * stored origin, against the world. It then charges one ingot per started group of five blocks and
 * places as many missing blocks as the iron covers. A full repair marks the structure repaired and
 * runs the victory check; a partial one stores a recomputed damage percentage. countIron and
 * removeIron scan the same inventory list, so the amount removed is bounded by what was counted.
 */
package com.example.autobuilderbloc.network;

import com.example.autobuilderbloc.CoreSavedData;
import com.example.autobuilderbloc.Lang;
import com.example.autobuilderbloc.StructureEntry;
import com.example.autobuilderbloc.VictorySystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

public class RepairStructurePacket {

    private final BlockPos corePos;
    private final String   structureId;

    public RepairStructurePacket(BlockPos corePos, String structureId) {
        this.corePos     = corePos;
        this.structureId = structureId;
    }

    /**
     * The write order must match the read order in decode.
     */
    public static void encode(RepairStructurePacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.corePos);
        buf.m_130070_(msg.structureId);
    }

    public static RepairStructurePacket decode(FriendlyByteBuf buf) {
        return new RepairStructurePacket(buf.m_130135_(), buf.m_130277_());
    }

    public static void handle(RepairStructurePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ServerLevel level = player.m_284548_();
            CoreSavedData data = CoreSavedData.get(level);
            // Only the core's owner, within 8 blocks of it (squared distance 64), may repair.
            if (player.m_20183_().m_123331_(msg.corePos) > 64.0
                    || !player.m_20149_().equals(data.getCoreOwner(msg.corePos))) return;
            Map<String, CompoundTag> coreStructures = data.getStructuresForCore(msg.corePos);

            CompoundTag  targetTag = null;
            String       targetKey = null;

            // Each stored tag is decoded into a StructureEntry so its id can be compared, and the
            // first match supplies both the tag and its map key.
            for (Map.Entry<String, CompoundTag> entry : coreStructures.entrySet()) {
                StructureEntry se = StructureEntry.fromTag(entry.getValue());
                if (se.getId().equals(msg.structureId)) {
                    targetTag = entry.getValue();
                    targetKey = entry.getKey();
                    break;
                }
            }

            if (targetTag == null) {
                player.m_5661_(Component.m_237113_(Lang.structureNotFound()), true);
                return;
            }

            StructureEntry entry = StructureEntry.fromTag(targetTag);
            BlockPos origin = entry.getPos();
            Map<BlockPos, BlockState> blueprint = entry.getBlueprintBlocks();

            // Find blocks that are missing
            List<Map.Entry<BlockPos, BlockState>> missingBlocks = new ArrayList<>();
            // Entries with a null state are neither checked nor placed, yet they still count in
            // blueprint.size() when damage is recomputed below.
            for (Map.Entry<BlockPos, BlockState> bpEntry : blueprint.entrySet()) {
                if (bpEntry.getValue() == null) continue; // Skip entries without a state
                BlockPos worldPos = origin.m_121955_(bpEntry.getKey());
                if (!level.m_8055_(worldPos).m_60713_(bpEntry.getValue().m_60734_())) {
                    missingBlocks.add(bpEntry);
                }
            }

            if (missingBlocks.isEmpty()) {
                player.m_5661_(Component.m_237113_(Lang.structureAlreadyIntact(entry.getType())), true);
                return;
            }

            // 5 blocks = 1 iron_ingot
            final int BLOCS_PAR_LINGOT = 5;
            int totalMissing = missingBlocks.size();
            int ironAvailable = countIron(player);

            // Returning here leaves the world and the inventory untouched.
            if (ironAvailable == 0) {
                player.m_5661_(Component.m_237113_(Lang.noIron(BLOCS_PAR_LINGOT)), true);
                return;
            }

            // Repair as much as possible with available iron
            int blocsReparables = Math.min(totalMissing, ironAvailable * BLOCS_PAR_LINGOT);
            int lingotsConso    = (int) Math.ceil(blocsReparables / (double) BLOCS_PAR_LINGOT);

            // Iron is taken before any block is placed. Since blocsReparables never exceeds
            // ironAvailable * 5, lingotsConso never exceeds the counted iron.
            removeIron(player, lingotsConso);

            int repaired = 0;
            for (Map.Entry<BlockPos, BlockState> bpEntry : missingBlocks) {
                // Blocks are placed in the order the scan found them, which follows the blueprint
                // map's iteration order, so a partial repair fills the earliest entries first.
                if (repaired >= blocsReparables) break;
                BlockPos worldPos = origin.m_121955_(bpEntry.getKey());
                level.m_7731_(worldPos, bpEntry.getValue(), 3);
                repaired++;
            }

            // Update data
            if (targetKey != null) {
                // Only a repair that covers every missing block clears the structure and can
                // trigger the victory check.
                if (repaired >= totalMissing) {
                    data.repairStructure(msg.corePos, targetKey);
                    VictorySystem.checkVictory(level, msg.corePos);
                } else {
                    // Recalculate actual damage percentage
                    int remaining = totalMissing - repaired;
                    // For example, 3 blocks still missing out of a 40-entry blueprint gives
                    // ceil(7.5) = 8 percent.
                    int newDamage = (int) Math.ceil((remaining / (double)blueprint.size()) * 100);
                    data.updateDamage(targetKey, newDamage);
                }
            }

            if (repaired >= totalMissing) {
                player.m_5661_(
                    Component.m_237113_(Lang.structureFullyRepaired(entry.getType(), lingotsConso)), true);
            } else {
                int restant = totalMissing - repaired;
                // Uses the same rounding as the cost above, so 2 remaining blocks still need 1
                // ingot.
                int ironNeededRest = (int) Math.ceil(restant / (double) BLOCS_PAR_LINGOT);
                player.m_5661_(
                    Component.m_237113_(Lang.structurePartiallyRepaired(repaired, restant, ironNeededRest)), true);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Sums the sizes of every matching stack in the player's inventory list, so iron split across
     * several slots is all counted.
     */
    private static int countIron(ServerPlayer player) {
        int count = 0;
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(Items.f_42416_)) count += stack.m_41613_();
        }
        return count;
    }

    private static void removeIron(ServerPlayer player, int amount) {
        // Walks the slots in list order and takes up to the remaining amount from each matching
        // stack, stopping once the amount reaches zero.
        for (int i = 0; i < player.m_150109_().f_35974_.size() && amount > 0; i++) {
            ItemStack stack = player.m_150109_().f_35974_.get(i);
            if (stack.m_150930_(Items.f_42416_)) {
                int take = Math.min(amount, stack.m_41613_());
                stack.m_41774_(take);
                amount -= take;
            }
        }
    }
}
