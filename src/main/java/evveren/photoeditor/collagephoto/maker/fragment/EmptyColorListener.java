/*
 * Implements b.c.a.h with a method that ignores the color.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

class EmptyColorListener implements b.c.a.h {
    EmptyColorListener(FontFragment fragment)
    {

    }
    @Override
    public void a(int color) {}
}
