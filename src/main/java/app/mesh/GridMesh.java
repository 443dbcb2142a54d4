/*
 * Builds triangle indices for a grid of columns × rows cells laid over (columns+1) × (rows+1)
 * vertices, with two triangles per cell. Vertex and texture-coordinate arrays are allocated with
 * two floats per vertex, and the getters return these arrays themselves.
 */
package app.mesh;

public abstract class GridMesh {

    private int originX;

    private int originY;

    private int columns;

    private int rows;

    private float[] vertices;

    private float[] texCoords;

    private short[] indices;

    public GridMesh(int originX, int originY, int columns, int rows) {
        this.originX = originX;
        this.originY = originY;
        this.columns = columns;
        this.rows = rows;
        buildMesh(originX, originY, columns, rows);
    }

    /**
     * The value is narrowed to short, so an index stays correct only while the vertex number fits
     * in 32767.
     */
    private void setIndex(int index, int value) {
        indices[index] = (short) value;
    }

    // Allocates the vertex buffers and fills the triangle indices, two triangles per grid cell.
    private void buildMesh(int originX, int originY, int columns, int rows) {
        // Allocates two floats per vertex: columns=2 and rows=1 give 3 × 2 vertices, so 12 floats,
        // and the index array gets 2 × 1 × 6 = 12 shorts.
        final int verticesCount = (columns + 1) * (rows + 1) * 2;
        vertices = new float[verticesCount];
        texCoords = new float[verticesCount];
        indices = new short[columns * rows * 6];

        {
            int index = 0;
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    // Vertex (x, y) is numbered y*(columns+1)+x; with columns=2, cell (0,0) uses 0
                    // and 1 in row y and 3 and 4 in row y+1, which gives the triangles 0,3,4 and
                    // 0,4,1.
                    setIndex(index++, (y * (columns + 1) + x));
                    setIndex(index++, ((y + 1) * (columns + 1) + x));
                    setIndex(index++, (((y + 1) * (columns + 1) + x) + 1));

                    setIndex(index++, (y * (columns + 1) + x));
                    setIndex(index++, (((y + 1) * (columns + 1) + x) + 1));
                    setIndex(index++, (y * (columns + 1) + x) + 1);
                }
            }
        }
    }

    public short[] getIndices() {
        return indices;
    }

    public float[] getTexCoords() {
        return texCoords;
    }

    public float[] getVertices() {
        return vertices;
    }
}
