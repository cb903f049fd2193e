/*
 * Supplies cell text for an alternatives table, preferring offset values from the model's offset
 * alternatives. For a given alternative index and attribute column it formats that attribute's
 * IntOffsets on the attribute's scale. It defers to the inherited text whenever the index has no
 * offset alternative or the attribute has no offsets there.
 */
package JalriTix;

import TorvaRa.IntOffset;

import RemObjects.Elements.RTL.List;

public class DexiOffAlternativesTable extends DexiAlternativesTable {
    
    public String getText(int aAlt,  int aAtt){
        String Result = null;
        boolean lNoOffAlt;
        DexiAttribute lAtt;
        DexiScaleStrings vs;
        IntOffset[] lOffsets;
        DexiOffAlternative lOffAlt;
        // falls back to the ordinary table text when there is no offset alternative at this index
        lNoOffAlt = getModel().getOffAlternatives() == null ? true : !(0 <= aAlt ? aAlt < getModel().getOffAlternatives().size() ? true : false : false);
        if(lNoOffAlt) {
            Result = super.getText(aAlt, aAtt);
        } else {
            lAtt = this.getAtt(aAtt);
            lOffAlt = List.getItem__$mapped__(getModel().getOffAlternatives(), aAlt);
            lOffsets = (lOffAlt == null ? null : lOffAlt.getAsIntOffsets(lAtt));
            if(lOffsets == null) {
                Result = super.getText(aAlt, aAtt);
            } else {
                // Simple formatting is switched on before the offsets are rendered, using the
                // table's invariant flag, value type and float decimals.
                vs = new DexiScaleStrings(this.getInvariant(), this.getValueType(), this.fFltDecimals);
                vs.setSimple(true);
                Result = vs.ValueOnScaleString(lOffsets, (lAtt == null ? null : lAtt.getScale()));
            }
        }
        return Result;
    }
    
    public DexiOffAlternativesTable(DexiModel aModel){
        super(aModel);
    }
}
