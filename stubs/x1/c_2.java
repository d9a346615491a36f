package x1;

/**
 * Stand-in for AdMob's initialisation-complete listener.
 */
public interface c_2 {
    void a(b_2 status);
}
