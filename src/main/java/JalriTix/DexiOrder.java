/*
 * Holds three integer order codes (none, ascending, descending) and a value field.
 */
package JalriTix;

public final class DexiOrder {

  public final static int None = 0;
  public final static int Ascending = 1;
  public final static int Descending = 2;

  int value;
}
