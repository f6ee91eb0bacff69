// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    /**
     * A fixed size, unlike the game's scaled window size.
     */
    public int windowWidth = 854, windowHeight = 480;
    public final Font font = new Font();

    public static Minecraft m_91087_() { return INSTANCE; }

    /** Makes the screen current, initialised with the window's size; null closes it. */
    public void setScreen(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, windowWidth, windowHeight);
    }
}
