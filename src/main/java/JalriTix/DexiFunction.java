package JalriTix;

/**
 * Base of the functions that aggregate an attribute's inputs into its value.
 */
public abstract class DexiFunction
{
    protected DexiAttribute fAttribute;

    protected DexiFunction(DexiAttribute aAttribute)
    {
        fAttribute = aAttribute;
    }

    public DexiAttribute getAttribute()
    {
        return fAttribute;
    }

    /**
     * The value for the given input value indices.
     */
    public abstract DexiValue Evaluate(int[] aArgs);

    /**
     * The value for the given float inputs; a function of discrete inputs has none.
     */
    public DexiValue Evaluate(double[] aArgs)
    {
        return null;
    }
}
