/*
 * Checks on the client what the unlock packet, the renderers and the M18 do. Renders go through
 * the renderer registered for the entity's class, and helpers check that the GL modelview stack
 * depth ends unchanged with no GL error, and that each model was drawn a given number of times
 * with its matching texture. Because the models are loaded once and shared, each test compares
 * draw counts with values read just before. The M18 tests tick a grenade and read its motion,
 * ground flag and smoke effects.
 */
package com.mw.airdrop.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mw.airdrop.ClientTestBase;
import com.mw.airdrop.entity.EntityAirDrop;
import com.mw.airdrop.entity.EntityCrate;
import com.mw.airdrop.entity.EntityM18;
import com.mw.airdrop.packets.PacketUnlockDrop;
import com.mw.airdrop.utils.TestFX;

import cpw.mods.fml.client.registry.RenderingRegistry;

import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.obj.WavefrontObject;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.opengl.GL11;

/** Jobs 7 and 8 on the client, drawing with real GL. */
public class UnlockRenderAndSmokeTest extends ClientTestBase {
    @Before
    public void clearDrawnAndEffects() {
        // The font's drawn list and the effects list live on the shared Minecraft instance, so
        // each test starts them empty.
        mc.field_71466_p.drawn.clear();
        mc.field_71452_i.effects.clear();
    }

    /**
     * Finds a loaded model by resource path; get() throws if none matches.
     */
    private static WavefrontObject model(String path) {
        return AdvancedModelLoader.loadedModels().stream()
                .filter(model -> model.location.getResourcePath().equals(path)).findFirst().get();
    }

