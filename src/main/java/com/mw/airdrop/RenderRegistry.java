/*
 * Binds three entity classes to their renderers through the Forge RenderingRegistry. All of the
 * binding is done by registerItemRender, and registerRenders does nothing.
 */
package com.mw.airdrop;

import com.mw.airdrop.entity.EntityAirDrop;
import com.mw.airdrop.entity.EntityCrate;
import com.mw.airdrop.entity.EntityM18;
import com.mw.airdrop.render.RenderAirDrop;
import com.mw.airdrop.render.RenderCrate;
import com.mw.airdrop.render.RenderM18;

import cpw.mods.fml.client.registry.RenderingRegistry;

public class RenderRegistry {


	/**
	 * Has no body, so calling it registers nothing.
	 */
	public static void registerRenders() {

	}
	
	public static void registerItemRender() {
		// Each entity class gets a new renderer instance of its own.
		RenderingRegistry.registerEntityRenderingHandler(EntityAirDrop.class, new RenderAirDrop());
		RenderingRegistry.registerEntityRenderingHandler(EntityCrate.class, new RenderCrate());
        RenderingRegistry.registerEntityRenderingHandler(EntityM18.class, new RenderM18());

	}
}
