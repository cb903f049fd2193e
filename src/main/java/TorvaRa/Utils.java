package TorvaRa;

import RemObjects.Elements.System.VarParameter;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * Static helpers for strings, numbers, int/float arrays, flag sets and value index remaps.
 */
public class Utils {

    protected Utils() {
    }

    // ---------------------------------------------------------------- numbers and strings

    /**
     * Throws NumberFormatException when aStr is not an integer.
     */
    public static int StrToInt(String aStr) {
        int Result = 0;
        Result = Integer.parseInt(aStr);
        return Result;
    }

    /**
     * With aInvariant the decimal separator is '.', otherwise the current locale's separator is
     * read as the decimal point. Throws NumberFormatException when aStr is not a number.
     */
    public static double StrToFlt(String aStr, boolean aInvariant) {
        double Result = 0.0;
        String lStr = aStr;
        if (!aInvariant) {
            char lSep = DecimalFormatSymbols.getInstance().getDecimalSeparator();
            if (lSep != '.') {
                lStr = lStr.replace(lSep, '.');
            }
        }
        Result = Double.parseDouble(lStr);
        return Result;
    }

    public static String IntToStr(int aInt) {
        String Result = null;
        Result = Integer.toString(aInt);
        return Result;
    }

    /**
     * Null (an unrelated cell) gives an empty string.
     */
    public static String NullableIntToStr(Integer aInt) {
        String Result = null;
        Result = aInt == null ? "" : IntToStr(aInt);
        return Result;
    }

    /**
     * Fixed aDecimals digits after the point ('.' with aInvariant, else the current locale's
     * separator); a negative aDecimals gives all significant digits, e.g. 0.125 as "0.125".
     */
    public static String FltToStr(double aFlt, int aDecimals, boolean aInvariant) {
        String Result = null;
        Locale lLocale = aInvariant ? Locale.ROOT : Locale.getDefault();
        if (aDecimals >= 0 || Double.isNaN(aFlt) || Double.isInfinite(aFlt)) {
            Result = String.format(lLocale, "%." + Math.max(aDecimals, 0) + "f", aFlt);
        } else {
            Result = BigDecimal.valueOf(aFlt).stripTrailingZeros().toPlainString();
            if (!aInvariant) {
                Result = Result.replace('.', DecimalFormatSymbols.getInstance(lLocale).getDecimalSeparator());
            }
        }
        return Result;
    }

    /**
     * aStr padded with spaces on the right to aWidth characters; longer strings are kept whole.
     */
    public static String PadRight(String aStr, int aWidth) {
        String Result = null;
        Result = PadTo(aStr, aWidth, ' ');
        return Result;
    }

    /**
     * aStr padded with aCh on the right to aWidth characters; longer strings are kept whole.
     */
    public static String PadTo(String aStr, int aWidth, char aCh) {
        String Result = null;
        Result = aStr + ChStr(aWidth - aStr.length(), aCh);
        return Result;
    }

    /**
     * aCount copies of aCh; a count of 0 or less gives an empty string.
     */
    public static String ChStr(int aCount, char aCh) {
        String Result = null;
        Result = ChString(aCount, String.valueOf(aCh));
        return Result;
    }

    /**
     * aCount copies of aStr; a count of 0 or less gives an empty string.
     */
    public static String ChString(int aCount, String aStr) {
        String Result = null;
        Result = aCount <= 0 ? "" : aStr.repeat(aCount);
        return Result;
    }

    /**
     * 0-based position of aSub in aStr, -1 when absent.
     */
    public static int Pos0(String aSub, String aStr) {
        int Result = 0;
        Result = aStr.indexOf(aSub);
        return Result;
    }

    /**
     * Characters aFrom..aTo, both 0-based and inclusive; aTo below aFrom gives an empty string.
     */
    public static String CopyFromTo(String aStr, int aFrom, int aTo) {
        String Result = null;
        Result = aTo < aFrom ? "" : aStr.substring(aFrom, aTo + 1);
        return Result;
    }

    /**
     * aStr (a VarParameter holding a String) is split at the first aDelim: the part before it is
     * returned and the part after it is left in aStr. Without aDelim the whole string is returned
     * and aStr is left empty. For example "a\tb\tc" gives "a" and leaves "b\tc".
     */
    public static String NextSubstr(VarParameter aStr, String aDelim) {
        String Result = null;
        String lStr = (String) aStr.Value;
        int lPos = Pos0(aDelim, lStr);
        if (lPos < 0) {
            Result = lStr;
            aStr.Value = "";
        } else {
            Result = lStr.substring(0, lPos);
            aStr.Value = lStr.substring(lPos + aDelim.length());
        }
        return Result;
    }

