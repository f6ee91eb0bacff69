/*
 * Item that opens the guide book menu when used, and adds two fixed tooltip lines. The menu opens
 * only when level.f_46443_ is false and the player is a ServerPlayer. NetworkHooks.openScreen then
 * gets a SimpleMenuProvider that builds a GuideBookMenu with a literal title.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class GuideBookItem extends Item {

    public GuideBookItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Otherwise nothing is opened, but the held stack is still returned below.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            NetworkHooks.openScreen(serverPlayer,
                    new SimpleMenuProvider((id, inv, p) -> new GuideBookMenu(id, inv),
                            Component.m_237113_("AutoBuilderCraft — Guide")));
        }
        // Returns the held stack, passing level.f_46443_ as the flag so the result differs between
        // the two sides.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level,
                                List<Component> tooltip, TooltipFlag flag) {
        // Literal strings carrying § formatting codes, not translation keys.
        tooltip.add(Component.m_237113_("§7Clic droit pour lire le guide"));
        tooltip.add(Component.m_237113_("§bAutoBuilderCraft §7v1.0"));
    }

    @Override
    public boolean m_5812_(ItemStack stack) { return true; } // effet enchante
}
