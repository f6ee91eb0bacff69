// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package standin;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's part in one short session with the mod: what the player does, and what the player sees. */
public class Example {

    public static void main(String[] args) {
        Game game = new Game();
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) game.place(new BlockPos(x, 63, z), Blocks.STONE);
        }
        BlockPos core = new BlockPos(0, 64, 0);
        BlockPos radar = new BlockPos(6, 64, 0);
        game.place(core, block("base_core_block"));
        game.place(radar, block("radar_block"));
        game.player.setPos(new BlockPos(4, 64, 2));
        game.give(Items.f_41913_, 10);
        game.give(Items.f_42153_, 16);
        game.give(Items.f_41912_, 5);

        game.useBlock(radar);
        print("The player right-clicks the radar builder", game.screenText());
        game.click("⚙ BUILD");
        print("The player clicks the build button and is told", String.join("\n", game.player.actionBar));
        game.useBlock(core);
        print("The player right-clicks the core", game.screenText());
        game.breakBlock(radar.m_7918_(1, 6, 1));
        game.useBlock(core);
        print("The player breaks the radar's top block and right-clicks the core again", game.screenText());
    }

    private static Block block(String name) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("autobuilderbloc", name));
    }

    private static void print(String action, String seen) {
        System.out.println("== " + action + " ==");
        System.out.println(seen);
        System.out.println();
    }
}
