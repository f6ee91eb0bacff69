// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> serverAccepted;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> serverAccepted) {
        this.name = name;
        this.version = version;
        this.serverAccepted = serverAccepted;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        if (byIndex.putIfAbsent(index, message) != null) throw new IllegalStateException("Index " + index + " taken on " + name);
        byClass.put(type, message);
    }

    public boolean isRegistered(Class<?> type) { return byClass.containsKey(type); }

    /** Encodes the message, decodes it on the server's side and hands it to its handler there. */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        // The version is tested on every send here; Forge checks it once, in the login handshake.
        if (!serverAccepted.test(version.get())) throw new IllegalStateException("Server refuses " + name);
        Message<M> sent = (Message<M>) byClass.get(message.getClass());
        if (sent == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        // No network here: the message is encoded and decoded in memory, and its handler runs at
        // once on the caller's thread rather than on Forge's network thread.
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeInt(sent.index());
        sent.encoder().accept(message, buf);
        Message<Object> received = (Message<Object>) byIndex.get(buf.readInt());
        Object decoded = received.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.m_91087_().f_91074_.serverPlayer);
        received.handler().accept(decoded, () -> context);
    }
}
