/*
 * Holds every player-facing string the mod shows and returns it in French or English. Each method
 * calls en(), which reads Config.isEnglish() at that moment, so a change in the setting shows on
 * the next call and nothing is cached. Server messages, the core panel, the builder screen and the
 * guide book each have their own group of methods. Values passed in are only formatted into the
 * text, never checked or computed. Some strings, such as the panel title, "✔ INTACT" and the
 * builder title, are the same in both languages.
 */
package com.example.autobuilderbloc;

import java.util.List;

/**
 * Utilitaire de localisation du mod.
 * Retourne les chaines en FR ou EN selon la config.
 */
public class Lang {

    /**
     * Checked on every call rather than stored, so each string follows the current config value.
     */
    private static boolean en() { return Config.isEnglish(); }

    // ── Messages serveur ──────────────────────────────────────────────────────

    public static String structureNotFound() {
        // Fixed text with no arguments, so the two branches differ only in language.
        return en() ? "❌ Structure not found!"
                    : "❌ Structure introuvable !";
    }

    public static String structureRemoved() {
        return en() ? "🗑️ Structure removed from Core!"
                    : "🗑️ Structure supprimée du Core !";
    }

    /**
     * Every method taking a type string calls toUpperCase on it, which throws on null and uses the
     * JVM default locale.
     */
    public static String structureAlreadyIntact(String type) {
        // With type "bunker" the English text is "✅ BUNKER is already intact!".
        return en() ? "✅ " + type.toUpperCase() + " is already intact!"
                    : "✅ " + type.toUpperCase() + " est déjà intacte !";
    }

    /**
     * The rate is given by the caller, not stored here; with blocsParLingot = 5 the text ends "(1
     * ingot = 5 repaired blocks)".
     */
    public static String noIron(int blocsParLingot) {
        return en() ? "❌ You don't have any iron! (1 ingot = " + blocsParLingot + " repaired blocks)"
                    : "❌ Tu n'as pas de fer ! (1 lingot = " + blocsParLingot + " blocs réparés)";
    }

    /**
     * The ingot count is printed as given, and the word "iron" or "fer" does not change for
     * plurals.
     */
    public static String structureFullyRepaired(String type, int lingots) {
        return en() ? "✅ " + type.toUpperCase() + " fully repaired! (" + lingots + " iron used)"
                    : "✅ " + type.toUpperCase() + " entièrement réparée ! (" + lingots + " fer utilisé)";
    }

    /**
     * All three counts come from the caller; with 40, 10 and 2 the English text is "🔧 40 blocks
     * repaired | 10 blocks left (2 iron needed)".
     */
    public static String structurePartiallyRepaired(int repaired, int remaining, int ironNeeded) {
        return en() ? "🔧 " + repaired + " blocks repaired | " + remaining + " blocks left (" + ironNeeded + " iron needed)"
                    : "🔧 " + repaired + " blocs réparés | " + remaining + " blocs restants (" + ironNeeded + " fer nécessaire)";
    }

    public static String builderBlockNotFound() {
        return en() ? "❌ Builder block not found at this position!"
                    : "❌ Bloc constructeur introuvable à cette position !";
    }

    /**
     * The list is appended as given, so the caller builds the item names and separators.
     */
    public static String missingResources(String list) {
        return en() ? "❌ Not enough resources: " + list
                    : "❌ Ressources insuffisantes : " + list;
    }

    /**
     * The name is printed after the prefix as given, with no extension added.
     */
    public static String nbtFileNotFound(String name) {
        return en() ? "❌ .nbt file not found: " + name
                    : "❌ Fichier .nbt introuvable : " + name;
    }

    public static String buildCancelledCoreOverlap() {
        return en() ? "❌ Construction cancelled: the structure would overwrite a Core Block!"
                    : "❌ Construction annulée : la structure écraserait un Core Block !";
    }

    public static String placementError() {
        return en() ? "❌ Error while placing the structure!"
                    : "❌ Erreur lors du placement !";
    }

    public static String structureBuilt(String type) {
        return en() ? "✅ " + type.toUpperCase() + " built!"
                    : "✅ " + type.toUpperCase() + " construit !";
    }

    // ── CoreScreen ────────────────────────────────────────────────────────────

