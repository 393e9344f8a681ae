// Stand-in for the game's Tessellator: gathers coloured quads and draws them with GL11.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class Tessellator {
    /** instance */
    public static final Tessellator field_78398_a = new Tessellator();
    private final List<double[]> vertices = new ArrayList<>();
    private float[] color = {1, 1, 1, 1};

    /** startDrawingQuads */
    public void func_78382_b() {
        vertices.clear();
    }

    /** setColorRGBA_F */
    public void func_78369_a(float red, float green, float blue, float alpha) {
        color = new float[] {red, green, blue, alpha};
    }

    /** addVertex */
    public void func_78377_a(double x, double y, double z) {
        vertices.add(new double[] {x, y, z, color[0], color[1], color[2], color[3]});
    }

    /** draw: returns the number of vertices drawn. */
    public int func_78381_a() {
        GL11.glBegin(GL11.GL_QUADS);
        for (double[] v : vertices) {
            GL11.glColor4d(v[3], v[4], v[5], v[6]);
            GL11.glVertex3d(v[0], v[1], v[2]);
        }
        GL11.glEnd();
        int count = vertices.size();
        vertices.clear();
        return count;
    }
}
