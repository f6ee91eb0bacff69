/*
 * Sets up one network channel for the three structure packets. Each packet gets a numeric id and
 * its encode, decode and handle methods, and register must run before any packet is sent.
 */
package com.example.autobuilderbloc.network;

import com.example.autobuilderbloc.BuildStructurePacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {

    private static final String PROTOCOL = "1";

    /**
     * The version supplier and both acceptance checks compare against PROTOCOL, so a peer that
     * reports any other string is refused on either side.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("autobuilderbloc", "main"),
            () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    /**
     * The ids 0 to 2 identify the packet types on the wire, so both ends must assign them in this
     * same order.
     */
    public static void register() {
        CHANNEL.registerMessage(0, BuildStructurePacket.class,
                BuildStructurePacket::encode, BuildStructurePacket::decode, BuildStructurePacket::handle);
        CHANNEL.registerMessage(1, RepairStructurePacket.class,
                RepairStructurePacket::encode, RepairStructurePacket::decode, RepairStructurePacket::handle);
        CHANNEL.registerMessage(2, RemoveStructurePacket.class,
                RemoveStructurePacket::encode, RemoveStructurePacket::decode, RemoveStructurePacket::handle);
    }
}