    public static String coreControlPanelTitle() {
        // Same text in both languages, so it skips en().
        return "[ CORE CONTROL PANEL ]";
    }

    public static String structuresCount(int count) {
        // The French form adds a space before the colon, as in the other French strings here.
        return en() ? "Structures: " + count : "Structures : " + count;
    }

    public static String intact() { return "✔ INTACT"; }

    /**
     * The number is printed as given with a percent sign, so 35 gives "35% damage"; no clamp to
     * 0–100 is done here.
     */
    public static String damagePercent(int dmg) {
        return en() ? dmg + "% damage" : dmg + "% dégâts";
    }

    public static String repairButton() {
        return en() ? "REPAIR" : "RÉPARER";
    }

    public static String removeButton() {
        return en() ? "REMOVE" : "SUPPRIMER";
    }

    /**
     * The three numbers are printed as given, so from = 1, to = 5, total = 12 shows "(1-5/12)";
     * whether they start at 0 or 1 is up to the caller.
     */
    public static String scrollHint(int from, int to, int total) {
        return en()
                ? "▲▼ Scroll wheel  (" + from + "-" + to + "/" + total + ")"
                : "▲▼ Molette pour défiler  (" + from + "-" + to + "/" + total + ")";
    }

    // ── BuilderScreen ─────────────────────────────────────────────────────────

    public static String builderTitle(String type) {
        // Not translated; with type "radar" it gives "[ RADAR BUILDER ]".
        return "[ " + type.toUpperCase() + " BUILDER ]";
    }

    public static String requiredResources() {
        return en() ? "Required resources:" : "Ressources requises :";
    }

    /**
     * The pair gives the two labels of one toggle, and the caller picks which to show.
     */
    public static String previewOn()  { return en() ? "🔮 PREVIEW ON" : "🔮 PRÉVISUALISATION  ON"; }
    public static String previewOff() { return en() ? "🔮 PREVIEW OFF" : "🔮 PRÉVISUALISATION OFF"; }

    /**
     * Four build-button labels, one for each state; the caller decides which state applies.
     */
    public static String buildBtnNoCore() {
        return en() ? "⚙ BUILD (no core)" : "⚙ CONSTRUIRE (pas de core)";
    }
    public static String buildBtnBlockedCore() {
        return en() ? "⚙ BUILD BLOCKED (Core)" : "⚙ CONSTRUCTION BLOQUÉE (Core)";
    }
    public static String buildBtnMissingResources() {
        return en() ? "⚙ BUILD (missing resources)" : "⚙ CONSTRUIRE (manque ressources)";
    }
    public static String buildBtnReady() {
        return en() ? "⚙ BUILD" : "⚙ CONSTRUIRE";
    }
    /**
     * This string alone in the builder group starts with a § formatting code, so the code is part
     * of the returned text.
     */
    public static String warningCoreOverlap() {
        return en() ? "§c⚠ The structure will overwrite a Core Block!"
                    : "§c⚠ La structure va écraser un Core Block !";
    }
    /**
     * The 100-block radius is only text here; no distance is checked in this method.
     */
    public static String noCoreNearbyHint() {
        return en() ? "No core detected within 100 blocks!"
                    : "Aucun core détecté dans un rayon de 100 blocs !";
    }

    // ── Livre ─────────────────────────────────────────────────────────────────

    public record Page(String title, List<String> lines) {}

    /**
     * Picks a whole page list by language each time it is called; both lists have five pages in
     * the same order.
     */
    public static List<Page> guideBookPages() {
        return en() ? guideBookPagesEn() : guideBookPagesFr();
    }

