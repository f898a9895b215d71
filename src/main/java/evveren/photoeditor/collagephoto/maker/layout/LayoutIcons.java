package evveren.photoeditor.collagephoto.maker.layout;

import android.graphics.RectF;

import java.util.ArrayList;

import evveren.photoeditor.collagephoto.maker.R;

/**
 * The collage layouts for each photo count (index = count - 1): an icon each and its geometry.
 */
public class LayoutIcons {
    /**
     * Row i holds the icons for i + 1 photos, and column j is the icon of layouts[i][j], so both
     * tables must keep the same shape.
     */
    public static final int[][] iconSets = {
            {R.drawable.layout_1_1, R.drawable.layout_1_2},
            {R.drawable.layout_2_1, R.drawable.layout_2_2},
            {R.drawable.layout_3_1, R.drawable.layout_3_2},
            {R.drawable.layout_4_1, R.drawable.layout_4_2},
            {R.drawable.layout_5_1, R.drawable.layout_5_2},
            {R.drawable.layout_6_1, R.drawable.layout_6_2},
            {R.drawable.layout_7_1, R.drawable.layout_7_2},
            {R.drawable.layout_8_1, R.drawable.layout_8_2},
            {R.drawable.layout_9_1, R.drawable.layout_9_2},
    };

    // {direction, cells of each band...}: direction 0 stacks rows top to bottom, 1 sets columns
    // left to right; a band is split evenly into its cells, and a band of 0 cells stays empty.
    public static final int[][][] layouts = {
            {{0, 1}, {0, 0, 1, 0}},
            {{0, 1, 1}, {1, 1, 1}},
            {{0, 1, 2}, {1, 1, 2}},
            {{0, 2, 2}, {1, 1, 3}},
            {{0, 2, 3}, {1, 3, 2}},
            {{0, 3, 3}, {1, 2, 2, 2}},
            {{0, 3, 4}, {1, 2, 3, 2}},
            {{0, 4, 4}, {1, 3, 2, 3}},
            {{0, 3, 3, 3}, {1, 2, 3, 4}},
    };

    // The cells of one layout in the unit square, in photo order.
    public static RectF[] cells(int[] layout) {
        ArrayList<RectF> cells = new ArrayList<>();
        int bands = layout.length - 1;
        for (int b = 0; b < bands; b++) {
            int n = layout[b + 1];
            for (int c = 0; c < n; c++) {
                // Each band is an equal share of the square, and each cell an equal share of its
                // band. For {0, 2, 3}, cell c = 1 of band b = 1 spans x 1/3..2/3 and y 0.5..1.
                float b0 = b / (float) bands, b1 = (b + 1) / (float) bands, c0 = c / (float) n, c1 = (c + 1) / (float) n;
                // Direction 1 swaps the axes, so bands become columns and cells run down them. A
                // band of 0 cells adds nothing but still takes its share.
                cells.add(layout[0] == 0 ? new RectF(c0, b0, c1, b1) : new RectF(b0, c0, b1, c1));
            }
        }
        return cells.toArray(new RectF[0]);
    }
}
