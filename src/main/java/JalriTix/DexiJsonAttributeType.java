/*
 * Bit flags 1, 2 and 4, combinable with bitwise OR.
 */
package JalriTix;

public final class DexiJsonAttributeType
{   
  public static final int Basic = 1;
  public static final int Aggregate = 2; 
  public static final int Linked = 4; 

  int value;
}
