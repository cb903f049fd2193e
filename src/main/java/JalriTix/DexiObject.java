/*
 * Holds an object's name and description, both set by the constructor; the nested MetaClass,
 * shared through its one Instance field, reports DexiObject as its type and builds a new
 * DexiObject from a name and description.
 */
package JalriTix;

/**
 * Base of the named objects of a model: a name and a description.
 */
public class DexiObject
{
    protected String fName;
    protected String fDescription;

    public DexiObject(String aName, String aDescription)
    {
        fName = aName;
        fDescription = aDescription;
    }

    public String getName()
    {
        return fName;
    }

    public void setName(String aName)
    {
        fName = aName;
    }

    public String getDescription()
    {
        return fDescription;
    }

    /**
     * Every DexiObject returns the same shared MetaClass instance.
     */
    public DexiObject.MetaClass GetMetaClass()
    {
        return MetaClass.Instance;
    }

    public static class MetaClass
    {
        public static final MetaClass Instance = new MetaClass();

        /**
         * Protected, so only this package and subclasses can create a MetaClass.
         */
        protected MetaClass()
        {
        }

        public Class ActualType()
        {
            return DexiObject.class;
        }

        public Object New(String aName, String aDescription)
        {
            return new DexiObject(aName, aDescription);
        }
    }
}
