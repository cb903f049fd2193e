package JalriTix;

import java.util.ArrayList;

/**
 * A list of model objects, mostly attributes.
 */
public class DexiList<T> extends ArrayList<T>
{
    /**
     * Adds aObj only when the list does not hold it yet.
     */
    public void Include(T aObj)
    {
        if (!contains(aObj))
            add(aObj);
    }
}
