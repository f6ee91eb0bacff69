/*
 * Paged reader for the pages from Lang.guideBookPages, showing one page's title and lines with
 * previous and next buttons. currentPage is the only shared state. m_88315_ draws the page it
 * names, and m_6375_ and m_7933_ move it by one within 0 to pages.size() - 1, playing a sound on
 * each move. pages is loaded in m_7856_, which must run before any draw or input handler reads it.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;

public class GuideBookScreen extends AbstractContainerScreen<GuideBookMenu> {

    /**
     * Null until m_7856_ fills it.
     */
    private List<Lang.Page> pages;
    /**
     * Zero-based index into pages; the buttons and arrow keys move it only while a neighbour page
     * exists.
     */
    private int currentPage = 0;

    public GuideBookScreen(GuideBookMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // f_97726_ and f_97727_ become 280 and 200; every offset below is measured from them.
        this.f_97726_ = 280;
        this.f_97727_ = 200;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Reloaded on each m_7856_ call, while currentPage keeps its value.
        pages = Lang.guideBookPages();
        // E.g. f_96543_ = 480 gives f_97735_ = (480 - 280) / 2 = 100.
        this.f_97735_ = (this.f_96543_ - f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - f_97727_) / 2;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        // Fond livre
        g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xF01A1208);
        // Bordure doree
        g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + 1, 0xFFAA8800);
        g.m_280509_(f_97735_, f_97736_ + f_97727_ - 1, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFFAA8800);
        g.m_280509_(f_97735_, f_97736_, f_97735_ + 1, f_97736_ + f_97727_, 0xFFAA8800);
        g.m_280509_(f_97735_ + f_97726_ - 1, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFFAA8800);
        // Separateur
        g.m_280509_(f_97735_ + 10, f_97736_ + 28, f_97735_ + f_97726_ - 10, f_97736_ + 29, 0x88AA8800);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        this.m_7286_(g, pt, mx, my);

        // Needs at least one page and currentPage in range; otherwise List.get throws.
        Lang.Page page = pages.get(currentPage);
        int cx = f_97735_ + f_97726_ / 2;

        // Titre de la page
        g.m_280137_(f_96547_, page.title(), cx, f_97736_ + 14, 0xFFFFFF);

        // Lignes de texte
        int y = f_97736_ + 36;
        // Each line moves 12 pixels down from f_97736_ + 36, with no wrapping.
        for (String line : page.lines()) {
            g.m_280488_(f_96547_, line, f_97735_ + 14, y, 0xDDDDDD);
            y += 12;
        }

        // Indicateur page
        String pageInfo = "Page " + (currentPage + 1) + " / " + pages.size();
        g.m_280137_(f_96547_, pageInfo, cx, f_97736_ + f_97727_ - 24, 0x886644);

        // Bouton precedent
        if (currentPage > 0) {
            boolean hov = mx >= f_97735_+10 && mx <= f_97735_+60 && my >= f_97736_+f_97727_-20 && my <= f_97736_+f_97727_-8;
            g.m_280509_(f_97735_+10, f_97736_+f_97727_-20, f_97735_+60, f_97736_+f_97727_-8, hov ? 0xAA664400 : 0x66332200);
            g.m_280137_(f_96547_, "\u25C4 Préc.", f_97735_+35, f_97736_+f_97727_-18, 0xFFAA44);
        }

        // Bouton suivant
        if (currentPage < pages.size() - 1) {
            boolean hov = mx >= f_97735_+f_97726_-60 && mx <= f_97735_+f_97726_-10 && my >= f_97736_+f_97727_-20 && my <= f_97736_+f_97727_-8;
            g.m_280509_(f_97735_+f_97726_-60, f_97736_+f_97727_-20, f_97735_+f_97726_-10, f_97736_+f_97727_-8, hov ? 0xAA664400 : 0x66332200);
            g.m_280137_(f_96547_, "Suiv. \u25BA", f_97735_+f_97726_-35, f_97736_+f_97727_-18, 0xFFAA44);
        }
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Same visibility test as drawing, so a click where a hidden button would be does nothing.
        if (currentPage > 0 && mx >= f_97735_+10 && mx <= f_97735_+60 &&
                my >= f_97736_+f_97727_-20 && my <= f_97736_+f_97727_-8) {
            currentPage--;
            playPageSound();
            return true;
        }
        if (currentPage < pages.size()-1 && mx >= f_97735_+f_97726_-60 && mx <= f_97735_+f_97726_-10 &&
                my >= f_97736_+f_97727_-20 && my <= f_97736_+f_97727_-8) {
            currentPage++;
            playPageSound();
            return true;
        }
        // Clicks elsewhere are not consumed.
        return false;
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Key 256 closes the screen; the arrow keys page only when a move is possible, and
        // otherwise fall through to the superclass.
        if (key == 256) { m_7379_(); return true; }
        if (key == 262 && currentPage < pages.size()-1) { currentPage++; playPageSound(); return true; } // fleche droite
        if (key == 263 && currentPage > 0) { currentPage--; playPageSound(); return true; } // fleche gauche
        return super.m_7933_(key, scan, mods);
    }

    /**
     * Shared by clicks and keys; skipped when the client has no player.
     */
    private void playPageSound() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null)
            mc.f_91074_.m_9236_().m_5594_(mc.f_91074_, mc.f_91074_.m_20183_(),
                    SoundEvents.f_11713_, SoundSource.PLAYERS, 0.5f, 1.0f);
    }
}
