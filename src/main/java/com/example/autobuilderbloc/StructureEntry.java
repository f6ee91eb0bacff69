/*
 * Represents one placed structure: its type, origin, core position, size, damage percent, an id
 * and a blueprint of positions relative to the origin. It converts to and from a CompoundTag for
 * storage. toTag writes each non-air block with its coordinates, registry name and property
 * strings. fromTag rebuilds each state from its registry name, starting at the default state and
 * reapplying the saved properties by name. Damage set through setDamagePercent is clamped to
 * 0–100, but fromTag assigns the stored value directly.
 */
package com.example.autobuilderbloc;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class StructureEntry {
    private final String type;
    private final BlockPos pos;
    private final BlockPos corePos;   // position du Core associé
    private final int size;
    private int damagePercent;
    /**
     * Built from type and the packed origin. toTag writes it, but fromTag recomputes it rather
     * than reading it back.
     */
    private final String id;
    /**
     * Keys are relative to pos. The getter returns this map itself, so callers see and can change
     * the entry's own blueprint.
     */
    private final Map<BlockPos, BlockState> blueprintBlocks;

    public StructureEntry(String type, BlockPos pos, BlockPos corePos, int size, StructureBlueprint bp) {
        this.type = type;
        this.pos = pos;
        this.corePos = corePos;
        this.size = size;
        this.damagePercent = 0;
        // For type "bunker" this is "bunker_" followed by the origin packed into one long.
        this.id = type + "_" + pos.m_121878_();
        // Copied, so later changes to the StructureBlueprint's map do not reach this entry.
        this.blueprintBlocks = new HashMap<>(bp.blocks);
    }

    public static StructureEntry fromTag(CompoundTag tag) {
        String type = tag.m_128461_("type");
        // Positions are stored as single packed longs, matching toTag.
        BlockPos pos = BlockPos.m_122022_(tag.m_128454_("pos"));
        BlockPos corePos = BlockPos.m_122022_(tag.m_128454_("core"));
        int size = tag.m_128451_("size");
        StructureBlueprint bp = new StructureBlueprint();
        if (tag.m_128441_("blueprint")) {
            // 10 is the tag type id for compounds, so only compound elements of the list are read.
            ListTag blocksList = tag.m_128437_("blueprint", 10);
            for (int i = 0; i < blocksList.size(); i++) {
                CompoundTag blockTag = blocksList.m_128728_(i);
                int x = blockTag.m_128451_("x");
                int y = blockTag.m_128451_("y");
                int z = blockTag.m_128451_("z");
                String blockName = blockTag.m_128461_("block");
                Block block =
                    BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(blockName));
                // Null or air results are skipped, so air never enters the blueprint.
                if (block == null || block == Blocks.f_50016_) continue;
                BlockState state = block.m_49966_();
                // Recupere les properties serialisees (facing, half, etc.)
                if (blockTag.m_128441_("props")) {
                    CompoundTag props = blockTag.m_128469_("props");
                    for (String propKey : props.m_128431_()) {
                        String propVal = props.m_128461_(propKey);
                        // An unknown property name or an unparsable value leaves the state as it
                        // was.
                        state = applyProperty(state, propKey, propVal);
                    }
                }
                bp.blocks.put(new BlockPos(x, y, z), state);
            }
        }
        StructureEntry entry = new StructureEntry(type, pos, corePos, size, bp);
        // Assigned directly, bypassing the 0–100 clamp in setDamagePercent.
        entry.damagePercent = tag.m_128451_("damage");
        return entry;
    }

    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("type", type);
        tag.m_128356_("pos", pos.m_121878_());
        tag.m_128356_("core", corePos.m_121878_());
        tag.m_128405_("size", size);
        tag.m_128405_("damage", damagePercent);
        tag.m_128359_("id", id);

        // Sérialisation du blueprint avec properties
        ListTag blocksList = new ListTag();
        for (Map.Entry<BlockPos, BlockState> entry : blueprintBlocks.entrySet()) {
            // Null and air states are not written, which matches fromTag dropping air.
            if (entry.getValue() == null || entry.getValue().m_60795_()) continue;
            CompoundTag blockTag = new CompoundTag();
            blockTag.m_128405_("x", entry.getKey().m_123341_());
            blockTag.m_128405_("y", entry.getKey().m_123342_());
            blockTag.m_128405_("z", entry.getKey().m_123343_());
            // Saved as a registry name string such as "minecraft:stone", which fromTag looks up
            // again.
            blockTag.m_128359_("block", BuiltInRegistries.f_256975_.m_7981_(entry.getValue().m_60734_()).toString());
            // Sérialise les properties (facing, half, lit, etc.)
            CompoundTag props = new CompoundTag();
            for (Property<?> prop :
                    entry.getValue().m_61147_()) {
                // Each value is written in the property's own string form, so applyPropertyTyped
                // can parse it back.
                String valStr = getPropertyValue(entry.getValue(), prop);
                props.m_128359_(prop.m_61708_(), valStr);
            }
            // Blocks without properties omit "props", and fromTag then keeps their default state.
            if (!props.m_128456_()) blockTag.m_128365_("props", props);
            blocksList.add(blockTag);
        }
        tag.m_128365_("blueprint", blocksList);
        return tag;
    }

    /**
     * The raw Property type lets the value read from the state be passed back to the property
     * without a generic capture, hence the unchecked warning.
     */
    @SuppressWarnings("unchecked")
    private static String getPropertyValue(BlockState state,
                                            Property prop) {
        return prop.m_6940_(state.m_61143_(prop));
    }

    /**
     * Matches by name against the properties this state has, checked one by one.
     */
    private static BlockState applyProperty(
            BlockState state, String propName, String propValue) {
        for (Property<?> prop :
                state.m_61147_()) {
            if (prop.m_61708_().equals(propName)) {
                return applyPropertyTyped(state, prop, propValue);
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState
            applyPropertyTyped(BlockState state,
                               Property<T> prop,
                               String value) {
        // Empty when the saved string is not a valid value for this property; the state is then
        // returned unchanged.
        Optional<T> optVal = prop.m_6215_(value);
        if (optVal.isPresent()) return state.m_61124_(prop, optVal.get());
        return state;
    }

    // Getters
    public String getType() { return type; }
    public BlockPos getPos() { return pos; }
    public BlockPos getCorePos() { return corePos; }
    public int getSize() { return size; }
    public int getDamagePercent() { return damagePercent; }
    public String getId() { return id; }
    public Map<BlockPos, BlockState> getBlueprintBlocks() { return blueprintBlocks; }

    /**
     * Clamps to 0–100: -5 becomes 0 and 130 becomes 100.
     */
    public void setDamagePercent(int value) { damagePercent = Math.max(0, Math.min(100, value)); }
    /**
     * Goes through the clamp, so adding 30 to 90 gives 100.
     */
    public void addDamage(int value) { setDamagePercent(damagePercent + value); }
    public void repair() { damagePercent = 0; }
    /**
     * True from 100 percent on.
     */
    public boolean isDestroyed() { return damagePercent >= 100; }
    public boolean isIntact() { return damagePercent == 0; }
}
