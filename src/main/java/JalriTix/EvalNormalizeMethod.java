package JalriTix;

/**
 * Normalizes an array of memberships during evaluation.
 */
public interface EvalNormalizeMethod
{
    double[] Invoke(double[] aValues);
}
