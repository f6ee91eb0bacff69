/*
 * Checks that creating the game loads the mod completely: blocks with matching items, the guide
 * item, bound screens, the common config, the three packets, the rebuild command, the creative
 * tab's contents and order, and the switch between English and French text.
 */
package com.example.autobuilderbloc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.example.autobuilderbloc.network.ModNetwork;
import com.example.autobuilderbloc.network.RemoveStructurePacket;
import com.example.autobuilderbloc.network.RepairStructurePacket;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Game;

/** Jobs 1, 2 and 13: the loader loads the mod as the game does. */
class LoadTest {

    /**
     * Builds an id in the mod's namespace, from which every registry lookup below starts.
     */
    private static ResourceLocation id(String name) { return new ResourceLocation("autobuilderbloc", name); }

    @Test
    void loadingRegistersBlocksItemsMenusScreensConfigChannelAndCommand() {
        // The test counts on creating the game to run the mod's loading, so each lookup afterwards
        // sees what was registered.
        Game game = new Game();
        List<String> blocks = List.of("base_core_block", "bunker_block", "nuclear_block", "hangar_block", "aircraft_block", "radar_block");
        for (String name : blocks) {
            assertNotNull(ForgeRegistries.BLOCKS.getValue(id(name)), name);
            Item item = ForgeRegistries.ITEMS.getValue(id(name));
            // Each block needs an item of the same name that places that very block instance; a
            // non-block item fails the cast, and a missing one fails on getBlock.
            assertSame(ForgeRegistries.BLOCKS.getValue(id(name)), ((BlockItem) item).getBlock(), name);
        }
        assertInstanceOf(BaseCoreBlock.class, ModBlocks.BASE_CORE_BLOCK.get());
        assertInstanceOf(GuideBookItem.class, ForgeRegistries.ITEMS.getValue(id("guide_book")));
        for (String menu : List.of("core_menu", "builder_menu", "guide_menu")) {
            assertTrue(MenuScreens.isBound(ForgeRegistries.MENU_TYPES.getValue(id(menu))), menu);
        }
        // This checks identity, not equality: the registered common config must be this exact spec
        // object.
        assertSame(Config.SPEC, ModLoadingContext.get().getConfig(ModConfig.Type.COMMON));
        for (Class<?> packet : List.of(BuildStructurePacket.class, RepairStructurePacket.class, RemoveStructurePacket.class)) {
            assertTrue(ModNetwork.CHANNEL.isRegistered(packet), packet.getSimpleName());
        }
        // Only the command name is checked here; the permission rule is exercised by the rebuild
        // test.
        assertTrue(game.server.getCommands().getCommandNames().contains("abrebuild"));
    }

    @Test
    void creativeTabListsTheCoreBuildersAndGuideInOrder() {
        new Game();
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("autobuilder_tab"));
        assertEquals("AutoBuilderCraft", tab.getDisplayName().getString());
        ItemStack icon = tab.getIconItem();
        // The tab's icon must be the core block's item.
        assertTrue(icon.m_150930_(ModBlocks.BASE_CORE_ITEM.get()));
        // Order matters: the list must equal this exact sequence, with the core first, the five
        // builders next and the guide book last.
        assertEquals(List.of(ModBlocks.BASE_CORE_ITEM.get(), ModBlocks.BUNKER_ITEM.get(), ModBlocks.NUCLEAR_ITEM.get(),
                ModBlocks.HANGAR_ITEM.get(), ModBlocks.AIRCRAFT_ITEM.get(), ModBlocks.RADAR_ITEM.get(),
                ModItems.GUIDE_BOOK.get()), tab.getDisplayItems());
    }

    @Test
    void languageSettingPicksEnglishOrFrench() {
        Game game = new Game();
        game.give(ModItems.GUIDE_BOOK.get(), 1);
        // English is in force before the setting changes, both for messages and for the guide's
        // text.
        assertEquals("❌ Structure not found!", Lang.structureNotFound());
        game.useItem();
        assertTrue(game.screenText().contains("§7Welcome to the official"));
        // The finally block restores English, because the static config value is shared and later
        // tests expect English messages.
        try {
            Config.LANGUAGE.set("fr");
            assertEquals("❌ Structure introuvable !", Lang.structureNotFound());
            // The guide is opened again so that its text is built anew in French.
            game.useItem();
            assertTrue(game.screenText().contains("§7Bienvenue dans le guide"));
        } finally {
            Config.LANGUAGE.set("en");
        }
    }
}