    /**
     * List.of gives lists that cannot be changed and reject null entries, so callers must not try
     * to add or edit pages; every line keeps its § formatting codes.
     */
    private static List<Page> guideBookPagesFr() {
        return List.of(
            new Page("§6§lAutoBuilderCraft", List.of(
                "§7Bienvenue dans le guide",
                "§7officiel du mod !",
                "",
                "§fCe mod te permet de",
                "§fconstruire automatique-",
                "§fment des bases militaires",
                "§fet de les défendre.",
                "",
                "§7Tourne la page pour",
                "§7commencer →"
            )),
            new Page("§b§lLe Core Block", List.of(
                "§fLe §6Core Block §fest le",
                "§fcoeur de ta base.",
                "",
                "§7• Pose-le d'abord",
                "§7• Il est indestructible",
                "§7  aux explosions",
                "§7• Clic droit → ouvre",
                "§7  le panneau de contrôle",
                "",
                "§cSans Core, aucune",
                "§cstructure ne peut",
                "§cêtre construite !"
            )),
            new Page("§a§lLes Builder Blocks", List.of(
                "§fChaque Builder Block",
                "§fgénère une structure :",
                "",
                "§e🏗 Bunker §7— 32 fer",
                "§e🏗 Hangar §7— 48 fer",
                "§e✈ Aircraft §7— 64 fer",
                "§e📡 Radar §7— 24 fer",
                "§e☢ Nuclear §7— 128 fer",
                "",
                "§7Pose le bloc près du",
                "§7Core et clic droit !"
            )),
            new Page("§c§lRéparer les structures", List.of(
                "§fSi une structure est",
                "§fendommagée :",
                "",
                "§71. Ouvre le Core",
                "§72. Regarde les §cdégâts",
                "§73. Clique §aRÉPARER",
                "",
                "§6Coût : §f1 fer = 5 blocs",
                "",
                "§7La réparation peut être",
                "§7partielle si tu manques",
                "§7de fer."
            )),
            new Page("§6§l🏆 Victoire !", List.of(
                "§fPour gagner, toutes",
                "§fles structures doivent",
                "§fêtre §aconstruites §fet",
                "§fà §a100% de santé§f :",
                "",
                "§7✔ Bunker",
                "§7✔ Hangar",
                "§7✔ Aircraft",
                "§7✔ Radar",
                "§7✔ Nuclear Plant",
                "",
                "§6Tu reçois alors",
                "§6l'Orbital Gun ! 🔫"
            ))
        );
    }

    /**
     * English mirror of the French pages; line counts per page can differ, so callers must not
     * assume both languages have the same number of lines.
     */
    private static List<Page> guideBookPagesEn() {
        return List.of(
            new Page("§6§lAutoBuilderCraft", List.of(
                "§7Welcome to the official",
                "§7guide of the mod!",
                "",
                "§fThis mod lets you",
                "§fautomatically build",
                "§fmilitary bases and",
                "§fdefend them.",
                "",
                "§7Turn the page to",
                "§7get started →"
            )),
            new Page("§b§lThe Core Block", List.of(
                "§fThe §6Core Block §fis the",
                "§fheart of your base.",
                "",
                "§7• Place it first",
                "§7• It's indestructible",
                "§7  to explosions",
                "§7• Right-click → opens",
                "§7  the control panel",
                "",
                "§cWithout a Core, no",
                "§cstructure can be",
                "§cbuilt !"
            )),
            new Page("§a§lThe Builder Blocks", List.of(
                "§fEach Builder Block",
                "§fgenerates a structure :",
                "",
                "§e🏗 Bunker §7— 32 iron",
                "§e🏗 Hangar §7— 48 iron",
                "§e✈ Aircraft §7— 64 iron",
                "§e📡 Radar §7— 24 iron",
                "§e☢ Nuclear §7— 128 iron",
                "",
                "§7Place the block near",
                "§7the Core and right-click!"
            )),
            new Page("§c§lRepairing structures", List.of(
                "§fIf a structure is",
                "§fdamaged :",
                "",
                "§71. Open the Core",
                "§72. Check the §cdamage",
                "§73. Click §aREPAIR",
                "",
                "§6Cost : §f1 iron = 5 blocks",
                "",
                "§7Repair can be partial",
                "§7if you don't have",
                "§7enough iron."
            )),
            new Page("§6§l🏆 Victory !", List.of(
                "§fTo win, all structures",
                "§fmust be §abuilt §fand",
                "§fat §a100% health§f :",
                "",
                "§7✔ Bunker",
                "§7✔ Hangar",
                "§7✔ Aircraft",
                "§7✔ Radar",
                "§7✔ Nuclear Plant",
                "",
                "§6You then receive",
                "§6the Orbital Gun ! 🔫"
            ))
        );
    }
}
