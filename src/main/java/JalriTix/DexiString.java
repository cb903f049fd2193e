/*
 * Holds the program's user-facing texts and one-character syntax symbols as static constants, plus
 * one mutable static string. Message texts use indexed placeholders such as {0} and {1} that
 * callers fill in. Several prompts use a carriage return to split a statement from its question.
 * The class has no instance members and only a protected constructor, so it serves purely as a
 * namespace.
 */
package JalriTix;

public class DexiString
{
    /**
     * The only mutable field: it starts as an empty string and is shared through the static getter
     * and setter. The setter checks nothing, so null or any other value is stored as given.
     */
    private static String dexSoftware = "";
	public static String getDexSoftware() {
		return dexSoftware;
	}

	public static void setDexSoftware(String value) {
		DexiString.dexSoftware = value;
	}
	
	/**
	 * Characters used when building text. U+00A0 is the non-breaking space, which
	 * DexiStatisticsReport repeats three times for its indent, and U+2212 is the Unicode minus
	 * sign, distinct from the ASCII hyphen.
	 */
	public static final char NonBreakingSpace = '\u00A0';
	public static final char MinusSign = '\u2212';
	public static final char PlusSign = '+';

    /**
     * Object lifetime messages: {0} is an object name in the first and a count of remaining
     * objects in the second.
     */
    public static final String ADexiDestroyingDestroyed = "Trying to destroy an already destroyed object \"{0}\"";
    public static final String ADexiObjectNotFreed = "{0} pending objects upon exit";
    /**
     * The index message takes the bad index as {0} and the upper bound as {1}. The caption format
     * puts {0} before square brackets that hold {1} and {2} run together with no separator.
     */
    public static final String SDexiListIndex = "List index \"{0}\" is out of bounds [0,{1}]";
    public static final String SDexiCaption = "{0} [{1}{2}]";
    public static final String SDexiFileLoad = "Error loading file \"{0}\"";
    public static final String SDexiFileFormat = "Unsupported file format: \"{0}\"";
    public static final String SDexiListFormat = "Unsupported string format";
    public static final String SDexiMainEval = "Evaluation";
    public static final String SDexiReadOnly = "[Editing Disabled]";
    /**
     * Takes seven placeholders, {0} to {6}: total attributes, basic, linked, aggregate, scales,
     * functions and options. Callers must pass arguments in exactly this order.
     */
    public static final String SDexiStatistics = "Attributes: {0} ({1} basic, {2} linked, {3} aggregate)   |   Scales: {4}   |   Functions: {5}   |   Options: {6}";
    public static final String SDexiNewAttribute = "New";
    public static final String SDexiNewAlternative = "New";
    /**
     * Confirmation prompts: where a \r appears, it separates what will be lost from the question
     * asked, and each {0}, where present, names the attribute, option or function involved.
     */
    public static final String SDexiAddBasic = "Adding a new attribute will delete the function \"{0}\".\rDo you still want to add a new attribute?";
    public static final String SDexiDelBasic = "Do you want to delete basic attribute \"{0}\"?";
    public static final String SDexiCutAtt = "Do you want to cut attribute \"{0}\"?";
    public static final String SDexiDelOpt = "Do you want to delete option \"{0}\"?";
    public static final String SDexiDelChildren = "Do you want to delete subtree \"{0}\"?";
    public static final String SDexiDeletingFunction = "This will also delete the function of the attribute.";
    public static final String SDexiDeletingAttFunction = "This will also delete the function of attribute \"{0}\".";
    public static final String SDexiCuttingAttFunction = "Cutting this subtree will delete the function \"{0}\".\rDo you still want to cut the subtree?";
    public static final String SDexiPastingAttFunction = "Pasting this subtree will delete the function \"{0}\".\rDo you still want to paste the subtree?";
    /**
     * The moving prompts take the source subtree as {0} and the destination as {1}. The singular
     * form names one affected function owner in {2}, and the plural form names two in {2} and {3}.
     */
    public static final String SDexiMovingAttFunction = "Moving subtree \"{0}\" to \"{1}\" will delete the function of \"{2}\".\rMove anyway?";
    public static final String SDexiMovingAttFunctions = "Moving subtree \"{0}\" to \"{1}\" will delete the functions of \"{2}\" and \"{3}\".\rMove anyway?";
    /**
     * Delete, reverse and edit each have a singular and a plural form with the same layout; in the
     * plural forms {2} has no quotes around it, unlike {0} and {1}.
     */
    public static final String SDexiDelScaleFunction = "Deleting the scale of \"{0}\" will also delete the function of \"{1}\".\rDelete anyway?";
    public static final String SDexiDelScaleFunctions = "Deleting the scale of \"{0}\" will also delete the functions of \"{1}\" and {2}.\rDelete anyway?";
    public static final String SDexiReverseScaleFunction = "Reversing the scale of \"{0}\" will affect the function of \"{1}\".\rReverse anyway?";
    public static final String SDexiReverseScaleFunctions = "Reversing the scale of \"{0}\" will affect the functions of \"{1}\" and {2}.\rReverse anyway?";
    public static final String SDexiEditScaleFunction = "Editing the scale of \"{0}\" may affect the function of \"{1}\".\rEdit anyway?";
    public static final String SDexiEditScaleFunctions = "Editing the scale of \"{0}\" may affect the functions of \"{1}\" and {2}.\rEdit anyway?";
    /**
     * File prompts: in the overwrite question {0} is a file path, while in the save question {0}
     * is the model name and {1} the target file.
     */
    public static final String SDexiFileExists = "File \"{0}\" already exists. Do you want to overwrite this file?";
    public static final String SDexiFileSave = "Do you want to save the model \"{0}\" to file \"{1}\"?";
    public static final String SDexiNewFileSave = "Do you want to save the model \"{0}\" to a file?";
    public static final String SDexiUndefValueOperation = "Attempted operation on an undefined value: \"{0}\"";
    /**
     * The undefined value has several spellings: a single '?', the bracketed "<undefined>", and
     * one capitalised word. SDexiUndefined, SDexiNullScale and SDexiNullFunct hold equal strings,
     * so the text alone cannot tell them apart.
     */
    public static final char SDexiUndefValue = '?';
    public static final String SDexiUndefinedValue = "<undefined>";
    public static final String SDexiUndefined = "Undefined";
    public static final String SDexiNullScale = "Undefined";
    public static final String SDexiNullFunct = "Undefined";
    public static final String SDexiUnsupportedScale = "Unsupported scale: {0}";
    public static final String SDexiNewScaleValue = "new";
    public static final String SDexiScaleValue1 = "value1";
    public static final String SDexiScaleValue2 = "value2";
    /**
     * Function-parsing errors: {0} names what failed and, where present, {1} holds the offending
     * text.
     */
    public static final String SDexiJDexFunctName = "Unknown function \"{0}\"";
    public static final String SDexiJDexAttrList = "Error in function parameters \"{0}\": \"{1}\"";
    public static final String SDexiJDexCannotCreate = "Cannot create function \"{0}\"";
    public static final String SDexiJDexUnknownScaleValue = "Unknown attribute value \"{0}\": \"{1}\"";
    /**
     * Unlike the prompts, where \r sits inside the text, these three warnings end with it.
     */
    public static final String SDexiDaxChainWarning = "Input file contains chain attributes, which will not be automatically linked by DEXi.\r";
    public static final String SDexiDaxGrpWarning = "Input file contains more than one group of functions. DEXi will use only the first one.\r";
    public static final String SDexiDaxValWarning = "Input file includes distributions, which are anly partially supported by DEXi. Some data may be lost.\r";
    /**
     * {0} and {1} locate the failing cell by attribute and option, and {2} is the text that could
     * not be read.
     */
    public static final String SSetTextError = "Data read error: [Attribute {0}, Option {1}] Value \"{2}\"";

