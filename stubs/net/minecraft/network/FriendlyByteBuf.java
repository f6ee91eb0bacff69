// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;

/** A byte buffer written from the start and read back from the start. */
public class FriendlyByteBuf {
    /**
     * Fixed at 65536 bytes, where the game's buffer grows; writing past it throws
     * BufferOverflowException.
     */
    private final ByteBuffer data = ByteBuffer.allocate(1 << 16);
    private int readIndex;

    private int take(int n) {
        if (readIndex + n > data.position()) throw new IndexOutOfBoundsException("Read past the end of the buffer");
        readIndex += n;
        return readIndex - n;
    }

    public FriendlyByteBuf writeInt(int v) { data.putInt(v); return this; }
    public int readInt() { return data.getInt(take(4)); }
    public FriendlyByteBuf writeBoolean(boolean v) { data.put((byte) (v ? 1 : 0)); return this; }
    public boolean readBoolean() { return data.get(take(1)) != 0; }
    public FriendlyByteBuf m_130064_(BlockPos pos) { data.putLong(pos.m_121878_()); return this; }
    public BlockPos m_130135_() { return BlockPos.m_122022_(data.getLong(take(8))); }

    public FriendlyByteBuf m_130070_(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        // The game writes this length as a VarInt; this stub writes four bytes.
        writeInt(b.length);
        data.put(b);
        return this;
    }

    public String m_130277_() {
        int n = readInt();
        return new String(data.array(), take(n), n, StandardCharsets.UTF_8);
    }
}
