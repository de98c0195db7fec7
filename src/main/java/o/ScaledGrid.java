/*
 * Keeps one setListener per column and expands them into a byte map. The map is scaled by integer
 * factors and reversed along the column index.
 */
package o;

import java.lang.reflect.Array;

public final class ScaledGrid {
    final setListener[] blocks;
    private final int width;
    private final int height;
    int selected;

    public ScaledGrid(int width, int height) {
        this.blocks = new setListener[width];

        for (int x = 0; x < width; ++x) {
            this.blocks[x] = new setListener((height + 4) * 17 + 1);
        }

        this.width = width;
        this.height = height * 17;
        this.selected = -1;
    }

    // Scales the grid and mirrors it along the block axis.
    public final byte[][] expand(int yScale, int xScale) {
        int expandedWidth = this.width * xScale;
        byte[][] expandedMap = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{expandedWidth, this.height * yScale});

        for (int x = 0; x < expandedWidth; ++x) {
            // Mirrors x: with width 2 and xScale 3, output columns 0..5 read source columns
            // 0,0,0,1,1,1 and are stored at indices 5..0.
            int expandedX = expandedWidth - x - 1;
            setListener series = this.blocks[x / xScale];
            byte[] expandedSeries = new byte[series.RemoteActionCompatParcelizer.length * yScale];

            for (int y = 0; y < expandedSeries.length; ++y) {
                // Each source entry repeats yScale times, so with yScale 2, entries a,b become
                // a,a,b,b.
                expandedSeries[y] = series.RemoteActionCompatParcelizer[y / yScale];
            }

            expandedMap[expandedX] = expandedSeries;
        }

        return expandedMap;
    }
}
