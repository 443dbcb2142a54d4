/*
 * Concrete GridMesh with nothing added; it builds the same triangle grid from the given origin and
 * size.
 */
package app.mesh;

public class SimpleGridMesh extends GridMesh {
    public SimpleGridMesh(int originX, int originY, int columns, int rows) {
        super(originX, originY, columns, rows);
    }
}
