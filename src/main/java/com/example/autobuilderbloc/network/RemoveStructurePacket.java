/*
 * Handles a client request to delete one structure recorded under a core. The core position and
 * structure id travel over the network through encode and decode, and handle applies the request
 * on the server. The handler checks that the sender owns the core and is close to it. It then
 * finds the stored entry whose "id" tag matches, removes that entry by its map key and sends the
 * player a status message.
 */
package com.example.autobuilderbloc.network;

import com.example.autobuilderbloc.CoreSavedData;
import com.example.autobuilderbloc.Lang;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class RemoveStructurePacket {

    private final BlockPos corePos;
    private final String   structureId;

    public RemoveStructurePacket(BlockPos corePos, String structureId) {
        this.corePos     = corePos;
        this.structureId = structureId;
    }

    /**
     * Writes the position before the id; decode reads them back in that same order, so the two
     * methods must change together.
     */
    public static void encode(RemoveStructurePacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.corePos);
        buf.m_130070_(msg.structureId);
    }

    public static RemoveStructurePacket decode(FriendlyByteBuf buf) {
        return new RemoveStructurePacket(buf.m_130135_(), buf.m_130277_());
    }

    /**
     * The lookup and removal are queued as server work, and the packet is marked handled whatever
     * that work later decides.
     */
    public static void handle(RemoveStructurePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            CoreSavedData data = CoreSavedData.get(player.m_284548_());
            // Only the core's owner, within 8 blocks of it (squared distance 64), may remove.
            if (player.m_20183_().m_123331_(msg.corePos) > 64.0
                    || !player.m_20149_().equals(data.getCoreOwner(msg.corePos))) return;

            // Look up the given core's stored entry whose id matches the requested structure
            String realKey = null;
            // The map key need not equal the structure id, so entries are matched on their stored
            // "id" tag, and the key found here is what the removal uses. Entries without that tag
            // are skipped, and the first match wins.
            for (Map.Entry<String, CompoundTag> entry : data.getStructuresForCore(msg.corePos).entrySet()) {
                CompoundTag tag = entry.getValue();
                if (tag.m_128441_("id") && tag.m_128461_("id").equals(msg.structureId)) {
                    realKey = entry.getKey();
                    break;
                }
            }

            if (realKey == null) {
                player.m_5661_(Component.m_237113_(Lang.structureNotFound()), true);
                return;
            }

            data.removeStructure(realKey);
            player.m_5661_(Component.m_237113_(Lang.structureRemoved()), true);
        });
        ctx.get().setPacketHandled(true);
    }
}
