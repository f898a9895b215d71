// Stands in for the colour picker library's OK listener (compiled name b.c.a.k.a).
package b.c.a.k;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
