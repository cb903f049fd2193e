package JalriTix;

/** 
 Format options of the model structure in the JSON file.
 */
public final class DexiJsonStructureFormat {
    /** 
     The model structure is stored in a flat format, i.e. in an array of attributes.
     */
    public static final int Flat = 0;
    /** 
     The model structure is stored in a recursive structure.
     */
    public static final int Recursive = 1;
    /**
     * Settings store these as plain int values; SetDefaults falls back to Flat.
     */
    int value__;
}
