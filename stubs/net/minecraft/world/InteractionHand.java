// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
