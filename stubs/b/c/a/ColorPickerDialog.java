// Stands in for the colour picker library's dialog: a plain AlertDialog with a row of colour
// swatches; a tap on a swatch picks its colour (h), OK hands the picked colour on (k.a_2).
package b.c.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import b.c.a.k.a_2;

public class ColorPickerDialog implements View.OnClickListener, DialogInterface.OnClickListener {
    public static final Integer[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    final h colorListener;
    final a_2 okListener;
    final AlertDialog dialog;
    int selected;

    public ColorPickerDialog(Context context, int initialColor, h colorListener, a_2 okListener,
                             DialogInterface.OnClickListener cancelListener) {
        this.colorListener = colorListener;
        this.okListener = okListener;
        selected = initialColor;
        LinearLayout swatches = new LinearLayout(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (Integer color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setTag(color);
            swatch.setOnClickListener(this);
            swatches.addView(swatch, new LinearLayout.LayoutParams(0, size, 1));
        }
        dialog = new AlertDialog.Builder(context).setTitle("Choose colour").setView(swatches)
                .setPositiveButton("OK", this).setNegativeButton("Cancel", cancelListener).create();
    }

    public void show() {
        dialog.show();
    }

    public void onClick(View swatch) {
        selected = (Integer) swatch.getTag();
        colorListener.a(selected);
    }

    public void onClick(DialogInterface d, int which) {
        okListener.a(d, selected, COLORS);
    }
}