    /** Renders the entity and gives what the font drew; the GL matrix stack must end where it began. */
    private static List<FontRenderer.Drawn> render(Entity entity) {
        mc.field_71466_p.drawn.clear();
        // Comparing the depth before and after catches a render that pushes a matrix without
        // popping it.
        int depth = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH);
        Render renderer = RenderingRegistry.renderers().get(entity.getClass());
        renderer.func_76986_a(entity, 0, 0, 0, 0, 0);
        assertEquals(depth, GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH));
        assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
        return mc.field_71466_p.drawn;
    }

    private static void assertDrawn(String model, int times) {
        // Each model must have been drawn with the texture of the same name, so models/crate.obj
        // goes with textures/crate.png.
        assertEquals(times, model("models/" + model + ".obj").timesDrawn);
        assertEquals("textures/" + model + ".png", model("models/" + model + ".obj").drawnWith.getResourcePath());
    }

    /**
     * Spawns the drop into the client world and returns it with the type it was passed.
     */
    private <T extends EntityAirDrop> T onClient(T drop) {
        clientWorld.spawnEntityInWorld(drop);
        return drop;
    }

    @Test
    public void anUnlockPacketUnlocksTheClientsDropAndTheCountdownShows() {
        EntityAirDrop drop = onClient(new EntityAirDrop(clientWorld));
        EntityAirDrop other = onClient(new EntityAirDrop(clientWorld));
        // The packet names only drop's id, so other stays locked with unlockTime 0.
        new PacketUnlockDrop(drop.func_145782_y(), 24000L).sendToPlayer(new EntityPlayerMP(serverWorld));
        assertFalse(drop.isLock());
        assertEquals(24000L, drop.unlockTime);
        assertTrue(other.isLock());
        assertEquals(0L, other.unlockTime);

        // 1500 ticks before the unlock, the fifth drawn line is the countdown: 1500 ticks at 20 a
        // second is 75 seconds, shown as 01, separator, 15, in color 0xC03D33.
        clientWorld.setTotalWorldTime(24000L - 1500L);
        List<FontRenderer.Drawn> drawn = render(drop);
        assertEquals(5, drawn.size());
        String countdown = drawn.get(4).text;
        assertTrue(countdown, countdown.startsWith("01") && countdown.endsWith("15"));
        assertEquals(0xC03D33, drawn.get(4).color);

        // At the unlock time only two lines are drawn and none holds a digit, so the countdown is
        // gone.
        clientWorld.setTotalWorldTime(24000L);
        drawn = render(drop);
        assertEquals(2, drawn.size());
        assertTrue(drawn.stream().noneMatch(line -> line.text.matches(".*\\d.*")));
    }

    @Test
    public void aLockedDropIsDrawnWithItsParachuteOnlyWhileAirborne() {
        EntityAirDrop drop = onClient(new EntityAirDrop(clientWorld));
        int parachute = model("models/parachute.obj").timesDrawn;
        int body = model("models/airdrop.obj").timesDrawn;
        // An airborne locked drop draws no text, one parachute and one body; once field_70122_E is
        // set, only the body is drawn again.
        assertTrue(render(drop).isEmpty());
        assertDrawn("parachute", parachute + 1);
        assertDrawn("airdrop", body + 1);

        drop.field_70122_E = true;
        assertTrue(render(drop).isEmpty());
        assertDrawn("parachute", parachute + 1);
        assertDrawn("airdrop", body + 2);
    }

    @Test
    public void aCrateIsHiddenWhileLockedAndItsParachuteAlwaysShows() {
        EntityCrate crate = onClient(new EntityCrate(clientWorld));
        // The crate is on the ground, yet its parachute is still drawn, while the locked body is
        // not.
        crate.field_70122_E = true;
        int body = model("models/crate.obj").timesDrawn;
        int parachute = model("models/crate_parachute.obj").timesDrawn;
        assertTrue(render(crate).isEmpty());
        assertEquals(body, model("models/crate.obj").timesDrawn);
        assertDrawn("crate_parachute", parachute + 1);

        // After the unlock at 1500, with the world time still at its start, the body is drawn and
        // the fifth line shows 01 and 15 as for the drop.
        new PacketUnlockDrop(crate.func_145782_y(), 1500L).sendToPlayer(new EntityPlayerMP(serverWorld));
        List<FontRenderer.Drawn> drawn = render(crate);
        assertDrawn("crate", body + 1);
        assertDrawn("crate_parachute", parachute + 2);
        assertEquals(5, drawn.size());
        assertTrue(drawn.get(4).text.startsWith("01") && drawn.get(4).text.endsWith("15"));
    }

    @Test
    public void aThrownM18FallsAndSmokesOneRedEffectATickOnlyOnTheClient() {
        EntityPlayer thrower = mc.field_71439_g;
        thrower.setPosition(0, 10, 0);
        EntityM18 grenade = new EntityM18(clientWorld, thrower, 0F, 1.0F);
        double motionY = grenade.field_70181_x;
        // Thrown with 1.0F, the grenade starts at a speed of 1.1, and one tick lowers its vertical
        // motion by 0.04.
        assertEquals(1.1, Math.sqrt(motionY * motionY + grenade.field_70159_w * grenade.field_70159_w
                + grenade.field_70179_y * grenade.field_70179_y), 1e-6);
        grenade.func_70071_h_();
        assertEquals(motionY - 0.04, grenade.field_70181_x, 1e-6);
        for (int tick = 1; tick < 900; tick++) {
            grenade.func_70071_h_();
        }
        List<EntityFX> smoke = mc.field_71452_i.effects;
        // 900 ticks give 900 effects, one per tick, each a TestFX with field_70552_h above zero
        // and field_70553_i and field_70551_j at zero; the 901st tick adds none.
        assertEquals(900, smoke.size());
        assertTrue(smoke.stream().allMatch(fx -> fx instanceof TestFX && fx.field_70552_h > 0
                && fx.field_70553_i == 0 && fx.field_70551_j == 0));
        grenade.func_70071_h_();
        assertEquals(900, smoke.size());

        // A grenade in the server world adds no effect.
        EntityM18 onServer = new EntityM18(serverWorld, thrower, 0F, 1.0F);
        onServer.func_70071_h_();
        assertEquals(900, smoke.size());
    }

    @Test
    public void anM18SlowsDownOnTheGroundOnly() {
        EntityM18 grenade = new EntityM18(clientWorld);
        grenade.setPosition(0, 5, 0);
        // Sideways motion stays at 1.0 in the air; set just above field_70129_M, one tick lands it
        // and brings both horizontal motions to 0.6.
        grenade.field_70159_w = 1.0;
        grenade.field_70179_y = 1.0;
        grenade.func_70071_h_();
        assertEquals(1.0, grenade.field_70159_w, 0.0);
        grenade.setPosition(0, grenade.field_70129_M + 0.01, 0);
        grenade.func_70071_h_();
        assertTrue(grenade.field_70122_E);
        assertEquals(0.6, grenade.field_70159_w, 1e-6);
        assertEquals(0.6, grenade.field_70179_y, 1e-6);
    }

    @Test
    public void anM18IsDrawnWithItsTexture() {
        // Rendering a fresh M18 adds one draw of the m18 model with the m18 texture.
        int times = model("models/m18.obj").timesDrawn;
        render(new EntityM18(clientWorld));
        assertDrawn("m18", times + 1);
    }
}