    /**
     * One line of a string split into lines: a trailing carriage return (from CR LF line breaks)
     * is removed.
     */
    public static String TrimCR(String aLine) {
        String Result = null;
        Result = aLine.endsWith("\r") ? aLine.substring(0, aLine.length() - 1) : aLine;
        return Result;
    }

    /**
     * Exchanges the Integer values held by aInt1 and aInt2.
     */
    public static void SwapInt(VarParameter aInt1, VarParameter aInt2) {
        Object lInt = aInt1.Value;
        aInt1.Value = aInt2.Value;
        aInt2.Value = lInt;
    }

    /**
     * -1, 0 or 1 as aInt1 is below, equal to or above aInt2.
     */
    public static int Compare(int aInt1, int aInt2) {
        int Result = 0;
        Result = aInt1 < aInt2 ? -1 : aInt1 > aInt2 ? 1 : 0;
        return Result;
    }

    // ---------------------------------------------------------------- flag sets

    /**
     * Flags are bit values (1, 2, 4, ...); the result holds aFlags and aFlag.
     */
    public static int AddFlag(int aFlags, int aFlag) {
        int Result = 0;
        Result = aFlags | aFlag;
        return Result;
    }

    /**
     * True when every bit of aFlag is set in aFlags.
     */
    public static boolean IncludesFlag(int aFlags, int aFlag) {
        boolean Result = false;
        Result = (aFlags & aFlag) == aFlag;
        return Result;
    }

    // ---------------------------------------------------------------- value index remaps

    /**
     * A value is inserted at aIdx: indices from aIdx on move up by one.
     */
    public static int InsertIndex(int aValue, int aIdx) {
        int Result = 0;
        Result = aValue >= aIdx ? aValue + 1 : aValue;
        return Result;
    }

    /**
     * The value at aIdx is deleted: indices above aIdx move down by one; aIdx itself is kept, so it
     * then denotes the value that followed the deleted one.
     */
    public static int DeleteIndex(int aValue, int aIdx) {
        int Result = 0;
        Result = aValue > aIdx ? aValue - 1 : aValue;
        return Result;
    }

    /**
     * The value at aIdx is duplicated and the copy is inserted at aIdx + 1: indices above aIdx
     * move up by one, aIdx keeps denoting the original.
     */
    public static int DuplicateIndex(int aValue, int aIdx) {
        int Result = 0;
        Result = aValue > aIdx ? aValue + 1 : aValue;
        return Result;
    }

    /**
     * The value at aFrom is merged into the value at aTo and then deleted: aFrom maps to aTo, and
     * indices above aFrom move down by one. For example MergeIndex(1, 1, 3) is 2.
     */
    public static int MergeIndex(int aValue, int aFrom, int aTo) {
        int Result = 0;
        Result = aValue == aFrom ? aTo : aValue;
        if (Result > aFrom) {
            Result--;
        }
        return Result;
    }

    /**
     * The value at aFrom is moved to position aTo; the values between shift by one toward aFrom.
     * For example with aFrom 1 and aTo 3: 1 becomes 3, 2 becomes 1 and 3 becomes 2.
     */
    public static int MoveIndex(int aValue, int aFrom, int aTo) {
        int Result = 0;
        if (aValue == aFrom) {
            Result = aTo;
        } else if (aFrom < aTo && aValue > aFrom && aValue <= aTo) {
            Result = aValue - 1;
        } else if (aTo < aFrom && aValue >= aTo && aValue < aFrom) {
            Result = aValue + 1;
        } else {
            Result = aValue;
        }
        return Result;
    }

    /**
     * The values aLow..aHigh are put in reverse order: an index inside that range becomes
     * aLow + aHigh - aValue, others are kept.
     */
    public static int ReverseIndex(int aValue, int aLow, int aHigh) {
        int Result = 0;
        Result = aValue >= aLow && aValue <= aHigh ? aLow + aHigh - aValue : aValue;
        return Result;
    }

    // ---------------------------------------------------------------- probability vectors

    /**
     * Shannon entropy in bits, -sum(p * log2 p) over the nonzero entries: (0.5, 0.5) gives 1.0.
     */
    public static double Entropy(double[] aProb) {
        double Result = 0.0;
        for (double p : aProb) {
            if (p > 0) {
                Result -= p * Math.log(p) / Math.log(2);
            }
        }
        return Result;
    }

    /**
     * Gini index, 1 - sum(p * p): (0.5, 0.5) gives 0.5.
     */
    public static double Gini(double[] aProb) {
        double Result = 1.0;
        for (double p : aProb) {
            Result -= p * p;
        }
        return Result;
    }

    // ---------------------------------------------------------------- arrays and lists

