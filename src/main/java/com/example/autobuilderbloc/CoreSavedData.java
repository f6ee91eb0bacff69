/*
 * Holds three kinds of per-level state: structure tags by string key, an owner string per core,
 * and the set of cores that have won. The static get passes load and the no-arg constructor to the
 * level's storage. Every mutator changes a collection and then calls m_77762_. m_7176_ writes all
 * three collections into one tag, and load reads them back. Per-core lookups scan every structure
 * and compare each tag's "core" long with the packed position.
 */
package com.example.autobuilderbloc;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * World save data of the built structures, keyed by their packed core and structure positions.
 * Each entry's tag links to its core through a packed long under "core". Owners and won cores are
 * keyed by the same packed position.
 */
public class CoreSavedData extends SavedData {
    /**
     * Maps each structure key to its tag. getStructure and getStructuresForCore return these same
     * tag objects, so editing a returned tag changes the stored data.
     */
    private final Map<String, CompoundTag> structures = new HashMap<>();
    private final Map<Long, String> coreOwners = new HashMap<>();
    private final Set<Long> wonCores = new HashSet<>();

    public static CoreSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                CoreSavedData::load,
                CoreSavedData::new,
                "autobuilderbloc_cores"
        );
    }

    public void saveStructure(String key, CompoundTag data) {
        structures.put(key, data);
        m_77762_();
    }

    public CompoundTag getStructure(String key) {
        return structures.get(key);
    }

    /**
     * Returns the live key set, so removals made through it also remove stored structures.
     */
    public Iterable<String> getAllKeys() {
        return structures.keySet();
    }

    /**
     * Scans every structure linearly. Null tags and tags without a "core" entry never match.
     */
    public Map<String, CompoundTag> getStructuresForCore(BlockPos corePos) {
        Map<String, CompoundTag> result = new HashMap<>();
        long coreLong = corePos.m_121878_();
        for (Map.Entry<String, CompoundTag> e : structures.entrySet()) {
            CompoundTag tag = e.getValue();
            if (tag != null && tag.m_128441_("core") && tag.m_128454_("core") == coreLong) {
                result.put(e.getKey(), tag);
            }
        }
        return result;
    }

    /**
     * Builds the full matching map only to count it.
     */
    public int countStructuresForCore(BlockPos corePos) {
        return getStructuresForCore(corePos).size();
    }

    public void repairStructure(BlockPos corePos, String structureKey) {
        CompoundTag tag = structures.get(structureKey);
        // Does nothing unless the structure exists and its "core" matches the given core, so a
        // repair aimed from a different core is ignored.
        if (tag == null || !tag.m_128441_("core")) return;
        if (tag.m_128454_("core") != corePos.m_121878_()) return;
        tag.m_128405_("damage", 0);
        structures.put(structureKey, tag);
        m_77762_();
    }

    public void updateDamage(String structureKey, int damagePercent) {
        CompoundTag tag = structures.get(structureKey);
        if (tag == null) return;
        // Clamps the value to 0..100, so 150 is stored as 100 and -5 as 0. Unknown keys are
        // ignored rather than created.
        tag.m_128405_("damage", Math.max(0, Math.min(100, damagePercent)));
        structures.put(structureKey, tag);
        m_77762_();
    }

    public void removeStructure(String structureKey) {
        structures.remove(structureKey);
        // Marks the data changed even when the key was not present.
        m_77762_();
    }

    // =========================
    // === WIN CONDITION API ===
    // =========================

    public void setCoreOwner(BlockPos corePos, String uuid) {
        // A second call for the same core replaces the previous owner.
        coreOwners.put(corePos.m_121878_(), uuid);
        m_77762_();
    }

    public String getCoreOwner(BlockPos corePos) {
        return coreOwners.get(corePos.m_121878_());
    }

    public boolean hasWon(BlockPos corePos) {
        return wonCores.contains(corePos.m_121878_());
    }

    public void markWon(BlockPos corePos) {
        // Because wonCores is a set, marking a core twice keeps one entry, though m_77762_ is
        // still called.
        wonCores.add(corePos.m_121878_());
        m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag compound) {
        // Saves structures as a list of {key, data} pairs under "cores", owners as a tag keyed by
        // the decimal packed position, and won cores as a long array.
        ListTag list = new ListTag();
        for (Map.Entry<String, CompoundTag> entry : structures.entrySet()) {
            CompoundTag entryTag = new CompoundTag();
            entryTag.m_128359_("key", entry.getKey());
            entryTag.m_128365_("data", entry.getValue());
            list.add(entryTag);
        }
        compound.m_128365_("cores", list);

        CompoundTag ownersTag = new CompoundTag();
        for (Map.Entry<Long, String> entry : coreOwners.entrySet()) {
            ownersTag.m_128359_(String.valueOf(entry.getKey()), entry.getValue());
        }
        compound.m_128365_("owners", ownersTag);

        long[] wonArray = wonCores.stream().mapToLong(Long::longValue).toArray();
        compound.m_128388_("won_cores", wonArray);

        return compound;
    }

    public static CoreSavedData load(CompoundTag compound) {
        CoreSavedData data = new CoreSavedData();

        ListTag list = compound.m_128437_("cores", 10);
        for (Tag t : list) {
            // Each list element is cast to CompoundTag, which matches the entries written by
            // m_7176_.
            CompoundTag entryTag = (CompoundTag) t;
            data.structures.put(
                    entryTag.m_128461_("key"),
                    entryTag.m_128469_("data")
            );
        }

        // Owners and won cores are optional, so a tag without them loads with empty collections.
        if (compound.m_128441_("owners")) {
            CompoundTag ownersTag = compound.m_128469_("owners");
            for (String key : ownersTag.m_128431_()) {
                // Keys are parsed back from the String.valueOf form written on save, and a
                // non-numeric key throws NumberFormatException.
                data.coreOwners.put(
                        Long.parseLong(key),
                        ownersTag.m_128461_(key)
                );
            }
        }

        if (compound.m_128441_("won_cores")) {
            for (long l : compound.m_128467_("won_cores")) {
                data.wonCores.add(l);
            }
        }

        return data;
    }
}
