/*
 * Callback that tests one attribute and answers true or false.
 */
package JalriTix;

public interface AttributeCondition {
    boolean Invoke(DexiAttribute aAttribute);
}
