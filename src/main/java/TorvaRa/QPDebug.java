/*
 * Callback interface taking one string through Invoke; each implementation decides what to do with
 * it.
 */
package TorvaRa;

public interface QPDebug {
    void Invoke(String aString);
}
