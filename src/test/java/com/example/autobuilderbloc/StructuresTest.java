/*
 * Exercises building from end to end. It checks the placed blocks and their facing, the costs
 * taken and the record kept, and the server's own refusals when a build packet arrives. It also
 * checks the client-side preview outline and the rebuild command, which only operators may run.
 * The world helper places the core at CORE and readies a builder beside the player with its costs
 * in hand.
 */
package com.example.autobuilderbloc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Comparator;
import java.util.List;
import java.util.function.ToDoubleFunction;

import org.junit.jupiter.api.Test;

import com.example.autobuilderbloc.network.ModNetwork;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import standin.Game;

/** Jobs 6, 7 and 12: the structure files, build, preview and /abrebuild. */
class StructuresTest {
    static final BlockPos CORE = new BlockPos(0, 64, 0);

    /** Places the core and the builder, gives the builder's costs and stands the player beside it. */
    static Game world(Block builder, BlockPos at) {
        // The core goes in first, so the builder prepared next finds it in range.
        Game game = new Game();
        game.place(CORE, ModBlocks.BASE_CORE_BLOCK.get());
        // Delegates to WorldTest.prepare, so the player holds exactly the builder's listed costs.
        WorldTest.prepare(game, builder, at);
        return game;
    }

    /**
     * Scans the state's properties for the one whose m_61708_ equals facing and returns its value
     * cast to String, or null when none matches; the raw Property cast lets a wildcard property be
     * passed to the lookup.
     */
    static String facing(BlockState state) {
        for (Property<?> p : state.m_61147_()) if (p.m_61708_().equals("facing")) return (String) state.m_61143_((Property) p);
        return null;
    }

    @Test
    void buildPlacesTheStructureTakesTheCostsAndRecordsIt() {
        BlockPos at = new BlockPos(10, 64, 0);
        Game game = world(ModBlocks.AIRCRAFT_BLOCK.get(), at);
        game.useBlock(at);
        assertTrue(game.click("⚙ BUILD"));

        // Blocks are checked at fixed places relative to the builder's position, so the placement
        // must line up with it.
        assertTrue(game.level.m_8055_(at.m_7918_(3, 0, 3)).m_60713_(Blocks.IRON_BLOCK));
        assertTrue(game.level.m_8055_(at.m_7918_(0, 1, 3)).m_60713_(Blocks.REDSTONE_BLOCK));
        // Facing is checked on two placed blocks, east and south, so a wrong rotation during
        // placement shows up here.
        assertEquals("east", facing(game.level.m_8055_(at.m_7918_(7, 0, 3))));
        assertEquals("south", facing(game.level.m_8055_(at.m_7918_(3, 0, 6))));
        assertTrue(game.level.m_8055_(at).m_60795_());
        // All three cost items are used up, since the player was given exactly the costs.
        assertEquals(0, game.count(Items.f_41913_) + game.count(Items.f_42153_) + game.count(Items.f_41869_));
        assertEquals(List.of("✅ AIRCRAFT built!"), game.player.actionBar);

        game.useBlock(CORE);
        assertTrue(game.screenText().contains("AIRCRAFT  —  ✔ INTACT"));
        // The first record on the core is decoded back into an entry so its blueprint can be
        // examined.
        StructureEntry entry = StructureEntry.fromTag(CoreSavedData.get(game.level).getStructuresForCore(CORE).values().iterator().next());
        assertEquals(15, entry.getSize());
        // The blueprint keeps full block states, not just blocks: the one at (3, 0, 0) stores
        // facing north.
        assertEquals("north", facing(entry.getBlueprintBlocks().get(new BlockPos(3, 0, 0))));
        // The template fallback reads the same blocks as the structure file.
        StructureTemplate template = game.level.m_215082_().m_230359_(new ResourceLocation("autobuilderbloc", "aircraft_1"));
        // buildBlueprint, given the template loaded by name through the level, must produce
        // exactly the blocks in the stored record.
        assertEquals(entry.getBlueprintBlocks(), BaseCoreBlock.buildBlueprint(template, at).blocks);
    }

