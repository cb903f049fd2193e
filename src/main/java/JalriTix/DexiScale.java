package JalriTix;

/**
 * Base of the scales an attribute's values are measured on. A discrete scale holds values 0 to
 * getCount() - 1; getOrder() tells whether they rise, fall or have no order in preference.
 */
public abstract class DexiScale
{
    protected int fOrder = DexiOrder.Ascending;

    public int getOrder()
    {
        return fOrder;
    }

    public void setOrder(int aOrder)
    {
        fOrder = aOrder;
    }

    public abstract int getCount();

    public int getLowInt()
    {
        return 0;
    }

    public int getHighInt()
    {
        int Result = 0;
        Result = getCount() - 1;
        return Result;
    }

    public boolean InBounds(int aInt)
    {
        boolean Result = false;
        Result = (getLowInt() <= aInt) && (aInt <= getHighInt());
        return Result;
    }

    public boolean getIsContinuous()
    {
        return false;
    }

    public boolean getIsDiscrete()
    {
        return false;
    }

    public boolean getIsDistributable()
    {
        return false;
    }

    public int IndexOfValue(String aStr)
    {
        return -1;
    }

    public boolean IsBad(DexiValue aValue)
    {
        return false;
    }

    public boolean IsGood(DexiValue aValue)
    {
        return false;
    }

    /**
     * Shared singleton with the checks of a value against a scale.
     */
    public static class MetaClass
    {
        public static final MetaClass Instance = new MetaClass();

        protected MetaClass()
        {
        }

        /**
         * Only discrete scales have bounds.
         */
        public boolean ValueInScaleBounds(DexiValue aValue, DexiScale aScale)
        {
            boolean Result = false;
            Result = !aScale.getIsDiscrete() || aValue.InBounds(aScale.getLowInt(), aScale.getHighInt());
            return Result;
        }

        /**
         * A copy of the value, moved into the scale's bounds.
         */
        public DexiValue ValueIntoScaleBounds(DexiValue aValue, DexiScale aScale)
        {
            DexiValue Result = null;
            Result = DexiValue.MetaClass.Instance.CopyValue(aValue);
            if (aScale.getIsDiscrete())
                Result.IntoBounds(aScale.getLowInt(), aScale.getHighInt());
            return Result;
        }
    }
}
