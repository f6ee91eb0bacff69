// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package standin;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The host's part: the loader, a single-player world (one server level, one client that sees the
 * same blocks, one player) and what the player does in it.
 */
public class Game {
    private static boolean loaded;
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level;
    public final ServerPlayer player;
    private final Minecraft mc = Minecraft.m_91087_();

    /** Starts a server on an empty world and lets one player join it. */
    public Game() { this(new HashMap<>(), new HashMap<>(), UUID.randomUUID(), new Inventory()); }

    private Game(Map<Long, BlockState> blocks, Map<String, CompoundTag> saved, UUID uuid, Inventory inventory) {
        loadMods();
        level = new ServerLevel(server, blocks, saved);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands()));
        player = new ServerPlayer(level, uuid, inventory, BlockPos.f_121853_);
        server.m_6846_().m_11314_().add(player);
        // The client level gets the server's own block map, so it sees each change at once; the
        // game keeps a separate client copy that packets update.
        mc.f_91073_ = new ClientLevel(blocks);
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, player);
        mc.setScreen(null);
    }

    /**
     * Once a JVM: constructs the @Mod class found beside META-INF/mods.toml with its mod bus, registers
     * the @Mod.EventBusSubscriber classes, fires registration registry by registry, then client setup.
     */
    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        try {
            IEventBus modBus = new EventBus();
            List<Class<?>> classes = modClasses();
            for (Class<?> c : classes) {
                if (!c.isAnnotationPresent(Mod.class)) continue;
                FMLJavaModLoadingContext.begin(modBus);
                c.getDeclaredConstructor().newInstance();
            }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                // The annotation's sides and modid are ignored, so every subscriber is registered;
                // Forge skips one whose sides exclude the running side.
                if (s != null) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            // RegisterEvent fires for these four registries only, so a deferred register on sound
            // events never fills here; Forge fires it for every registry.
            for (var registry : List.of(BuiltInRegistries.f_256975_, BuiltInRegistries.f_257033_,
                    BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB)) {
                modBus.post(new RegisterEvent(registry));
            }
            FMLClientSetupEvent setup = new FMLClientSetupEvent();
            modBus.post(setup);
            setup.runWork();
        } catch (ReflectiveOperationException | java.io.IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static List<Class<?>> modClasses() throws java.io.IOException, java.net.URISyntaxException, ClassNotFoundException {
        ClassLoader loader = Game.class.getClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(f -> root.relativize(f).toString()).filter(n -> n.endsWith(".class"))
                    .map(n -> n.substring(0, n.length() - 6).replace(File.separatorChar, '.')).sorted().toList();
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) classes.add(Class.forName(name, false, loader));
        return classes;
    }

    /** Saves the world and loads it again: the same blocks, the saved data's tags, the same player. */
    public Game saveAndReload() {
        Game reloaded = new Game(new HashMap<>(level.blocks()), level.m_8895_().save(), player.getUUID(), player.m_150109_());
        reloaded.player.setPos(player.m_20183_());
        reloaded.player.permissionLevel = player.permissionLevel;
        return reloaded;
    }

    // ── The world and the player ──

    public void place(BlockPos pos, Block block) { level.m_7731_(pos, block.m_49966_(), 3); }

    /** Gives the items in full stacks, each into the first empty slot. */
    public void give(Item item, int count) {
        for (; count > 0; count -= item.getMaxStackSize()) {
            player.m_150109_().m_36054_(new ItemStack(item, Math.min(count, item.getMaxStackSize())));
        }
    }

    public int count(Item item) {
        return player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    /** Right-click on a block. */
    public InteractionResult useBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Calls the block's use directly, so no PlayerInteractEvent.RightClickBlock is posted,
        // unlike a real right-click under Forge.
        return state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    /** Right-click with the item in the main hand. */
    public InteractionResultHolder<ItemStack> useItem() {
        return player.m_21120_(InteractionHand.MAIN_HAND).getItem().m_7203_(level, player, InteractionHand.MAIN_HAND);
    }

    public List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().m_7373_(stack, mc.f_91073_, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    public void breakBlock(BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos));
        // The block is removed whatever the break event's listeners do; in Forge a cancelled
        // BreakEvent leaves the block in place.
        level.m_7471_(pos, false);
    }

    public List<BlockPos> explode(BlockPos center, float power) { return new Explosion(level, center, power).explode(); }

    /** Runs a command as the player; a refused one tells the player why. */
    public int runCommand(String command) {
        try {
            return server.getCommands().execute(command, new CommandSourceStack(player));
        } catch (IllegalArgumentException e) {
            player.m_213846_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }

    /**
     * Posts only the END phase; the game posts a START and an END event each client tick.
     */
    public void clientTick() { MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END)); }

    public ClientLevel clientLevel() { return mc.f_91073_; }

    // ── The open screen ──

    public Screen screen() { return mc.f_91080_; }

    public GuiGraphics render() {
        GuiGraphics g = new GuiGraphics();
        mc.f_91080_.m_88315_(g, -1, -1, 0);
        return g;
    }

    public String screenText() {
        return render().texts.stream().map(GuiGraphics.Text::text).collect(Collectors.joining("\n"));
    }

    /** Clicks one pixel inside the first drawn text containing the label. */
    public boolean click(String label) { return click(label, ""); }

    /** The same, for the first such text drawn after a text containing {@code after}. */
    public boolean click(String label, String after) {
        boolean seen = after.isEmpty();
        for (GuiGraphics.Text t : render().texts) {
            if (seen && t.text().contains(label)) return mc.f_91080_.m_6375_(t.x() + 1, t.y() + 1, 0);
            seen |= t.text().contains(after);
        }
        throw new IllegalArgumentException("Not on screen: " + label);
    }

    public boolean key(int key) { return mc.f_91080_.m_7933_(key, 0, 0); }

    public boolean scroll(double delta) { return mc.f_91080_.m_6050_(0, 0, delta); }
}
