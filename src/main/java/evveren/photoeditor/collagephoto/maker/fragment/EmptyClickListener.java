/*
 * Dialog click handler that does nothing; the FontFragment argument is accepted but not stored.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
    EmptyClickListener(FontFragment fragment)
    {

    }
    public void onClick(DialogInterface dialog, int which) {}
}