    /**
     * Import and paste summaries report counts, either of imported rules and changed values or of
     * bounds and intervals.
     */
    public static final String SDexiTabFncImport = "Import function: imported rules: {0}; changed values: {1}";
    public static final String SDexiDiscrFncImport = "Import function: bounds: {0}; intervals: {1}";
    public static final String SDexiTabFncPaste = "Paste function: imported rules: {0}; changed values: {1}";

    public static final String SDexiAttNotFound = "Attribute not found: {0}";
    public static final String SDexiRuleNotFound = "Rule not found: {0}";
    /**
     * Function findings: {0} is a number written before the % sign in the first message. It is a
     * list of values in NoMap, and a count in Inconsistent and Descending. It is an attribute name
     * in NotAffects, and PairEqual takes an attribute and two value names.
     */
    public static final String SDexiFrptDetermined = "Function is not fully determined: {0}%";
    public static final String SDexiFrptNoMap = "Function does not map to value(s): {0}";
    public static final String SDexiFrptInconsistent = "Function has {0} inconsistent rule(s)";
    public static final String SDexiFrptDescending = "Function space uses {0} descending scales; scale reversal is advised";
    public static final String SDexiFrptNotAffects = "Attribute {0} does not influence function value";
    public static final String SDexiFrptPairEqual = "Attribute \"{0}\": values '{1}' and '{2}' equally affect function value";
    /**
     * Value errors quote the input as {0}; the discrete and float parse messages add the
     * unrecognised part as {1}, and the bounds message takes the value first and the attribute
     * second.
     */
    public static final String SDexiValueError = "Errorneous value(s): \"{0}\"";
    public static final String SDexiIntValueError = "Errorneous Integer value(s): \"{0}\"";
    public static final String SDexiFltValueError = "Errorneous Float value(s): \"{0}\"";
    public static final String SDexiIntervalValueError = "Errorneous interval value(s): \"{0}\"";
    public static final String SDexiValueParseError = "Error parsing \"{0}\"";
    public static final String SDexiValueParseNullScale = "Undefined scale context for parsing \"{0}\"";
    public static final String SDexiValueParseOutOfBounds = "Error parsing \"{0}\": Value is out of bounds";
    public static final String SDexiValueParseInt = "Error parsing \"{0}\": Undefined discrete value \"{1}\"";
    public static final String SDexiValueParseFlt = "Error parsing \"{0}\": Float value expected instead \"{1}\"";
    public static final String SValueOutOfAttBounds = "Value \"{0}\" is out of bounds of attribute \"{1}\"";
    /**
     * Placeholders are reversed here: {1} is the alternative and {0} the attribute, so callers
     * pass the attribute first even though the alternative is printed first.
     */
    public static final String SDexiEvaluationArguments = "Erroneous function arguments while evaluating alternative \"{1}\" at attribute \"{0}\"";
    public static final String SDexiFeatureEval = "Extended evaluation-control settings";
    public static final String SDexiFeatureContScales = "Continuous scales: {0}";
    public static final String SDexiFeatureNonTabFuncts = "Non-tabular functions: {0}";
    public static final String SDexiFeatureExtFuncts = "Functions using extended value types: {0}";
    public static final String SDexiFeatureContData = "Continuous data about alternatives";
    /**
     * Dynamic-link and generation errors: {0} and {1} name the attributes or scales involved, and
     * the two hierarchy messages take a count of attributes in {0}.
     */
    public static final String SDexiDynSource = "Duplicate dynamic link source: \"{0}\"";
    public static final String SDexiDynIncompatible = "Incompatible dynamic link scales: \"{0}\" and \"{1}\"";
    public static final String SDexiDynCannotEvaluate = "Dynamic evaluator cannot be used for static evaluation of alternatives";
    public static final String SDexiGenNilAttribute = "Attempted to add a NULL attribute";
    public static final String SDexiGenLinkedAttribute = "Attempted to add a linked attribute: \"{0}\"";
    public static final String SDexiGenScale = "Attempted to add an attribute with an inappropriate scale: \"{0}\"";
    public static final String SDexiGenFunct = "Attempted to add an attribute with an inappropriate function: \"{0}\"";
    public static final String SDexiGenNilScales = "Attribute hierarchy contains {0} attribute(s) with undefined or inappropriate scales";
    public static final String SDexiGenNilFuncts = "Attribute hierarchy contains {0} attribute(s) with undefined or inappropriate functions";
    public static final String SDexiGenNoAlternative = "No alternative defined";
    public static final String SDexiGenUndefGoal = "The current alternative has undefined value(s) of the goal attribute";

