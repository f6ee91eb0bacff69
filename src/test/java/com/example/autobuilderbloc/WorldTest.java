/*
 * Covers what happens to structures after they are built. Breaking or exploding their blocks sets
 * damage, and iron repairs it. A core with all five structure types intact wins once and rewards
 * its owner, and records, owners and wins survive a save and reload. The helpers build through the
 * builder screen as a player does and recount expected damage from the world.
 */
package com.example.autobuilderbloc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Game;

/** Jobs 8, 9, 11 and 14: damage, repair, victory and saved data, through the player's actions. */
class WorldTest {
    /**
     * Builder position used by the radar tests; their block checks are taken relative to it.
     */
    static final BlockPos RADAR = new BlockPos(10, 64, 0);

    /** Places the builder, stands the player beside it and gives the builder's costs. */
    static void prepare(Game game, Block builder, BlockPos at) {
        game.place(at, builder);
        game.player.setPos(at.m_7918_(2, 0, 0));
        // Gives each listed cost in full, so a later build leaves none of these items behind.
        for (AbstractBuilderBlock.ResourceCost cost : ((AbstractBuilderBlock) builder).getResourceCosts()) game.give(cost.item, cost.amount);
    }

    /** Builds through the builder's screen, as the player does. */
    static void build(Game game, Block builder, BlockPos at) {
        prepare(game, builder, at);
        game.useBlock(at);
        // Asserting the click makes any helper call fail the test when the build is refused.
        assertTrue(game.click("⚙ BUILD"));
    }

    static Game radarWorld(BlockPos core) {
        Game game = new Game();
        game.place(core, ModBlocks.BASE_CORE_BLOCK.get());
        build(game, ModBlocks.RADAR_BLOCK.get(), RADAR);
        return game;
    }

    /**
     * Finds the first record of the given type on the core, decoded from saved data, and throws if
     * there is none.
     */
    static StructureEntry entry(Game game, BlockPos core, String type) {
        return CoreSavedData.get(game.level).getStructuresForCore(core).values().stream()
                .map(StructureEntry::fromTag).filter(e -> e.getType().equals(type)).findFirst().orElseThrow();
    }

    static int expectedDamage(Game game, StructureEntry e) {
        // Damage is the share of blueprint positions counted as missing, rounded up: one lost
        // block out of the radar's 30 gives ceil(3.33) = 4%.
        long missing = e.getBlueprintBlocks().keySet().stream().filter(p -> game.level.m_8055_(e.getPos().m_121955_(p)).m_60795_()).count();
        return (int) Math.ceil(missing * 100.0 / e.getBlueprintBlocks().size());
    }

    @Test
    void breakingOrExplodingStructureBlocksSetsTheirDamage() {
        // The explosion below is centred on this core, which sits between the radar and the
        // aircraft.
        BlockPos core = new BlockPos(11, 64, 6);
        Game game = radarWorld(core);
        build(game, ModBlocks.AIRCRAFT_BLOCK.get(), new BlockPos(10, 64, 10));
        game.breakBlock(RADAR.m_7918_(1, 6, 1));
        game.useBlock(core);
        // One block broken out of the radar's 30 shows as 4%, and the aircraft is untouched.
        assertTrue(game.screenText().contains("RADAR  —  4% damage"));
        assertTrue(game.screenText().contains("AIRCRAFT  —  ✔ INTACT"));

        // Stone placed near the core; the explosion must list one of these blocks among those it
        // destroyed.
        for (int x = 10; x <= 12; x++) game.place(new BlockPos(x, 65, 6), Blocks.STONE);
        List<BlockPos> gone = game.explode(core, 7);
        assertTrue(gone.contains(new BlockPos(10, 65, 6)));
        // The core itself survives the explosion centred on it.
        assertTrue(game.level.m_8055_(core).m_60713_(ModBlocks.BASE_CORE_BLOCK.get()));
        for (String type : List.of("radar", "aircraft")) {
            StructureEntry e = entry(game, core, type);
            assertTrue(e.getDamagePercent() > 4, type);
            // Each stored damage must match a fresh recount, so explosions update records the same
            // way breaking does.
            assertEquals(expectedDamage(game, e), e.getDamagePercent(), type);
        }
    }

