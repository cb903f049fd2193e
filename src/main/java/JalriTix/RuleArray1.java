/*
 * Holds a private RuleValue array; the private constructor prevents instantiation elsewhere.
 */
package JalriTix;

final class RuleArray1
{

  private RuleValue[] elements;

  private RuleArray1()
  {

  }

}
