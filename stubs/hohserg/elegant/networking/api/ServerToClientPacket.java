// Stand-in for ElegantNetworking's ServerToClientPacket. Server and client share one process here:
// sendToPlayer writes the packet with its @SerializerMark serializer to a Netty ByteBuf, reads it
// back and hands it to onReceive on the client. The channel is the modid of the packet's provider,
// which must be the loaded mod's.
package hohserg.elegant.networking.api;

import cpw.mods.fml.common.Loader;

import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.PacketProviderMark;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

public interface ServerToClientPacket extends IByteBufSerializable {
    void onReceive(Minecraft mc);

    @SuppressWarnings({"unchecked", "rawtypes"})
    default void sendToPlayer(EntityPlayerMP player) {
        Class<?> packetClass = getClass();
        try {
            Class<?> providerClass = Class.forName(packetClass.getName() + "Provider");
            IPacketProvider provider = (IPacketProvider) providerClass.newInstance();
            if (!providerClass.isAnnotationPresent(PacketProviderMark.class) || provider.getPacketClass() != packetClass) {
                throw new IllegalStateException(providerClass + " does not provide " + packetClass);
            }
            if (!Loader.isModLoaded(provider.modid())) {
                throw new IllegalStateException("no channel " + provider.modid() + " for " + packetClass);
            }
            Class<?> serializerClass = Class.forName(packetClass.getName() + "Serializer");
            SerializerMark mark = serializerClass.getAnnotation(SerializerMark.class);
            if (mark == null || mark.packetClass() != packetClass) {
                throw new IllegalStateException(serializerClass + " is not marked for " + packetClass);
            }
            ISerializer serializer = (ISerializer) serializerClass.newInstance();
            ByteBuf buf = Unpooled.buffer();
            serializer.serialize(this, buf);
            ServerToClientPacket received = (ServerToClientPacket) serializer.unserialize(buf);
            buf.release();
            received.onReceive(Minecraft.func_71410_x());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot send " + packetClass, e);
        }
    }
}
