/*
 * Checks whether a core has all five required structure types built with zero damage. The first
 * time that holds, it marks the core as won in CoreSavedData, sends a message to every online
 * player and plays a sound at the core. It then gives the core's owner the orbital_railgun item if
 * that item is registered. It returns early for a core already won or one with no stored
 * structures. The won mark is set before the reward is attempted, so a reward that cannot be given
 * is not retried on later calls.
 */
package com.example.autobuilderbloc;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class VictorySystem {

    /**
     * These are the same type strings that RebuildBlueprintCommand maps to structure files.
     */
    private static final Set<String> REQUIRED_TYPES =
        Set.of("bunker", "hangar", "aircraft", "radar", "nuclearplant");

    public static void checkVictory(ServerLevel level, BlockPos corePos) {
        CoreSavedData data = CoreSavedData.get(level);

        // Déjà gagné — ne pas recalculer
        if (data.hasWon(corePos)) return;

        Map<String, CompoundTag> structures = data.getStructuresForCore(corePos);

        // Il faut des structures à vérifier
        if (structures.isEmpty()) return;

        // Vérifie que les 5 types obligatoires sont présents ET intacts
        Set<String> builtAndIntact = new HashSet<>();
        // Each tag is fully parsed, blueprint included, even though only the type and damage are
        // read.
        for (CompoundTag tag : structures.values()) {
            StructureEntry entry = StructureEntry.fromTag(tag);
            // A type counts as soon as any one of its structures is intact, so damaged duplicates
            // do not block victory.
            if (entry.getDamagePercent() == 0) {
                builtAndIntact.add(entry.getType());
            }
        }

        // Toutes les 5 structures doivent être construites ET intactes
        if (!builtAndIntact.containsAll(REQUIRED_TYPES)) return;

        // VICTOIRE !
        data.markWon(corePos);

        // Message global à tous les joueurs
        Component victoryMsg = Component.m_237113_(
            "§6§l🏆 VICTOIRE ! §r§eLe Core en §b" +
            corePos.m_123341_() + " " + corePos.m_123342_() + " " + corePos.m_123343_() +
            " §ea construit toutes ses structures !"
        );
        // Sent to every player on the server, not only those in this level.
        level.m_7654_().m_6846_().m_11314_().forEach(p ->
            p.m_213846_(victoryMsg)
        );

        // Son de victoire
        SoundEvent uiToast = ForgeRegistries.SOUND_EVENTS
            .getValue(new ResourceLocation("minecraft", "ui.toast.challenge_complete"));
        // If the sound is not found, victory goes on without it.
        if (uiToast != null) {
            // A null player here lets every nearby player hear the sound.
            level.m_5594_(null, corePos, uiToast,
                SoundSource.MASTER, 1.0f, 1.0f);
        }

        // Récompense : Orbital Rail Gun au propriétaire du Core
        String ownerUUID = data.getCoreOwner(corePos);
        // A core with no stored owner gets no reward, though it is already marked won.
        if (ownerUUID != null) {
            try {
                // A malformed string throws IllegalArgumentException, which the catch below logs.
                UUID uuid = UUID.fromString(ownerUUID);
                ServerPlayer owner =
                    level.m_7654_().m_6846_().m_11259_(uuid);
                // An owner who is offline gets nothing, and later calls return early because the
                // core is already won.
                if (owner != null) {
                    Item gunItem = ForgeRegistries.ITEMS
                        .getValue(new ResourceLocation("orbital_railgun", "orbital_railgun"));
                    if (gunItem != null) {
                        ItemStack gun = new ItemStack(gunItem);
                        // Into the inventory, or dropped at the owner's feet when it is full.
                        ItemHandlerHelper.giveItemToPlayer(owner, gun);
                        owner.m_213846_(Component.m_237113_(
                            "§6§l🔫 Tu reçois l'Orbital Rail Gun pour ta victoire !"));
                    } else {
                        // Mod pas installé — message visuel seulement
                        owner.m_213846_(Component.m_237113_(
                            "§6§l🏆 Victoire ! §r§e(Orbital Railgun mod non détecté)"));
                    }
                }
            } catch (Exception e) {
                // Victory stays recorded even when the reward step fails.
                System.out.println("[AutoBuilder] Erreur UUID owner : " + e.getMessage());
            }
        }
    }
}
