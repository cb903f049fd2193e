package JalriTix;

/**
 * Base of the qualitative-quantitative models of a tabular function: a model turns the class
 * indices of the arguments together with their offsets (each normally within -0.5..+0.5) into a
 * numeric value for each output class, so that the function's discrete value gets a position
 * within its class.
 */
public abstract class DexiQModel
{
    protected DexiTabularFunction fFunct;

    public DexiQModel(DexiTabularFunction aFunct)
    {
        fFunct = aFunct;
    }

    public DexiTabularFunction getFunct()
    {
        return fFunct;
    }

    public int getArgCount()
    {
        return fFunct.getArgCount();
    }

    /**
     * The number of the function's output values (classes): the count of its attribute's scale.
     */
    public int getClassCount()
    {
        return fFunct.getAttribute().getScale().getCount();
    }

    /**
     * One slot per class: the class index plus the offset the model gives the rule of aArgs with
     * the argument offsets aOffs (one per argument), NaN for a class the rule's value does not
     * hold; null when aArgs has no rule.
     */
    public abstract double[] Evaluate(int[] aArgs, double[] aOffs);
}
