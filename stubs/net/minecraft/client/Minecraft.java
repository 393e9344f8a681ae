// Stand-in for the game's client, Minecraft: one instance, with a hidden GLFW window and its GL
// context (LWJGL 3), the texture manager, font, effect renderer, the player, the world and the
// screen shown.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;

public class Minecraft {
    private static Minecraft theMinecraft;
    /** thePlayer */
    public EntityPlayer field_71439_g;
    /** theWorld */
    public World field_71441_e;
    /** effectRenderer */
    public final EffectRenderer field_71452_i = new EffectRenderer();
    /** renderEngine */
    public final TextureManager field_71446_o = new TextureManager();
    /** fontRenderer */
    public final FontRenderer field_71466_p = new FontRenderer();
    /** currentScreen */
    public GuiScreen field_71462_r;

    public Minecraft() {
        if (theMinecraft != null) {
            throw new IllegalStateException("the game is already running");
        }
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW cannot start (no display?)");
        }
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        long window = GLFW.glfwCreateWindow(854, 480, "Minecraft", 0, 0);
        if (window == 0) {
            throw new IllegalStateException("no GL window");
        }
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        theMinecraft = this;
    }

    /** getMinecraft */
    public static Minecraft func_71410_x() {
        return theMinecraft;
    }

    /** displayGuiScreen: a container screen's container becomes the player's open container. */
    public void func_147108_a(GuiScreen screen) {
        this.field_71462_r = screen;
        if (screen instanceof GuiContainer) {
            field_71439_g.field_71070_bA = ((GuiContainer) screen).field_147002_h;
        }
    }
}
