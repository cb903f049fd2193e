package TorvaRa;

/**
 * A pair of ints, such as two argument indices.
 */
public class IntPair {
}
