package JalriTix;

/**
 * Counts over a model's attributes (see DexiModel.Statistics). Width is the average number of
 * inputs of an aggregate attribute and Rules the average number of rules of a tabular function;
 * Scales and Functions count the defined ones, UndefScales the attributes without a scale and
 * UndefFunctions the aggregate attributes without a function.
 */
public class DexiModelStatistics implements Cloneable
{
    public int Attributes;
    public int BasicAttributes;
    public int AggregateAttributes;
    public int LinkedAttributes;
    public int Depth;
    public double Width;
    public int MinWidth;
    public int MaxWidth;
    public int Scales;
    public int DiscrScales;
    public int ContScales;
    public int UndefScales;
    public int Functions;
    public int TabularFunctions;
    public int DiscretizeFunctions;
    public int UndefFunctions;
    public double Rules;
    public int MinRules;
    public int MaxRules;
    public int Alternatives;

    @Override
    public Object clone()
    {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
