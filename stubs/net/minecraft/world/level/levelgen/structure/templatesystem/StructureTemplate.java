// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class StructureTemplate {
    public record StructureBlockInfo(BlockPos f_74675_, BlockState f_74676_, CompoundTag f_74677_) {}

    private final List<StructureBlockInfo> blocks = new ArrayList<>();

    /** Reads a structure file's palette and blocks. */
    public void load(CompoundTag nbt) {
        List<BlockState> palette = new ArrayList<>();
        for (var t : nbt.m_128437_("palette", 10)) {
            CompoundTag entry = (CompoundTag) t;
            BlockState state = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(entry.m_128461_("Name"))).m_49966_();
            CompoundTag props = entry.m_128469_("Properties");
            for (String key : props.m_128431_()) state = with(state, key, props.m_128461_(key));
            palette.add(state);
        }
        for (var t : nbt.m_128437_("blocks", 10)) {
            CompoundTag b = (CompoundTag) t;
            ListTag pos = b.m_128437_("pos", 3);
            blocks.add(new StructureBlockInfo(new BlockPos(pos.m_128763_(0), pos.m_128763_(1), pos.m_128763_(2)),
                    palette.get(b.m_128451_("state")), b.m_128441_("nbt") ? b.m_128469_("nbt") : null));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState with(BlockState state, String name, String value) {
        for (Property p : state.m_61147_()) {
            if (!p.m_61708_().equals(name)) continue;
            Optional<?> v = p.m_6215_(value);
            return v.isPresent() ? state.m_61124_(p, (Comparable) v.get()) : state;
        }
        return state;
    }

    public List<StructureBlockInfo> m_74603_(BlockPos pos, StructurePlaceSettings settings, Block block) {
        List<StructureBlockInfo> out = new ArrayList<>();
        for (StructureBlockInfo info : blocks) {
            // Settings are ignored, so positions are only offset by pos, where the game also
            // applies the settings' rotation and mirror.
            if (info.f_74676_().m_60713_(block)) out.add(new StructureBlockInfo(info.f_74675_().m_121955_(pos), info.f_74676_(), info.f_74677_()));
        }
        return out;
    }

    public boolean m_230328_(Level level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, Random random, int flags) {
        if (blocks.isEmpty()) return false;
        // Settings, pivot and random are ignored and block nbt is never applied, unlike the game,
        // which transforms, processes and loads block entity data.
        for (StructureBlockInfo info : blocks) {
            if (!info.f_74676_().m_60713_(Blocks.f_50454_)) level.m_7731_(pos.m_121955_(info.f_74675_()), info.f_74676_(), flags);
        }
        return true;
    }
}
