/*
 * A named alternative that maps attributes to values in a hash map; setValue never stores null.
 * Copy builds a new alternative from CopyValue results, and ModifyFrom overwrites or adds entries
 * from another alternative while leaving this one's other keys alone. UseAttributes and
 * ExcludeAttribute remove entries. Each key walk runs over the list from getKeys__$mapped and
 * closes its iterator in a finally block. The nested MetaClass is a singleton that creates
 * instances and converts any IDexiAlternative to this class.
 */
package JalriTix;

import RemObjects.Elements.RTL.Dictionary;
import RemObjects.Elements.RTL.ImmutableDictionary;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DexiAlternative extends DexiObject implements IDexiAlternative {

    /**
     * Keyed by attribute object; an attribute with no entry reads as null through getValue.
     */
    HashMap<DexiAttribute, DexiValue> fValues;

    public final DexiValue getValue(DexiAttribute aAtt) {
        DexiValue Result = null;
        Result = fValues.get(aAtt);
        return Result;
    }

    // A null value removes the attribute's entry
    public final void setValue(DexiAttribute aAtt, DexiValue aValue) {
        if (!(aValue != null)) {
            if (fValues.containsKey(aAtt))
                Dictionary.Remove__$mapped__(fValues, aAtt);
        } else
            fValues.put(aAtt, aValue);
    }

    public static DexiAlternative ToDexiAlternative(IDexiAlternative aAlt) {
        return DexiAlternative.MetaClass.Instance.ToDexiAlternative(aAlt);
    }

    /**
     * Starts with no values.
     */
    public DexiAlternative(String aName, String aDescription) {
        super(aName, aDescription);
        fValues = new HashMap<>();
    }

    public final DexiAlternative Copy() {
        DexiAlternative Result = null;
        Result = new DexiAlternative(getName(), getDescription());
        ArrayList<DexiAttribute> lKeys = ImmutableDictionary.getKeys__$mapped(fValues);
        Iterator<DexiAttribute> lIterator = (lKeys!=null)?lKeys.iterator():null;
        if (lIterator != null) {
            try {
                while (lIterator.hasNext()) {
                    DexiAttribute lAtt = lIterator.next();
                    // Each stored value passes through CopyValue before it goes into the new
                    // alternative; a null result leaves that attribute out.
                    Result.setValue(lAtt, DexiValue.MetaClass.Instance.CopyValue(getValue(lAtt)));
                }
            } finally {
                // Closed even if a copy throws; CloseIterator acts only on iterators that
                // implement Closeable.
                CloseIterator(lIterator);
            }
        }
        return Result;
    }

    /**
     * Entries from aAlt overwrite or add to this alternative, while entries it lacks stay as they
     * are.
     */
    public final void ModifyFrom(DexiAlternative aAlt) {
        ArrayList<DexiAttribute> lKeys = ImmutableDictionary.getKeys__$mapped(aAlt.fValues);
        Iterator<DexiAttribute> lIterator = (lKeys!=null)?lKeys.iterator():null;
        if (lIterator != null) {
            try {
                while (lIterator.hasNext()) {
                    DexiAttribute lAtt = lIterator.next();
                    setValue(lAtt, DexiValue.MetaClass.Instance.CopyValue(aAlt.getValue(lAtt)));
                }
            } finally {
                CloseIterator(lIterator);
            }
        }
    }

    public void ExcludeAttribute(DexiAttribute aAtt) {
        Dictionary.Remove__$mapped__(fValues, aAtt);
    }

    // Drops the values of all attributes not in aAtts; null drops all values
    public void UseAttributes(DexiList<DexiAttribute> aAtts) {
        if (aAtts == null) {
            Dictionary.RemoveAll__$mapped(fValues);
        } else {
            ArrayList<DexiAttribute> lKeys = ImmutableDictionary.getKeys__$mapped(fValues);
            Iterator<DexiAttribute> lIterator = (lKeys!=null)?lKeys.iterator():null;
            if (lIterator != null) {
                try {
                    while (lIterator.hasNext()) {
                        DexiAttribute lAtt = lIterator.next();
                        // Keeps only attributes found in aAtts: values for A, B and C with aAtts
                        // [A, C] keep A and C.
                        if (!aAtts.contains(lAtt))
                            ExcludeAttribute(lAtt);
                    }
                } finally {
                    CloseIterator(lIterator);
                }
            }
        }
    }

    public final ArrayList<DexiAttribute> getAttributes() {
        return ImmutableDictionary.getKeys__$mapped(this.fValues);
    }

    @Override
    public DexiObject.MetaClass GetMetaClass() {
        return DexiAlternative.MetaClass.Instance;
    }

    /**
     * Only Closeable iterators are closed, and an IOException from close escapes unwrapped through
     * rethrow.
     */
    private static void CloseIterator(Iterator<DexiAttribute> aIterator) {
        if (aIterator instanceof Closeable) {
            try {
                ((Closeable) aIterator).close();
            } catch (IOException e) {
                // The throw keyword marks this path as ending, although rethrow itself already
                // throws.
                throw rethrow(e);
            }
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class MetaClass extends DexiObject.MetaClass {
        /**
         * Shared single instance; the protected constructor limits who can make more.
         */
        public static final DexiAlternative.MetaClass Instance = new DexiAlternative.MetaClass();

        @Override
        public Class ActualType() {
            return DexiAlternative.class;
        }

        protected MetaClass() {
        }

        // Null gives an empty alternative; other implementations are copied
        public DexiAlternative ToDexiAlternative(IDexiAlternative aAlt) {
            DexiAlternative Result = null;
            // An instance of this class is returned as it is, while any other implementation is
            // converted by calling its own Copy.
            Result = aAlt == null?new DexiAlternative("", ""):(aAlt instanceof DexiAlternative?(aAlt instanceof DexiAlternative?(DexiAlternative)aAlt:null):aAlt.Copy());
            return Result;
        }

        @Override
        public Object New(String aName, String aDescription) {
            // Factory that creates an alternative with the given name and description.
            return new DexiAlternative(aName, aDescription);
        }
    }
}
