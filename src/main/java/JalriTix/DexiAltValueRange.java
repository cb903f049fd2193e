/*
 * Works out the axis range and tick labels for one attribute across a set of alternatives. For a
 * discrete scale, the range runs over the scale's integer values, with one tick per value name.
 * For a continuous scale, it spans the low and high ends of every defined alternative value, and
 * ScaleMaker then turns these into rounded limits and a tick step. If the attribute, its scale or
 * the alternatives are missing, or nothing usable is found, the range stays undefined and the
 * other fields keep their defaults.
 */
package JalriTix;

import TorvaRa.ScaleMaker;
import TorvaRa.Utils;

import RemObjects.Elements.RTL.Consts;

import java.util.ArrayList;

public class DexiAltValueRange {
    /**
     * When false, fTicks may be null and the numbers keep their default 0.
     */
    boolean fDefined;
    DexiAttribute fAttribute;
    double fMinValue;
    double fMaxValue;
    ArrayList<String> fTicks;
    double fTickSpacing;

    public DexiAttribute getAttribute() {
        return this.fAttribute;
    }

    public boolean getDefined() {
        return this.fDefined;
    }

    public double getMinValue() {
        return this.fMinValue;
    }

    public double getMaxValue() {
        return this.fMaxValue;
    }

    public ArrayList<String> getTicks() {
        return this.fTicks;
    }

    /**
     * Ticks are only created for a defined range, so call this only after getDefined returns true.
     */
    public int getTickCount() {
        return this.fTicks.size();
    }

    public double getTickSpacing() {
        return this.fTickSpacing;
    }

    public DexiAltValueRange(DexiAttribute aAttribute, IDexiAlternatives aAlternatives) {
        this.fDefined = false;
        this.fAttribute = aAttribute;
        boolean lNothing = false;
        // A null attribute, null scale or null alternatives all mean there is nothing to range
        // over.
        if(((( this.fAttribute == null?null:this.fAttribute.getScale()) == null)?1:(aAlternatives == null)?1:0) != 0) {
            lNothing = true;
        } else if(aAlternatives.getAltCount() == 0) {
            lNothing = true;
        }

        if(!lNothing) {
            if( this.fAttribute.getScale() instanceof DexiDiscreteScale) {
                DexiScale scale = this.fAttribute.getScale();
                DexiDiscreteScale lScale = scale instanceof DexiDiscreteScale?(DexiDiscreteScale)scale:null;
                // An empty discrete scale leaves the range undefined.
                if((lScale != null?lScale.getCount():0) > 0) {
                    this.fMinValue = lScale.getLowInt();
                    this.fMaxValue = lScale.getHighInt();
                    this.fTicks = lScale.NameList();
                    // Ticks are one unit apart, one for each value name.
                    this.fTickSpacing = 1.0D;
                    this.fDefined = true;
                }
            } else if( this.fAttribute.getScale() instanceof DexiContinuousScale) {
                // Starting at +Infinity and -Infinity lets the first defined value set both ends;
                // undefined values are skipped.
                double lMinValue = Consts.getPositiveInfinity();
                double lMaxValue = Consts.getNegativeInfinity();

                int lAlt = 0;
                int lLastAlt = aAlternatives.getAltCount() - 1;
                if(lAlt <= lLastAlt) {
                    int lEnd = lLastAlt + 1;

                    do {
                        DexiValue lValue = aAlternatives.getAltValue(lAlt, aAttribute);
                        if(DexiValue.MetaClass.Instance.ValueIsDefined(lValue)) {
                            // Interval values count by both ends, so values [2,5] and [4,9] give a
                            // minimum of 2 and a maximum of 9.
                            double lLow = lValue.getLowFloat();
                            lMinValue = Math.min(lMinValue, lLow);
                            double lHigh = lValue.getHighFloat();
                            lMaxValue = Math.max(lMaxValue, lHigh);
                        }
                    } while(++lAlt != lEnd);
                }

                // Defined only when some alternative had a finite value
                this.fDefined = !Consts.IsInfinity(lMinValue) && !Consts.IsInfinity(lMaxValue)
                        && !Consts.IsNaN(lMinValue) && !Consts.IsNaN(lMaxValue);
                if(this.fDefined) {
                    // The rounded limits and step from ScaleMaker replace the raw extremes found
                    // above.
                    ScaleMaker lScaleMaker = new ScaleMaker(lMinValue, lMaxValue);
                    this.fMinValue = lScaleMaker.getNiceMin();
                    this.fMaxValue = lScaleMaker.getNiceMax();
                    this.fTickSpacing = lScaleMaker.getTickSpacing();
                    this.fTicks = new ArrayList();

                    // Ticks run from min to max. The 1e-12 slack keeps the last tick when repeated
                    // additions land just above max, so min 0, max 1 and step 0.25 give five
                    // ticks.
                    for(double lNum = this.fMinValue; !(lNum >= this.fMaxValue + 1.0E-12D); lNum += this.fTickSpacing) {
                        String lTick = Utils.FltToStr(lNum, 2, true);
                        this.fTicks.add(lTick);
                    }
                }
            }

        }
    }
}
