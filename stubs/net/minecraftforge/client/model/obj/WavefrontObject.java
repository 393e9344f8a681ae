// Stand-in for Forge's WavefrontObject: reads the vertices and faces of a .obj from the class path
// (a missing file fails), draws them with GL11, and keeps how often it was drawn and with which
// texture bound.
package net.minecraftforge.client.model.obj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

/**
 * Keeps only vertex and face lines and draws each face as a GL11 triangle fan, where Forge's class
 * also reads texture coordinates, normals and groups and draws through the Tessellator.
 */
public class WavefrontObject implements IModelCustom {
    public final ResourceLocation location;
    private final List<double[]> vertices = new ArrayList<>();
    private final List<int[]> faces = new ArrayList<>();
    public int timesDrawn;
    public ResourceLocation drawnWith;

    public WavefrontObject(ResourceLocation location) {
        this.location = location;
        try (InputStream in = WavefrontObject.class.getResourceAsStream(location.assetPath())) {
            if (in == null) {
                throw new IllegalStateException("missing model " + location);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null;) {
                String[] parts = line.trim().split("\\s+");
                if (parts[0].equals("v")) {
                    vertices.add(new double[] {Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
                            Double.parseDouble(parts[3])});
                } else if (parts[0].equals("f")) {
                    int[] face = new int[parts.length - 1];
                    for (int i = 0; i < face.length; i++) {
                        face[i] = Integer.parseInt(parts[i + 1].split("/")[0]) - 1;
                    }
                    faces.add(face);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("unreadable model " + location, e);
        }
    }

    @Override
    public void renderAll() {
        for (int[] face : faces) {
            GL11.glBegin(GL11.GL_TRIANGLE_FAN);
            for (int index : face) {
                double[] v = vertices.get(index);
                GL11.glVertex3d(v[0], v[1], v[2]);
            }
            GL11.glEnd();
        }
        // Forge has no such draw count or texture record.
        timesDrawn++;
        drawnWith = Minecraft.func_71410_x().field_71446_o.bound;
    }
}
