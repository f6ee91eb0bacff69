/*
 * Runs once when the mod loads and wires everything up: block, item, menu and creative-tab
 * registration on the mod event bus, the common config, the packet channel, and two listener
 * classes on the game-wide bus.
 */
package com.example.autobuilderbloc;

import com.example.autobuilderbloc.network.ModNetwork;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("autobuilderbloc")
public class AutoBuilderBloc {

    public AutoBuilderBloc() {
        // The mod event bus handed to the registration helpers is a different bus from
        // MinecraftForge.EVENT_BUS, which is used below.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.register(modBus);
        ModItems.register(modBus);
        ModMenus.register(modBus);
        ModCreativeTab.register(modBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        ModNetwork.register();
        MinecraftForge.EVENT_BUS.register(RebuildBlueprintCommand.class);
        MinecraftForge.EVENT_BUS.register(StructureDamageHandler.class);
    }
}
