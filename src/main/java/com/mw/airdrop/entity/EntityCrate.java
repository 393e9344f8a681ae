/*
 * Airdrop subclass that behaves the same: its update only calls the parent, and it has no
 * constructor taking just liveTime.
 */
package com.mw.airdrop.entity;

import net.minecraft.world.World;

public class EntityCrate extends EntityAirDrop {

	public EntityCrate(World worldIn) {
		super(worldIn);
	}

	public EntityCrate(World worldIn, long liveTime2,long unlockTime2) {
		super(worldIn, liveTime2,unlockTime2);
	}
	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		
	}


}
