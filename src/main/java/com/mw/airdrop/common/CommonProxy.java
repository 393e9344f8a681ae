/*
 * Shared proxy: init registers entities, and openGuiEntity sets up the server half of the crate
 * screen. It builds a ContainerAirDrop and reads a window id from the player after the two player
 * calls. It then sends PacketOpenGui with the entity id, GUI id and window id, and installs the
 * container under that same id so the client and server windows match.
 */
package com.mw.airdrop.common;

import com.mw.airdrop.EntityRegistry;
import com.mw.airdrop.entity.ContainerAirDrop;
import com.mw.airdrop.entity.EntityAirDrop;
import com.mw.airdrop.packets.PacketOpenGui;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

public class CommonProxy {
	public void init() {
		EntityRegistry.registerEntity();
	}

	public void preInit(FMLPreInitializationEvent event) {
		Invoke.server(() -> {
		});
	}

	public void postInit() {
	}

	public void openGuiEntity(int id, EntityPlayer player, Entity entity) {
		// The cast throws ClassCastException if a client player reaches this method; ClientProxy
		// only calls up here for EntityPlayerMP.
		EntityPlayerMP playerServer = (EntityPlayerMP) player;
		if (id == 0) {
			EntityAirDrop crate = (EntityAirDrop) entity;
			ContainerAirDrop container = new ContainerAirDrop(player.field_71071_by, crate);
			playerServer.func_71128_l();
			playerServer.func_71117_bO();
			int windowId = playerServer.field_71139_cq;
			PacketOpenGui packet = new PacketOpenGui(entity.func_145782_y(), id, windowId);
			packet.sendToPlayer(playerServer);
			player.field_71070_bA = container;
			playerServer.field_71070_bA.field_75152_c = windowId;
			playerServer.field_71070_bA.func_75132_a(playerServer);
		}
	}
}
