/*
 * Drives the mod's screens through player clicks, keys and scrolls. It checks both the text each
 * screen shows and what the server then stores or reports. The tests cover guide page turning,
 * core ownership and the scrolling list of records, the builder's costs and button states, and
 * removal of records, each on a fresh game.
 */
package com.example.autobuilderbloc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import standin.Game;

/** Jobs 3, 4, 5 and 10: from the player's right-click to what the screen shows and the server does. */
class ScreensTest {
    /**
     * Core position reused by the core and removal tests.
     */
    static final BlockPos CORE = new BlockPos(0, 64, 0);

    /** Records a one-block structure on the core, as the build does. */
    static void record(Game game, String type, BlockPos pos, BlockPos core) {
        // The blueprint holds a single stone block, so each record counts as a one-block
        // structure.
        StructureBlueprint bp = new StructureBlueprint();
        bp.add(BlockPos.f_121853_, Blocks.STONE.m_49966_());
        // Goes through the same static entry point the build uses, so records appear without
        // placing any structure blocks in the world.
        BaseCoreBlock.registerStructure(game.level, type, pos, bp, core);
    }

    @Test
    void guideBookOpensFivePagesTurnedByButtonsAndArrows() {
        Game game = new Game();
        game.give(ModItems.GUIDE_BOOK.get(), 1);
        ItemStack book = game.player.m_21120_(InteractionHand.MAIN_HAND);
        // The book's tooltip has exactly two lines.
        assertEquals(2, game.tooltip(book).size());
        assertTrue(book.getItem().m_5812_(book));

        game.useItem();
        assertInstanceOf(GuideBookScreen.class, game.screen());
        assertTrue(game.screenText().contains("Page 1 / 5"));
        // On page 1 there is no previous button, and key 263, which turns back a page, is not
        // handled, so key returns false.
        assertFalse(game.screenText().contains("Préc."));
        assertFalse(game.key(263));
        game.click("Suiv.");
        assertTrue(game.screenText().contains("Page 2 / 5"));
        game.key(263);
        assertTrue(game.screenText().contains("Page 1 / 5"));
        // Key 262 turns forward: four presses take page 1 to page 5, each handled; at the last
        // page a fifth press is refused and the next button is gone.
        for (int i = 0; i < 4; i++) assertTrue(game.key(262));
        assertTrue(game.screenText().contains("Page 5 / 5"));
        assertFalse(game.screenText().contains("Suiv."));
        assertFalse(game.key(262));
        game.click("Préc.");
        assertTrue(game.screenText().contains("Page 4 / 5"));
        // Key 256 closes the guide altogether.
        game.key(256);
        assertNull(game.screen());
    }

    @Test
    void coreMakesFirstUserOwnerAndListsScrollableRecords() {
        Game game = new Game();
        game.place(CORE, ModBlocks.BASE_CORE_BLOCK.get());
        // Seven records on one core exceed the five rows shown at once, so the list must scroll.
        for (int i = 0; i < 7; i++) record(game, "bunker", new BlockPos(10 + 10 * i, 64, 0), CORE);
        CoreSavedData data = CoreSavedData.get(game.level);
        // One record, whichever comes first, is set to 25%, so the list shows one damaged line
        // alongside intact ones.
        data.updateDamage(data.getAllKeys().iterator().next(), 25);

        // The first use of an unowned core makes this player its owner.
        game.useBlock(CORE);
        assertEquals(game.player.m_20149_(), data.getCoreOwner(CORE));
        ServerPlayer other = new ServerPlayer(game.level, UUID.randomUUID(), new Inventory(), CORE);
        BlockState core = game.level.m_8055_(CORE);
        // A second player using the core does not take ownership away from the first.
        core.m_60734_().m_6227_(core, game.level, CORE, other, InteractionHand.MAIN_HAND, null);
        assertEquals(game.player.m_20149_(), data.getCoreOwner(CORE));

        assertInstanceOf(CoreScreen.class, game.screen());
        String text = game.screenText();
        assertTrue(text.contains("Structures: 7"));
        assertTrue(text.contains("BUNKER  —  25% damage"));
        assertTrue(text.contains("BUNKER  —  ✔ INTACT"));
        // Counting the pieces after splitting: five REPAIR and five REMOVE labels mean one button
        // pair for each visible row, not for each record.
        assertEquals(5, text.split("REPAIR", -1).length - 1);
        assertEquals(5, text.split("REMOVE", -1).length - 1);
        // The label reads first-last/total; a scroll of -1 moves the window down one row, giving
        // 2-6.
        assertTrue(text.contains("(1-5/7)"));
        game.scroll(-1);
        assertTrue(game.screenText().contains("(2-6/7)"));
        // Scrolling past the end stops at 3-7, the last full window of five out of seven.
        game.scroll(-5);
        assertTrue(game.screenText().contains("(3-7/7)"));
        // A large scroll the other way stops at the first window again.
        game.scroll(10);
        assertTrue(game.screenText().contains("(1-5/7)"));
    }

