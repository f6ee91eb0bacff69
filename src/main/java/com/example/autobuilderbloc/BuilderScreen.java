/*
 * Client screen that lists a builder block's resource costs and offers two buttons: one toggles a
 * forced structure preview, the other asks the server to build. The menu from m_6262_() supplies
 * the builder position, the structure name and type, the cost lines and the no-core flag. The
 * screen keeps its own previewActive and warnCoreOverlap flags. On opening, it centers the panel,
 * reads the preview state back from StructurePreviewHandler, and scans for core blocks inside the
 * preview's bounds. Drawing and click handling each compute the button rows from the cost count,
 * so both must change together.
 */
package com.example.autobuilderbloc;

import com.example.autobuilderbloc.network.ModNetwork;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.state.BlockState;

public class BuilderScreen extends AbstractContainerScreen<BuilderScreenMenu> {

    /**
     * Panel size in pixels. Every layout offset below is relative to the centered corner f_97735_,
     * f_97736_.
     */
    private static final int W      = 260;
    private static final int H      = 200;
    /**
     * Height of one cost row. Both buttons start after costs.size() rows, so each extra cost
     * pushes them down 22 px.
     */
    private static final int ROW_H  = 22;

    /**
     * Tracks whether the forced preview points at this builder. It is set from
     * StructurePreviewHandler on open and flipped by the preview button.
     */
    private boolean previewActive = false;
    /**
     * Cached result of checkCoreOverlap. It disables the build button and its click, and it shows
     * the red warning strip.
     */
    private boolean warnCoreOverlap = false;