    /**
     * Preconditions stated as messages: QQ evaluation needs at least two output values and one
     * function argument, and multilinear interpolation needs a fully determined function.
     */
    public static final String SDexiQQOutValues = "At least two output values required for QQ evaluation";
    public static final String SDexiQQArgs = "At least one function argument required for QQ evaluation";

    public static final String SDexiMultilinFunct = "Function is not fully determined and is thus unsuitable for multilinear interpolation";

    /**
     * Equal to the first entry of SPathSeparators.
     */
    public static final char SPathSeparator = '/';

    /**
     * Nineteen one-character strings, beginning with '/'. The final modifier fixes only the array
     * reference, so its elements can still be reassigned at run time.
     */
    public static final String[] SPathSeparators = new String[] { Character.toString('/'), Character.toString('|'), Character.toString('\\'), Character.toString('#'), Character.toString('&'), Character.toString('@'),
            Character.toString('$'), Character.toString('_'), Character.toString(';'), Character.toString(':'), Character.toString('.'), Character.toString(','), Character.toString('?'), Character.toString('!'),
            Character.toString('='), Character.toString('*'), Character.toString('+'), Character.toString('^'), Character.toString('%') };

    /**
     * Several symbols share a character: '<' serves as worse, as the undefined bracket and as the
     * category bracket, and '?' marks both undefined and no preference. The character alone
     * therefore does not identify its meaning.
     */
    public static final char SConcatenateValue = '+';
    public static final char SUndefValueShort = '?';
    public static final String SUndefValueLong = "undefined";
    public static final char SUndefValueLongLeft = '<';
    public static final char SUndefValueLongRight = '>';
    public static final char SPrefEq = '=';
    public static final char SPrefWorse = '<';
    public static final char SPrefBetter = '>';
    public static final char SPrefNone = '?';
    public static final String SWorseEq = "<=";
    public static final String SBetterEq = ">=";
    public static final char SListSeparator = ';';
    public static final char SIntervalSeparator = ':';
    public static final char SFullInterval = '*';
    public static final char SDistrSeparator = '/';
    public static final char SImprecise = '~';
    /**
     * Scale keywords and the single space between scale parts; units sit in square brackets and
     * categories in angle brackets, and SLevelText is two characters, a period and a space.
     */
    public static final String SContinuous = "continuous";
    public static final String SAscending = "ascending";
    public static final String SDescending = "descending";
    public static final String SUnordered = "unordered";
    public static final String SDiscrete = "discrete";
    public static final char SUnitLeft = '[';
    public static final char SUnitRight = ']';
    public static final char SCategoryLeft = '<';
    public static final char SCategoryRight = '>';
    public static final char SScaleSeparator = ' ';
    public static final char SOffsetPlus = '+';
    public static final String SLevelText = ". ";

