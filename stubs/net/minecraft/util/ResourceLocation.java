// Stand-in for the game's ResourceLocation: a domain and a path under assets/<domain>/.
package net.minecraft.util;

public class ResourceLocation {
    private final String domain;
    private final String path;

    public ResourceLocation(String domain, String path) {
        this.domain = domain.toLowerCase();
        this.path = path;
    }

    public String getResourcePath() {
        return path;
    }

    /** The class-path name of the asset. */
    public String assetPath() {
        return "/assets/" + domain + "/" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && ((ResourceLocation) o).domain.equals(domain)
                && ((ResourceLocation) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * domain.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }
}
