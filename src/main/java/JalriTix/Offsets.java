package JalriTix;

import TorvaRa.IntOffset;
import TorvaRa.Utils;

import java.util.ArrayList;

/**
 * Class offsets: one slot per value (class) of a discrete scale, index for index. A slot holds the
 * offset of the value from its class, normally within -0.5..+0.5 (class 2 with offset 0.25 stands
 * for 2.25), when the class belongs to the value, and NaN when it does not. An array with every
 * slot NaN is an empty value.
 */
public class Offsets
{
    /**
     * aCount slots, none of them in the value.
     */
    public static double[] NewClassOffsets(int aCount)
    {
        double[] Result = Utils.NewFltArray(aCount, Double.NaN);
        return Result;
    }

    /**
     * One slot per value of the attribute's scale; null when the attribute has no discrete scale.
     */
    public static double[] NewClassOffsets(DexiAttribute aAtt)
    {
        double[] Result = null;
        DexiScale lScale = (aAtt == null) ? null : aAtt.getScale();
        if ((lScale != null) && lScale.getIsDiscrete())
            Result = NewClassOffsets(lScale.getCount());
        return Result;
    }

    /**
     * The class plus its offset when exactly one class is in the value; NaN otherwise (also for
     * null).
     */
    public static double SingleValue(double[] aOffs)
    {
        double Result = Double.NaN;
        IntOffset[] lOffs = ClassToIntOffsets(aOffs);
        if ((lOffs != null) && (lOffs.length == 1))
            Result = lOffs[0].Int + lOffs[0].Off;
        return Result;
    }

    /**
     * The classes in the value, in ascending order, each with its offset; null for null.
     */
    public static IntOffset[] ClassToIntOffsets(double[] aOffs)
    {
        IntOffset[] Result = null;
        if (aOffs == null)
            return Result;
        ArrayList<IntOffset> lList = new ArrayList<IntOffset>();
        for (int i = 0; i < aOffs.length; i++)
            if (!Double.isNaN(aOffs[i]))
                lList.add(new IntOffset(i, aOffs[i]));
        Result = lList.toArray(new IntOffset[0]);
        return Result;
    }

    /**
     * aCount slots with the offsets of aOffs put at their classes, which must be below aCount;
     * null for null.
     */
    public static double[] IntToClassOffsets(IntOffset[] aOffs, int aCount)
    {
        double[] Result = null;
        if (aOffs == null)
            return Result;
        Result = NewClassOffsets(aCount);
        for (IntOffset lOff : aOffs)
            Result[lOff.Int] = lOff.Off;
        return Result;
    }

    /**
     * Each class (zero-based) followed by its signed offset with all significant digits, joined
     * by ';': for example "1+0.25;2-0.5" or "0+0". Null gives an empty string.
     */
    public static String IntOffsetsToStr(IntOffset[] aOffs, boolean aInvariant)
    {
        StringBuilder lStr = new StringBuilder();
        for (int i = 0; i < (aOffs == null ? 0 : aOffs.length); i++)
        {
            if (i > 0)
                lStr.append(DexiString.SListSeparator);
            lStr.append(aOffs[i].Int);
            if (aOffs[i].Off >= 0)
                lStr.append(DexiString.SOffsetPlus);
            lStr.append(Utils.FltToStr(aOffs[i].Off, -1, aInvariant));
        }
        String Result = lStr.toString();
        return Result;
    }
}
