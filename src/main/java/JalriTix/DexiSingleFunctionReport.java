/*
 * A report type that differs from DexiAttributeReport only by naming itself the FUNCTION report.
 * Both constructors pass their arguments straight to the parent.
 */
package JalriTix;

public class DexiSingleFunctionReport extends DexiAttributeReport
{
    @Override
    public String getReportType()
    {
        String Result = null;
        Result = "FUNCTION";
        return Result;
    }


    public DexiSingleFunctionReport(DexiReportParameters aParameters, DexiReportFormat aFormat)
    {
        super(aParameters, aFormat);
    }


    public DexiSingleFunctionReport(String aTitle,
            DexiReportParameters aParameters, DexiReportFormat aFormat)
    {
        super( aTitle, aParameters, aFormat);
    }
    
} // class DexiSingleFunctionReport
