package JalriTix;

/**
 * Combines memberships into one during evaluation: a norm or a co-norm.
 */
public interface EvalCoNormMethod
{
    double Invoke(double[] aValues);
}
