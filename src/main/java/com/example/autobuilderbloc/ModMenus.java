/*
 * Registers the three menu types: core panel, builder and guide book. Each is made with
 * IForgeMenuType.create, so the server can send extra data from a byte buffer when it opens the
 * menu. ModScreens pairs each type with its client screen.
 */
package com.example.autobuilderbloc;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "autobuilderbloc");

    /**
     * IForgeMenuType.create expects a factory taking a window id, the player inventory and a
     * FriendlyByteBuf, so each constructor referenced here must have that shape.
     */
    public static final RegistryObject<MenuType<CoreScreenMenu>> CORE_MENU =
            MENUS.register("core_menu", () -> IForgeMenuType.create(CoreScreenMenu::new));

    public static final RegistryObject<MenuType<BuilderScreenMenu>> BUILDER_MENU =
            MENUS.register("builder_menu", () -> IForgeMenuType.create(BuilderScreenMenu::new));

    public static final RegistryObject<MenuType<GuideBookMenu>> GUIDE_MENU =
            MENUS.register("guide_menu", () -> IForgeMenuType.create(GuideBookMenu::new));

    /**
     * Without this call the menu types stay unregistered and ModScreens cannot look them up.
     */
    public static void register(IEventBus bus) { MENUS.register(bus); }
}
