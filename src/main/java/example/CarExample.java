/*
 * Builds an attribute tree with NewAttribute, fills the rule tables of TECH and CAR with
 * NewFunction, and sets each car's values on the three leaf attributes PRICE, SAFETY and COMFORT.
 * It then evaluates the model once and prints each car's attribute values, indented by tree depth.
 */
package example;

import JalriTix.DexiAttribute;
import JalriTix.DexiDiscreteScale;
import JalriTix.DexiIntSingle;
import JalriTix.DexiModel;
import JalriTix.DexiScaleStrings;
import JalriTix.DexiTabularFunction;

/**
 * Builds a small model for choosing a car, evaluates two cars and prints every attribute's value
 * with the words of its scale.
 */
public class CarExample
{
    /**
     * Gives the attribute a discrete scale of the given words and attaches it under aParent. The
     * attribute is returned so that it can also serve as a parent.
     */
    static DexiAttribute NewAttribute(DexiAttribute aParent, String aName, String... aValues)
    {
        DexiAttribute Result = new DexiAttribute(aName, "");
        Result.setScale(new DexiDiscreteScale(aValues));
        aParent.AddInput(Result);
        return Result;
    }

    /**
     * A function whose rules give the lowest input value, raised by one when the last input is at
     * its best, on the attribute's scale.
     */
    static void NewFunction(DexiAttribute aAtt)
    {
        DexiTabularFunction lFunct = new DexiTabularFunction(aAtt);
        int lHigh = aAtt.getScale().getHighInt();
        for (int lRule = 0; lRule < lFunct.getCount(); lRule++)
        {
            int[] lArgs = lFunct.getArgValues(lRule);
            // Starting at lHigh keeps the minimum over the arguments from going above this
            // attribute's top value.
            int lValue = lHigh;
            for (int lArg : lArgs)
                lValue = Math.min(lValue, lArg);
            // The raise is capped at lHigh. For example, arguments (1, 0) give 0, but if 1 is the
            // last input's highest value, then (1, 1) gives min 1, raised to 2.
            if (lArgs[lArgs.length - 1] == aAtt.getInputs(lArgs.length - 1).getScale().getHighInt())
                lValue = Math.min(lValue + 1, lHigh);
            lFunct.setRuleValue(lRule, new DexiIntSingle(lValue));
        }
        aAtt.setFunct(lFunct);
    }

    public static void main(String[] args)
    {
        DexiModel lModel = new DexiModel();
        DexiAttribute lCar = NewAttribute(lModel.getRoot(), "CAR", "unacceptable", "acceptable", "good");
        DexiAttribute lPrice = NewAttribute(lCar, "PRICE", "high", "medium", "low");
        DexiAttribute lTech = NewAttribute(lCar, "TECH", "bad", "acceptable", "good");
        DexiAttribute lSafety = NewAttribute(lTech, "SAFETY", "small", "medium", "high");
        DexiAttribute lComfort = NewAttribute(lTech, "COMFORT", "low", "high");
        NewFunction(lTech);
        NewFunction(lCar);

        // Each row holds the values of PRICE, SAFETY and COMFORT, in that order, for the car of
        // the same index in lNames.
        int[][] lInputs = {{2, 1, 1}, {0, 2, 1}};
        String[] lNames = {"Car 1", "Car 2"};
        for (int lAlt = 0; lAlt < lInputs.length; lAlt++)
        {
            // The alternative is added before values are set for index lAlt.
            lModel.AddAlternative(lNames[lAlt], "");
            lPrice.setAltValue(lAlt, new DexiIntSingle(lInputs[lAlt][0]));
            lSafety.setAltValue(lAlt, new DexiIntSingle(lInputs[lAlt][1]));
            lComfort.setAltValue(lAlt, new DexiIntSingle(lInputs[lAlt][2]));
        }
        lModel.Evaluate(1);

        DexiScaleStrings lStrings = new DexiScaleStrings(true, 2, 2);
        for (int lAlt = 0; lAlt < lModel.getAltCount(); lAlt++)
        {
            System.out.println(lModel.getAlternative(lAlt).getName());
            for (DexiAttribute lAtt : lModel.getRoot().CollectInputs(null))
                System.out.println("  " + lAtt.TreeIndent() + lAtt.getName() + ": " + lStrings.ValueOnScaleString(lAtt.getAltValue(lAlt), lAtt.getScale()));
        }
    }
}
