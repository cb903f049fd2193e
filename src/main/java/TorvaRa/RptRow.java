package TorvaRa;

/**
 * A row of a table: its cells take the table's columns from left to right, and liner marks may
 * stand between them.
 */
public class RptRow extends RptHorizontalGroup {

    RptTable fTable;
    int fNextColumn;

    public RptRow(RptTable aTable)
    {
        super(null);
        fTable = aTable;
        fNextColumn = 0;
    }

    public RptCell NewCell()
    {
        return NewMultiCell(1);
    }

    /**
     * A cell over the next aColSpan columns.
     */
    public RptCell NewMultiCell(int aColSpan)
    {
        RptCell Result = null;
        try {
            Result = new RptCell(fTable, fNextColumn, aColSpan);
        } catch (Throwable undeclared) {
            throw RptRow.<RuntimeException>rethrow(undeclared);
        }
        Add(Result);
        fNextColumn = Result.getToColumn() + 1;
        return Result;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
