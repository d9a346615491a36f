package h3;

/**
 * Stand-in for the Google Maps ready callback: SupportMapFragment hands it the map through l().
 */
public interface e_2 {
    void l(c_2 map);
}
