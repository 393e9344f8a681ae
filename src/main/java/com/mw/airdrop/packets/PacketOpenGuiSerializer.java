/*
 * Writes and reads PacketOpenGui as three ints in the order entity ID, GUI ID and window ID. The
 * public serialize and unserialize each pass through a Generic helper and then a Concretic helper
 * before touching the buffer.
 */
package com.mw.airdrop.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = PacketOpenGui.class)
public class PacketOpenGuiSerializer implements ISerializer<PacketOpenGui> {

     void serialize_PacketOpenGui_Concretic(PacketOpenGui packet, ByteBuf buf) {
        serialize_Int_Generic(packet.getEntityID(), buf);
        serialize_Int_Generic(packet.getGuiID(), buf);
        serialize_Int_Generic(packet.getWindowID(), buf);
    }

    public void serialize(PacketOpenGui packet, ByteBuf buf) {
        serialize_PacketOpenGui_Generic(packet, buf);
    }

     void serialize_PacketOpenGui_Generic(PacketOpenGui packet, ByteBuf buf) {
        serialize_PacketOpenGui_Concretic(packet, buf);
    }

     PacketOpenGui unserialize_PacketOpenGui_Generic(ByteBuf buf) {
        return unserialize_PacketOpenGui_Concretic(buf);
    }

     PacketOpenGui unserialize_PacketOpenGui_Concretic(ByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the first int read becomes
        // entityID, the second guiID and the third windowID, matching the write order.
        PacketOpenGui packet = new PacketOpenGui(unserialize_Int_Generic(buf), unserialize_Int_Generic(buf), unserialize_Int_Generic(buf));
        return packet;
    }

    public PacketOpenGui unserialize(ByteBuf buf) {
        return unserialize_PacketOpenGui_Generic(buf);
    }
}
