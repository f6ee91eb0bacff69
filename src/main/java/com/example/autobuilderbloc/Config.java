package com.example.autobuilderbloc;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Langue du mod. Valeurs possibles : "fr" | "en"
     */
    public static final ForgeConfigSpec.ConfigValue<String> LANGUAGE =
            BUILDER.comment("Langue du mod / Mod language : \"fr\" ou \"en\"")
                    .define("language", "en");

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /** Convenience helper — returns true when English is active. */
    public static boolean isEnglish() {
        String v = LANGUAGE.get();
        // Anything other than "en", in any letter case, counts as non-English.
        return v != null && v.equalsIgnoreCase("en");
    }
}
