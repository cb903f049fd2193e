/*
 * Horizontal group tied to an RptTable and to an inclusive column range built from a start column
 * and a span.
 */
package TorvaRa;

public class RptCell extends RptGroup {

    RptTable fTable;
    int fFromColumn;
    int fToColumn;

    public RptCell(RptTable aTable, int aColumn, int aColSpan) throws Throwable
    {
        super(RptDirection.Horizontal, null);
        if (aTable == null) throw new IllegalArgumentException("aTable");
        // The span must be at least 1; the range is inclusive, so column 2 with span 3 covers
        // columns 2 to 4.
        if (aColSpan < 1) throw new AssertionError("(aColSpan >= 1)");
        fTable = aTable;
        fFromColumn = aColumn;
        fToColumn = fFromColumn + aColSpan - 1;
     }

    public RptTable getTable() {
        return fTable;
    }

    public int getFromColumn() {
        return fFromColumn;
    }

    public int getToColumn() {
        return fToColumn;
    }

    public int getColCount()
    {
        // Reverses the inclusive range; for example, from 2 to 4 gives 4 - 2 + 1 = 3.
        return fToColumn - fFromColumn + 1;
    }
}
