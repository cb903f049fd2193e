/*
 * Computes the values of a decision model's attributes for alternatives by walking the attribute
 * tree from a root. EvaluateAttribute recurses through links and inputs, reads terminal values
 * from the caller's alternative, and has EvaluateAggregate combine each aggregate's input values.
 * That combining is done either by DiscreteEvaluation, which runs a tabular function over every
 * combination of input values and merges the outputs with the chosen norm, co-norm and
 * normalization, or by ContinuousEvaluation on single numbers. Results collect in the shared field
 * fAlternative, which exists only during a call to Evaluate, and are then copied back for
 * non-terminal attributes. setEvalType, or the three setters, choose the combining functions. The
 * PlusMinus methods reuse Evaluate to see how the root changes when each discrete input moves up
 * or down by whole steps.
 */
package JalriTix;

import TorvaRa.Distribution;
import TorvaRa.Utils;
import TorvaRa.Values;
import TorvaRa.Vectors;

import RemObjects.Elements.RTL.Consts;
import RemObjects.Elements.RTL.List;

import java.util.ArrayList;

/**
 * Holds one model and one configuration: combining functions, expansion and bound rules, and a
 * pruning set. The expansion defaults come from the initializer below, and the combining functions
 * come from the constructor's call to setEvalType(1).
 */
public class DexiEvaluator
{
    {
        // Defaults: a null result stays null, an undefined or empty one is replaced by the
        // attribute's full value, and an out-of-bounds one raises an error; see ResolveEmptyUndef
        // and BoundedValue.
        fUndefinedExpand = 0;
        fEmptyExpand = 1;
        fOutMeans = 0;
    }

    DexiModel fModel;
    /**
     * Attributes that IsTerminal treats as inputs even though they have inputs of their own, so
     * their values are read from the caller's alternative instead of computed; null means none.
     */
    DexiList<DexiAttribute> fPruneAt;
    /**
     * Working alternative for the current Evaluate call; GetArgumentValues, GetEvaluationType and
     * EvaluateAttribute read or write it, so they work only while Evaluate runs.
     */
    DexiAlternative fAlternative;
    /**
     * Preset chosen by setEvalType, from 0 to 4; each of the three setters below puts it back to 0
     * while keeping the other two functions.
     */
    int fEvalType;
    /**
     * When 1, ResolveEmptyUndef replaces a null value with the attribute's full value; any other
     * number keeps null.
     */
    int fUndefinedExpand;
    /**
     * When 1, ResolveEmptyUndef replaces a value that is undefined or empty with the attribute's
     * full value; any other number keeps it.
     */
    int fEmptyExpand;
    /**
     * When 0, BoundedValue throws on a value outside the attribute's scale; any other number moves
     * the value into the scale bounds instead.
     */
    int fOutMeans;
    /**
     * Applied to each input's membership vector and to the output vector in DiscreteEvaluation.
     */
    EvalNormalizeMethod fNormalize;
    /**
     * Combines the memberships of one combination of input values, and a rule's weight with an
     * output's membership, in DiscreteEvaluation.
     */
    EvalCoNormMethod fNorm;
    /**
     * Merges a new output membership into what earlier combinations already gave the same output
     * value.
     */
    EvalCoNormMethod fCoNorm;

    /**
     * Sets one expansion rule for null values and for undefined or empty values alike.
     */
    public void setExpand(int aExp)
    {
        fUndefinedExpand = aExp;
        fEmptyExpand = aExp;
    }

    /**
     * Stores aType and picks the three combining functions. Presets 0 and 3 both use no
     * normalization with minimum and maximum. Preset 1 maps memberships to 0 or 1, preset 2 scales
     * them to sum 1 and uses product and sum, and preset 4 scales them so the largest is 1. A
     * number outside 0 to 4 is stored but leaves the previous functions in place.
     */
    public void setEvalType(int aType) {
        fEvalType = aType;
        switch(aType)
        {
            case 0:
                fNormalize = new NotNormalize();
                fNorm = new MinimumNorm();
                fCoNorm = new MaximumNorm();
                break;
            case 1:
                fNormalize = new SetNormalize();
                fNorm = new MinimumNorm();
                fCoNorm = new MaximumNorm();
                break;
            case 2:
                fNormalize = new Sum1Normalize();
                fNorm = new ProductNorm();
                fCoNorm = new SumNorm();
                break;
            case 3:
                fNormalize = new NotNormalize();
                fNorm = new MinimumNorm();
                fCoNorm = new MaximumNorm();
                break;
            case 4:
                fNormalize = new Max1Normalize();
                fNorm = new MinimumNorm();
                fCoNorm = new MaximumNorm();
                break;
        }
    }

    /**
     * Replaces only the normalization; a null argument throws before any field changes. Afterwards
     * getEvalType reports 0 even though the functions need not match preset 0.
     */
    public void setNormalize(EvalNormalizeMethod aNormalize) throws Throwable {
        if(aNormalize == null)
            throw new EDexiEvaluationError("NULL Normalizator");
        fNormalize = aNormalize;
        fEvalType = 0;
    }

    /**
     * Same contract as setNormalize, for the function that combines memberships within a rule.
     */
    public void setNorm(EvalCoNormMethod aNorm) throws Throwable {
        if(aNorm == null)
            throw new EDexiEvaluationError("NULL Norm");
        fNorm = aNorm;
        fEvalType = 0;
    }

    /**
     * Same contract as setNormalize, for the function that merges the results of different rules.
     */
    public void setCoNorm(EvalCoNormMethod aCoNorm) throws Throwable {
        if(aCoNorm == null)
            throw new EDexiEvaluationError("NULL CoNorm");
        fCoNorm = aCoNorm;
        fEvalType = 0;
    }

