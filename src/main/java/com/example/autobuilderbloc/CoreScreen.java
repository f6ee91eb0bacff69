/*
 * Client-side panel listing the structures held by a CoreScreenMenu, five rows at a time, with a
 * repair button and a remove button on each row. Drawing and hit-testing both work out row
 * positions from scrollOffset, ROW_HEIGHT and the origin f_97735_/f_97736_, so the geometry in
 * m_88315_ and m_6375_ must change together. Mouse-wheel input moves scrollOffset within the list
 * bounds. A button click sends a RepairStructurePacket or RemoveStructurePacket naming the menu's
 * block position and the row's id, then plays a local sound. The structure list is read from the
 * menu on each frame and click, and is not stored here.
 */
package com.example.autobuilderbloc;

import com.example.autobuilderbloc.network.ModNetwork;
import com.example.autobuilderbloc.network.RemoveStructurePacket;
import com.example.autobuilderbloc.network.RepairStructurePacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;

public class CoreScreen extends AbstractContainerScreen<CoreScreenMenu> {

    /**
     * Index of the first visible structure; m_6050_ clamps it to 0 through size minus
     * VISIBLE_ROWS, and drawing, scrollbar and click code all read it.
     */
    private int scrollOffset = 0;
    /**
     * Vertical pitch of one row; five rows give a 150-pixel list area starting 46 pixels below
     * f_97736_.
     */
    private static final int ROW_HEIGHT = 30;
    private static final int VISIBLE_ROWS = 5;

    public CoreScreen(CoreScreenMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // f_97726_ and f_97727_ become 320 and 220; every border, the list box and the button
        // positions are measured from these.
        this.f_97726_ = 320;
        this.f_97727_ = 220;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The origin is half the leftover space, e.g. f_96543_ = 480 gives f_97735_ = (480 - 320)
        // / 2 = 80; f_97736_ is derived the same way from f_97727_, after the superclass call so
        // these are the values used for drawing.
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        // Fond principal sombre
        g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xF00A0F14);

