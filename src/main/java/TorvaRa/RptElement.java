/*
 * Base of the report elements: it adds an optional RptDimensions to the alignment pairs inherited
 * from RptAligned, and it defines text and direction hooks that subclasses override. In this base
 * class the text is null, the direction is Horizontal, and both setText and setDirection throw.
 * The dimension pair is created lazily, only when a non-null dimension is first set, so
 * getHDimension and getVDimension return null until then.
 */
package TorvaRa;

public class RptElement extends RptAligned {

    RptDimensions fDimensions;

    public String getText() {
        String Result = null;
        Result = null;
        return Result;
    }
    public void setText(String aText) {
        // setText cannot declare a checked exception, so the Exception is passed through rethrow,
        // which throws it unchecked to the caller.
        try {
            throw new Exception("SetText not available for this class");
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public int getDirection() {
        int Result = RptDirection.Horizontal;
        Result = RptDirection.Horizontal;
        return Result;
    }
    public void setDirection(int aDirection) throws Throwable{
        throw new Exception("SetDirection not available for this class");
    }
    
    public void setHDimension(RptDimension aDimension) {
        // Setting null before any dimensions exist does nothing and allocates no pair. Otherwise
        // the new pair starts at Zero on both axes, so setting only the horizontal axis leaves the
        // vertical one at Zero rather than null.
        if (fDimensions == null)
            {
                if (aDimension == null) return;
                fDimensions = new RptDimensions(null, null);
            }
        fDimensions.setHorizontal(aDimension);
    }

    public void setVDimension(RptDimension aDimension)
    {
        if (fDimensions == null)
            {
                if (aDimension == null) return;
                fDimensions = new RptDimensions(null, null);
            }
        fDimensions.setVertical (aDimension);
    }

    public RptDimension getDimension(int aDirection)
    {
        RptDimension Result = null;
        // Horizontal (0) reads the horizontal dimension; any other direction int reads the
        // vertical one, and both give null while no pair exists.
        Result = (aDirection == RptDirection.Horizontal ? getHDimension() : getVDimension());
        return Result;
    }

    public void setDimension(int aDirection, RptDimension aDimension)
    {
        if (aDirection == RptDirection.Horizontal)
            {setHDimension (aDimension);}
        else
            {setVDimension (aDimension);}
    }
    
    public RptDimensions getDimensions() { return fDimensions; }
    public void setDimensions(RptDimensions value) { fDimensions = value;}
    
    public RptDimension getHDimension()
    {
        RptDimensions lDimensions = this.fDimensions;
        return (lDimensions == null ? null : lDimensions.getHorizontal());
    }
    public RptDimension getVDimension() {
        RptDimensions lDimensions = this.fDimensions;
        return (lDimensions == null ? null : lDimensions.getVertical());
    }
    
    public boolean getIsNullOrEmpty() {
        // These three checks test the overridable getText, so their answers follow each subclass's
        // own text.
        return RemObjects.Elements.RTL.String.IsNullOrEmpty(getText());
    }
    
    public boolean getIsNull() {
        return RemObjects.Elements.RTL.String.op_Equality(getText(), null);
    }

    public boolean getIsEmpty()
    {
        return RemObjects.Elements.RTL.String.op_Equality(getText(), "");
    }
    
    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so the original Throwable
        // propagates unchanged; the RuntimeException return type lets callers write throw
        // rethrow(...) so the compiler sees the method end.
        throw (T) thrown;
    }
    
}
