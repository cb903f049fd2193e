package TorvaRa;

/**
 * A distance between two int vectors, such as the argument values of two rules.
 */
public interface IntDistance {
    int Invoke(int[] aInts1, int[] aInts2);
}
