// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final UUID uuid;
    private final Inventory inventory;
    private final Level level;
    private BlockPos pos;
    /** What the player was told, in order: chat lines and action-bar lines. */
    public final List<String> chat = new ArrayList<>(), actionBar = new ArrayList<>();

    protected Player(Level level, UUID uuid, Inventory inventory, BlockPos pos) {
        this.level = level;
        this.uuid = uuid;
        this.inventory = inventory;
        this.pos = pos;
    }

    public UUID getUUID() { return uuid; }
    public String m_20149_() { return uuid.toString(); }
    public BlockPos m_20183_() { return pos; }
    public void setPos(BlockPos pos) { this.pos = pos; }
    public Level m_9236_() { return level; }
    public Inventory m_150109_() { return inventory; }

    /**
     * Main hand is always slot 0 and off hand always empty here; the game reads the selected
     * hotbar slot and the off-hand slot.
     */
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.f_35974_.get(0) : ItemStack.f_41583_;
    }

    public void m_5661_(Component message, boolean actionBar) {
        (actionBar ? this.actionBar : chat).add(message.getString());
    }

    public void m_213846_(Component message) { chat.add(message.getString()); }
}
