/*
 * Builds a report and checks how sections, lines, tables, rows and cells are created, numbered and
 * nested. Table numbers restart in each section, and rows keep liner markers around their cells.
 * Format and liner calls must be paired, and misuse raises AssertionError. Clear resets section
 * numbering and the section break.
 */
package TorvaRa;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RptGroupTest
{
    @Test
    void buildsNumberedElementsInOrder() throws Throwable
    {
        RptReport lReport = new RptReport("Report");
        RptSection lFirst = lReport.NewSection("First", lReport.getSectionBreak());
        RptSection lSecond = lReport.NewSection("Second", lReport.getSectionBreak());
        assertEquals("1 0 Second 2 1", lFirst.getNumber() + " " + lFirst.getPageBreak() + " " + lSecond.getTitle() + " " + lSecond.getNumber() + " " + lSecond.getPageBreak());

        lFirst.NewLine(1).Wr("text");
        RptTable lTable = lFirst.NewTable("T1", 0);
        // T2, second in First, gets 2, while T3, first in Second, gets 1.
        assertEquals(2, lFirst.NewTable("T2", 0).getNumber());
        assertEquals(1, lSecond.NewTable("T3", 0).getNumber());
        assertEquals(1, lTable.getNumber());
        assertSame(RptLine.class, lFirst.getElement(0).getClass());
        // A line is a group whose first element holds the written text.
        assertEquals("text", ((RptGroup) lFirst.getElement(0)).getElement(0).getText());
        assertSame(lTable, lFirst.getElement(1));
        assertEquals(0.5, lFirst.NewLine(0.5).getHeight());

        lTable.AddColumn("a");
        lTable.AddColumn("b");
        lTable.AddColumn("c");
        assertEquals(java.util.List.of("a", "b", "c"), lTable.getColumns());
        RptRow lRow = lTable.NewRow();
        lRow.Liner(1);
        RptCell lCell = lRow.NewCell();
        // With three columns, the multi-cell spans 1 to 2 after the single cell at 0, so the row
        // reads begin liner, cell, multi-cell, end liner.
        RptCell lMulti = lRow.NewMultiCell(lTable.getColCount() - 1);
        lRow.EndLiner();
        assertSame(lRow, lTable.getElement(0));
        assertTrue(lRow.getElement(0) instanceof RptBeginLiner && lRow.getElement(3) instanceof RptEndLiner);
        assertSame(lCell, lRow.getElement(1));
        assertEquals("0 0 1 2", lCell.getFromColumn() + " " + lCell.getToColumn() + " " + lMulti.getFromColumn() + " " + lMulti.getToColumn());

        lCell.Format(RptFormatSettings.BoldFormat);
        assertThrows(AssertionError.class, () -> lCell.Format(null));
        lCell.Wr("bold");
        lCell.EndFormat();
        assertThrows(AssertionError.class, () -> lCell.EndFormat());
        lCell.Liner(1);
        assertThrows(AssertionError.class, () -> lCell.Liner(2));
        // Four elements, one for each call above that did not throw.
        assertEquals(4, lCell.getCount());

        lReport.Clear();
        assertEquals(0, lReport.getSectionBreak());
        assertEquals(1, lReport.NewSection("Again", 0).getNumber());
    }
}
