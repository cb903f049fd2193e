package JalriTix;

public class DexiQQEvaluator extends DexiQEvaluator
{

/**
 * Instantiates DexiQQ1Model for supplied tabular function.
 */
protected DexiQModel NewFunctModel(DexiTabularFunction aFunct)
{
	DexiQModel Result = null;
	// Each tabular function of the model is evaluated with a DexiQQ1Model.
	Result = new DexiQQ1Model(aFunct);
	return Result;
}

/**
 * Constructor for supplied DexiModel.
 * @param aModel	        Qualitative model for which the Evaluator will be constructed.
 */
public DexiQQEvaluator(DexiModel aModel)
{
	super(aModel);
}
}
