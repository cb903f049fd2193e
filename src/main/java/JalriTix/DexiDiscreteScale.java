package JalriTix;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A scale of named values. On an ordered scale the values up to index fBGLow lie at the low end
 * and those from fBGHigh on at the high end: the low end is bad and the high end good when the
 * order is ascending, and the other way round when it is descending. By default neither end holds
 * a value.
 */
public class DexiDiscreteScale extends DexiScale
{
    protected ArrayList<String> fNames;
    protected int fBGLow;
    protected int fBGHigh;

    public DexiDiscreteScale(String... aNames)
    {
        fNames = new ArrayList<String>(Arrays.asList(aNames));
        fBGLow = -1;
        fBGHigh = fNames.size();
    }

    public void setBGLow(int aBGLow)
    {
        fBGLow = aBGLow;
    }

    public void setBGHigh(int aBGHigh)
    {
        fBGHigh = aBGHigh;
    }

    @Override
    public int getCount()
    {
        return fNames.size();
    }

    @Override
    public boolean getIsDiscrete()
    {
        return true;
    }

    @Override
    public boolean getIsDistributable()
    {
        return true;
    }

    public ArrayList<String> NameList()
    {
        return new ArrayList<String>(fNames);
    }

    @Override
    public int IndexOfValue(String aStr)
    {
        return fNames.indexOf(aStr);
    }

    protected boolean AtLowEnd(DexiValue aValue)
    {
        return DexiValue.MetaClass.Instance.ValueIsDefined(aValue) && aValue.getIsInteger() && (aValue.getHighInt() <= fBGLow);
    }

    protected boolean AtHighEnd(DexiValue aValue)
    {
        return DexiValue.MetaClass.Instance.ValueIsDefined(aValue) && aValue.getIsInteger() && (aValue.getLowInt() >= fBGHigh);
    }

    @Override
    public boolean IsBad(DexiValue aValue)
    {
        boolean Result = false;
        Result = (getOrder() == DexiOrder.Ascending) ? AtLowEnd(aValue) : (getOrder() == DexiOrder.Descending) && AtHighEnd(aValue);
        return Result;
    }

    @Override
    public boolean IsGood(DexiValue aValue)
    {
        boolean Result = false;
        Result = (getOrder() == DexiOrder.Ascending) ? AtHighEnd(aValue) : (getOrder() == DexiOrder.Descending) && AtLowEnd(aValue);
        return Result;
    }
}