    @Test
    void repairPutsBlocksBackForIronFiveBlocksAnIngot() {
        BlockPos core = new BlockPos(0, 64, 0);
        Game game = radarWorld(core);
        game.player.setPos(core.m_7918_(2, 0, 0));
        game.useBlock(core);
        game.click("REPAIR");
        // With nothing damaged, REPAIR reports the structure intact; this is entry 1 because the
        // build message came first.
        assertEquals("✅ RADAR is already intact!", game.player.actionBar.get(1));

        // Six blocks where x + z < 3, plus one more below: seven of 30 lost gives ceil(23.3) =
        // 24%.
        for (int x = 0; x < 3; x++) for (int z = 0; z < 3; z++) if (x + z < 3) game.breakBlock(RADAR.m_7918_(x, 5, z));
        game.breakBlock(RADAR.m_7918_(1, 6, 1));
        assertEquals(24, entry(game, core, "radar").getDamagePercent());
        game.click("REPAIR");
        // Without iron nothing is repaired and damage stays at 24%.
        assertEquals("❌ You don't have any iron! (1 ingot = 5 repaired blocks)", game.player.actionBar.get(2));
        assertEquals(24, entry(game, core, "radar").getDamagePercent());

        game.give(Items.f_42416_, 1);
        // A player who does not own the core repairs nothing.
        CoreSavedData data = CoreSavedData.get(game.level);
        // With another owner set, the click sends no message and the ingot is kept.
        data.setCoreOwner(core, UUID.randomUUID().toString());
        game.click("REPAIR");
        assertEquals(3, game.player.actionBar.size());
        assertEquals(1, game.count(Items.f_42416_));
        data.setCoreOwner(core, game.player.m_20149_());
        game.click("REPAIR");
        // One ingot repairs five blocks, leaving two of the seven: ceil(2 × 100 / 30) = 7%.
        assertEquals("🔧 5 blocks repaired | 2 blocks left (1 iron needed)", game.player.actionBar.get(3));
        assertEquals(7, entry(game, core, "radar").getDamagePercent());
        assertEquals(0, game.count(Items.f_42416_));

        game.give(Items.f_42416_, 5);
        game.click("REPAIR");
        // Five ingots are held but the last two blocks need only one, so four remain.
        assertEquals("✅ RADAR fully repaired! (1 iron used)", game.player.actionBar.get(4));
        assertEquals(4, game.count(Items.f_42416_));
        assertEquals(0, expectedDamage(game, entry(game, core, "radar")));
        // Repair puts back the recorded block, here an iron block.
        assertTrue(game.level.m_8055_(RADAR.m_7918_(1, 6, 1)).m_60713_(Blocks.IRON_BLOCK));
        game.useBlock(core);
        assertTrue(game.screenText().contains("RADAR  —  ✔ INTACT"));
    }

