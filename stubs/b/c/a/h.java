// Stands in for the colour picker library's colour-changed listener (compiled name b.c.a.h).
package b.c.a;

public interface h {
    void a(int color);
}
