/*
 * Runs once on the client during setup and binds each menu type from ModMenus to the screen that
 * draws it. It listens on the mod event bus and only on the client side, so the server never loads
 * the screen classes.
 */
package com.example.autobuilderbloc;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "autobuilderbloc", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModScreens {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the binding to the main thread, since setup event handlers can run in
        // parallel.
        event.enqueueWork(() -> {
            // The three lambdas pass menu, inventory and title straight to each screen's
            // constructor; the menu types must already be registered for get() to succeed.
            MenuScreens.m_96206_(ModMenus.CORE_MENU.get(),
                (menu, inv, title) -> new CoreScreen(menu, inv, title));
            // Livre du guide
            MenuScreens.m_96206_(ModMenus.GUIDE_MENU.get(),
                (menu, inv, title) -> new GuideBookScreen(menu, inv, title));
            // Écran du builder
            MenuScreens.m_96206_(ModMenus.BUILDER_MENU.get(),
                (menu, inv, title) -> new BuilderScreen(menu, inv, title));
        });
    }
}
