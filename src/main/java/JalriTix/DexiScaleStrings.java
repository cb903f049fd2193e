package JalriTix;

import TorvaRa.CompositeString;
import TorvaRa.Distribution;
import TorvaRa.IntOffset;
import TorvaRa.Utils;
import TorvaRa.Values;

/**
 * Writes values with the words of their scale and reads them back through DexiValueParser. The
 * value type means what it means to the parser: 2 writes value names, 1 one-based numbers and 0
 * zero-based numbers. Unless the strings are simple, a name that would not read back as itself is
 * quoted.
 */
public class DexiScaleStrings
{
    protected boolean fInvariant;
    protected int fValueType;
    protected int fDecimals;
    protected boolean fSimple;

    public DexiScaleStrings(boolean aInvariant, int aValueType, int aDecimals)
    {
        fInvariant = aInvariant;
        fValueType = aValueType;
        fDecimals = aDecimals;
    }

    public void setSimple(boolean aSimple)
    {
        fSimple = aSimple;
    }

    protected String ValueName(int aIdx, DexiScale aScale)
    {
        String Result = null;
        if (fValueType != 2)
            return Utils.IntToStr((fValueType == 1) ? aIdx + 1 : aIdx);
        Result = ((DexiDiscreteScale) aScale).NameList().get(aIdx);
        if (!fSimple && NeedsQuotes(Result))
            Result = "'" + Result.replace("'", "''") + "'";
        return Result;
    }

    protected boolean NeedsQuotes(String aName)
    {
        boolean Result = false;
        Result = aName.isEmpty() || !aName.trim().equals(aName) || aName.equals("*") || aName.matches("[<>].*|.*[;:/'\"].*");
        return Result;
    }

    /**
     * Single values by name, contiguous ones as "low:high", other sets as "a;b" and distributions
     * that are not crisp as "a/0.4;b/0.6". Values off a discrete scale are written by the value
     * itself.
     */
    public CompositeString ValueOnScaleComposite(DexiValue aValue, DexiScale aScale)
    {
        CompositeString Result = new CompositeString();
        int[] lSet;
        Distribution lDistr;
        if (aValue == null)
          return Result;
        if ((aScale == null) || !aScale.getIsDiscrete() || !aValue.getIsDefined() || !aValue.getIsInteger())
        {
          Result.Add(aValue.ToString(fInvariant, fDecimals));
          return Result;
        }
        lSet = aValue.getAsIntSet();
        if (!aValue.getHasIntSet())
        {
          lDistr = aValue.getAsDistribution();
          for (int i = 0; i < lSet.length; i++)
          {
            if (i > 0)
              Result.Add(";");
            Result.Add(ValueName(lSet[i], aScale));
            Result.Add("/" + Utils.FltToStr(Values.GetDistribution(lDistr, lSet[i]), fDecimals, fInvariant));
          }
        }
        else if ((lSet.length > 1) && aValue.getHasIntInterval())
        {
          Result.Add(ValueName(aValue.getLowInt(), aScale));
          Result.Add(":");
          Result.Add(ValueName(aValue.getHighInt(), aScale));
        }
        else
          for (int i = 0; i < lSet.length; i++)
          {
            if (i > 0)
              Result.Add(";");
            Result.Add(ValueName(lSet[i], aScale));
          }
        return Result;
    }

    public String ValueOnScaleString(DexiValue aValue, DexiScale aScale)
    {
        return ValueOnScaleComposite(aValue, aScale).getAsString();
    }

    /**
     * Parse failures throw EDexiError with the parser's message.
     */
    public DexiValue ParseScaleValue(String aStr, DexiScale aScale) throws Throwable
    {
        DexiValue Result = null;
        DexiValueParser lParser = new DexiValueParser(aScale, fValueType, fInvariant);
        if (!lParser.Parse(aStr))
          throw new EDexiError(lParser.getError());
        Result = lParser.getValue();
        return Result;
    }

    /**
     * Class offsets (see Offsets): each class as ValueName writes it, followed by its signed
     * offset, joined by ';', for example "v1+0.25;v2-0.5".
     */
    public String ValueOnScaleString(IntOffset[] aOffs, DexiScale aScale)
    {
        StringBuilder lStr = new StringBuilder();
        for (int i = 0; i < aOffs.length; i++)
        {
            if (i > 0)
                lStr.append(DexiString.SListSeparator);
            lStr.append(ValueName(aOffs[i].Int, aScale));
            if (aOffs[i].Off >= 0)
                lStr.append(DexiString.SOffsetPlus);
            lStr.append(Utils.FltToStr(aOffs[i].Off, fDecimals, fInvariant));
        }
        String Result = lStr.toString();
        return Result;
    }
}
