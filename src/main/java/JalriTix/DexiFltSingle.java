/*
 * Holds one double as a value: the float view, the low bound and the high bound all return it, and
 * among the shape tests only getHasFltSingle answers true.
 */
package JalriTix;

import TorvaRa.Utils;

/**
 * Holds one float value, the value of an attribute on a continuous scale.
 */
public class DexiFltSingle extends DexiValue
{
    protected double fValue;

    public DexiFltSingle(double aValue)
    {
      super();
      fValue = aValue;
    }

    @Override
    public int getValueType()
    {
      return DexiValueType.FltSingle;
    }

    @Override
    public boolean getHasFltSingle()
    {
      return true;
    }

    @Override
    public double getAsFloat()
    {
      return fValue;
    }

    @Override
    public double getLowFloat()
    {
      return fValue;
    }

    @Override
    public double getHighFloat()
    {
      return fValue;
    }

    @Override
    public String ToString(boolean aInvariant, int aDecimals)
    {
      String Result = null;
      Result = Utils.FltToStr(fValue, aDecimals, aInvariant);
      return Result;
    }

    @Override
    public boolean EqualTo(DexiValue aValue)
    {
      boolean Result = false;
      // Equality requires a float single exactly equal under ==, with no tolerance, so 0.1 + 0.2
      // does not equal a stored 0.3; null is unequal.
      Result = (aValue == null) ? false : (aValue.getHasFltSingle() && (aValue.getAsFloat() == fValue));
      return Result;
    }
}
