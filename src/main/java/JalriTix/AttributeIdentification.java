/*
 * Integer codes 0 to 2 that pick name, id or path to identify an attribute.
 */
package JalriTix;

public final class AttributeIdentification {
    public static final int Name = 0;
    public static final int Id = 1;
    public static final int Path = 2;

    int value__;
}
