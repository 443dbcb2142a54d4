package app.mesh;

/**
 * Adds nothing and passes its arguments to GridMesh in the same order.
 */
public class SimpleGridMesh extends GridMesh {
    public SimpleGridMesh(int width, int height, int spacingX, int spacingY) {
        super(width, height, spacingX, spacingY);
    }
}