    /**
     * Returns aValue or the attribute's full value. A null value is expanded only when
     * fUndefinedExpand is 1, and a non-null value that is undefined or empty only when
     * fEmptyExpand is 1. A defined, non-empty value always passes through unchanged, and aAtt is
     * dereferenced only when an expansion happens.
     */
    protected DexiValue ResolveEmptyUndef(DexiValue aValue, DexiAttribute aAtt) {
        DexiValue Result = null;
        Result = aValue;
        if(Result == null) {
            if(fUndefinedExpand == 1)
                Result = aAtt.FullValue();
        }
        else if(((!Result.getIsDefined()) ? true : Result.getIsEmpty())) {
            if(fEmptyExpand == 1)
                Result = aAtt.FullValue();
        }
        return Result;
    }

    /**
     * Keeps a value inside its attribute's scale. Null or undefined values pass through unchanged,
     * as do attributes that are null or have no scale, and values that ValueInScaleBounds accepts.
     * Otherwise fOutMeans decides between an error naming the value and the attribute, and the
     * value that ValueIntoScaleBounds returns.
     */
    protected DexiValue BoundedValue(DexiValue aValue, DexiAttribute aAtt) {
        DexiValue Result = null;
        Result = aValue;
        if((((aValue == null) ? 1 : (!aValue.getIsDefined()) ? 1 : 0) != 0 ? 1 : ((aAtt == null) ? null : aAtt.getScale()) == null ? 1 : 0) != 0)
            return Result;
        if(DexiScale.MetaClass.Instance.ValueInScaleBounds(aValue, aAtt.getScale()))
            return Result;
        // rethrow lets this method raise the checked error without declaring it.
        if(fOutMeans == 0)
            throw rethrow(new EDexiEvaluationError(RemObjects.Elements.RTL.String.Format("Value \"{0}\" is out of bounds of attribute \"{1}\"", new Object[] {aValue.ToString(true, -1), aAtt.getName()})));
        Result = DexiScale.MetaClass.Instance.ValueIntoScaleBounds(aValue, aAtt.getScale());
        return Result;
    }

