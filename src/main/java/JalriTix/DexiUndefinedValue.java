package JalriTix;

/**
 * A value that is known to be undefined; it holds none of the value forms.
 */
public class DexiUndefinedValue extends DexiValue
{
    public DexiUndefinedValue()
    {
      super();
    }

    @Override
    public int getValueType()
    {
      return DexiValueType.Undefined;
    }
}
