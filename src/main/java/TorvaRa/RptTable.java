package TorvaRa;

import java.util.ArrayList;

/**
 * A titled, numbered table: named columns, declared before any row is added, and its rows as
 * elements. It starts with aColCount columns without names.
 */
public class RptTable extends RptGroup {

    int fPageBreak;
    int fNumber;
    ArrayList<String> fColumns = new ArrayList<String>();

    public RptTable(String aTitle, int aPageBreak, int aNumber, int aColCount)
    {
        super(RptDirection.Vertical, null);
        setTitle(aTitle);
        fPageBreak = aPageBreak;
        fNumber = aNumber;
        for (int i = 0; i < aColCount; i++)
            AddColumn("");
    }

    public void AddColumn(String aName)
    {
        fColumns.add(aName);
    }

    public int getColCount()
    {
        return fColumns.size();
    }

    public RptRow NewRow()
    {
        RptRow Result = null;
        Result = new RptRow(this);
        Add(Result);
        return Result;
    }

    public int getNumber() {
        return fNumber;
    }

    public int getPageBreak() {
        return fPageBreak;
    }

    public ArrayList<String> getColumns() {
        return fColumns;
    }
}
