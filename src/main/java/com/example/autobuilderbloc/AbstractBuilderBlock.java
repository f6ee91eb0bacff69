/*
 * Base for builder blocks: m_6227_ opens a menu, built on the server, that lists each material
 * cost beside how many the player carries and whether a core lies near the build origin. The other
 * half turns structure NBT into a StructureBlueprint, a map from relative positions to block
 * states. Subclasses supply the structure name, type, origin and costs. BuildStructurePacket later
 * reuses getResourceCosts, getPlacementOffset and readBlueprintFromNbt when it actually builds.
 * readBlueprintFromNbt tries the packaged resource first and then a file on disk, and both routes
 * go through parseBlueprintFromNbt, which resolves the palette before it reads the block list.
 */
package com.example.autobuilderbloc;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public abstract class AbstractBuilderBlock extends Block {

    /**
     * Immutable cost line: amount is compared with the summed count of item across the player's
     * stacks, and displayName is the text shown in the menu and in the missing-resources message.
     */
    public static class ResourceCost {
        public final Item item;
        public final int amount;
        public final String displayName;
        public ResourceCost(Item item, int amount, String displayName) {
            this.item = item;
            this.amount = amount;
            this.displayName = displayName;
        }
    }

    public AbstractBuilderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The structure name doubles as the NBT file name and the template id; the type is shown in
     * the menu title and stored with the registered structure.
     */
    public abstract String getStructureName();
    public abstract String getStructureType();
    /**
     * Maps the builder's position to the origin used for placement, the core search and the
     * bounding-box check; returning blockPos unchanged builds in place.
     */
    public abstract BlockPos getPlacementOffset(BlockPos blockPos);
    public abstract List<ResourceCost> getResourceCosts();

    @Override
    public InteractionResult m_6227_(BlockState state, Level level,
                                 BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Nothing is computed while level.f_46443_ is set, and a player that is not a ServerPlayer
        // gets SUCCESS without a menu, since NetworkHooks.openScreen takes a ServerPlayer.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (!(player instanceof ServerPlayer serverPlayer)) return InteractionResult.SUCCESS;

        // Construit les CostEntry avec les quantités disponibles
        List<ResourceCost> costs = getResourceCosts();
        // These counts are a snapshot taken now; BuildStructurePacket counts the inventory again
        // before building, so the available numbers here are only for display.
        List<BuilderScreenMenu.CostEntry> costEntries = new ArrayList<>();
        for (ResourceCost cost : costs) {
            int available = countResource(player, cost.item);
            // The item's registry key is sent as text instead of the Item itself, so the entry can
            // be written to the buffer as a string.
            String itemId = BuiltInRegistries.f_257033_.m_7981_(cost.item).toString();
            costEntries.add(new BuilderScreenMenu.CostEntry(
                    itemId, cost.amount, available, cost.displayName));
        }

        // Vérifie si un core est à portée
        BlockPos finalPos = getPlacementOffset(pos);
        // True when getNearestCore finds no core within its 100-block cube around the placement
        // origin, not around the builder itself.
        boolean noCoreNearby = BaseCoreBlock.getNearestCore(
                (ServerLevel) level, finalPos) == null;

        ((ServerLevel) level).m_5594_(null, pos, SoundEvents.f_11736_,
                SoundSource.BLOCKS, 0.5f, 1.2f);

        String structType = getStructureType();
        String structName = getStructureName();

        // The same costEntries and flags reach the server-side menu through the lambda and the
        // client through the buffer below; for type aircraft the title reads AIRCRAFT Builder.
        NetworkHooks.openScreen(serverPlayer,
                new SimpleMenuProvider(
                        (id, inv, p) -> new BuilderScreenMenu(
                                id, inv, pos, structType, structName, costEntries, noCoreNearby),
                        Component.m_237113_(structType.toUpperCase() + " Builder")
                ),
                buf -> {
                    // Whatever decodes this buffer must read the same fields in this exact order:
                    // position, type, name, core flag, entry count, then four fields per entry.
                    buf.m_130064_(pos);
                    buf.m_130070_(structType);
                    buf.m_130070_(structName);
                    buf.writeBoolean(noCoreNearby);
                    // The count prefix tells the reader how many
                    // itemId/required/available/displayName groups follow; an empty cost list
                    // writes 0 and no groups.
                    buf.writeInt(costEntries.size());
                    for (BuilderScreenMenu.CostEntry c : costEntries) {
                        buf.m_130070_(c.itemId);
                        buf.writeInt(c.required);
                        buf.writeInt(c.available);
                        buf.m_130070_(c.displayName);
                    }
                }
        );
        return InteractionResult.SUCCESS;
    }

    /**
     * Returns a blueprint, or null when the packaged resource gives nothing usable and the disk
     * file is missing or fails to read; for nbtName aircraft_1 it looks for
     * autobuilderbloc:structures/aircraft_1.nbt.
     */
    public static StructureBlueprint readBlueprintFromNbt(
            ServerLevel level, String nbtName) {
        try {
            // ── Essai 1 : ResourceManager (en jeu, NBT dans le JAR) ──────────
            ResourceLocation rl = new ResourceLocation(
                    "autobuilderbloc", "structures/" + nbtName + ".nbt");
            Optional<Resource> resource =
                    level.m_7654_().m_177941_().m_213713_(rl);
            if (resource.isPresent()) {
                try (InputStream is = resource.get().m_215507_()) {
                    CompoundTag nbt = NbtIo.m_128939_(is);
                    StructureBlueprint bp = parseBlueprintFromNbt(nbt);
                    // An empty result from the resource counts as a miss, so the disk copy is
                    // tried next; any exception in this first attempt is logged and also falls
                    // through.
                    if (!bp.blocks.isEmpty()) {
                        System.out.println("[AutoBuilder] NBT lu via ResourceManager : "
                                + bp.blocks.size() + " blocs");
                        return bp;
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("[AutoBuilder] ResourceManager erreur : " + e.getMessage());
        }

        // ── Essai 2 : direct depuis le disque (mode dev uniquement) ──────
        try {
            // The path is relative to the process working directory. Unlike the first attempt, an
            // empty blueprint read here is still returned.
            File f = new File("src/main/resources/data/autobuilderbloc/structures/"
                    + nbtName + ".nbt");
            if (!f.exists()) return null;
            CompoundTag nbt;
            try (InputStream fis = new FileInputStream(f)) {
                nbt = NbtIo.m_128939_(fis);
            }
            StructureBlueprint bp = parseBlueprintFromNbt(nbt);
            System.out.println("[AutoBuilder] NBT lu depuis disque : "
                    + bp.blocks.size() + " blocs");
            return bp;
        } catch (Exception e) {
            System.out.println("[AutoBuilder] Disque erreur : " + e.getMessage());
            return null;
        }
    }

    /** Parse un CompoundTag NBT Minecraft en StructureBlueprint */
    public static StructureBlueprint parseBlueprintFromNbt(CompoundTag nbt) {
        StructureBlueprint bp = new StructureBlueprint();
        // Without both lists the result is an empty blueprint, which the first attempt above and
        // BuildStructurePacket treat as a miss.
        if (!nbt.m_128441_("palette") || !nbt.m_128441_("blocks")) return bp;

        ListTag palette = nbt.m_128437_("palette", 10);
        List<BlockState> paletteStates = new ArrayList<>();

        for (int i = 0; i < palette.size(); i++) {
            CompoundTag blockTag = palette.m_128728_(i);
            String blockName = blockTag.m_128461_("Name");
            Block block = BuiltInRegistries.f_256975_.m_7745_(
                    new ResourceLocation(blockName));
            // An unknown name or Blocks.f_50016_ still adds an entry, which keeps palette
            // positions aligned with the state indices used in the blocks list.
            if (block == null || block == Blocks.f_50016_) {
                paletteStates.add(Blocks.f_50016_.m_49966_());
                continue;
            }
            BlockState blockState = block.m_49966_();
            if (blockTag.m_128441_("Properties")) {
                CompoundTag props = blockTag.m_128469_("Properties");
                // Each property is applied on its own, so one that is unknown or has an unparsable
                // value leaves the others applied and itself at its default.
                for (String propKey : props.m_128431_()) {
                    try {
                        blockState = applyProperty(
                                blockState, propKey, props.m_128461_(propKey));
                    } catch (Exception ignored) {}
                }
            }
            paletteStates.add(blockState);
        }

        ListTag blocks = nbt.m_128437_("blocks", 10);
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag blockTag = blocks.m_128728_(i);
            int paletteIndex = blockTag.m_128451_("state");
            // A state index past the end of the palette skips that entry rather than failing the
            // whole parse.
            if (paletteIndex >= paletteStates.size()) continue;
            BlockState bstate = paletteStates.get(paletteIndex);
            // Entries whose state m_60795_ reports, or that are Blocks.f_50454_ or
            // Blocks.f_50677_, are left out, the same filter BaseCoreBlock.buildBlueprint uses.
            if (bstate.m_60795_()) continue;
            if (bstate.m_60713_(Blocks.f_50454_)) continue;
            if (bstate.m_60713_(Blocks.f_50677_)) continue;
            ListTag posList = blockTag.m_128437_("pos", 3);
            // A later entry at a position already in the map replaces the earlier one.
            bp.blocks.put(new BlockPos(
                    posList.m_128763_(0), posList.m_128763_(1), posList.m_128763_(2)), bstate);
        }
        return bp;
    }

    private static BlockState applyProperty(BlockState state, String key, String value) {
        for (Property<?> prop : state.m_61147_()) {
            // Matches by property name, then asks that property to parse the text; e.g. key facing
            // with value north yields the state with that property set, provided north parses.
            if (!prop.m_61708_().equals(key)) continue;
            Optional<? extends Comparable<?>> optional = prop.m_6215_(value);
            if (optional.isPresent()) {
                return state.m_61124_(
                        (Property) prop, (Comparable) optional.get());
            }
            // Only the first property with a matching name is tried; an unparsable value returns
            // the state unchanged.
            break;
        }
        return state;
    }

    private int countResource(Player player, Item item) {
        int count = 0;
        // Sums the sizes of every matching stack in f_35974_; e.g. stacks of 16 and 10 give 26.
        // BuildStructurePacket.countItem repeats the same loop for the real check.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(item)) count += stack.m_41613_();
        }
        return count;
    }
}
