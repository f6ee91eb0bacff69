// Stand-in for the game (Minecraft 1.20.1 with Forge 47), not its code: see the README.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/** Reads the gzip'd binary NBT format of the structure files. */
public class NbtIo {
    public static CompoundTag m_128939_(InputStream in) throws IOException {
        DataInputStream d = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        if (d.readByte() != 10) throw new IOException("Root tag must be a compound");
        d.readUTF();
        return (CompoundTag) read(d, (byte) 10);
    }

    /**
     * The game refuses nesting deeper than 512 levels; this stub has no depth limit and recurses
     * once for each nested list or compound.
     */
    private static Tag read(DataInputStream d, byte id) throws IOException {
        switch (id) {
            case 1: return new ValueTag(id, d.readByte());
            case 2: return new ValueTag(id, d.readShort());
            case 3: return new ValueTag(id, d.readInt());
            case 4: return new ValueTag(id, d.readLong());
            case 5: return new ValueTag(id, d.readFloat());
            case 6: return new ValueTag(id, d.readDouble());
            case 7: { byte[] a = new byte[d.readInt()]; d.readFully(a); return new ValueTag(id, a); }
            case 8: return new ValueTag(id, d.readUTF());
            case 9: {
                byte type = d.readByte();
                ListTag list = new ListTag();
                for (int n = d.readInt(); n > 0; n--) list.add(read(d, type));
                return list;
            }
            case 10: {
                CompoundTag c = new CompoundTag();
                for (byte type; (type = d.readByte()) != 0; ) c.m_128365_(d.readUTF(), read(d, type));
                return c;
            }
            case 11: { int[] a = new int[d.readInt()]; for (int i = 0; i < a.length; i++) a[i] = d.readInt(); return new ValueTag(id, a); }
            case 12: { long[] a = new long[d.readInt()]; for (int i = 0; i < a.length; i++) a[i] = d.readLong(); return new ValueTag(id, a); }
            default: throw new IOException("Unknown tag type " + id);
        }
    }
}
