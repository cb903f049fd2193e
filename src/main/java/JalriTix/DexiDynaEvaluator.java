/*
 * Runs a model repeatedly over time. Each iteration copies the previous alternative, loads
 * per-iteration sequence values into the free inputs, feeds lagged values of '*Name' aggregates
 * back into '_Name' basic inputs, and re-evaluates. The constructor builds the links first and
 * then the free inputs, which exclude link ends. DynaEvaluate resets per-run state and seeds a
 * trace. DynamicEvaluation then appends iterations until one converges with an earlier entry or
 * the iteration cap is reached. Last, the trace is probability-evaluated over the usable
 * attributes.
 */
package JalriTix;

import TorvaRa.Distribution;
import TorvaRa.Values;

import RemObjects.Elements.RTL.Convert;
import RemObjects.Elements.RTL.Locale;
import RemObjects.Elements.RTL.__Extensions;

import java.util.ArrayList;

public class DexiDynaEvaluator extends DexiEvaluator {
	
	ArrayList<DexiDynaLink> fDynaLinks;
	/**
	 * Largest lag among the links, or 0 if there are none; DynamicEvaluation forces appends while
	 * the trace holds no more entries than this.
	 */
	int fMaxLag;
	DexiAttribute fRoot;
	DexiValueSequences fSequences;
	DexiList<DexiAttribute> fAttributes;
	DexiList<DexiAttribute> fFreeInputs;
	DexiDynaTrace fTrace;
	int fIteration;
	int fMinIterations;
	/**
	 * Minimum for the current run, derived in DynaEvaluate; a value of 0 or less sets no minimum.
	 */
	int fMinIterationsThisRun;
	int fMaxIterations;
	/**
	 * Tolerance for comparing distributions in Convergent; it is static, so setConverge changes it
	 * for every evaluator.
	 */
	static double fConverge = 0.0001;

	
	protected void MakeDynaLinks() {
        try {
            fDynaLinks = new ArrayList<DexiDynaLink>();
            // Only attributes with a discrete scale of at least one value are collected, so
            // continuous attributes never take part in links.
            DexiList<DexiAttribute> lAtts = getModel().getRoot().CollectInputs(new CanUseAttributeCondition());
            for (int i = 0; i <= lAtts.size() - 2; i++)
                for (int j = i + 1; j <= lAtts.size() - 1; j++) {
                    String lName1 = lAtts.get(i).getName().toUpperCase(Locale.op_Implicit(Locale.getCurrent()));
                    String lName2 = lAtts.get(j).getName().toUpperCase(Locale.op_Implicit(Locale.getCurrent()));
                    // Two '*' names that match after uppercasing are rejected, e.g. "*Rate" and
                    // "*RATE".
                    if (((lName1.length() > 0) ? lName1.charAt(0) == '*' : false) && (((lName2.length() > 0) ? lName2.charAt(0) == '*' : false) && RemObjects.Elements.RTL.String.op_Equality(lName1, lName2)))
                        throw new EDexiEvaluationError(RemObjects.Elements.RTL.String.Format("Duplicate dynamic link source: \"{0}\"", new Object[] { lName1 }));
                }

            // A "*Name" aggregate output feeds back into the basic input "_Name"
            for (DexiAttribute lOut : lAtts)
                if ((lOut.getIsAggregate() ? (lOut.getName().length() > 0) ? lOut.getName().charAt(0) == '*' : false : false) && ((lOut.getScale() == null) ? false : !lOut.getScale().getIsContinuous())) {
                    // The input name keeps the source's original case, e.g. "*Growth" looks for
                    // "_Growth", and the match below is case-sensitive.
                    String lInpName = RemObjects.Elements.System.__Global.op_Addition("_", lOut.getName().substring(1));
                    for (DexiAttribute lInp : lAtts)
                        if ((lInp.getIsBasicNonLinked() ? (lInp.getName() != null ? __Extensions.ToString(lInp.getName()).equals(lInpName) : false) : false)) {
                            // Both ends need the same value count, so a value copied from the
                            // output fits the input's scale.
                            if (lInp.getScale().getCount() != lOut.getScale().getCount())
                                throw new EDexiEvaluationError(RemObjects.Elements.RTL.String.Format("Incompatible dynamic link scales: \"{0}\" and \"{1}\"", new Object[] { lInp.getName(), lOut.getName() }));
                            // The lag is parsed from the input's description by LagOf.
                            DexiDynaLink lLink = new DexiDynaLink(lOut, lInp, LagOf(lInp.getDescription()));
                            fDynaLinks.add(lLink);
                        }
                }

            fMaxLag = 0;
            for (DexiDynaLink lDynaLink : fDynaLinks)
                if (lDynaLink.getLag() > fMaxLag)
                    fMaxLag = lDynaLink.getLag();
        } catch (Throwable undeclared) {
            // Any Throwable, checked ones included, is rethrown unchanged.
            throw rethrow(undeclared);
        }
	}
	
	
	protected void CollectFreeInputs() {
        fFreeInputs = getModel().getRoot().CollectBasicNonLinked();
        if (fDynaLinks != null)
            for (DexiDynaLink lDynaLink : fDynaLinks)  {
                // Both ends of each link are removed, so AssignSequenceData never writes sequence
                // values into them.
                removeDynamic(lDynaLink.getAttribute());
                removeDynamic(lDynaLink.getDynaLink());
            }
	}
	
	
	protected boolean Convergent(DexiValue aAltValue, DexiValue aPastValue) {
        boolean Result = false;
        Result = true;
        // An undefined value on either side counts as convergent, so only a pair of defined values
        // can break convergence.
        if (!((!DexiValue.MetaClass.Instance.ValueIsDefined(aAltValue)) ? false : DexiValue.MetaClass.Instance.ValueIsDefined(aPastValue)))
            return Result;
        // If either side is a distribution, both are compared as distributions within the
        // getConverge tolerance; clones are passed rather than the stored distributions.
        if ((aAltValue.getIsDistribution() ? true : aPastValue.getIsDistribution()))
        	Result = Values.DistrEq((aAltValue.getAsDistribution() != null) ? ((Distribution)aAltValue.getAsDistribution().clone()) : null, (aPastValue.getAsDistribution() != null) ? ((Distribution)aPastValue.getAsDistribution().clone()) : null, getConverge());
        else
            Result = DexiValue.MetaClass.Instance.ValuesAreEqual(aAltValue, aPastValue);
        return Result;
	}
	
