// Stand-in for ElegantNetworking's ISerializer, with the int and long pieces over a Netty ByteBuf.
package hohserg.elegant.networking.impl;

import io.netty.buffer.ByteBuf;

public interface ISerializer<T> {
    void serialize(T value, ByteBuf buf);

    T unserialize(ByteBuf buf);

    default void serialize_Int_Generic(int value, ByteBuf buf) {
        buf.writeInt(value);
    }

    default int unserialize_Int_Generic(ByteBuf buf) {
        return buf.readInt();
    }

    default void serialize_Long_Generic(long value, ByteBuf buf) {
        buf.writeLong(value);
    }

    default long unserialize_Long_Generic(ByteBuf buf) {
        return buf.readLong();
    }
}
