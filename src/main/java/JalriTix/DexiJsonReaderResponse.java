package JalriTix;

import java.util.ArrayList;

/**
 * Collects the outcome of reading alternatives from Json: the alternatives read, warnings, errors,
 * and per-alternative tracking of which input attributes were seen.
 */
public class DexiJsonReaderResponse {
    boolean fSuccess = true;
    DexiAlternatives fAlternatives;
    /** 
     Warning messages collected while reading. Warnings do not mark the operation as unsuccessful,
             * they only signal possible issues.
     */
    ArrayList<String> fWarnings = new ArrayList<String>();
    /** 
     Error messages collected while reading. Adding an error marks the operation as unsuccessful.
     */
    ArrayList<String> fErrors = new ArrayList<String>();
    String fAltName;
    DexiList<DexiAttribute> fUnresolvedAttributes;
    DexiList<DexiAttribute> fDuplicateAttributes;

    public boolean getSuccess() {
        return fSuccess;
    }
    public void setSuccess(boolean value) {
        fSuccess = value;
    }
    public DexiAlternatives getAlternatives() {
        return fAlternatives;
    }

    /** 
     Gets the warning messages collected while reading.
             *  Warnings do not imply that the read operation was unsuccessful, but only signal possible issues,
             *  such as input attributes missing in the Json document or duplicate attributes in an alternative.
     */
    public ArrayList<String> getWarnings() {
        return fWarnings;
    }

    /** 
     Gets the error messages collected while reading.
             *  Errors indicate that the operation was unsuccessful.
     */
    public ArrayList<String> getErrors() {
        return fErrors;
    }

    /**
     * An error always clears fSuccess; nothing here sets it back except setSuccess.
     */
    public void AddError(String aMessage) {
        fErrors.add(aMessage);
        fSuccess = false;
    }

    public void AddWarning(String aMessage) {
        fWarnings.add(aMessage);
    }

    /**
     * Marks an input attribute as seen in the current alternative; one that is no longer
     * unresolved counts as a duplicate. OpenAlternative must be called first, otherwise both lists
     * are null. A null attribute is ignored.
     */
    public void ResolveAttribute(DexiAttribute aAtt) {
        if (aAtt == null) return;
        if (fUnresolvedAttributes.contains(aAtt)) {
            if (aAtt != null) fUnresolvedAttributes.remove(aAtt);
        }
        else fDuplicateAttributes.Include(aAtt);
    }

    /**
     * Every basic non-linked attribute under the model root starts as unresolved; aModel and its
     * root must not be null.
     */
    public void OpenAlternative(String aAltName, DexiModel aModel) {
        fAltName = aAltName;
        fUnresolvedAttributes = ((aModel.getRoot()).CollectBasicNonLinked());
        fDuplicateAttributes = new DexiList<DexiAttribute>();
    }

    /**
     * Missing and duplicate attributes become warnings, not errors, so success is unaffected.
     */
    public void CloseAlternative() {
        if (fUnresolvedAttributes.size() > 0) AddWarning(RemObjects.Elements.RTL.String.Format("Input attributes missing in Json document with alternative {0}: {1}", new Object[]{fAltName, fUnresolvedAttributes.toString()}));
        if (fDuplicateAttributes.size() > 0) AddWarning(RemObjects.Elements.RTL.String.Format("Duplicate attributes found in Json document with alternative {0}: {1}", new Object[]{fAltName, fDuplicateAttributes.toString()}));
        fAltName = null;
    }

    public void AddAlternative(DexiAlternative aAlt) {
        if (aAlt == null) return;
        // Created lazily, so getAlternatives returns null until the first non-null alternative is
        // added.
        if (fAlternatives == null) fAlternatives = new DexiAlternatives();
        fAlternatives.AddAlternative(aAlt);
    }

}
