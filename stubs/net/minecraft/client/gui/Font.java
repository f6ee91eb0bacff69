// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.client.gui;

public class Font {
    public static final int CHAR_WIDTH = 6;

    /**
     * Every character is six pixels wide; in the game, glyph widths vary.
     */
    public int m_92895_(String text) { return text.codePointCount(0, text.length()) * CHAR_WIDTH; }
}
