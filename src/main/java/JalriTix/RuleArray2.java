/*
 * Holds a private RuleValue matrix; the private constructor prevents instantiation elsewhere.
 */
package JalriTix;

final class RuleArray2
{

  private RuleValue[][] elements;

  private RuleArray2()
  {

  }

}
