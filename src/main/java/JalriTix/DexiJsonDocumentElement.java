/*
 * Two element codes, Model as 0 and Alternatives as 1.
 */
package JalriTix;

public final class DexiJsonDocumentElement 
{
	public static final int Model=0;
	public static final int Alternatives=1;
	
  	int value;
}
