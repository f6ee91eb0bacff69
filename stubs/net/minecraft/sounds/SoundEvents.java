// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.sounds;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final List<SoundEvent> ALL = new ArrayList<>();
    public static final SoundEvent f_11736_ = of("block.amethyst_block.chime");
    public static final SoundEvent f_11668_ = of("block.anvil.use");
    public static final SoundEvent f_11671_ = of("block.anvil.place");
    public static final SoundEvent f_11713_ = of("item.book.page_turn");
    public static final SoundEvent f_12018_ = of("block.stone.break");
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = of("ui.toast.challenge_complete");
    private static final SoundEvent UI_BUTTON_CLICK = of("ui.button.click");
    /**
     * In the game this field is a registry holder, not a Supplier.
     */
    public static final Supplier<SoundEvent> f_12490_ = () -> UI_BUTTON_CLICK;

    private static SoundEvent of(String name) {
        SoundEvent s = new SoundEvent(new ResourceLocation(name));
        ALL.add(s);
        return s;
    }
}
