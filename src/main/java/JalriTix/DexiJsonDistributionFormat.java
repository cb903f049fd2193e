/*
 * Two format codes, Distr as 0 and Dict as 1.
 */
package JalriTix;

public final class DexiJsonDistributionFormat 
{
  public static final int Distr = 0;
  public static final int Dict = 1;
  
  int value;
}
