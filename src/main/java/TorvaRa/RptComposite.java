/*
 * Element wrapping a CompositeString, whose text is whatever getAsString returns. The constructor
 * and the setter both reject null, so getText always has a composite to dereference.
 */
package TorvaRa;

public class RptComposite extends RptElement {
    
    CompositeString fComposite;

    @Override
    public String getText() {
        String Result = null;
        Result = fComposite.getAsString();
        return Result;
    }

    public RptComposite( CompositeString aComposite )
    {
        super();
        if ( aComposite == null ) throw new IllegalArgumentException( "aComposite" );
        fComposite = aComposite;
    }

    public CompositeString getComposite() {
        return fComposite;
    }

    public void setComposite(CompositeString  value ) {
        if ( value == null ) throw new IllegalArgumentException( "value" );
        fComposite = value;
    }
}
