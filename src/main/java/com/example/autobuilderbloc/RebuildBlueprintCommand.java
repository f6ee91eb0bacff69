/*
 * The /abrebuild command needs permission level 2. It rebuilds every structure stored in
 * CoreSavedData from the structure file that matches its type. Each rewritten entry keeps its key,
 * type, origin and core position, and gets a fresh blueprint, a block count taken from that
 * blueprint, and zero damage. Entries with no stored tag, or with a type that has no file mapping,
 * are skipped without feedback. Blueprints that read as null or empty are reported and left
 * unchanged. One chat line is sent per rebuilt structure, then a summary whose count is also the
 * command's result.
 */
package com.example.autobuilderbloc;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Commande : /abrebuild
 * Reconstruit les blueprints de toutes les structures depuis les fichiers NBT.
 */
public class RebuildBlueprintCommand {

    /**
     * Hands the event's dispatcher to register, so the same command tree can also be built by
     * calling register with any dispatcher.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("abrebuild")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    CommandSourceStack source = ctx.getSource();
                    ServerLevel level = source.m_81372_();
                    CoreSavedData data = CoreSavedData.get(level);
                    // Counts only entries actually rewritten; skipped or reported entries do not
                    // add to it.
                    int count = 0;

                    // Each stored structure is rebuilt from its type's NBT file, keeping type and
                    // positions but dropping recorded damage.
                    for (String key : data.getAllKeys()) {
                        CompoundTag tag = data.getStructure(key);
                        // A key whose stored tag is missing is passed over without any chat
                        // feedback.
                        if (tag == null) continue;

                        StructureEntry entry = StructureEntry.fromTag(tag);
                        String nbtName = getNbtName(entry.getType());
                        // Types outside the five cases in getNbtName give null, so those entries
                        // stay exactly as stored.
                        if (nbtName == null) continue;

                        StructureBlueprint bp =
                            AbstractBuilderBlock.readBlueprintFromNbt(level, nbtName);

                        // An unreadable or empty file is reported, but the stored entry is kept
                        // rather than overwritten with a zero-block blueprint.
                        if (bp == null || bp.blocks.isEmpty()) {
                            source.m_288197_(() ->
                                Component.m_237113_("❌ Blueprint vide pour : " + entry.getType()), false);
                            continue;
                        }

                        // The size comes from the fresh file, so a file of 1200 blocks stores size
                        // 1200 whatever the old value was.
                        StructureEntry newEntry = new StructureEntry(
                            entry.getType(), entry.getPos(),
                            entry.getCorePos(), bp.blocks.size(), bp
                        );
                        // Zero damage makes the rebuilt structure count as intact in
                        // VictorySystem's check.
                        newEntry.setDamagePercent(0);
                        // Written back under the same key, so the entry replaces itself rather
                        // than adding a duplicate.
                        data.saveStructure(key, newEntry.toTag());
                        count++;
                        int blocs = bp.blocks.size();
                        source.m_288197_(() ->
                            Component.m_237113_("✅ " + entry.getType() + " → " + blocs + " blocs"), false);
                    }

                    // The lambda below may only capture effectively final locals, and count is
                    // changed inside the loop.
                    int finalCount = count;
                    source.m_288197_(() ->
                        Component.m_237113_("🔧 " + finalCount + " structure(s) reconstruites !"), true);
                    // The number of rebuilt structures becomes the command's integer result, which
                    // is 0 when nothing was rebuilt.
                    return finalCount;
                })
        );
    }

    /**
     * Maps a stored structure type to the base name of its structure file, and returns null for
     * any other type. The returned names are the same keys StructurePreviewHandler uses for
     * colours and fallback sizes.
     */
    private static String getNbtName(String type) {
        return switch (type) {
            case "bunker"       -> "bunker_1";
            case "hangar"       -> "hangar_1";
            case "aircraft"     -> "aircraft_1";
            case "radar"        -> "radar_1";
            case "nuclearplant" -> "nuclear_plant_2";
            default             -> null;
        };
    }
}
