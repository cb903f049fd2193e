/*
 * Checks that JalriTix_2 reports version 1.02 and a library string made of its name plus " V1.02".
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class JalriTix_2Test {

    @Test
    void libraryIdentification() {
        assertEquals("1.02", JalriTix_2.VersionString());
        assertEquals(JalriTix_2.LibraryName + " V1.02", JalriTix_2.LibraryString());
    }
}
