/*
 * Declares a holder, closed to outside construction, with a private list of offset alternatives.
 */
package JalriTix;

import java.util.ArrayList;

final class DexiOffAlternatives {

    private ArrayList<DexiOffAlternative> alias;

    private DexiOffAlternatives(){

    }
}