    public static final String MStrFunctionUndef = "Undefined";
    public static final String MStrFunctionRule = "Rules:";
    public static final String MStrFunctionInterval = "Intervals:";
    public static final String MStrFunctionDef = "determined:";
    public static final String MStrRootName = "Root";

    /**
     * Report headings and labels. RPage keeps a trailing space, and RFunctionWithName takes the
     * function name as {0}.
     */
    public static final String RReport = "Report";
    public static final String RPage = "Page ";
    public static final String RModDesc = "Model description";
    public static final String RModStat = "Model statistics";
    public static final String RModName = "Model name";
    public static final String RSclName = "Scale name";
    public static final String RFncName = "Function name";

    /**
     * Used by StatisticsReportHelper.TabValues: RModDim, RAttributes, RScales, RFunctions and
     * RAlternatives head bold level-0 rows, and the others label indented rows. RMin, RMax and
     * RUndefined are each used in two places.
     */
    public static final String RModDim = "Model dimensions";
    public static final String RModDepth = "Depth";
    public static final String RAverageWidth = "Average width";
    public static final String RMin = "Min";
    public static final String RMax = "Max";
    public static final String RAttributes = "Attributes";
    public static final String RBasic = "Basic";
    public static final String RAggregate = "Aggregate";
    public static final String RLinked = "Linked";
    public static final String RTree = "Attribute tree";
    public static final String RDescriptions = "Attribute descriptions";
    public static final String REvaluationResults = "Evaluation results";
    public static final String RQQEvaluationResults = "Qualitative-Quantitative evaluation results";
    public static final String RAlternatives = "Alternatives";
    public static final String RScale = "Scale";
    public static final String RScales = "Scales";
    public static final String RDiscrete = "Discrete";
    public static final String RContinuous = "Continuous";
    public static final String RUndefined = "Undefined";
    public static final String RFunction = "Function";
    public static final String RTabular = "Tabular";
    public static final String RDiscretize = "Discretize";
    public static final String RFunctionWithName = "Function {0}";
    public static final String RFunctions = "Functions";
    public static final String RAverageSize = "Average size";
    public static final String RDescription = "Description";
    public static final String RAlternative = "Alternative";
    public static final String RAttribute = "Attribute";
    /**
     * Some labels repeat the text of others under a second name: RAttDescription equals
     * RDescriptions, RAttScales equals RScales, and RAttFunctions equals RFunctions.
     */
    public static final String RAttDescription = "Attribute descriptions";
    public static final String RAttScales = "Scales";
    public static final String RAttFunctions = "Functions";
    public static final String RAttFncInformation = "Function information";
    public static final String RAttInformation = "Attribute information";
    public static final String RSclUndefined = "Undefined scale";
    public static final String RFncUndefined = "Undefined function";
    public static final String RFncParentUndefined = "Undefined parent function";
    public static final String RFncFrom = "From";
    public static final String RFncTo = "To";
    public static final String RLinear = "Linear";
    public static final String RQQ1 = "QQ1";
    public static final String RQQ2 = "QQ2";
    public static final String RItems = "Items";
    public static final String RDefined = "Defined";
    public static final String RDetermined = "Determined";
    public static final String RStatus = "Status";
    public static final String RValues = "Values";
    public static final String RAttFncSummary = "Function summary";
    public static final String RSelectiveExplanation = "Selective explanation";
    public static final String RWeakPoints = "Weak points";
    public static final String RStrongPoints = "Strong points";
    public static final String RNormalizedMarginalValues = "Normalized marginal values";
    public static final String RMarginalValues = "Marginal values";
    public static final String RAverageWeights = "Average weights";
    public static final String RWeightsTree = "Weights tree";
    public static final String RLocal = "Local";
    public static final String RGlobal = "Global";
    public static final String RLocNorm = "Loc.norm.";
    public static final String RGlobNorm = "Glob.norm.";
    public static final String RAltCompare = "Compare alternatives";
    public static final String RNone = "None";
    public static final String RPlusMinus = "Plus/Minus analysis";
    public static final String RTarget = "Target analysis";
    public static final String RAltGenNoResults = "No results found";
    public static final String RRooted = "All model subtrees";
    public static final String RChart = "Chart";
    public static final String RImageUndefined = "Undefined image";
    public static final String RTreeView = "Tree view";