    @Test
    void serverRefusesShortfallsDistanceCoreInTheBoxAndNoCore() {
        BlockPos at = new BlockPos(10, 64, 0);
        Game game = world(ModBlocks.RADAR_BLOCK.get(), at);
        game.useBlock(at);
        game.player.m_150109_().f_35974_.set(0, ItemStack.f_41583_);   // the iron blocks leave after the screen opened
        game.player.m_150109_().f_35974_.get(2).m_41774_(1);            // and one gold block
        game.click("⚙ BUILD");
        // The server counts the inventory again when the packet arrives rather than relying on
        // what the screen showed, and lists each shortfall as have/need.
        assertEquals("❌ Not enough resources: blocs de fer (0/10), blocs d'or (4/5)", game.player.actionBar.get(0));
        // A refused build takes nothing: all 16 items of the third cost remain.
        assertEquals(16, game.count(Items.f_42153_));
        assertInstanceOf(RadarBuilderBlock.class, game.level.m_8055_(at).m_60734_());

        game.give(Items.f_41913_, 10);
        game.give(Items.f_41912_, 1);
        // With the player moved away from the builder, the packet is refused without any new
        // message and nothing is built.
        game.player.setPos(at.m_7918_(9, 0, 0));
        ModNetwork.CHANNEL.sendToServer(new BuildStructurePacket(at));
        assertEquals(1, game.player.actionBar.size());
        assertTrue(game.level.m_8055_(at.m_7918_(1, 6, 1)).m_60795_());

        game.player.setPos(at);
        // A core inside the structure's space cancels the build with its own message.
        game.place(at.m_7918_(0, 6, 0), ModBlocks.BASE_CORE_BLOCK.get());
        ModNetwork.CHANNEL.sendToServer(new BuildStructurePacket(at));
        assertEquals("❌ Construction cancelled: the structure would overwrite a Core Block!", game.player.actionBar.get(1));

        game.level.m_7471_(at.m_7918_(0, 6, 0), false);
        game.level.m_7471_(CORE, false);
        // With both cores gone the build is refused again, silently, and the 10 iron given earlier
        // stays untouched.
        ModNetwork.CHANNEL.sendToServer(new BuildStructurePacket(at));
        assertEquals(2, game.player.actionBar.size());
        assertEquals(10, game.count(Items.f_41913_));
        assertTrue(game.level.m_8055_(at.m_7918_(1, 6, 1)).m_60795_());

        // A builder whose structure file is missing says so, takes nothing and stays.
        game.place(CORE, ModBlocks.BASE_CORE_BLOCK.get());
        BlockPos lost = at.m_7918_(0, 0, 20);
        // An anonymous builder points at a structure name with no file, so the server must name
        // the missing file and leave both the inventory and the builder in place.
        game.place(lost, new RadarBuilderBlock(BlockBehaviour.Properties.m_284310_()) {
            @Override public String getStructureName() { return "radar_0"; }
        });
        game.player.setPos(lost);
        ModNetwork.CHANNEL.sendToServer(new BuildStructurePacket(lost));
        assertEquals("❌ .nbt file not found: radar_0", game.player.actionBar.get(2));
        assertEquals(10, game.count(Items.f_41913_));
        assertInstanceOf(RadarBuilderBlock.class, game.level.m_8055_(lost).m_60734_());
    }

