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

    public void setMinusSteps(int value)
    {
        fMinusSteps = value;
    }

    public int getPlusSteps()
    {
        return fPlusSteps;
    }

    public void setPlusSteps(int value)
    {
        fPlusSteps = value;
    }

    /**
     * Decimal places of float figures and of weights (in percent).
     */
    public int getFltDecimals()
    {
        return fFltDecimals;
    }

    public void setFltDecimals(int value)
    {
        fFltDecimals = value;
    }

    public int getWeiDecimals()
    {
        return fWeiDecimals;
    }

    public void setWeiDecimals(int value)
    {
        fWeiDecimals = value;
    }

    public boolean getWeightsLocal()
    {
        return fWeightsLocal;
    }

    public void setWeightsLocal(boolean value)
    {
        fWeightsLocal = value;
    }

    public boolean getWeightsGlobal()
    {
        return fWeightsGlobal;
    }

    public void setWeightsGlobal(boolean value)
    {
        fWeightsGlobal = value;
    }

    public boolean getWeightsLocalNormalized()
    {
        return fWeightsLocalNormalized;
    }

    public void setWeightsLocalNormalized(boolean value)
    {
        fWeightsLocalNormalized = value;
    }

    public boolean getWeightsGlobalNormalized()
    {
        return fWeightsGlobalNormalized;
    }

    public void setWeightsGlobalNormalized(boolean value)
    {
        fWeightsGlobalNormalized = value;
    }
}
