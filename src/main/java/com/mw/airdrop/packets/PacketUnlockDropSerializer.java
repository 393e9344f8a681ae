/*
 * Converts PacketUnlockDrop to and from a ByteBuf as an int entity id followed by a long time,
 * with nothing else written. serialize and unserialize each pass through a Generic method that
 * forwards to a Concretic one, and both directions must keep the same field order.
 */
package com.mw.airdrop.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = PacketUnlockDrop.class)
public class PacketUnlockDropSerializer implements ISerializer<PacketUnlockDrop> {
    @Override
    public void serialize(PacketUnlockDrop instance, ByteBuf buf) {
         serialize_PacketUnlockDrop_Generic(instance, buf);
    }

    @Override
    public PacketUnlockDrop unserialize(ByteBuf buf) {
         return unserialize_PacketUnlockDrop_Generic(buf);
    }


    void serialize_PacketUnlockDrop_Concretic(PacketUnlockDrop instance, ByteBuf buf) {
        // This write order fixes the wire layout that unserialize_PacketUnlockDrop_Concretic reads
        // back.
        serialize_Int_Generic(instance.getEntityID(), buf);
        serialize_Long_Generic(instance.getTime(), buf);
        
    }

    PacketUnlockDrop unserialize_PacketUnlockDrop_Generic(ByteBuf buf) {
         return unserialize_PacketUnlockDrop_Concretic(buf);
    }

    void serialize_PacketUnlockDrop_Generic(PacketUnlockDrop instance, ByteBuf buf) {
         serialize_PacketUnlockDrop_Concretic(instance, buf);
    }


    PacketUnlockDrop unserialize_PacketUnlockDrop_Concretic(ByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the int is read before the long,
        // mirroring serialize; swapping the two lines would misread every packet.
        PacketUnlockDrop result = new PacketUnlockDrop(
                 unserialize_Int_Generic(buf), 
                 unserialize_Long_Generic(buf));

        return result;
    }
}
