package JalriTix;

/**
 * What a report covers: the model, the attributes and alternatives selected (as in DexiSelection:
 * all by default), the root attribute (null for the whole model) and the alternative it is about,
 * and how it writes numbers and which weights it shows.
 */
public class DexiReportParameters extends DexiSelection
{
    protected DexiModel fModel;
    protected DexiAttribute fRoot = null;
    protected int fAlternative = 0;
    protected int fMinusSteps = 1;
    protected int fPlusSteps = 1;
    protected int fFltDecimals = 2;
    protected int fWeiDecimals = 0;
    protected boolean fWeightsLocal = true;
    protected boolean fWeightsGlobal = true;
    protected boolean fWeightsLocalNormalized = true;
    protected boolean fWeightsGlobalNormalized = true;

    public DexiReportParameters(DexiModel aModel)
    {
        super();
        fModel = aModel;
    }

    public DexiModel getModel()
    {
        return fModel;
    }

    public DexiAttribute getRoot()
    {
        return fRoot;
    }

    public void setRoot(DexiAttribute value)
    {
        fRoot = value;
    }

    public int getAlternative()
    {
        return fAlternative;
    }

    public void setAlternative(int value)
    {
        fAlternative = value;
    }

    /**
     * How many steps down (minus) and up (plus) a plus/minus analysis tries.
     */
    public int getMinusSteps()
    {
        return fMinusSteps;
    }

    public int getPlusSteps()
    {
        return fPlusSteps;
    }

    /**
     * Decimal places of float figures and of weights (in percent).
     */
    public int getFltDecimals()
    {
        return fFltDecimals;
    }

    public int getWeiDecimals()
    {
        return fWeiDecimals;
    }

    public boolean getWeightsLocal()
    {
        return fWeightsLocal;
    }

    public boolean getWeightsGlobal()
    {
        return fWeightsGlobal;
    }

    public boolean getWeightsLocalNormalized()
    {
        return fWeightsLocalNormalized;
    }

    public boolean getWeightsGlobalNormalized()
    {
        return fWeightsGlobalNormalized;
    }
}
