// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * An empty stack gives null here; the game gives the air item.
     */
    public Item getItem() { return isEmpty() ? null : item; }
    public boolean m_150930_(Item other) { return !isEmpty() && item == other; }
    public int m_41613_() { return isEmpty() ? 0 : count; }
    public void m_41774_(int amount) { count -= amount; }
}
