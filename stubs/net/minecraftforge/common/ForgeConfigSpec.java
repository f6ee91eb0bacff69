// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraftforge.common;

/** No config file here: a value is set by whoever plays the file's part. */
public class ForgeConfigSpec {
    public static class Builder {
        public Builder comment(String comment) { return this; }

        public <T> ConfigValue<T> define(String path, T defaultValue) { return new ConfigValue<>(defaultValue); }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    /** Answers its default until set, as the config file would set it. */
    public static class ConfigValue<T> {
        private final T defaultValue;
        private T value;

        private ConfigValue(T defaultValue) { this.defaultValue = defaultValue; }

        public T get() { return value != null ? value : defaultValue; }
        public void set(T value) { this.value = value; }
    }
}
