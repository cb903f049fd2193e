package JalriTix;

/**
 * One entry of DexiStrings: a string, which is also the entry's name, and an object.
 */
public class DexiEntry<T> extends DexiObject
{
    protected T fObj;

    public DexiEntry(String aStr, T aObj)
    {
        super(aStr, null);
        fObj = aObj;
    }

    public String getStr()
    {
        return getName();
    }

    public T getObj()
    {
        return fObj;
    }
}