        // Bordure cyan
        g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + 1, 0xFF00FFFF);
        g.m_280509_(f_97735_, f_97736_ + f_97727_ - 1, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFF00FFFF);
        g.m_280509_(f_97735_, f_97736_, f_97735_ + 1, f_97736_ + f_97727_, 0xFF00FFFF);
        g.m_280509_(f_97735_ + f_97726_ - 1, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFF00FFFF);

        // Zone liste structures
        int listTop = f_97736_ + 46;
        // The list box spans 5 × 30 = 150 pixels, matching the rows that m_88315_ draws from
        // f_97736_ + 46.
        int listBottom = listTop + (VISIBLE_ROWS * ROW_HEIGHT);
        g.m_280509_(f_97735_ + 4, listTop, f_97735_ + f_97726_ - 4, listBottom, 0x22FFFFFF);

        // Scrollbar si nécessaire
        drawScrollbar(g, listTop, listBottom);
    }

    private void drawScrollbar(GuiGraphics g, int listTop, int listBottom) {
        int total = m_6262_().getStructures().size();
        // No scrollbar while every row fits, i.e. 5 or fewer structures, which also keeps total
        // above zero for the divisions below.
        if (total <= VISIBLE_ROWS) return;
        int barX = f_97735_ + f_97726_ - 8;
        int barHeight = listBottom - listTop;
        g.m_280509_(barX, listTop, barX + 4, listBottom, 0x44FFFFFF);
        // Runs from 0 at the top to 1 when scrollOffset reaches total - VISIBLE_ROWS; after the
        // early return that divisor is already at least 1.
        float ratio = (float) scrollOffset / Math.max(1, total - VISIBLE_ROWS);
        // The thumb shrinks as the list grows but never below 10, e.g. 150 / 8 = 18 for eight
        // structures, while 150 / 20 = 7 is raised to 10.
        int thumbH = Math.max(10, barHeight / total);
        // With 8 structures at scrollOffset 3, ratio = 3 / 3 = 1 and thumbY = listTop + (150 - 18)
        // = listTop + 132, flush with the bottom.
        int thumbY = listTop + (int)((barHeight - thumbH) * ratio);
        g.m_280509_(barX, thumbY, barX + 4, thumbY + thumbH, 0xFF00FFFF);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // Background first, then the panel from m_7286_, so the text and buttons drawn afterwards
        // land on top.
        this.m_280273_(g);
        this.m_7286_(g, pt, mx, my);

        // Titre
        int cx = f_97735_ + f_97726_ / 2;
        g.m_280137_(f_96547_, Lang.coreControlPanelTitle(),
                cx, f_97736_ + 10, 0x00FFFF);
        g.m_280137_(f_96547_, Lang.structuresCount(m_6262_().getStructures().size()),
                cx, f_97736_ + 24, 0xAAAAAA);

        // Séparateur
        g.m_280509_(f_97735_ + 8, f_97736_ + 37, f_97735_ + f_97726_ - 8, f_97736_ + 38, 0x8800FFFF);

        List<StructureEntry> structures = m_6262_().getStructures();
        int startY = f_97736_ + 46;

        // Only indexes scrollOffset to scrollOffset + 4 are drawn, clipped to the list size; e.g.
        // offset 2 in a list of 6 draws indexes 2 to 5.
        for (int i = scrollOffset; i < Math.min(structures.size(), scrollOffset + VISIBLE_ROWS); i++) {
            StructureEntry entry = structures.get(i);
            // The row position counts from the first visible row, not from the start of the list.
            int y = startY + (i - scrollOffset) * ROW_HEIGHT;

            // Fond alternatif
            if (i % 2 == 0)
                g.m_280509_(f_97735_ + 4, y, f_97735_ + f_97726_ - 12, y + ROW_HEIGHT - 2, 0x11FFFFFF);

            // Ligne 1 : nom structure + etat
            int dmg = entry.getDamagePercent();
            // Three colour tiers: damage 0, damage below 50, and 50 or more; the status text uses
            // the same zero test.
            int nameColor = dmg == 0 ? 0x55FF55 : dmg < 50 ? 0xFFAA00 : 0xFF5555;
            String statusText = dmg == 0 ? Lang.intact() : Lang.damagePercent(dmg);
            String nameLine = entry.getType().toUpperCase() + "  \u2014  " + statusText;
            g.m_280488_(f_96547_, nameLine, f_97735_ + 10, y + 5, nameColor);

            // Bouton Reparer
            int repX = f_97735_ + f_97726_ - 135;
            int repY = y + 5;
            // Inclusive bounds, the same test m_6375_ applies to clicks.
            boolean hovRep = mx >= repX && mx <= repX+58 && my >= repY && my <= repY+14;
            g.m_280509_(repX, repY, repX+58, repY+14, hovRep ? 0xAA004400 : 0x66002200);
            // Four 1-pixel strips outline the box.
            g.m_280509_(repX, repY, repX+58, repY+1, 0xFF00AA00);
            g.m_280509_(repX, repY+13, repX+58, repY+14, 0xFF00AA00);
            g.m_280509_(repX, repY, repX+1, repY+14, 0xFF00AA00);
            g.m_280509_(repX+57, repY, repX+58, repY+14, 0xFF00AA00);
            g.m_280137_(f_96547_, Lang.repairButton(), repX+29, repY+3, 0x00FF00);

            // Bouton Supprimer
            int delX = f_97735_ + f_97726_ - 73;
            int delY = y + 5;
            boolean hovDel = mx >= delX && mx <= delX+58 && my >= delY && my <= delY+14;
            g.m_280509_(delX, delY, delX+58, delY+14, hovDel ? 0xAA440000 : 0x66220000);
            g.m_280509_(delX, delY, delX+58, delY+1, 0xFFAA0000);
            g.m_280509_(delX, delY+13, delX+58, delY+14, 0xFFAA0000);
            g.m_280509_(delX, delY, delX+1, delY+14, 0xFFAA0000);
            g.m_280509_(delX+57, delY, delX+58, delY+14, 0xFFAA0000);
            g.m_280137_(f_96547_, Lang.removeButton(), delX+29, delY+3, 0xFF4444);
        }

        // Indicateur scroll
        if (structures.size() > VISIBLE_ROWS) {
            // Shows a 1-based range, e.g. offset 3 in a list of 8 passes 4, 8 and 8.
            String scrollInfo = Lang.scrollHint(scrollOffset + 1,
                    Math.min(structures.size(), scrollOffset + VISIBLE_ROWS),
                    structures.size());
            g.m_280137_(f_96547_, scrollInfo, cx, f_97736_ + f_97727_ - 14, 0x666666);
        }
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Highest allowed offset; it is zero when the list fits, so scrolling then leaves the
        // offset at 0.
        int max = Math.max(0, m_6262_().getStructures().size() - VISIBLE_ROWS);
        // Delta is subtracted, so a positive delta moves toward the top; e.g. offset 2 with delta
        // -1.0 gives 3, capped at max and truncated to int.
        scrollOffset = (int) Math.max(0, Math.min(max, scrollOffset - delta));
        return true;
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Rebuilds the same row layout as m_88315_ so a click hits the button the player sees.
        List<StructureEntry> structures = m_6262_().getStructures();
        int startY = f_97736_ + 46;

        for (int i = scrollOffset; i < Math.min(structures.size(), scrollOffset + VISIBLE_ROWS); i++) {
            StructureEntry entry = structures.get(i);
            int y = startY + (i - scrollOffset) * ROW_HEIGHT;

            // Bouton Reparer
            int repX = f_97735_ + f_97726_ - 135;
            int repY = y + 5;
            // A hit consumes the click even when ModNetwork.CHANNEL is null; nothing is sent or
            // played in that case.
            if (mx >= repX && mx <= repX+58 && my >= repY && my <= repY+14) {
                if (ModNetwork.CHANNEL != null) {
                    // The id comes from the row entry; for menus built from a buffer that is the
                    // server-sent id held by DisplayEntry.
                    ModNetwork.CHANNEL.sendToServer(
                            new RepairStructurePacket(m_6262_().getPos(), entry.getId()));
                    playSound(SoundEvents.f_11671_);
                }
                return true;
            }

            // Bouton Supprimer
            int delX = f_97735_ + f_97726_ - 73;
            int delY = y + 5;
            if (mx >= delX && mx <= delX+58 && my >= delY && my <= delY+14) {
                if (ModNetwork.CHANNEL != null) {
                    ModNetwork.CHANNEL.sendToServer(
                            new RemoveStructurePacket(m_6262_().getPos(), entry.getId()));
                    playSound(SoundEvents.f_12018_);
                }
                return true;
            }
        }
        // Clicks outside every visible button are not consumed.
        return false;
    }

    private void playSound(SoundEvent sound) {
        // Played only in the client player's own level at that player's position.
        LocalPlayer player =
                Minecraft.m_91087_().f_91074_;
        if (player != null)
            player.m_9236_().m_5594_(player, player.m_20183_(),
                    sound, SoundSource.PLAYERS, 0.5f, 1.0f);
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Key 256 closes the screen through m_7379_ and stops there; other keys go to the
        // superclass.
        if (key == 256) { m_7379_(); return true; }
        return super.m_7933_(key, scan, mods);
    }
}
