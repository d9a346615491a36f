package h3;

/**
 * Stand-in for the Google Maps UI settings (compass, my-location button, zoom controls). Nothing is
 * drawn here, so the flags have no effect.
 */
public final class h_2 {
    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }
}
