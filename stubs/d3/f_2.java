package d3;

/**
 * Stand-in for the Google Maps delegate type that maps.internal.DelegateHolder keeps.
 */
public interface f_2 {
}