    /**
     * Number of positions where the vectors differ; extra positions of the longer one all count.
     */
    public static int HammingDistance(int[] aInts1, int[] aInts2) {
        int Result = 0;
        int lLen = Math.min(aInts1.length, aInts2.length);
        for (int i = 0; i < lLen; i++) {
            if (aInts1[i] != aInts2[i]) {
                Result++;
            }
        }
        Result += Math.abs(aInts1.length - aInts2.length);
        return Result;
    }

    /**
     * aCount ints aFrom, aFrom + aStep, ...; RangeArray(4, -2, 1) is -2, -1, 0, 1.
     */
    public static int[] RangeArray(int aCount, int aFrom, int aStep) {
        int[] Result = null;
        Result = new int[aCount];
        for (int i = 0; i < aCount; i++) {
            Result[i] = aFrom + i * aStep;
        }
        return Result;
    }

    /**
     * aCount elements from index aFrom; a negative aCount copies up to the end, so
     * CopyIntArray(a, 0, -1) is a full copy. A null array gives null.
     */
    public static int[] CopyIntArray(int[] aInts, int aFrom, int aCount) {
        int[] Result = null;
        if (aInts != null) {
            int lTo = aCount < 0 ? aInts.length : aFrom + aCount;
            Result = java.util.Arrays.copyOfRange(aInts, aFrom, lTo);
        }
        return Result;
    }

    /**
     * As CopyIntArray, for floats.
     */
    public static double[] CopyFltArray(double[] aFlts, int aFrom, int aCount) {
        double[] Result = null;
        if (aFlts != null) {
            int lTo = aCount < 0 ? aFlts.length : aFrom + aCount;
            Result = java.util.Arrays.copyOfRange(aFlts, aFrom, lTo);
        }
        return Result;
    }

    /**
     * A new list holding the same elements; null gives null.
     */
    public static <T> ArrayList<T> CopyList(ArrayList<T> aList) {
        ArrayList<T> Result = null;
        Result = aList == null ? null : new ArrayList<T>(aList);
        return Result;
    }

    /**
     * Equal when both are null, or both hold equal elements in the same order.
     */
    public static <T> boolean EqualLists(ArrayList<T> aList1, ArrayList<T> aList2) {
        boolean Result = false;
        if (aList1 == null || aList2 == null) {
            Result = aList1 == aList2;
        } else if (aList1.size() == aList2.size()) {
            Result = true;
            for (int i = 0; i < aList1.size() && Result; i++) {
                Result = Objects.equals(aList1.get(i), aList2.get(i));
            }
        }
        return Result;
    }

    /**
     * The elements joined by commas, e.g. "0,2,1"; null or empty gives an empty string.
     */
    public static String IntArrayToStr(int[] aInts) {
        StringBuilder Result = new StringBuilder();
        if (aInts != null) {
            for (int i = 0; i < aInts.length; i++) {
                if (i > 0) {
                    Result.append(',');
                }
                Result.append(aInts[i]);
            }
        }
        return Result.toString();
    }

    /**
     * Null contains nothing.
     */
    public static boolean IntArrayContains(int[] aInts, int aInt) {
        boolean Result = false;
        if (aInts != null) {
            for (int i : aInts) {
                if (i == aInt) {
                    Result = true;
                    break;
                }
            }
        }
        return Result;
    }

    /**
     * aInts1 followed by aInts2; null counts as empty.
     */
    public static int[] ConcatenateIntArrays(int[] aInts1, int[] aInts2) {
        int[] Result = null;
        int lLen1 = aInts1 == null ? 0 : aInts1.length;
        int lLen2 = aInts2 == null ? 0 : aInts2.length;
        Result = new int[lLen1 + lLen2];
        if (lLen1 > 0) {
            System.arraycopy(aInts1, 0, Result, 0, lLen1);
        }
        if (lLen2 > 0) {
            System.arraycopy(aInts2, 0, Result, lLen1, lLen2);
        }
        return Result;
    }

    public static int[] NewIntArray(int aLength, int aValue) {
        int[] Result = null;
        Result = new int[aLength];
        java.util.Arrays.fill(Result, aValue);
        return Result;
    }

    public static double[] NewFltArray(int aLength, double aValue) {
        double[] Result = null;
        Result = new double[aLength];
        java.util.Arrays.fill(Result, aValue);
        return Result;
    }

    public static int[][] NewIntMatrix(int aRows, int aCols, int aValue) {
        int[][] Result = null;
        Result = new int[aRows][];
        for (int i = 0; i < aRows; i++) {
            Result[i] = NewIntArray(aCols, aValue);
        }
        return Result;
    }

    public static double[][] NewFltMatrix(int aRows, int aCols, double aValue) {
        double[][] Result = null;
        Result = new double[aRows][];
        for (int i = 0; i < aRows; i++) {
            Result[i] = NewFltArray(aCols, aValue);
        }
        return Result;
    }
}
