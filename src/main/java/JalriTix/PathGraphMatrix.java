/*
 * Holds a private Integer matrix; the private constructor prevents instantiation elsewhere.
 */
package JalriTix;

final class PathGraphMatrix
{

  private Integer[][] elements;

  private PathGraphMatrix()
  {

  }

}