	protected boolean Convergent(IDexiAlternative aAlt, IDexiAlternative aPast) {
		
        boolean Result = false;
        Result = true;
        // With no collected attributes, any two alternatives count as convergent.
        if (fAttributes != null) {
        	for (DexiAttribute lAtt : fAttributes) {
                if (!Convergent(aAlt.getValue(lAtt) , aPast.getValue(lAtt))) {
                    Result = false;
                    return Result;
                }
        	}
        }
        return Result;
	}
	

	protected int FindTraceEntry(DexiAlternative aAlt) {
        int Result = 0;
        Result = -1;
        
        // Searches from the newest entry back, so the most recent matching index is returned, or
        // -1 if none matches.
        for (int i = fTrace.getAltCount() - 1; i >= 0; i--)
            if (Convergent(aAlt, fTrace.getAlternative(i)))
                return i;
        return Result;
	}
	


	protected void AssignSequenceData(IDexiAlternative aAlt) {
        if (fSequences == null)
            return;
        try {
        // fIteration is 0 for the initial alternative and k for the k-th iteration.
        if (fFreeInputs != null)
            for (DexiAttribute lFree : fFreeInputs)
                if (fSequences.getValues(lFree) != null)
                    aAlt.setValue(lFree, fSequences.getValues(lFree).getValue(fIteration));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
	}

	protected DexiAlternative NextIteration(IDexiAlternative aAlt) {
        DexiAlternative Result = null;
        // Incremented before the sequence lookup, so the new alternative gets the sequence values
        // for its own iteration.
        fIteration++;
        Result = aAlt.Copy();
        AssignSequenceData(Result);
        // The suffix is the index the entry takes if appended, e.g. "Alt[3]" when the trace holds
        // 3 entries.
        Result.setName(String.format("%s[%d]", fTrace.getInitialAlternative().getName(), fTrace.getAltCount()));
        if (fDynaLinks != null)
            for (DexiDynaLink lDynaLink : fDynaLinks) {
                // Lag 0 reads the newest trace entry and lag 1 the one before it; e.g. 3 entries
                // and lag 1 give index 1. If the history is too short, the input keeps the value
                // copied from aAlt.
                int lLagIdx = ((fTrace.getAltCount() - 1) - lDynaLink.getLag());
                if (lLagIdx >= 0) {
                    IDexiAlternative lPrevAlt = fTrace.getAlternative(lLagIdx);
                    DexiValue lValue = lPrevAlt.getValue(lDynaLink.getAttribute());
                    Result.setValue(lDynaLink.getDynaLink(), DexiValue.MetaClass.Instance.CopyValue(lValue));
                }
            }
        return Result;
	}
	
	
	protected boolean AddTrace(DexiAlternative aAlt, boolean aForce) throws Throwable {
		
        boolean Result = false;
        // Must not be called after a converged entry has been recorded.
        if (fTrace.getTraceEntry() >= 0)
            throw new AssertionError("(fTrace.TraceEntry < 0)");
        Result = true;
        // Forced entries are appended without a convergence check.
        if (aForce) {
            fTrace.AddAlternative(aAlt);
        } else {
            int t = FindTraceEntry(aAlt);
            if (t >= 0) {
                // A match ends the run: the matched index is recorded and aAlt is not added.
                fTrace.setTraceEntry(t);
                return false;
            } else {
                fTrace.AddAlternative(aAlt);
            }
        }

        return Result;
	}
	
	
	protected void DynamicEvaluation() throws Throwable {
        boolean lStopMax;
        boolean lContMin;
        boolean lContLag;        
        DexiAlternative lNext;        
        lStopMax = false; lContMin = false; lContLag = false; lNext = null;
        
        do {
            IDexiAlternative lPrev = fTrace.getAlternative(fTrace.getAltCount() - 1);
            lNext = NextIteration(lPrev);            
            Evaluate(lNext, fRoot);
            // lStopMax applies the cap when fMaxIterations > 0. lContMin forces appends up to and
            // including iteration fMinIterationsThisRun. lContLag forces appends while the trace
            // has at most fMaxLag entries, e.g. lag 2 forces two appends, so 3 entries exist
            // before convergence is checked.
            lStopMax = (fMaxIterations > 0)     ? fIteration >= fMaxIterations : false;
            lContMin = (fMinIterationsThisRun > 0) ? fIteration <= fMinIterationsThisRun : false;
            lContLag = getMaxLag() >= fTrace.getAltCount();
        }
        while (!((!AddTrace(lNext, lContLag || lContMin || lStopMax)) ? true : lStopMax));
	}	
	
	public static int LagOf(String aStr) {
		int Result = 0;
        Result = 0;
        ArrayList<String> lElements;
        // Elements are uppercased and split on ';'. The first trimmed element "LAG=n" with an
        // integer n wins, e.g. "Feedback; lag=2" gives 2. The default is 0.
        lElements = RemObjects.Elements.RTL.String.Split__$mapped____(aStr.toUpperCase(Locale.op_Implicit(Locale.getCurrent())), ";", false);
        if (lElements != null) {
        	for (String lEl : lElements) {
        		String lStr;
        		lStr = RemObjects.Elements.RTL.String.Trim__$mapped__(lEl, RemObjects.Elements.RTL.String.WhiteSpaceCharacters);
        		
                if (RemObjects.Elements.RTL.String.StartsWith__$mapped____(lStr, "LAG=", false)) { 
                    lStr = lStr.substring(4);
                    Integer lLag = Convert.TryToInt32(lStr);
                    if (lLag != null) {
                        Result = lLag;
                        break;
                    }
                }
        	}
        }
        
        return Result;
	}
	
	public static boolean CanUseAttribute(DexiAttribute aAtt) {
        boolean Result = false;
        // True only for a non-null attribute whose scale is discrete and has at least one value.
        Result = !((aAtt == null || aAtt.getScale() == null) ? false : !aAtt.getScale().getIsContinuous()) ? false : aAtt.getScale().getCount() >= 1;
        return Result;
	}

	public static double getConverge() {
		return fConverge;		
	}
	
	public static void setConverge(double value) {
		fConverge = value;		
	}
	
	public DexiDynaEvaluator(DexiModel aModel) {
		super(aModel);
		// -1 marks a limit as unset. Links must be built before free inputs, because
		// CollectFreeInputs removes link ends.
		fMinIterations = -1;
        fMaxIterations = -1;
        MakeDynaLinks();
        CollectFreeInputs();
	}
	
	public DexiDynaTrace DynaEvaluate(IDexiAlternative aAlt, DexiAttribute aRoot, DexiValueSequences aSeq) throws Throwable {
		DexiDynaTrace Result = null;        
        if(aAlt == null) throw new AssertionError("assigned(aAlt)"); 
        fRoot = aRoot;
        if (fRoot == null)
            fRoot = getModel().getRoot();
        fSequences = aSeq;
        fIteration = 0;
        // When no minimum is set (negative) and sequences are given, the minimum becomes the
        // longest sequence length, e.g. 5 forces iterations 1 through 5; otherwise fMinIterations
        // is used as is.
        fMinIterationsThisRun = ((fMinIterations >= 0) ? 0 : (fSequences != null) ? 1 : 0) != 0 ? (fSequences.getMaxLength()) : (fMinIterations);
        // Convergence is judged on these attributes, so they must be collected before
        // DynamicEvaluation runs.
        fAttributes = fRoot.CollectInputs(fRoot != getModel().getRoot(), new CanUseAttributeCondition());
        
        // Writes the iteration-0 sequence values into aAlt itself before it seeds the trace.
        AssignSequenceData(aAlt);
        fTrace = new DexiDynaTrace(aAlt);
        Evaluate(fTrace, aRoot);
        DynamicEvaluation();
        fTrace.ProbEvaluate(fAttributes);
        Result = fTrace;
        return Result;	}
	
    public ArrayList<DexiDynaLink> getDynaLinks() {
		return fDynaLinks;
	}

	public int getDynaLinkCount() {
        return fDynaLinks.size();
	}

	public int getMaxLag() {		
		return fMaxLag;
	}

   
    public int getMinIterations() {
		return fMinIterations;
	}

	public void setMinIterations(int value) {
		fMinIterations = value;		
	}	

	public int getMaxIterations() {
		return fMaxIterations;
	}

	public void setMaxIterations(int value) {
		fMaxIterations = value;		
	}
	
    void removeDynamic(DexiAttribute aAtt) {
        if (fFreeInputs.contains(aAtt)) {
            if (aAtt != null)
                fFreeInputs.remove(aAtt);
        }
    }

    // Lets a checked Throwable pass through a method without a throws clause
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
  
}