    @Test
    void previewOutlinesTheBoxEveryThirdTickUntilTheBuilderGoes() {
        BlockPos at = new BlockPos(30, 64, 0);
        Game game = world(ModBlocks.BUNKER_BLOCK.get(), at);
        ClientLevel client = game.clientLevel();
        game.useBlock(at);
        // Turning preview on relabels the button while the screen stays open.
        game.click("🔮 PREVIEW OFF");
        assertTrue(game.screenText().contains("🔮 PREVIEW ON"));
        game.clientTick();
        game.clientTick();
        game.clientTick();
        assertTrue(client.particles.isEmpty(), "no particles while a screen is open");

        game.key(256);
        // After the screen closes, the outline appears on the third tick, not on the first or
        // second.
        game.clientTick();
        game.clientTick();
        assertTrue(client.particles.isEmpty());
        game.clientTick();
        assertFalse(client.particles.isEmpty());
        // The particle extremes give the box: x from 30 to 35 and y from 55 to 58, all below the
        // builder's y of 64.
        assertEquals(30, min(client, ClientLevel.Particle::x));
        assertEquals(55, min(client, ClientLevel.Particle::y));
        assertEquals(58, -min(client, p -> -p.y()));
        assertEquals(35, -min(client, p -> -p.x()));

        // A core placed where the structure would go blocks the build: the screen warns, relabels
        // the button and ignores the click.
        game.place(at.m_7918_(2, -8, 2), ModBlocks.BASE_CORE_BLOCK.get());
        game.useBlock(at);
        String text = game.screenText();
        assertTrue(text.contains("§c⚠ The structure will overwrite a Core Block!"));
        assertTrue(text.contains("⚙ BUILD BLOCKED (Core)"));
        assertFalse(game.click("⚙ BUILD"));

        game.key(256);
        game.level.m_7471_(at, false);
        client.particles.clear();
        // With the builder's block cleared, six ticks, which is two full cycles, draw nothing, so
        // the preview ends with its builder.
        for (int i = 0; i < 6; i++) game.clientTick();
        assertTrue(client.particles.isEmpty());
    }

    /**
     * Smallest coordinate on the given axis over all drawn particles; a negated axis yields the
     * largest, and an empty list throws.
     */
    static double min(ClientLevel client, ToDoubleFunction<ClientLevel.Particle> axis) {
        return client.particles.stream().mapToDouble(axis).min().orElseThrow();
    }

    @Test
    void rebuildCommandRestoresBlueprintsForOperatorsOnly() {
        Game game = new Game();
        // Three one-stone records are made without building; radar and nuclearplant are rebuilt
        // later, castle is not.
        ScreensTest.record(game, "radar", new BlockPos(10, 64, 0), CORE);
        ScreensTest.record(game, "nuclearplant", new BlockPos(20, 64, 0), CORE);
        ScreensTest.record(game, "castle", new BlockPos(30, 64, 0), CORE);
        CoreSavedData data = CoreSavedData.get(game.level);
        data.getAllKeys().forEach(k -> data.updateDamage(k, 50));

        // Without permission the command is refused as unknown, the result is 0 and every damage
        // stays at 50.
        assertEquals(0, game.runCommand("abrebuild"));
        assertTrue(game.player.chat.get(0).startsWith("Unknown or incomplete command"));
        assertTrue(data.getStructuresForCore(CORE).values().stream().allMatch(t -> t.m_128451_("damage") == 50));

        // Permission level 2 meets the requirement; the command then returns how many structures
        // it rebuilt.
        game.player.permissionLevel = 2;
        game.player.chat.clear();
        assertEquals(2, game.runCommand("abrebuild"));
        assertTrue(game.player.chat.containsAll(List.of("✅ radar → 30 blocs", "✅ nuclearplant → 41 blocs")));
        assertEquals("🔧 2 structure(s) reconstruites !", game.player.chat.get(2));
        List<StructureEntry> entries = data.getStructuresForCore(CORE).values().stream().map(StructureEntry::fromTag)
                .sorted(Comparator.comparing(StructureEntry::getType)).toList();
        // Sorted by type (castle, nuclearplant, radar): only the two rebuilt ones go back to 0
        // damage and take their full block counts, 41 and 30, while castle keeps 50% and one
        // block.
        assertEquals(List.of(50, 0, 0), entries.stream().map(StructureEntry::getDamagePercent).toList());
        assertEquals(List.of(1, 41, 30), entries.stream().map(StructureEntry::getSize).toList());
    }
}
