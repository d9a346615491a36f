package x1;

/**
 * Stand-in for AdMob's initialisation status, handed to x1.c_2 when initialisation completes.
 */
public final class b_2 {
}