    @Test
    void allFiveIntactOnOneCoreWinOnceAndRewardTheOwner() {
        Game game = new Game();
        // A second player on the server's list shows whether the victory message reaches players
        // other than the owner.
        ServerPlayer other = new ServerPlayer(game.level, UUID.randomUUID(), new Inventory(), BlockPos.f_121853_);
        game.server.m_6846_().m_11314_().add(other);

        BlockPos first = new BlockPos(1000, 64, 0);
        game.place(first, ModBlocks.BASE_CORE_BLOCK.get());
        // Using the core first makes this player its owner, so the win can reward them.
        game.useBlock(first);
        List<String> types = List.of("bunker", "hangar", "aircraft", "radar", "nuclearplant");
        // Five types recorded on the first core win at once; no gun item is registered yet, so the
        // message says the mod is not detected.
        for (int i = 0; i < 5; i++) ScreensTest.record(game, types.get(i), first.m_7918_(i, 0, 5), first);
        assertTrue(game.player.chat.contains("§6§l🏆 Victoire ! §r§e(Orbital Railgun mod non détecté)"));

        ResourceLocation gunId = new ResourceLocation("orbital_railgun", "orbital_railgun");
        Item gun = new Item(new Item.Properties());
        // An item registered under the gun id lets the next victory hand it over.
        ForgeRegistries.ITEMS.register(gunId, gun);
        game.player.chat.clear();
        other.chat.clear();
        BlockPos core = new BlockPos(0, 64, 0);
        game.place(core, ModBlocks.BASE_CORE_BLOCK.get());
        game.useBlock(core);
        build(game, ModBlocks.BUNKER_BLOCK.get(), new BlockPos(20, 74, 0));
        build(game, ModBlocks.HANGAR_BLOCK.get(), new BlockPos(30, 64, 0));
        build(game, ModBlocks.AIRCRAFT_BLOCK.get(), new BlockPos(40, 64, 0));
        build(game, ModBlocks.NUCLEAR_BLOCK.get(), new BlockPos(50, 64, 0));
        // Four of the five types built: nothing is broadcast yet.
        assertTrue(other.chat.isEmpty());
        build(game, ModBlocks.RADAR_BLOCK.get(), RADAR);

        String victory = "§6§l🏆 VICTOIRE ! §r§eLe Core en §b0 64 0 §ea construit toutes ses structures !";
        assertEquals(List.of(victory), other.chat);
        // The owner gets the broadcast, then the reward line, and exactly one gun.
        assertEquals(List.of(victory, "§6§l🔫 Tu reçois l'Orbital Rail Gun pour ta victoire !"), game.player.chat);
        assertEquals(1, game.count(gun));
        assertTrue(CoreSavedData.get(game.level).hasWon(core));

        // Another radar on the won core announces nothing again, because the core stays marked as
        // won.
        build(game, ModBlocks.RADAR_BLOCK.get(), new BlockPos(60, 64, 0));
        assertEquals(1, other.chat.size());

        // An owner whose inventory is full gets the gun at their feet.
        BlockPos third = new BlockPos(2000, 64, 0);
        game.place(third, ModBlocks.BASE_CORE_BLOCK.get());
        game.useBlock(third);
        // Filling the inventory leaves no room for the reward, so it drops into the world.
        game.give(Items.f_41905_, 36 * 64);
        for (int i = 0; i < 5; i++) ScreensTest.record(game, types.get(i), third.m_7918_(i, 0, 5), third);
        // Exactly one gun drop appears, from the third core's win.
        assertEquals(1, game.level.drops.stream().filter(s -> s.m_150930_(gun)).count());
    }

    @Test
    void damagedTypeHoldsVictoryBackUntilRepaired() {
        BlockPos core = new BlockPos(0, 64, 0);
        Game game = radarWorld(core);
        game.player.setPos(core.m_7918_(2, 0, 0));
        // One lost radar block leaves it at 4%, so five types will be present but one of them is
        // damaged.
        game.breakBlock(RADAR.m_7918_(1, 6, 1));
        List<String> types = List.of("bunker", "hangar", "aircraft", "nuclearplant");
        for (int i = 0; i < 4; i++) ScreensTest.record(game, types.get(i), new BlockPos(20 + i, 64, 20), core);
        // Every type is recorded, but the damaged radar holds the win back.
        assertFalse(CoreSavedData.get(game.level).hasWon(core));

        game.give(Items.f_42416_, 1);
        game.useBlock(core);
        // Repairing the radar from its row triggers the win without any further build.
        game.click("REPAIR", "RADAR");
        assertTrue(CoreSavedData.get(game.level).hasWon(core));
    }

    @Test
    void recordsOwnersAndWonCoresSurviveSaveAndReload() {
        BlockPos core = new BlockPos(0, 64, 0);
        Game game = radarWorld(core);
        game.useBlock(core);
        game.breakBlock(RADAR.m_7918_(1, 6, 1));
        // Marked won directly, so the test can check that the flag persists.
        CoreSavedData.get(game.level).markWon(core);
        String owner = game.player.m_20149_();

        Game reloaded = game.saveAndReload();
        CoreSavedData data = CoreSavedData.get(reloaded.level);
        // Reloading must produce a new saved-data object rather than reuse the old one.
        assertNotSame(CoreSavedData.get(game.level), data);
        assertEquals(owner, data.getCoreOwner(core));
        assertTrue(data.hasWon(core));
        reloaded.useBlock(core);
        // The 4% damage survives the reload along with the radar's full 30-block blueprint.
        assertTrue(reloaded.screenText().contains("RADAR  —  4% damage"));
        Map<BlockPos, BlockState> blueprint = entry(reloaded, core, "radar").getBlueprintBlocks();
        assertEquals(30, blueprint.size());
    }
}
