/*
 * Client-side proxy that adds render registration to the common setup and opens the crate screen
 * on the client. When openGuiEntity gets a server player it defers to the common server path.
 * Otherwise, for GUI id 0, it shows a chest screen built from the player's inventory and the
 * airdrop entity itself.
 */
package com.mw.airdrop.client;

import com.mw.airdrop.RenderRegistry;
import com.mw.airdrop.common.CommonProxy;
import com.mw.airdrop.entity.EntityAirDrop;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

public class ClientProxy extends CommonProxy {

	@Override
	public void preInit(FMLPreInitializationEvent event) {
		super.preInit(event);
		Invoke.client(RenderRegistry::registerRenders);
	}
	@Override
	public void postInit() {
		super.postInit();
	}

	@Override
	public void init() {
		super.init();
		Invoke.client(RenderRegistry::registerItemRender);
	}

	@Override
	public void openGuiEntity(int id, EntityPlayer player, Entity entity) {
		if (player instanceof EntityPlayerMP) {
			super.openGuiEntity(id, player, entity);
		} else {
			// Only id 0 is handled, so other ids open nothing here. The cast throws if the entity
			// is not an EntityAirDrop.
			if (id == 0) {
				EntityAirDrop crate2 = (EntityAirDrop) entity;
				Minecraft.func_71410_x().func_147108_a(new GuiChest(player.field_71071_by, crate2));

			}
		}
	}

}