    /**
     * True as soon as one element is null; a null or empty array gives false. EvaluateAggregate
     * tests this first, so a missing input value makes the aggregate null rather than undefined.
     */
    protected boolean CheckNil(DexiValue[] aArgValues) {
        boolean Result = false;
        Result = false;
        {
            int

                    last = ((aArgValues == null) ? 0 : aArgValues.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    if(aArgValues[i] == null)
                        return true;
                }
                while (++i != end_);
            }
        }
        return Result;
    }

    /**
     * True when any element is null or not defined; a null or empty array gives false.
     */
    protected boolean CheckUndefined(DexiValue[] aArgValues) {
        boolean Result = false;
        Result = false;
        {
            int

                    last = ((aArgValues == null) ? 0 : aArgValues.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    if((((aArgValues[i] == null) ? 1 : (!aArgValues[i].getIsDefined()) ? 1 : 0) != 0))
                        return true;
                }
                while (++i != end_);
            }
        }
        return Result;
    }

    /**
     * True when any element is null or empty. EvaluateAggregate calls it only after
     * CheckUndefined, so by then every element is defined and a hit means an empty value.
     */
    protected boolean CheckEmpty(DexiValue[] aArgValues) {
        boolean Result = false;
        Result = false;
        {
            int

                    last = ((aArgValues == null) ? 0 : aArgValues.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    if((aArgValues[i] == null) ? true : aArgValues[i].getIsEmpty())
                        return true;
                }
                while (++i != end_);
            }
        }
        return Result;
    }

    /**
     * The reverse test: it starts at true and returns false at the first element that is null,
     * undefined or empty, so a null or empty array gives true.
     */
    protected boolean CheckUndefinedArguments(DexiValue[] aArgValues) {
        boolean Result = false;
        Result = true;
        {
            int

                    last = ((aArgValues == null) ? 0 : aArgValues.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    if((((((aArgValues[i] == null) ? 1 : (!aArgValues[i].getIsDefined()) ? 1 : 0) != 0)) ? true : (aArgValues[i].getIsEmpty()))) {
                        return false;
                    }
                }
                while (++i != end_);
            }
        }
        return Result;
    }

    /**
     * Reads from the given alternative, and returns null instead of calling into it when either
     * argument is null.
     */
    protected DexiValue GetAttributeValue(IDexiAlternative aAlt, DexiAttribute aAtt) {
        DexiValue Result = null;
        Result = null;
        if((((aAlt == null) ? 0 : (aAtt != null) ? 1 : 0) != 0))
            Result = aAlt.getValue(aAtt);
        return Result;
    }

    /**
     * Collects the input values from the working alternative fAlternative, in input order, so each
     * input must already have been evaluated. EvaluateAttribute ensures this by evaluating inputs
     * before the aggregate; aAtt must not be null and fAlternative must be set.
     */
    protected DexiValue[] GetArgumentValues(DexiAttribute aAtt) {
        DexiValue[] Result = null;
        Result = new DexiValue[aAtt.getInpCount()];
        {
            int

                    last = aAtt.getInpCount() - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    Result[i] = fAlternative.getValue(aAtt.getInputs(i));
                }
                while (++i != end_);
            }
        }
        return Result;
    }

    /**
     * Counts float and integer values to classify the arguments: only integers gives Discrete,
     * only floats gives Continuous, both gives Mixed, and neither gives None. Values that are
     * neither kind are not counted; for example, two integers and one float give Mixed. Elements
     * must be non-null, which CheckNil guarantees in EvaluateAggregate.
     */
    protected int GetArgumentsType(DexiValue[] aArgValues) {
        int Result = 0;
        int lInt = 0;
        int lFlt = 0;
        {
            int

                    last = ((aArgValues == null) ? 0 : aArgValues.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    if(aArgValues[i].getIsFloat())
                        lFlt++;
                    else if(aArgValues[i].getIsInteger())
                        lInt++;
                }
                while (++i != end_);
            }
        }
        Result = lInt == 0 ? (lFlt == 0 ? ArgumentsType.None : ArgumentsType.Continuous) : (lFlt == 0 ? ArgumentsType.Discrete : ArgumentsType.Mixed);
        return Result;
    }

    /**
     * Discrete evaluation needs discrete arguments and a tabular function, while continuous
     * arguments go to continuous evaluation whatever the function. Every other case throws an
     * error naming the attribute and the alternative in fAlternative: Mixed or None arguments, or
     * discrete arguments with a non-tabular function.
     */
    protected int GetEvaluationType(DexiAttribute aAtt, int aArgType) {
        int Result = 0;
        Result = 0;
        if(!(aArgType == ArgumentsType.Discrete ? (((aAtt.getFunct()) instanceof DexiTabularFunction)) : false))
        {
            if(aArgType == ArgumentsType.Continuous)
                Result = ArgumentsType.Continuous;
            else
                throw rethrow(new EDexiEvaluationError(RemObjects.Elements.RTL.String.Format("Erroneous function arguments while evaluating alternative \"{1}\" at attribute \"{0}\"", new Object[] {aAtt.getName(), fAlternative.getName()})));
        }
        else
            Result = ArgumentsType.Discrete;
        return Result;
    }

    /**
     * Passes every combination of input values through the attribute's function. Each input's
     * distribution becomes parallel arrays of values and memberships, and the norm of a
     * combination's memberships is that rule's weight. Each output value of the function then
     * receives the co-norm of its current weight with the norm of the rule's weight and the
     * output's membership. Returns null when the scale or function is missing, when there are no
     * arguments, or when any weighted rule gives an undefined or empty output.
     */
    protected DexiValue DiscreteEvaluation(IDexiAlternative aAlt, DexiAttribute aAtt, DexiValue[] aArgs) throws Throwable {
        if(aAlt == null) throw new AssertionError("(aAlt <> nil)");
        if(aAtt == null) throw new AssertionError("(aAtt <> nil)");

        // Arguments must line up one to one with the attribute's inputs, because the loops below
        // index both by the same i.
        if((aArgs == null ? 0 : aArgs.length) != aAtt.getInpCount()) throw new AssertionError("(length(aArgs) = aAtt.InpCount)");
        DexiValue Result = null;
        double[] lResult;

        double[][] lMems;
        int[][] lSets;
        int[] lHigh;
        int[] lLow;
        Vectors lVectors;
        double[] lArgMems;
        int[] lArgVals;
        DexiValue lOutValue;
        double lRuleMemb;
        Distribution lOutDistr;
        Distribution lDistr;
        DexiFunction lFunct;
        Distribution lResultDistribution;
        boolean lUndefined;
        int[] lVector;
        int lHighIndex;
        int lLowIndex;
        int lIdx;
        Result = null;
        lFunct = aAtt.getFunct();
        if(((aAtt.getScale() == null ? 1 : lFunct == null ? 1 : 0) != 0 ? 1 : (aArgs == null ? 0 : aArgs.length) == 0 ? 1 : 0) != 0)
            return Result;
        // lSets[i] lists the candidate values of input i, and lMems[i] holds their memberships at
        // matching positions.
        lSets = new int[aArgs == null ? 0 : aArgs.length][];
        lMems = new double[aArgs == null ? 0 : aArgs.length][];
        // One accumulator per value of the output scale, all starting at 0, which the co-norm then
        // grows.
        lResult = Utils.NewFltArray(aAtt.getScale().getCount(), 0.0);
        {
            int

                    last = aAtt.getInpCount() - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    // An input with no scale or an empty scale is treated as the single value 0
                    // with membership 1. It then neither multiplies the combinations nor lowers a
                    // rule's weight under minimum or product.
                    if((((((((aAtt.getInputs(i).getScale() == null) ? 1 : (aAtt.getInputs(i).getScale().getCount() <= 0) ? 1 : 0) != 0)) ? 1 : 0) != 0)))
                    {
                        lSets[i] = new int[] {0};
                        lMems[i] = new double[] {1};
                    }
                    else
                    {
                        // Splits the input's distribution into its values and their memberships
                        // via IntSet and IntSetMembers, each working on its own clone.
                        lDistr = aArgs[i].getAsDistribution();
                        lSets[i] = Values.IntSet(((lDistr == null) ? null : (Distribution)(lDistr.clone())));
                        lMems[i] = Values.IntSetMembers(((lDistr == null) ? null : (Distribution)(lDistr.clone())));
                    }
                    // Normalizes per input before combining: with preset 1 every positive
                    // membership becomes 1, so each combination of positive-membership values
                    // weighs 1.
                    lMems[i] = fNormalize.Invoke(lMems[i]);
                }
                while (++i != end_);
            }
        }
        lLow = Utils.NewIntArray(aArgs == null ? 0 : aArgs.length, 0); lHigh = Utils.NewIntArray(aArgs == null ? 0 : aArgs.length, 0);
        {
            int

                    last = aAtt.getInpCount() - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    // lLow stays all 0 and lHigh[i] is the last index of lSets[i], so the index
                    // vectors cover every position of every input; inputs with 2 and 3 values give
                    // 6 combinations.
                    lHigh[i] = (lSets[i] == null ? 0 : lSets[i].length) - 1;
                }
                while (++i != end_);
            }
        }
        lVectors = new Vectors(lLow, lHigh);
        lArgVals = Utils.NewIntArray(aArgs == null ? 0 : aArgs.length, 0); lArgMems = Utils.NewFltArray(aArgs == null ? 0 : aArgs.length, 0);
        // lUndefined stops the loop at the first rule whose output is undefined or empty.
        lVectors.First(); lUndefined = false;
        do {
            lVector = lVectors.getVector();
            {
                int

                        last = aAtt.getInpCount() - 1;
                int i = 0;
                if(i <= last)
                {
                    int end_ = last + 1;
                    do {
                        // The current index vector picks one value and its membership from each
                        // input.
                        lArgVals[i] = lSets[i][lVector[i]];
                        lArgMems[i] = lMems[i][lVector[i]];
                    }
                    while (++i != end_);
                }
            }
            lRuleMemb = fNorm.Invoke(lArgMems);
            // A rule with weight 0 cannot add to any output, so it is skipped and the function is
            // not called for it.
            if(lRuleMemb > 0)
            {
                lOutValue = lFunct.Evaluate(lArgVals);
                // A single undefined or empty output makes the whole result null, even if other
                // rules would have given values.
                if((lOutValue == null ? 1 : (!lOutValue.getIsDefined()) ? 1 : 0) != 0 ? true : lOutValue.getIsEmpty())
                    lUndefined = true;
                else
                {
                    lOutDistr = lOutValue.getAsDistribution();
                    // Only the index range from DistrLowIndex to DistrHighIndex of the output's
                    // distribution is visited; lLowIndex is then reused as the loop position.
                    lHighIndex = Values.DistrHighIndex(((lOutDistr == null) ? null : (Distribution)(lOutDistr.clone()))); lLowIndex = Values.DistrLowIndex(((lOutDistr == null) ? null : (Distribution)(lOutDistr.clone())));
                    for(lIdx = lLowIndex; lIdx <= lHighIndex; lIdx++)
                    {
                        lLowIndex = lIdx;
                        // Output values with membership 0 or less are left alone.
                        if(!(Values.GetDistribution(((lOutDistr == null) ? null : (Distribution)(lOutDistr.clone())), lLowIndex) <= 0))
                        {
                            // Worked example with preset 2: input A has values 0 and 1 at 0.5
                            // each, input B has the single value 2 at 1, and the function maps
                            // (0,2) to 1 and (1,2) to 2. Each rule then weighs 0.5*1 = 0.5, so
                            // lResult[1] and lResult[2] both become 0+0.5. The sum is 1, so the
                            // final normalization leaves them unchanged.
                            lResult[lLowIndex] = fCoNorm.Invoke(new double[] {lResult[lLowIndex], fNorm.Invoke(new double[] {lRuleMemb, Values.GetDistribution(((lOutDistr == null) ? null : (Distribution)(lOutDistr.clone())), lLowIndex)})});
                        }
                    }
                }
            }
        }
        while (!((lUndefined ? 1 : (!lVectors.Next()) ? 1 : 0) != 0));
        if(!lUndefined)
        {
            // The accumulated output vector is normalized once more, wrapped as a distribution and
            // passed through SimplifyValue, whose result is returned.
            lResult = fNormalize.Invoke(lResult);
            lResultDistribution = Values.Distr(0, lResult);
            Result = new DexiDistribution(((lResultDistribution == null) ? null : (Distribution)(lResultDistribution.clone())));
            Result = DexiValue.MetaClass.Instance.SimplifyValue(Result);
        }
        return Result;
    }

    /**
     * Feeds single numbers to the function. It returns null when the scale or function is missing,
     * when there are no arguments, or when the attribute's own scale is continuous. It also
     * returns null as soon as any argument is undefined or lacks a single float value; otherwise
     * the function is evaluated on the collected numbers.
     */
    protected DexiValue ContinuousEvaluation(IDexiAlternative aAlt, DexiAttribute aAtt, DexiValue[] aArgs) throws Throwable {
        if(aAlt == null) throw new AssertionError("(aAlt <> nil)");
        if(aAtt == null) throw new AssertionError("(aAtt <> nil)");

        if((aArgs == null ? 0 : aArgs.length) != aAtt.getInpCount()) throw new AssertionError("(length(aArgs) = aAtt.InpCount)");
        DexiValue Result = null;
        double[] lArgs;

        DexiFunction lFunct;
        Result = null;
        lFunct = aAtt.getFunct();
        if(((aAtt.getScale() == null ? 1 : lFunct == null ? 1 : 0) != 0 ? 1 : (aArgs == null ? 0 : aArgs.length) == 0 ? 1 : 0) != 0 ? true : aAtt.getScale().getIsContinuous())
            return Result;
        lArgs = Utils.NewFltArray(aArgs == null ? 0 : aArgs.length, 0);
        {
            int

                    last = ((aArgs == null) ? 0 : aArgs.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    if((!DexiValue.MetaClass.Instance.ValueIsDefined(aArgs[i])) ? true : !aArgs[i].getHasFltSingle())
                        return null;
                    lArgs[i] = aArgs[i].getAsFloat();
                }
                while (++i != end_);
            }
        }
        Result = lFunct.Evaluate(lArgs);
        return Result;
    }

    /**
     * Terminal values come from the caller's alternative aAlt, not from fAlternative. On a
     * distributable scale, a float holding a single number is turned into the integer set that
     * aAtt.NumValues gives for it; every other value, including null, is returned as read.
     */
    protected DexiValue EvaluateTerminal(IDexiAlternative aAlt, DexiAttribute aAtt)
    {
        int[] lSet;
        DexiValue Result = null;
        Result = GetAttributeValue(aAlt, aAtt);
        if((((((aAtt == null) ? null : aAtt.getScale()) == null ? false : aAtt.getScale().getIsDistributable()) ? Result != null : false) ? Result.getIsFloat() : false) ? Result.getHasFltSingle() : false)
        {
            lSet = aAtt.NumValues(Result.getAsFloat(), true, true);
            Result = new DexiIntSet(lSet);
        }
        return Result;
    }

    /**
     * Needs aAlt and an attribute with both a scale and a function, otherwise it returns null. The
     * checks run in a fixed order, so a null argument outranks an undefined one and an undefined
     * one outranks an empty one; they give null, an undefined value and an empty integer set
     * respectively. Only fully defined, non-empty arguments reach GetEvaluationType and the
     * discrete or continuous evaluation.
     */
    protected DexiValue EvaluateAggregate(IDexiAlternative aAlt, DexiAttribute aAtt) throws Throwable {
        DexiValue[] lArgValues;
        DexiValue Result = null;
        int lEvalType;

        Result = null;
        if((((aAlt == null) ? 0 : ((aAtt == null) ? null : aAtt.getScale()) != null ? 1 : 0) == 0 ? 0 : ((aAtt == null) ? null : aAtt.getFunct()) != null ? 1 : 0) != 0)
        {
            lArgValues = GetArgumentValues(aAtt);
            if(CheckNil(lArgValues))
                return null;
            else if(CheckUndefined(lArgValues))
                return new DexiUndefinedValue();
            else if(CheckEmpty(lArgValues))
                return new DexiIntSet(null);
            else
            {
                // For Mixed or None arguments, or discrete arguments with a non-tabular function,
                // GetEvaluationType throws, so the switch sees only Discrete or Continuous.
                lEvalType = GetEvaluationType(aAtt, GetArgumentsType(lArgValues));
                switch(lEvalType)
                {
                    case ArgumentsType.Discrete:
                        Result = DiscreteEvaluation(aAlt, aAtt, lArgValues);
                        break;
                    case ArgumentsType.Continuous:
                        Result = ContinuousEvaluation(aAlt, aAtt, lArgValues);
                        break;
                    default: throw new EDexiEvaluationError(String.format("Unsupported evaluation type: \"%s\"", Integer.valueOf(lEvalType).toString()));
                }
            }
        }
        return Result;
    }

    /**
     * Post-order walk over the tree. A linked attribute takes its link's value after the link is
     * evaluated, and a terminal reads its own value. An aggregate first evaluates all its inputs
     * so that GetArgumentValues finds them in fAlternative. An attribute reached by several paths
     * is evaluated again on each path.
     */
    protected void EvaluateAttribute(IDexiAlternative aAlt, DexiAttribute aAtt) throws Throwable {
        DexiValue lValue = null;
        if(aAtt.getLink() != null) {
            EvaluateAttribute(aAlt, aAtt.getLink());
            lValue = fAlternative.getValue(aAtt.getLink());
        }
        else if(IsTerminal(aAtt))
            lValue = EvaluateTerminal(aAlt, aAtt);
        else
        {
            {
                int

                        last = aAtt.getInpCount() - 1;
                int i = 0;
                if(i <= last)
                {
                    int end_ = last + 1;
                    do {
                        EvaluateAttribute(aAlt, aAtt.getInputs(i));
                    }
                    while (++i != end_);
                }
            }
            lValue = EvaluateAggregate(aAlt, aAtt);
        }
        // Expansion comes before the bounds check, so a full value put in by ResolveEmptyUndef is
        // also checked against the scale.
        lValue = ResolveEmptyUndef(lValue, aAtt);
        lValue = BoundedValue(lValue, aAtt);
        // Stored even when null, so later reads of this attribute, by a parent or a link, see this
        // result.
        fAlternative.setValue(aAtt, lValue);
        // An aggregate with no value now keeps no old value in aAlt: copying back skips it.
        if(lValue == null && !IsTerminal(aAtt))
            aAlt.setValue(aAtt, null);
    }

    /**
     * Returns the same array, so memberships pass through as they are.
     */
    public static double[] NormalizeNot(double[] aValues)
    {
        return aValues;
    }

    /**
     * Maps each value above 0 to 1 and every other value to 0 in a new array; for example, [0.3,
     * 0, 0.8] gives [1, 0, 1]. An empty or null array is returned as it is.
     */
    public static double[] NormalizeSet(double[] aValues)
    {
        double[] Result = null;
        boolean lNormalized;

        lNormalized = true;
        {
            int

                    last = ((aValues == null) ? 0 : aValues.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    if((aValues[i] != 0) ? true : (aValues[i] != 1))
                    {
                        lNormalized = false;
                        break;
                    }
                }
                while (++i != end_);
            }
        }
        if(lNormalized)
            return aValues;
        Result = new double[aValues == null ? 0 : aValues.length];
        {
            int

                    last = ((aValues == null) ? 0 : aValues.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    Result[i] = (!(aValues[i] <= 0)) ? 1 : 0;
                }
                while (++i != end_);
            }
        }
        return Result;
    }

    /**
     * Scales values so they sum to 1; for example, [1, 3] gives [0.25, 0.75] in a new array. A sum
     * of exactly 1 or 0 returns the input itself, and the 0 case also avoids a division by zero;
     * null returns null.
     */
    public static double[] NormalizeSum1(double[] aValues)
    {
        double[] Result = null;
        double lSum;

        lSum = 0;
        {
            int

                    last = ((aValues == null) ? 0 : aValues.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    lSum = lSum + aValues[i];
                }
                while (++i != end_);
            }
        }
        if((((lSum == 1) ? 1 : (lSum == 0) ? 1 : 0) != 0))
            return aValues;
        Result = new double[aValues == null ? 0 : aValues.length];
        {
            int

                    last = ((aValues == null) ? 0 : aValues.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    Result[i] = aValues[i] / lSum;
                }
                while (++i != end_);
            }
        }
        return Result;
    }

    /**
     * Scales values so the largest is 1; for example, [0.5, 0.25] gives [1, 0.5]. The search
     * starts at 0, so an array with no positive value is returned unchanged, as is a null array or
     * one whose maximum is already 1.
     */
    public static double[] NormalizeMax1(double[] aValues)
    {
        double[] Result = null;
        double lMax;

        lMax = 0;
        {
            int

                    last = ((aValues == null) ? 0 : aValues.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    if(!(aValues[i] <= lMax))
                        lMax = aValues[i];
                }
                while (++i != end_);
            }
        }
        if((((lMax == 1) ? 1 : (lMax == 0) ? 1 : 0) != 0))
            return aValues;
        Result = new double[aValues == null ? 0 : aValues.length];
        {
            int

                    last = ((aValues == null) ? 0 : aValues.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    Result[i] = aValues[i] / lMax;
                }
                while (++i != end_);
            }
        }
        return Result;
    }

    /**
     * Multiplies all values; an empty or null array gives 1, which leaves a rule's weight
     * unchanged.
     */
    public static double Product(double[] aValues)
    {
        double Result = 0;
        Result = 1;
        {
            int

                    last = ((aValues == null) ? 0 : aValues.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    Result = Result * aValues[i];
                }
                while (++i != end_);
            }
        }
        return Result;
    }

    /**
     * Adds all values; an empty or null array gives 0. As a co-norm it can push a weight above 1,
     * since merging 0.6 and 0.7 gives 1.3.
     */
    public static double Sum(double[] aValues)
    {
        double Result = 0;
        Result = 0;
        {
            int

                    last = ((aValues == null) ? 0 : aValues.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    Result = Result + aValues[i];
                }
                while (++i != end_);
            }
        }
        return Result;
    }

    /**
     * Smallest value; an empty or null array gives positive infinity.
     */
    public static double Minimum(double[] aValues)
    {
        double Result = 0;
        Result = Consts.getPositiveInfinity();
        {
            int

                    last = ((aValues == null) ? 0 : aValues.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    if(!(aValues[i] >= Result))
                        Result = aValues[i];
                }
                while (++i != end_);
            }
        }
        return Result;
    }

    /**
     * Largest value; an empty or null array gives negative infinity.
     */
    public static double Maximum(double[] aValues)
    {
        double Result = 0;
        Result = Consts.getNegativeInfinity();
        {
            int

                    last = ((aValues == null) ? 0 : aValues.length) - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    if(!(aValues[i] <= Result))
                        Result = aValues[i];
                }
                while (++i != end_);
            }
        }
        return Result;
    }

    /**
     * Starts with preset 1: memberships mapped to 0 or 1, minimum as norm and maximum as co-norm.
     */
    public DexiEvaluator(DexiModel aModel)
    {
        fModel = aModel;
        setEvalType(1);
    }

    /**
     * Basic non-linked attributes, and any attribute in fPruneAt, count as terminal. Pruned ones
     * are read from the caller's alternative instead of computed from their inputs, and Evaluate
     * does not copy them back; aAtt must not be null.
     */
    public boolean IsTerminal(DexiAttribute aAtt)
    {
        boolean Result = false;
        Result = (aAtt.getIsBasicNonLinked()) ? true : (fPruneAt == null) ?  false : fPruneAt.contains(aAtt);
        return Result;
    }

    /**
     * Evaluates into a fresh working alternative. Only non-terminal attributes are copied back
     * into aAlt, so its input values are not overwritten; those that came out with no value lose
     * theirs in aAlt as they are evaluated. A null root means the model's root. The
     * evaluator keeps its state in fields, so one instance must not evaluate two alternatives at
     * once.
     */
    public void Evaluate(IDexiAlternative aAlt, DexiAttribute aRoot) {
        try {
            Iterable<DexiAttribute> lAtts;
            if(aRoot == null)
                aRoot = fModel.getRoot();
            // A fresh working alternative for each call, so nothing from an earlier call carries
            // into this one.
            fAlternative = new DexiAlternative(aAlt.getName(), aAlt.getDescription());
            EvaluateAttribute(aAlt, aRoot);
            lAtts = fAlternative.getAttributes();
            if(lAtts != null)
            {
                for (DexiAttribute lAtt : lAtts)
                {
                    if(!IsTerminal(lAtt))
                        aAlt.setValue(lAtt, fAlternative.getValue(lAtt));
                }
            }
            // Dropping the working alternative ends the state that GetArgumentValues and
            // GetEvaluationType rely on.
            fAlternative = null;
        } catch (Throwable e) {
            // Any Throwable, checked or not, leaves unwrapped.
            throw rethrow(e);
        }
    }

    /**
     * Evaluates the alternatives one after another in index order from the same root; an error
     * stops the rest.
     */
    public void Evaluate(IDexiAlternatives aAlts, DexiAttribute aRoot)
    {
        {
            int

                    last = aAlts.getAltCount() - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    Evaluate(aAlts.getAlternative(i), aRoot);
                }
                while (++i != end_);
            }
        }
    }

    /**
     * One step of sensitivity analysis on a copy of aAlt, so aAlt itself is not changed. With
     * aDiff 0 the result holds the evaluated root value and each input's value. Otherwise, each
     * input with a discrete scale and a defined integer value is moved by aDiff, the root is
     * evaluated again and its value is stored under that input, and the input is then restored. A
     * move outside the scale stores null, and other inputs get no entry.
     */
    public DexiAlternative PlusMinus(IDexiAlternative aAlt, int aDiff, DexiAttribute aAtt, DexiList<DexiAttribute> aInputs)
    {
        DexiAlternative Result = null;
        DexiValue lValue;
        int lNewInt;
        DexiAttribute lAtt;
        DexiAlternative lAlt;
        Result = new DexiAlternative(aAlt.getName(), aAlt.getDescription());
        // A null attribute means the model's first attribute; if there is no such attribute, the
        // result stays empty.
        if(aAtt == null)
            aAtt = fModel.getFirst();
        if(aAtt == null)
            return Result;
        // A null input list means the basic attributes that aAtt collects for evaluation.
        if(aInputs == null)
            aInputs = aAtt.CollectBasicForEvaluation();
        lAlt = aAlt.Copy();
        if(aDiff == 0)
        {
            Evaluate(lAlt, aAtt);
            Result.setValue(aAtt, lAlt.getValue(aAtt));
            {
                int

                        last = aInputs.size() - 1;
                int i = 0;
                if(i <= last)
                {
                    int end_ = last + 1;
                    do {
                        lAtt = List.getItem__$mapped__((ArrayList<DexiAttribute>)aInputs, i);
                        Result.setValue(lAtt, lAlt.getValue(lAtt));
                    }
                    while (++i != end_);
                }
            }
        }
        else
        {
            {
                int

                        last = aInputs.size() - 1;
                int i = 0;
                if(i <= last)
                {
                    int end_ = last + 1;
                    do {
                        lAtt = List.getItem__$mapped__((ArrayList<DexiAttribute>)aInputs, i);
                        lValue = lAlt.getValue(lAtt);
                        if(((((lAtt == null) ? null : lAtt.getScale()) == null ? false : lAtt.getScale().getIsDiscrete()) ? DexiValue.MetaClass.Instance.ValueIsDefined(lValue) : false) ? lValue.getIsInteger() : false)
                        {
                            // Moving down starts from the lowest value and moving up from the
                            // highest, so a value spanning 2 to 3 becomes 1 for aDiff -1 and 4 for
                            // aDiff 1.
                            lNewInt = (aDiff < 0) ? lValue.getLowInt() + aDiff : lValue.getHighInt() + aDiff;
                            if(lAtt.getScale().InBounds(lNewInt))
                            {
                                lAlt.setValue(lAtt, new DexiIntSingle(lNewInt));
                                Evaluate(lAlt, aAtt);
                                Result.setValue(lAtt, lAlt.getValue(aAtt));
                                // Restoring the value keeps this change out of the later inputs'
                                // runs; the next Evaluate call recomputes the non-terminal values
                                // it wrote into lAlt.
                                lAlt.setValue(lAtt, lValue);
                            }
                            else
                                Result.setValue(lAtt, null);
                        }
                    }
                    while (++i != end_);
                }
            }
        }
        return Result;
    }

    /**
     * Runs PlusMinus for growing steps in each direction and lists the results. aMin and aMax are
     * step counts, with -1 meaning no limit, and each direction stops at the first step whose
     * alternative has no attribute entries. The result starts with step 0, then the minus steps
     * from the largest down to -1, then the plus steps upward. With aMin 2 and aMax 1, and every
     * step giving entries, the order is 0, -2, -1, 1.
     */
    public ArrayList<PlusMinusAlternative> PlusMinus(IDexiAlternative aAlt, int aMin, int aMax, DexiAttribute aAtt, DexiList<DexiAttribute> aInputs)
    {
        ArrayList<PlusMinusAlternative> Result = null;
        ArrayList<PlusMinusAlternative> lMinusList;
        ArrayList<PlusMinusAlternative> lPlusList;
        PlusMinusAlternative lVAlt;
        int lDiff;
        DexiAlternative lAlt;
        lMinusList = new ArrayList<PlusMinusAlternative>();
        lPlusList = new ArrayList<PlusMinusAlternative>();
        // aMin becomes Integer.MIN_VALUE, whose negation overflows to itself, so the test lDiff >=
        // -aMin below is always true and only the break ends that loop.
        if(aMin == -1) aMin = Integer.MIN_VALUE;
        if(aMax == -1) aMax = Integer.MAX_VALUE;
        lAlt = null;
        lDiff = -1;
        // lDiff runs -1, -2, and so on down to -aMin, which is -2 for aMin 2.
        while (lDiff >= -aMin)
        {
            lAlt = PlusMinus(aAlt, lDiff, aAtt, aInputs);
            if((((((((lAlt == null) ? null : lAlt.getAttributes()) == null) ? 1 : lAlt.getAttributes().size() == 0 ? 1 : 0) != 0))))
                break;
            lVAlt = new PlusMinusAlternative(lAlt, lDiff);
            lMinusList.add(((lVAlt == null) ? null : (PlusMinusAlternative)(lVAlt.clone())));
            --lDiff;
        }
        lDiff = 1;
        while (lDiff <= aMax)
        {
            lAlt = PlusMinus(aAlt, lDiff, aAtt, aInputs);
            if((((((((lAlt == null) ? null : lAlt.getAttributes()) == null) ? 1 : lAlt.getAttributes().size() == 0 ? 1 : 0) != 0))))
                break;
            lVAlt = new PlusMinusAlternative(lAlt, lDiff);
            lPlusList.add(((lVAlt == null) ? null : (PlusMinusAlternative)(lVAlt.clone())));
            ++lDiff;
        }
        Result = new ArrayList<PlusMinusAlternative>();
        // Step 0 is added without the emptiness check used for the other steps.
        lAlt = PlusMinus(aAlt, 0, aAtt, aInputs);
        lVAlt = new PlusMinusAlternative(lAlt, 0);
        Result.add(((lVAlt == null) ? null : (PlusMinusAlternative)(lVAlt.clone())));
        {
            // Walking the minus list from its end puts the most negative step first.
            int

                    i = lMinusList.size() - 1;
            if(i >= 0)
            {
                int end_ = -1;
                do {
                    lVAlt = List.getItem__$mapped__(lMinusList, i);
                    Result.add(((lVAlt == null) ? null : (PlusMinusAlternative)(lVAlt.clone())));
                }
                while (--i != end_);
            }
        }
        {
            int

                    last = lPlusList.size() - 1;
            int i = 0;
            if(i <= last)
            {
                int end_ = last + 1;
                do {
                    lVAlt = List.getItem__$mapped__(lPlusList, i);
                    Result.add(((lVAlt == null) ? null : (PlusMinusAlternative)(lVAlt.clone())));
                }
                while (++i != end_);
            }
        }
        return Result;
    }

    /**
     * Smallest step value in the list, never above 0; a null or empty list gives 0, and steps 0,
     * -2, -1, 1 give -2.
     */
    public static int MinusRange(ArrayList<PlusMinusAlternative> aList)
    {
        int Result = 0;
        PlusMinusAlternative lAlt;
        Result = 0;
        if(aList != null)
        {
            for (PlusMinusAlternative lItem : aList)
            {
                lAlt = ((lItem == null) ? null : (PlusMinusAlternative)(lItem.clone()));
                Result = Math.min(Result, lAlt.getValue());
            }
        }
        return Result;
    }

    /**
     * Largest step value, never below 0; a null or empty list gives 0, and steps 0, -2, -1, 1 give
     * 1.
     */
    public static int PlusRange(ArrayList<PlusMinusAlternative> aList)
    {
        int Result = 0;
        PlusMinusAlternative lAlt;
        Result = 0;
        if(aList != null)
        {
            for (PlusMinusAlternative lItem : aList)
            {
                lAlt = ((lItem == null) ? null : (PlusMinusAlternative)(lItem.clone()));
                Result = Math.max(Result, lAlt.getValue());
            }
        }
        return Result;
    }

    public DexiModel getModel()
    {
        return fModel;
    }

    public DexiList<DexiAttribute> getPruneAt()
    {
        return fPruneAt;
    }
    /**
     * The list is stored as given, so later changes to it change what IsTerminal reports.
     */
    public void setPruneAt(DexiList<DexiAttribute> value) {
        fPruneAt = value;
    }

    public int getUndefinedExpand()
    {
        return fUndefinedExpand;
    }
    public void setUndefinedExpand(int value) {
        fUndefinedExpand = value;
    }

    public int getEmptyExpand()
    {
        return fEmptyExpand;
    }
    public void setEmptyExpand(int value) {
        fEmptyExpand = value;
    }

    public int getOutMeans()
    {
        return fOutMeans;
    }
    public void setOutMeans(int value) {
        fOutMeans = value;
    }

    /**
     * After setNormalize, setNorm or setCoNorm this reports 0, whatever the functions are.
     */
    public int getEvalType()
    {
        return fEvalType;
    }

    public EvalNormalizeMethod getNormalize()
    {
        return fNormalize;
    }

    public EvalCoNormMethod getNorm()
    {
        return fNorm;
    }

    public EvalCoNormMethod getCoNorm()
    {
        return fCoNorm;
    }

    // Rethrows a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked, so the throwable leaves as it is. The RuntimeException
        // return type only lets callers write throw rethrow(e); the method never returns.
        throw (T) thrown;
    }

    // Method objects used by setEvalType; two objects are equal when they wrap the same function.
    static final class NotNormalize implements EvalNormalizeMethod
    {
        /**
         * Normalization of presets 0 and 3.
         */
        public final double[] Invoke(double[] aValues)
        {
            return NormalizeNot(aValues);
        }
        @Override
        public boolean equals(Object obj) {
            return obj instanceof NotNormalize;
        }
    }

    static final class SetNormalize implements EvalNormalizeMethod
    {
        /**
         * Normalization of preset 1.
         */
        public final double[] Invoke(double[] aValues)
        {
            return NormalizeSet(aValues);
        }
        @Override
        public boolean equals(Object obj) {
            return obj instanceof SetNormalize;
        }
    }

    static final class Sum1Normalize implements EvalNormalizeMethod
    {
        /**
         * Normalization of preset 2.
         */
        public final double[] Invoke(double[] aValues)
        {
            return NormalizeSum1(aValues);
        }
        @Override
        public boolean equals(Object obj) {
            return obj instanceof Sum1Normalize;
        }
    }

    static final class Max1Normalize implements EvalNormalizeMethod
    {
        /**
         * Normalization of preset 4.
         */
        public final double[] Invoke(double[] aValues)
        {
            return NormalizeMax1(aValues);
        }
        @Override
        public boolean equals(Object obj) {
            return obj instanceof Max1Normalize;
        }
    }

    static final class MinimumNorm implements EvalCoNormMethod
    {
        /**
         * Norm in presets 0, 1, 3 and 4.
         */
        public final double Invoke(double[] aValues)
        {
            return Minimum(aValues);
        }
        @Override
        public boolean equals(Object obj) {
            return obj instanceof MinimumNorm;
        }
    }

    static final class MaximumNorm implements EvalCoNormMethod
    {
        /**
         * Co-norm in presets 0, 1, 3 and 4.
         */
        public final double Invoke(double[] aValues)
        {
            return Maximum(aValues);
        }
        @Override
        public boolean equals(Object obj) {
            return obj instanceof MaximumNorm;
        }
    }

    static final class ProductNorm implements EvalCoNormMethod
    {
        /**
         * Norm in preset 2.
         */
        public final double Invoke(double[] aValues)
        {
            return Product(aValues);
        }
        @Override
        public boolean equals(Object obj) {
            return obj instanceof ProductNorm;
        }
    }

    static final class SumNorm implements EvalCoNormMethod
    {
        /**
         * Co-norm in preset 2.
         */
        public final double Invoke(double[] aValues)
        {
            return Sum(aValues);
        }
        @Override
        public boolean equals(Object obj) {
            return obj instanceof SumNorm;
        }
    }
}