    @Test
    void builderScreenShowsCostsAndTheBuildButtonState() {
        Game game = new Game();
        BlockPos builder = new BlockPos(10, 64, 0);
        // The radar builder stands alone with no core placed anywhere, and the player stands next
        // to it.
        game.place(builder, ModBlocks.RADAR_BLOCK.get());
        game.player.setPos(builder.m_7918_(2, 0, 0));

        game.useBlock(builder);
        assertInstanceOf(BuilderScreen.class, game.screen());
        String text = game.screenText();
        assertTrue(text.contains("[ RADAR BUILDER ]"));
        // With an empty inventory the 'blocs de fer' line is red and shows 0 of 10.
        assertTrue(text.contains("§c✘ §rblocs de fer"));
        assertTrue(text.contains("0 / 10"));
        assertTrue(text.contains("⚙ BUILD (no core)"));
        assertTrue(text.contains("No core detected within 100 blocks!"));
        // A disabled build button does not respond, so click returns false.
        assertFalse(game.click("⚙ BUILD"));

        // A core ten blocks away, inside the 100-block range shown on screen, changes the reason
        // from no core to missing resources.
        game.place(CORE, ModBlocks.BASE_CORE_BLOCK.get());
        game.useBlock(builder);
        assertTrue(game.screenText().contains("⚙ BUILD (missing resources)"));
        assertFalse(game.click("⚙ BUILD"));
        assertNotNull(game.screen());

        // These three stacks cover the radar's costs; the screen must be opened again to show the
        // new counts.
        game.give(Items.f_41913_, 10);
        game.give(Items.f_42153_, 16);
        game.give(Items.f_41912_, 5);
        game.useBlock(builder);
        text = game.screenText();
        assertTrue(text.contains("§a✔ §rblocs de fer"));
        assertTrue(text.contains("10 / 10"));
        // The label must be exactly ⚙ BUILD on its own line, with no reason after it.
        assertTrue(text.lines().anyMatch("⚙ BUILD"::equals));
        // Nothing has been reported yet, so the build message will be the first entry.
        assertTrue(game.player.actionBar.isEmpty());

        assertTrue(game.click("⚙ BUILD"));
        // A successful build closes the screen and reports on the action bar.
        assertNull(game.screen());
        assertEquals("✅ RADAR built!", game.player.actionBar.get(0));
    }

    @Test
    void removeDropsTheRecordAndAnUnknownOneIsNotFound() {
        Game game = new Game();
        game.place(CORE, ModBlocks.BASE_CORE_BLOCK.get());
        record(game, "hangar", new BlockPos(10, 64, 0), CORE);
        game.player.setPos(CORE.m_7918_(2, 0, 0));
        game.useBlock(CORE);

        // The first REMOVE drops the only record; a second click on the same panel finds no record
        // and says so.
        game.click("REMOVE");
        assertEquals("🗑️ Structure removed from Core!", game.player.actionBar.get(0));
        CoreSavedData data = CoreSavedData.get(game.level);
        assertEquals(0, data.countStructuresForCore(CORE));
        game.click("REMOVE");
        assertEquals("❌ Structure not found!", game.player.actionBar.get(1));

        // The same structure recorded on two cores: REMOVE drops only the panel's core's record.
        BlockPos other = CORE.m_7918_(0, 0, 4);
        game.place(other, ModBlocks.BASE_CORE_BLOCK.get());
        record(game, "hangar", new BlockPos(10, 64, 0), other);
        // The same type and position go on both cores, CORE last, so removal must match on the
        // core as well as on the structure.
        record(game, "hangar", new BlockPos(10, 64, 0), CORE);
        game.useBlock(CORE);
        game.click("REMOVE");
        // Read as a pair: CORE goes back to zero while the other core keeps its one record.
        assertEquals(List.of(0, 1), List.of(data.countStructuresForCore(CORE), data.countStructuresForCore(other)));

        // Another player's core: its panel opens, but REMOVE drops nothing.
        data.setCoreOwner(other, UUID.randomUUID().toString());
        // The panel opens for a non-owner, but REMOVE neither changes the data nor sends a
        // message, so the action bar stays at three entries.
        game.useBlock(other);
        game.click("REMOVE");
        assertEquals(3, game.player.actionBar.size());
        assertEquals(1, data.countStructuresForCore(other));
    }
}