    public static final String CUndefinedScale = "Undefined scale";
    public static final String CUndefinedScaleBorders = "Undefined scale borders";

    /**
     * JSON errors: the type messages name the key in {0}. JUndefinedCategory takes the category as
     * {0} and the attribute as {1}, whereas JAttValueOutOfRange takes the attribute as {0} and the
     * value as {1}, so the argument orders differ.
     */
    public static final String JObjectExpected = "Json object expected with key \"{0}\"";
    public static final String JArrayExpected = "Json array expected with key \"{0}\"";
    public static final String JArrayExpectedSet = "Array expected for set-type values of attribute \"{0}\"";
    public static final String JDistrExpected = "Value distribution expected at attribute \"{0}\"";
    public static final String JStringExpected = "String value expected with Json key \"{0}\"";
    public static final String JBooleanExpected = "Boolean value expected with Json key \"{0}\"";
    public static final String JIntegerExpected = "Integer value expected with Json key \"{0}\"";
    public static final String JFloatExpected = "Float value expected with Json key \"{0}\"";

    /**
     * Per-alternative JSON checks take the alternative as {0} and a list of attribute names as
     * {1}.
     */
    public static final String JUnresolvedAttributes = "Input attributes missing in Json document with alternative {0}: {1}";
    public static final String JDuplicateAttributes = "Duplicate attributes found in Json document with alternative {0}: {1}";
    public static final String JIgnoredAttributes = "Attributes ignored while reading data of alternative {0}: {1}";
    public static final String JUnknownAttribute = "Attribute not found: \"{0}\"";
    public static final String JUndefinedScale = "Undefined attribute scale: \"{0}\"";
    public static final String JUndefinedCategory = "Undefined category for attribute \"{1}\": \"{0}\"";
    public static final String JAttValueOutOfRange = "Value {1} is out of range for attribute \"{0}\"";

    /**
     * Protected rather than private, so subclasses may be declared, but no instance is needed to
     * reach any member.
     */
    protected DexiString()
    {
    }
}
