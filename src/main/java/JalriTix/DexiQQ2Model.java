package JalriTix;

import TorvaRa.DualQP;
import TorvaRa.IntOffset;
import TorvaRa.Utils;
import TorvaRa.Values;
import TorvaRa.Vectors;

import RemObjects.Elements.RTL.Consts;
import RemObjects.Elements.System.VarParameter;

import java.util.ArrayList;

/**
 * QQModel maps rules of a tabular function to qp-values and gaps, which are used
 * to evaluate the function for numerical (offset) arguments.
 */
public class DexiQQ2Model extends DexiQModel
{

/**
 * Indexed [class][rule]. Entries stay NaN where no qp-value was produced for that class and rule,
 * and FunctionValue returns NaN for them. fGaps follows the same layout.
 */
double[][] fQP;
double[][] fGaps;
PathGraph fGraph;
/**
 * Transitive reduction of fGraph. CalculateGaps only treats rules as neighbours when they are
 * adjacent in this reduced graph.
 */
int[][] fTransitive;
int[] fUnordered;
int[] fOrderedMask;

/// <remarks>Default value of qp method regularization skew.</remarks>
public static final double DefaultSkew = 0.01;
/**
 * Read only by SolveQP, which runs inside the constructor. Changing the skew afterwards does not
 * recompute fQP or fGaps.
 */
private double fSkew;

/**
 * Gets indices of unordered arguments.
 * @return		Array of indices of unordered arguments.
 */
protected int[] UnorderedAttributes()
{
	int[] Result = null;
	DexiAttribute lAtt = getFunct().getAttribute();
	ArrayList<DexiAttribute> lUnordered = lAtt.UnorderedInputs();
	
	// Each entry is the input's position in the function's attribute, so it can index argument and
	// offset arrays directly.
	Result = Utils.NewIntArray(lUnordered.size(), 0);
	for (int i = 0; i < lUnordered.size(); i++)
		Result[i] = lAtt.InpIndex(lUnordered.get(i));
	
	return Result;
}

/**
 * Creates array which marks whether argument is ordered by 1 or unordered by 0.
 * @param aUnordered	Array with indices of unordered arguments.
 * @return		Array with ordering marks for arguments of QQ-model.
 */
protected int[] OrderedMask(int[] aUnordered)
{
	int[] Result = null;
	// The mask has one entry per argument. Every argument counts as ordered unless it is listed in
	// aUnordered.
	Result = Utils.NewIntArray(getArgCount(), 1);
	for (int i = 0; i < (aUnordered == null ? 0 : aUnordered.length); i++)
		Result[aUnordered[i]] = 0;
	return Result;
}

/**
 * Transforms the inner values of a QP solution (without the first and the last one) to qp-values.
 * @param aLevels		Values of the QP solution.
 * @param aMaxGap	Maximal value of gap between adjacent values.
 * @return			Transformed values.
 */
protected double[] TransformLevels(double[] aLevels, double aMaxGap)
{
	double[] Result = null;
	// Example with aMaxGap = 2 and levels [0, 1, 3, 5, 7]: lMinVal = 1 and lMaxVal = 7 - 2 = 5.
	// The inner levels 1, 3, 5 become -0.5, -0.1 and 0.3.
	double lMinVal = aMaxGap/2;
	double lMaxVal = Values.MaxValue(aLevels) - aMaxGap;
	// The end levels are dropped. MapPartition relies on the remaining values lining up with its
	// rule list by position.
	Result = Utils.NewFltArray((aLevels == null ? 0 : aLevels.length) - 2, 0);
	for (int i = 0; i < (Result == null ? 0 : Result.length); i++)
		Result[i] = (aLevels[i + 1] - lMinVal)/lMaxVal - 0.5;
	return Result;
}

/**
 * Solves quadratic programming problem to determine values in QP.
 * @param aRules	Rules of the function for which QP will be solved.
 * @return			Values of qp.
 */
protected double[] SolveQP(int[] aRules)
{
	double[] Result = null;
	ExtendedPathGraph lExtended = new ExtendedPathGraph(fGraph, this.getOrderedCount(), aRules);
	int[][] lTransitive = lExtended.TransitiveReduction(true);
	// Largest edge weight in the reduced graph. It is later used as the maximal gap in
	// TransformLevels.
	double lMax = Consts.getMinDouble();
	int lConn = 0;
	// Both loops scan the reduced matrix in the same row-major order. This makes p end at exactly
	// lConn, one inequality column per edge.
	for (int i1 = 0; i1 < (lTransitive == null ? 0 : lTransitive.length); i1++)
		for (int j1 = 0; j1 < (lTransitive == null ? 0 : lTransitive.length); j1++)
		{
			lMax = Math.max(lMax, lTransitive[i1][j1]);
			if (lTransitive[i1][j1] > 0)
				++lConn;
		}
	int lRules = lExtended.getCount();
	// G is the degree matrix minus adjacency of the reduced graph. Because of that, the objective
	// penalizes differences between values of connected rules.
	double[][] G = Utils.NewFltMatrix(lRules, lRules, 0);
	double[][] CI = Utils.NewFltMatrix(lRules, lConn, 0);
	double[] g0 = Utils.NewFltArray(lRules, 0);
	double[] ci0 = Utils.NewFltArray(lConn, 0);
	// The single equality row has coefficient 1 on the first variable and constant 0, which
	// anchors the solution's overall offset.
	double[][] CE = Utils.NewFltMatrix(lRules, 1, 0);
	CE[0] = new double[] {1};
	double[] ce0 = new double[] {0};
	// A pair linked in either direction is counted once, even if both directions have an edge.
	for (int i = 0; i < lRules; i++)
	{
		int nc = 0;
		for (int j = 0; j < lRules; j++)
			if ((lTransitive[i][j] > 0) || (lTransitive[j][i] > 0))
				++nc;
		G[i][i] = nc;
	}


	// prepare model for the solution
	G[0][0] = G[0][0] + fSkew;
	// With only degree minus adjacency, shifting all values equally costs nothing. Adding fSkew to
	// the first and last diagonal entries penalizes that shift.
	G[lRules - 1][lRules - 1] = G[lRules - 1][lRules - 1] + fSkew;

	// For edge r to c, column p has -1 at r, +1 at c and constant minus the edge weight. This
	// constrains the difference of the two values.
	for (int r = 0, p = 0; r < lRules; r++)
		for (int c = 0; c < lRules; c++)
			if (lTransitive[r][c] > 0)
			{
				G[r][c] = -1;
				G[c][r] = -1;
				CI[r][p] = -1;
				CI[c][p] = +1;
				ci0[p] = -lTransitive[r][c];
				++p;
			}

	double objective = 0;
	double[] solution = null;
	double[] multipliers = null;
	int[] active = null;
	int iterations = 0;
	VarParameter objectiveRef = new VarParameter(objective);
	VarParameter solutionRef = new VarParameter(solution);
	VarParameter multipliersRef = new VarParameter(multipliers);
	VarParameter activeRef = new VarParameter(active);
	VarParameter iterationsRef = new VarParameter(iterations);
	// Only the solution is used; the objective, multipliers, active set and iteration count are
	// ignored.
	DualQP.DualOpt(G, CI, CE, g0, ci0, ce0, objectiveRef, solutionRef, multipliersRef, activeRef, iterationsRef);
	solution = (double[])solutionRef.Value;
	Result = TransformLevels(solution, lMax);
	return Result;
}

/**
 * Calculates gaps from QP.
 */
protected void CalculateGaps()
{
	// fGraph was built from the same function, so rule indices must match between the two.
	if (getFunct().getCount() != fGraph.getCount())
		throw new AssertionError("(Funct.Count = fGraph.Count)");
	for (int r = 0; r < getFunct().getCount(); r++)
		if (getFunct().getRuleDefined(r))
		{
			//  calculate for ranks of relevant class
			for (int c = getFunct().getRuleValLow(r); c <= getFunct().getRuleValHigh(r); c++)
			{
				// NaN marks rules that got no qp-value for this class in any partition.
				double lQPValue = getQP()[c][r];
				if (! Consts.IsNaN(lQPValue))
				{
					//  look for the closest neighbors which have QP-values
					double lGap = 0.5 - Math.abs(lQPValue);
					for (int i = 0; i < getFunct().getCount(); i++)
					{
						if (! Consts.IsNaN(getQP()[c][i]))
						{
							boolean lNeighbor = PathGraph.Neighbor(fTransitive, r, i);			
							if (lNeighbor)
							{
								double lOrdered = getOrderedCount();
								double diff = lQPValue - getQP()[c][i];
								// Example with 2 ordered inputs, qp 0.3 and neighbour qp -0.1: the
								// start value is 0.2 and scaled is 2 * 0.4 / 2 = 0.4, so the gap
								// stays 0.2.
								double scaled = lOrdered*Math.abs(diff)/2;
								lGap = Math.min(lGap, scaled);
							}
						}
					}
					fGaps[c][r] = lGap;
				}
			}
		}
}

/**
 * Generates qp-values for a single partition.
 * @param aClass		Index of the class (output variable index response).
 * @param aArgs			Inputs whose values will be substituted.
 * @param aArgVals		Values of inputs for substitution.
 */
protected void MapPartition(int aClass, int[] aArgs, int[] aArgVals)
{
	// Only rules whose unordered inputs equal aArgVals and which can yield aClass take part.
	int[] lRules = getFunct().SelectRules(true, aArgs, aArgVals, aClass);
	if ((lRules == null ? 0 : lRules.length) == 0)
		return;
	double[] lQPvalues;
	// A lone rule needs no optimization and sits at the class centre. With no rules the partition
	// is skipped and its entries stay NaN.
	if ((lRules == null ? 0 : lRules.length) == 1)
		lQPvalues = new double[] {0};
	else
		lQPvalues = SolveQP(lRules);
	for (int i = 0; i < (lQPvalues == null ? 0 : lQPvalues.length); i++)
		fQP[aClass][lRules[i]] = lQPvalues[i];
}

/**
 * Generates qp-values for all partitions.
 * @param aArgs			Inputs whose values will be substituted.
 * @param aArgVals		Values of inputs for substitution.
 */
protected void MapPartitions(int[] aArgs, int[] aArgVals)
{
	for (int c = 0; c < getClassCount(); c++)
		MapPartition(c, aArgs, aArgVals);
}

/**
 * Generates qp-values for all classes.
 */
protected void MapClasses()
{
	// Unordered inputs are never compared. Each combination of their values is solved as a
	// separate partition.
	if ((fUnordered == null ? 0 : fUnordered.length) == 0)								
		//  there is no partition
		MapPartitions(new int[] {}, new int[] {});
	else
	{
		//  generate all partitions to substitute for unordered inputs
		int[] lLow = Utils.NewIntArray(fUnordered == null ? 0 : fUnordered.length, 0);
		int[] lHigh = Utils.NewIntArray(fUnordered == null ? 0 : fUnordered.length, 0);
		for (int i = 0; i < (fUnordered == null ? 0 : fUnordered.length); i++)
			lHigh[i] = getFunct().getAttribute().getInputs(fUnordered[i]).getScale().getCount() - 1;
		// The do-while handles the first vector, all lows, before Next advances. Example: two
		// unordered inputs with 3 and 2 values give 6 partitions.
		Vectors lVectors = new Vectors(lLow, lHigh);
		do
			MapPartitions(fUnordered, lVectors.getVector());
		while (lVectors.Next());
	}
}

/**
 * Constructor for supplied {@link DexiTabularFunction}.
 * @param aFunct		Instance of the {@link DexiTabularFunction} for which QQModel will be calculated.
 */
public DexiQQ2Model(DexiTabularFunction aFunct) throws EDexiEvaluationError
{
	super(aFunct);
	// Set before MapClasses so SolveQP uses the default skew.
	fSkew = DefaultSkew;

	int lClassCount = getClassCount();
	if (getArgCount() < 1)
		throw new EDexiEvaluationError("At least one function argument required for QQ evaluation");
	if (lClassCount <= 1)
		throw new EDexiEvaluationError("At least two output values required for QQ evaluation");
	
	//  initialize arrays	
	fQP = Utils.NewFltMatrix(lClassCount, aFunct.getCount(), Consts.getNaN());
	fGaps = Utils.NewFltMatrix(lClassCount, aFunct.getCount(), Consts.getNaN());
	// Graph, reduction and unordered indices must exist before MapClasses, which solves the QP
	// over them. CalculateGaps must run last because it reads fQP.
	fGraph = new PathGraph(aFunct, null, null);
	fTransitive = fGraph.TransitiveReduction(true);
	fUnordered = UnorderedAttributes();
	fOrderedMask = OrderedMask(fUnordered);
	//  generate qp-values and gaps
	MapClasses();
	CalculateGaps();
}

/**
 * Gets qp-values.
 */
public double[][] getQP()
{
	return fQP;
}

/**
 * Gets gaps.
 */
public double[][] getGaps()
{
	return fGaps;
}

/**
 * Gets graph.
 */
public PathGraph getGraph()
{
	return fGraph;
}

/**
 * Gets transitive reduction of graph.
 */
public int[][] getTransitive()
{
	return fTransitive;
}

/**
 * Gets indices of unordered inputs.
 */
public int[] getUnordered()
{
	return fUnordered;
}

/**
 * Gets mask of ordered inputs.
 */
public int[] getOrderedMask()
{
	return fOrderedMask;
}

/**
 * Returns the number of ordered arguments.
 * @return			Number of ordered arguments.
 */
public int getOrderedCount()
{
	// While fUnordered is still null, every argument counts as ordered.
	return getArgCount() - (fUnordered == null ? 0 : fUnordered.length);
}

/**
 * Gets skew used in numerical scheme for calculation of qp-values.
 */
public double getSkew()
{
	return fSkew;
}

/**
 * Sets skew.
 */
public void setSkew(double value)
{
	// Has no effect on the already computed qp-values and gaps.
	fSkew = value;
}

/**
 * QQModel evaluation of function value for specified rule and offset.
 * @param aRule			Index of '{@link DexiRule}' in the corresponding function.
 * @param aOffs			Values of offsets for all inputs of the aRule.
 * @param aClass		Index of the class for which function value is evaluated.
 * @return				If the QP value or the gap for the given class and rule is NaN, then the rule is not applicable 
 * 						and function value is NaN. Otherwise function value equals aClass + fQP plus, for each ordered input,
 * 						2 * offset * gap / OrderedCount.
 */
public double FunctionValue(int aRule, double[] aOffs, int aClass)
{
	double Result = 0;
	if (getFunct() == null)
		throw new AssertionError("(Funct <> nil)");
	if (!((0 <= aRule) && (aRule < getFunct().getCount())))
		throw new AssertionError("0 <= aRule < Funct.Count");
	if (!((0 <= aClass) && (aClass < getClassCount())))
		throw new AssertionError("0 <= aClass < ClassCount");
	double lValue = getQP()[aClass][aRule];
	double lGap = getGaps()[aClass][aRule];
	if ((Consts.IsNaN(lValue)) || (Consts.IsNaN(lGap)))
		Result = Consts.getNaN();
	else
	{
		// Example with class 2, qp 0.1, gap 0.2, 2 ordered inputs and offsets [0.5, -0.25]: 2.1 +
		// 0.1 - 0.05 = 2.15. If offsets stay within plus or minus 0.5, the total shift is at most
		// the gap.
		Result = aClass + lValue;
		// Offsets follow argument positions. Unordered inputs contribute nothing, so the division
		// runs only when OrderedCount is at least 1.
		for (int i = 0; i < (aOffs == null ? 0 : aOffs.length); i++)
			if (fOrderedMask[i] > 0)
				Result = Result + 2.0*aOffs[i]*lGap/getOrderedCount();
	}
	return Result;
}

/**
 * Calculates function value for a given rule and offset for every output class.
 * @param aRule			Index of '{@link DexiRule}' in the corresponding function.
 * @param aOffs			Values of offsets for all inputs of the aRule.
 * @return				Array of function values, one for each class (see {@link FunctionValue}).
 */
public double[] FunctionValue(int aRule, double[] aOffs)
{
	double[] Result = null;
	Result = Offsets.NewClassOffsets(getClassCount());
	for (int c = 0; c < getClassCount(); c++)
		Result[c] = FunctionValue(aRule, aOffs, c);
	return Result;
}

/**
 * Evaluates QQModel for the given class and int vector argument values.
 * @param aArgs			int vector of arguments of the '{@link DexiTabularFunction}'.
 * @param aOffs			Vector of offset values.
 * @param aClass		Index of the class for which function value is evaluated.
 * @return				If there is no rule in the corresponding '{@link DexiTabularFunction}' for the given
 * 						combination of arguments, then function value is 0. 
 * 						Otherwise, function value equals FunctionValue(r, aOffs, aClass), where r is index of the found rule, 
 * 						see {@link FunctionValue}.
 */
public double Evaluate(int[] aArgs, double[] aOffs, int aClass)
{
	double Result = 0;
	// A negative index means no rule matches these arguments.
	int lRule = getFunct().IndexOfRule(aArgs);
	Double lValue;
	if (lRule < 0)
		lValue = null;
	else
		lValue = Double.valueOf(FunctionValue(lRule, aOffs, aClass));
	Result = lValue == null ? 0 : lValue.doubleValue();
	return Result;
}

/**
 * Evaluates QQModel for all classes for the given int vector argument values and offset vector.
 * @param aArgs			int vector of arguments of the '{@link DexiTabularFunction}'.
 * @param aOffs			Vector of offset values.
 * @return				If there is no rule in the corresponding '{@link DexiTabularFunction}' for the given
 * 						combination of arguments, then the function returns null. Otherwise, it returns result of 
 * 						FunctionValue(r, aOffs), where r is index of found rule, see {@link FunctionValue}.
 */
public double[] Evaluate(int[] aArgs, double[] aOffs)
{
	double[] Result = null;
	int lRule = getFunct().IndexOfRule(aArgs);
	Result = (lRule < 0) ? null : FunctionValue(lRule, aOffs);
	return Result;
}

/**
 * Evaluates QQModel for specified int vector argument values and class and offset zero.
 * @param aArgs			int vector of arguments of the '{@link DexiTabularFunction}'.
 * @param aClass		Index of the class for which function value is evaluated.
 * @return				Returns Evaluate(aArgs, lOffs, aClass), 
 * 						where lOffs is an array of zero offsets, one for each argument. 
 * 						Offset values are of type '{@link double}'.
 * @see Evaluate(int[] aArgs, double[] aOffs, int aClass)
 */
public double Evaluate(int[] aArgs, int aClass)
{
	double Result = 0;
	double[] lOffs = Utils.NewFltArray(getArgCount(), 0);
	Result = Evaluate(aArgs, lOffs, aClass);
	return Result;
}

/**
 * Evaluates QQModel for specified float vector argument values and class and zero rounding.
 * @param aArgs			Values of numerical arguments.
 * @param aClass		Class index of the response output variable.
 * @return				Returns Evaluate(aArgs, aClass, 0). 
 * @see Evaluate(double[] aArgs, int aClass, int aRound)
 */
public double EvaluateAt(double[] aArgs, int aClass)
{
	double Result = 0;
	Result = Evaluate(aArgs, aClass, 0);
	return Result;
}

/**
 * Evaluates QQModel for all classes for the given int vector argument values.
 * Offset values are set to zero.
 */
public double[] Evaluate(int[] aArgs)
{
	double[] Result = null;
	double[] lOffs = Utils.NewFltArray(getArgCount(), 0);
	Result = Evaluate(aArgs, lOffs);
	return Result;
}

/**
 * Evaluates QQModel for all classes for the given float vector argument values.
 * The method is a shortcut for EvaluateAll(aArgs, 0).
 */
public double[] Evaluate(double[] aArgs)
{
	double[] Result = null;
	Result = EvaluateAll(aArgs, 0);
	return Result;
}

/**
 * Evaluates QQModel for the given class and float vector argument values with given rounding.
 * @param aArgs			Values of numerical arguments.
 * @param aClass		Class index of the response output variable.
 * @param aRound		Rounding of float argument values.
 * @return				Returns Evaluate(lArgs, lOffs, aClass), 
 * 						where lArgs and lOffs are calculated from aArgs by rounding (see {@link Values.IntOff(double aVal, int aRound)}).
 * @see Evaluate(aArgs, aClass)
 */
public double Evaluate(double[] aArgs, int aClass, int aRound)
{
	double Result = 0;
	int[] lArgs = Utils.NewIntArray((aArgs == null ? 0 : aArgs.length), 0);
	double[] lOffs = Utils.NewFltArray((aArgs == null ? 0 : aArgs.length), 0);
	for (int i = 0; i < (aArgs == null ? 0 : aArgs.length); i++)
	{
		// Splits each value into an integer argument and an offset using the given rounding.
		IntOffset lOff = Values.IntOff(aArgs[i], aRound);
		if (lOff != null)
		    lOff = (IntOffset)lOff.clone();
		lArgs[i] = lOff.Int;
		lOffs[i] = lOff.Off;
	}
	Result = Evaluate(lArgs, lOffs, aClass);
	return Result;
}

/**
 * Evaluates QQModel for all output classes for the given float vector argument values and rounding.
 * @param aArgs			Values of numerical arguments.
 * @param aRound		Rounding of float argument values.
 * @return				Array of function values, one for each class.
 * @see Evaluate(double[] aArgs, int aClass, int aRound)
 */
public double[] EvaluateAll(double[] aArgs, int aRound)
{
	double[] Result = null;
	Result = Offsets.NewClassOffsets(getClassCount());
	int[] lArgs = Utils.NewIntArray((aArgs == null ? 0 : aArgs.length), 0);
	double[] lOffs = Utils.NewFltArray((aArgs == null ? 0 : aArgs.length), 0);
	for (int i = 0; i < (aArgs == null ? 0 : aArgs.length); i++)
	{
		// The split is done once and reused for every class.
		IntOffset lOff = Values.IntOff(aArgs[i], aRound);
		if (lOff != null)
		    lOff = (IntOffset)lOff.clone();
		lArgs[i] = lOff.Int;
		lOffs[i] = lOff.Off;
	}
	for (int c = 0; c < getClassCount(); c++)
		Result[c] = Evaluate(lArgs, lOffs, c);
	return Result;
}
}
