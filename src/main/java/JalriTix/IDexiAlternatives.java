package JalriTix;

/**
 * A numbered collection of alternatives.
 */
public interface IDexiAlternatives
{
    int getAltCount();
    IDexiAlternative getAlternative(int aAlt);
    DexiValue getAltValue(int aAlt, DexiAttribute aAtt);
}
