// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.world.level.block.state;

public class BlockBehaviour {
    public static class Properties {
        private float explosionResistance;

        public static Properties m_284310_() { return new Properties(); }

        /**
         * Drops hardness, unlike the game.
         */
        public Properties m_60913_(float hardness, float resistance) { return m_155956_(resistance); }
        public Properties m_155956_(float resistance) { explosionResistance = Math.max(0, resistance); return this; }
        public float getExplosionResistance() { return explosionResistance; }
    }
}
