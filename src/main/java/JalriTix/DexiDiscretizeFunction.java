package JalriTix;

/**
 * The function of an attribute with one continuous input and a discrete scale of n values: n - 1
 * ascending bounds cut the input's floats into n intervals, one per value.
 */
public class DexiDiscretizeFunction extends DexiFunction
{
    protected double[] fBounds;

    public DexiDiscretizeFunction(DexiAttribute aAttribute, double[] aBounds)
    {
        super(aAttribute);
        fBounds = aBounds;
    }

    /**
     * A discretize function has no discrete arguments.
     */
    @Override
    public DexiValue Evaluate(int[] aArgs)
    {
        return null;
    }

    /**
     * Value i when the argument lies at or above bound i - 1 and below bound i; a value equal to a
     * bound goes to the upper interval. With bounds 10 and 20, 10 gives 1 and 25 gives 2.
     */
    @Override
    public DexiValue Evaluate(double[] aArgs)
    {
        int lValue = 0;
        while ((lValue < fBounds.length) && (aArgs[0] >= fBounds[lValue]))
            lValue++;
        return new DexiIntSingle(lValue);
    }
}
