package JalriTix;

/**
 * A scale of float values; it has no discrete values and no bounds.
 */
public class DexiContinuousScale extends DexiScale
{
    @Override
    public int getCount()
    {
        return 0;
    }

    @Override
    public boolean getIsContinuous()
    {
        return true;
    }
}