    public BuilderScreen(BuilderScreenMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = W;
        this.f_97727_ = H;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centering example: with f_96543_ of 480, f_97735_ becomes (480 - 260) / 2 = 110.
        f_97735_ = (f_96543_ - W) / 2;
        f_97736_ = (f_96544_ - H) / 2;

        // The opening sound is skipped when there is no local player.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            player.m_9236_().m_5594_(player, player.m_20183_(),
                    SoundEvents.f_11736_, SoundSource.PLAYERS, 0.5f, 1.2f);
        }

        // Restores the toggle when the screen is reopened, because closing does not clear the
        // forced preview.
        previewActive = StructurePreviewHandler.isForcedPreviewActive(m_6262_().getBuilderPos());
        // The overlap scan runs here and when the preview is turned on, not on every frame.
        // Drawing only reads the cached flag.
        checkCoreOverlap();
    }

    /**
     * Sets warnCoreOverlap when any world block inside the box enclosing the preview blocks is a
     * BASE_CORE_BLOCK. The flag is reset first, so a missing level or a null or empty preview
     * leaves it false.
     */
    private void checkCoreOverlap() {
        warnCoreOverlap = false;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        BlockPos builderPos = m_6262_().getBuilderPos();
        String structureName = m_6262_().getStructureName();

        Map<BlockPos, BlockState> preview = StructurePreviewHandler.getPreviewBlocks(structureName, builderPos);
        if (preview == null || preview.isEmpty()) return;

        // Bounding box of the preview keys. For example, keys at (0,0,0) and (9,4,9) give a 10 x 5
        // x 10 box, so the scan checks 500 positions, including gaps between preview blocks.
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        for (BlockPos bp : preview.keySet()) {
            if (bp.m_123341_() < minX) minX = bp.m_123341_();
            if (bp.m_123342_() < minY) minY = bp.m_123342_();
            if (bp.m_123343_() < minZ) minZ = bp.m_123343_();
            if (bp.m_123341_() > maxX) maxX = bp.m_123341_();
            if (bp.m_123342_() > maxY) maxY = bp.m_123342_();
            if (bp.m_123343_() > maxZ) maxZ = bp.m_123343_();
        }

        for (int x = minX; x <= maxX; x++)
            for (int y = minY; y <= maxY; y++)
                for (int z = minZ; z <= maxZ; z++)
                    if (mc.f_91073_.m_8055_(new BlockPos(x, y, z))
                            .m_60713_(ModBlocks.BASE_CORE_BLOCK.get())) {
                        // Stops at the first core found, since one is enough to block building.
                        warnCoreOverlap = true;
                        return;
                    }
    }

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        g.m_280509_(f_97735_, f_97736_, f_97735_ + W, f_97736_ + H, 0xF00A0F14);
        drawBorder(g, f_97735_, f_97736_, W, H, 0xFF00FFFF);

        // The box starts 3 px above the first row and ends 6 px past the last. With 2 costs it
        // ends at f_97736_ + 42 + 44 + 6 = f_97736_ + 92.
        int costsAreaTop = f_97736_ + 42;
        int costsAreaBot = costsAreaTop + m_6262_().getCosts().size() * ROW_H + 6;
        g.m_280509_(f_97735_ + 6, costsAreaTop, f_97735_ + W - 6, costsAreaBot, 0x22FFFFFF);
        drawBorder(g, f_97735_ + 6, costsAreaTop, W - 12, costsAreaBot - costsAreaTop, 0x44FFFFFF);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // Draws the background first, then the panel via m_7286_, then text and buttons on top.
        m_280273_(g);
        m_7286_(g, pt, mx, my);

        int cx = f_97735_ + W / 2;

        // Titre
        String title = Lang.builderTitle(m_6262_().getStructureType());
        g.m_280137_(f_96547_, title, cx, f_97736_ + 10, 0x00FFFF);

        // Séparateur
        g.m_280509_(f_97735_ + 8, f_97736_ + 22, f_97735_ + W - 8, f_97736_ + 23, 0x8800FFFF);

        // Sous-titre
        g.m_280137_(f_96547_, Lang.requiredResources(), cx, f_97736_ + 28, 0xAAAAAA);

        // Liste des coûts
        List<BuilderScreenMenu.CostEntry> costs = m_6262_().getCosts();
        int listTop = f_97736_ + 45;

        for (int i = 0; i < costs.size(); i++) {
            BuilderScreenMenu.CostEntry cost = costs.get(i);
            // Each row sits ROW_H below the previous one, and only even rows (0, 2, ...) get the
            // faint stripe.
            int lineY = listTop + i * ROW_H;

            if (i % 2 == 0) {
                g.m_280509_(f_97735_ + 8, lineY, f_97735_ + W - 8, lineY + ROW_H - 2, 0x11FFFFFF);
            }

            boolean ok = cost.isSatisfied();
            int nameColor  = ok ? 0xDDDDDD : 0xFF6666;
            int countColor = ok ? 0x55FF55 : 0xFF4444;
            // §a and §c colour the mark; the §r that follows resets formatting so the name falls
            // back to nameColor.
            String check   = ok ? "§a✔" : "§c✘";

            g.m_280488_(f_96547_, check + " §r" + cost.displayName, f_97735_ + 14, lineY + 6, nameColor);

            String countStr = cost.available + " / " + cost.required;
            // Right-aligns the count 14 px inside the panel edge by subtracting its measured
            // width.
            g.m_280488_(f_96547_, countStr, f_97735_ + W - 14 - f_96547_.m_92895_(countStr), lineY + 6, countColor);
        }

        // Séparateur avant boutons
        int sepY = listTop + costs.size() * ROW_H + 4;
        // The separator lies 4 px under the last row. With 2 costs it is at f_97736_ + 93, which
        // puts the preview button at +101 and the build button at +125.
        g.m_280509_(f_97735_ + 8, sepY, f_97735_ + W - 8, sepY + 1, 0x4400FFFF);

        // Bouton Preview
        int btnY = sepY + 8;
        drawPreviewButton(g, mx, my, btnY);

        // Bouton Build
        drawBuildButton(g, mx, my, btnY + 24);

        // The overlap warning uses the strip 14 px above the panel bottom. The dimmer no-core hint
        // uses the same spot only when no overlap warning is shown.
        if (warnCoreOverlap) {
            int warningY = f_97736_ + H - 14;
            g.m_280509_(f_97735_ + 6, warningY - 2, f_97735_ + W - 6, warningY + 10, 0xBB660000);
            drawBorder(g, f_97735_ + 6, warningY - 2, W - 12, 12, 0xFFFF4444);
            g.m_280137_(f_96547_, Lang.warningCoreOverlap(), cx, warningY, 0xFF4444);
        }

        if (m_6262_().isNoCoreNearby() && !warnCoreOverlap) {
            int warningY = f_97736_ + H - 14;
            g.m_280137_(f_96547_, Lang.noCoreNearbyHint(), cx, warningY, 0x884444);
        }
    }

    /**
     * The 160 x 18 button is centered, and its hover test uses inclusive bounds on all sides, the
     * same as the click test in m_6375_.
     */
    private void drawPreviewButton(GuiGraphics g, int mx, int my, int btnY) {
        int btnX = f_97735_ + W / 2 - 80;
        int btnW = 160;
        int btnH = 18;
        boolean hov = mx >= btnX && mx <= btnX + btnW && my >= btnY && my <= btnY + btnH;

        int bgColor;
        if (previewActive) {
            bgColor = hov ? 0xBB003355 : 0x88001133;
        } else {
            bgColor = hov ? 0xAA112233 : 0x55001122;
        }
        int borderColor = previewActive ? 0xFF00DDFF : 0xFF005588;

        String label   = previewActive ? Lang.previewOn() : Lang.previewOff();
        int    textColor = previewActive ? 0x00DDFF : 0x4488BB;

        g.m_280509_(btnX, btnY, btnX + btnW, btnY + btnH, bgColor);
        drawBorder(g, btnX, btnY, btnW, btnH, borderColor);
        g.m_280137_(f_96547_, label, btnX + btnW / 2, btnY + 5, textColor);
    }

    /**
     * Building needs every cost met, no core overlap and a core nearby. The hover highlight
     * appears only when building is possible.
     */
    private void drawBuildButton(GuiGraphics g, int mx, int my, int btnY) {
        boolean noCore  = m_6262_().isNoCoreNearby();
        boolean canBuild = m_6262_().canAfford() && !warnCoreOverlap && !noCore;
        int btnX = f_97735_ + W / 2 - 80;
        int btnW = 160;
        int btnH = 18;
        boolean hov = canBuild && mx >= btnX && mx <= btnX + btnW && my >= btnY && my <= btnY + btnH;

        int bgColor, borderColor, textColor;
        String label;

        // States are checked in priority order (no core nearby, then core overlap, then missing
        // resources), so only the first reason that applies is labelled.
        if (noCore) {
            bgColor     = 0x33110000;
            borderColor = 0xFF550000;
            textColor   = 0x663333;
            label       = Lang.buildBtnNoCore();
        } else if (warnCoreOverlap) {
            bgColor     = 0x55330000;
            borderColor = 0xFFAA0000;
            textColor   = 0xAA3333;
            label       = Lang.buildBtnBlockedCore();
        } else if (!m_6262_().canAfford()) {
            bgColor     = 0x33111111;
            borderColor = 0xFF333333;
            textColor   = 0x555555;
            label       = Lang.buildBtnMissingResources();
        } else {
            bgColor     = hov ? 0xAA004400 : 0x66002200;
            borderColor = 0xFF00AA00;
            textColor   = 0x00FF00;
            label       = Lang.buildBtnReady();
        }

        g.m_280509_(btnX, btnY, btnX + btnW, btnY + btnH, bgColor);
        drawBorder(g, btnX, btnY, btnW, btnH, borderColor);
        g.m_280137_(f_96547_, label, btnX + btnW / 2, btnY + 5, textColor);
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Repeats the drawing layout: listTop 45 px down, the separator after the rows, the
        // preview button 8 px below it and the build button 24 px lower. Clicks outside both
        // buttons return false without calling the superclass.
        int listTop = f_97736_ + 45;
        int sepY    = listTop + m_6262_().getCosts().size() * ROW_H + 4;

        // Bouton Preview
        int btnY = sepY + 8;
        int btnX = f_97735_ + W / 2 - 80;
        int btnW = 160;
        if (mx >= btnX && mx <= btnX + btnW && my >= btnY && my <= btnY + 18) {
            // Turning the preview on passes this builder's name and position, and turning it off
            // passes null for both.
            previewActive = !previewActive;
            StructurePreviewHandler.setForcedPreview(
                    previewActive ? m_6262_().getStructureName() : null,
                    previewActive ? m_6262_().getBuilderPos()    : null
            );
            playClick();
            // Rechecked only when turning on, because the preview blocks define the box that is
            // scanned.
            if (previewActive) checkCoreOverlap();
            return true;
        }

        // Bouton Construire
        int buildBtnY = btnY + 24;
        // Uses the same conditions as canBuild in drawBuildButton, so a disabled-looking button
        // never sends the packet.
        if (!warnCoreOverlap && !m_6262_().isNoCoreNearby() && m_6262_().canAfford()
                && mx >= btnX && mx <= btnX + btnW
                && my >= buildBtnY && my <= buildBtnY + 18) {
            // Sends only the builder position, then plays a sound and closes the screen.
            ModNetwork.CHANNEL.sendToServer(new BuildStructurePacket(m_6262_().getBuilderPos()));
            playSound(SoundEvents.f_11668_);
            m_7379_();
            return true;
        }

        return false;
    }

    private void playClick() {
        LocalPlayer p = Minecraft.m_91087_().f_91074_;
        if (p != null) p.m_9236_().m_5594_(p, p.m_20183_(),
                SoundEvents.f_12490_.get(), SoundSource.PLAYERS, 0.4f, 1.0f);
    }

    private void playSound(SoundEvent s) {
        LocalPlayer p = Minecraft.m_91087_().f_91074_;
        if (p != null) p.m_9236_().m_5594_(p, p.m_20183_(), s, SoundSource.PLAYERS, 0.4f, 1.0f);
    }

    /**
     * Leaves StructurePreviewHandler's forced preview in place, and m_7856_ reads it back on the
     * next open.
     */
    @Override
    public void m_7379_() {
        // Ne pas désactiver le forced preview ici
        super.m_7379_();
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Key code 256 closes the screen through m_7379_ and is consumed. Other keys go to the
        // superclass.
        if (key == 256) { m_7379_(); return true; }
        return super.m_7933_(key, scan, mods);
    }

    /**
     * Draws a one-pixel frame inside the w x h rectangle as four fills (top, bottom, left, right),
     * so each corner is painted twice.
     */
    private static void drawBorder(GuiGraphics g, int x, int y, int w, int h, int color) {
        g.m_280509_(x,       y,       x + w,     y + 1,     color);
        g.m_280509_(x,       y + h-1, x + w,     y + h,     color);
        g.m_280509_(x,       y,       x + 1,     y + h,     color);
        g.m_280509_(x+w-1,   y,       x + w,     y + h,     color);
    }
}
