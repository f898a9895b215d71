// Stands in for the blur library's b.b.a.b (a RenderScript blur, radius 1-25): a box blur in plain
// Java, one pass along the rows and one along the columns.
package b.b.a;

import android.graphics.Bitmap;

public class b_2 {

    /** Returns a blurred mutable ARGB_8888 copy of the bitmap. */
    public Bitmap a(Bitmap bitmap, int r) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] rows = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blur(pixels, rows, h, w, 1, w, r);
        blur(rows, pixels, w, h, w, 1, r);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    // Averages each pixel with r neighbours each side along `lines` lines of `len` pixels; edge
    // pixels repeat past the ends.
    private static void blur(int[] in, int[] out, int lines, int len, int step, int stride, int r) {
        int n = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * stride;
            int[] sum = new int[4];
            for (int i = -r; i <= r; i++) {
                add(sum, in[base + Math.max(0, Math.min(i, len - 1)) * step], 1);
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                add(sum, in[base + Math.max(i - r, 0) * step], -1);
                add(sum, in[base + Math.min(i + r + 1, len - 1) * step], 1);
            }
        }
    }

    private static void add(int[] sum, int p, int sign) {
        sum[0] += sign * (p >>> 24);
        sum[1] += sign * (p >> 16 & 255);
        sum[2] += sign * (p >> 8 & 255);
        sum[3] += sign * (p & 255);
    }
}
