/*
 * Holds a private Integer array; the private constructor prevents instantiation elsewhere.
 */
package JalriTix;

final class PathGraphRow
{

  private Integer[] elements;

  private PathGraphRow()
  {

  }

}
