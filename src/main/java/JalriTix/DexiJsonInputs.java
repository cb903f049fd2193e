/*
 * Three input codes: None as 0, List as 1 and IDs as 2.
 */
package JalriTix;

public final class DexiJsonInputs 
{	
	  public static final int None=0;
	  public static final int List=1; 
	  public static final int IDs=2;	  
  
	  int value;
}
