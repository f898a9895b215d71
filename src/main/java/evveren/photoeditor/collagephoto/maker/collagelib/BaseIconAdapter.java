package evveren.photoeditor.collagephoto.maker.collagelib;

import android.view.ViewGroup;

import androidx.recyclerview.widget.A0;
import androidx.recyclerview.widget.T;

// base adapter with empty defaults
public class BaseIconAdapter extends T {
    /**
     * A zero count and null holder keep an unconfigured adapter empty; subclasses override all
     * three.
     */
    @Override
    public int a() {
        return 0;
    }

    @Override
    public A0 a(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void b(A0 holder, int i) {
    }

    /**
     * No-op so callers can clear selection on any adapter without checking its type.
     */
    public void clearSelection() {
    }
}
