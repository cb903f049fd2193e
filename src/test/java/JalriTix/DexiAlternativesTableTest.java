/*
 * Round-trips an alternatives table between a model, string lists, CSV and tab files, and checks
 * how table attributes are identified and matched to model attributes. LoadFromModel copies the
 * model's selected alternatives into the table, the Save methods write it out, and the Load
 * methods read it into another model's table while recording names that match nothing. SaveToModel
 * then writes matched values back. Values are written as 1-based value numbers, with ':' for
 * intervals and ';' for sets, unless DEXi strings are requested.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DexiAlternativesTableTest
{
    @Test
    void roundTripThroughFilesIntoModel(@TempDir Path aDir) throws Exception
    {
        TestModel lTest = new TestModel();
        lTest.Alt("a1", 0, 0, 1);
        lTest.fB.setAltValue(0, new DexiIntSet(new int[] {0, 2}));
        lTest.Alt("a2", 2, 2, 0);
        lTest.Alt("a3", 1, 0, 0);
        lTest.fModel.Evaluate(0);
        lTest.fModel.getSettings().setCsvInvariant(false);
        DexiAlternativesTable lTable = new DexiAlternativesTable(lTest.fModel);
        lTable.LoadFromModel(lTest.fModel, false);
        assertEquals(3, lTable.getAltCount());
        // reloaded with a2 unselected: a3 moves up to table alternative 1
        lTest.fModel.setSelected(1, false);
        lTable.LoadFromModel(lTest.fModel, false);
        // a1 with A 0, B {0, 2} and C 1 shows as A 1, B 1;3 and C 2; its AGG interval 2:3 stands
        // for indices 1 to 2.
        List<String> lLines = List.of("\ta1\ta3", "ROOT\t1\t1", ". A\t1\t2", ". AGG\t2:3\t1", ". . B\t1;3\t1", ". . C\t2\t1");
        assertEquals(lLines, lTable.SaveToStringList());

        String lCsv = aDir.resolve("alts.csv").toString();
        String lTab = aDir.resolve("alts.tab").toString();
        Locale lLocale = Locale.getDefault();
        try
        {
            Locale.setDefault(Locale.GERMANY);
            // With invariant CSV off and German as the default locale, fields are separated by ';'
            // and each is quoted, so the set 1;3 stays one field.
            lTable.SaveToCSVFile(lCsv);
        }
        finally
        {
            // Restoring the locale keeps the German default from leaking into other tests.
            Locale.setDefault(lLocale);
        }
        assertEquals("\". . B\";\"1;3\";\"1\"", Files.readAllLines(Path.of(lCsv)).get(4));

        lTable.setTranspose(true);
        assertEquals(2, lTable.getRowCount());
        // Grid coordinates are row then column, with -1 as the header; transposed, the rows are
        // the two alternatives and column 3 is B.
        assertEquals(". . B", lTable.getGridText(-1, 3));
        assertEquals("a3", lTable.getGridText(1, -1));
        assertEquals("1;3", lTable.getGridText(0, 3));
        lTable.setUseDexiStrings(true);
        // DEXi strings show the 0-based indices of B's set {0, 2}.
        assertEquals("0;2", lTable.getGridText(0, 3));
        lTable.setUseDexiStrings(false);
        lTable.SaveToTabFile(lTab);
        assertEquals("\tROOT\t. A\t. AGG\t. . B\t. . C", Files.readAllLines(Path.of(lTab)).get(0));

        TestModel lNew = new TestModel();
        lNew.Alt("a3", 2, 2, 1);
        // The tab file was written transposed, so the new model's settings ask for transposition
        // before its table is built.
        lNew.fModel.getSettings().setAltTranspose(true);
        DexiAlternativesTable lFromTab = new DexiAlternativesTable(lNew.fModel);
        lFromTab.LoadFromTabFile(lTab, lNew.fModel);
        assertEquals(lTable.SaveToStringList(), lFromTab.SaveToStringList());

        DexiAlternativesTable lFromCsv = new DexiAlternativesTable(lNew.fModel);
        // The CSV file was written untransposed under a German locale, so the reading table needs
        // the same settings and locale.
        lFromCsv.setTranspose(false);
        lFromCsv.setInvariant(false);
        try
        {
            Locale.setDefault(Locale.GERMANY);
            lFromCsv.LoadFromCSVFile(lCsv, lNew.fModel);
        }
        finally
        {
            Locale.setDefault(lLocale);
        }
        assertEquals(lLines, lFromCsv.SaveToStringList());
        assertEquals("", lFromCsv.getUnmatchedAttributes());
        // The new model holds only a3, so a1 is reported, quoted, as unmatched.
        assertEquals("\"a1\"", lFromCsv.getUnmatchedAlternatives());

        // a3 is overwritten, a1 is added; only basic values are taken and the model is evaluated
        lFromCsv.SaveToModel(false);
        assertEquals(2, lNew.fModel.getAltCount());
        // a1 is added after a3, at model alternative index 1.
        assertArrayEquals(new int[] {1}, lFromCsv.getAddedAlternatives().getInts());
        assertEquals(1, lNew.fA.getAltValue(0).getAsInteger());
        assertEquals(0, lNew.fRoot.getAltValue(0).getAsInteger());
        // a1's AGG interval 2:3 becomes the index set {1, 2}.
        assertArrayEquals(new int[] {1, 2}, lNew.fAgg.getAltValue(1).getAsIntSet());
    }

    @Test
    void attributesByIdNameAndPath()
    {
        TestModel lTest = new TestModel();
        DexiAttribute lB = TestModel.Add(lTest.fA, "B", 2);
        DexiAttribute lXY = TestModel.Add(lTest.fAgg, "x/y", 2);
        lTest.fModel.AddAlternative("a1", "");
        DexiAlternativesTable lTable = new DexiAlternativesTable(lTest.fModel);
        lTable.setAttIdentification(AttributeIdentification.Id);
        lTable.setLevels(false);
        lTable.LoadFromModel(lTest.fModel, false);
        // tree order ROOT, A, B (under A), AGG, B, C, x/y: the second B gets a new ID
        assertEquals("B", lTable.getAttID(2));
        // Rows are attributes here; row 4 is AGG's B, which gets the suffixed ID.
        assertEquals("B_2", lTable.getGridText(4, -1));
        // a new attribute does not take an ID that another one holds
        DexiAttribute lB22 = TestModel.Add(lTest.fA, "B_2", 2);
        lTable.setAttIdentification(AttributeIdentification.Path);
        lTable.LoadFromModel(lTest.fModel, false);
        assertEquals("ROOT/AGG/B", lTable.getAttID(5));
        // The name x/y contains '/', so this path is joined with '|' instead.
        assertEquals("ROOT|AGG|x/y", lTable.getAttID(7));
        lXY.setLink(lTest.fC);
        lTable.setAllData(false);
        lTable.LoadFromModel(lTest.fModel, false);
        assertEquals(4, lTable.getAttCount());

        lTest.fC.setName("CC");
        assertSame(lB, lTable.ModelAttributeByID("B"));
        assertSame(lTest.fB, lTable.ModelAttributeByID("B_2"));
        assertSame(lB22, lTable.ModelAttributeByID("B_2_2"));
        assertSame(lTest.fC, lTable.ModelAttributeByID("CC"));
        assertSame(lTest.fB, lTable.ModelAttributeByID("ROOT/AGG/B"));
        assertSame(lXY, lTable.ModelAttributeByID("ROOT|AGG|x/y"));
        assertNull(lTable.ModelAttributeByID("ROOT/AGG"));

        // The blank line is skipped; unmatched attributes and alternatives still take rows and
        // columns.
        lTable.LoadFromStringList(new ArrayList<String>(List.of("\ta1\tzz", "", "B_2\t2\t3", "Z\t1\t1", "ROOT/AGG\t1\t1")), lTest.fModel);
        assertEquals(3, lTable.getAttCount());
        assertEquals("\"Z\";\"ROOT/AGG\"", lTable.getUnmatchedAttributes());
        assertEquals("\"zz\"", lTable.getUnmatchedAlternatives());
        // getAltValue takes the alternative first: zz's B_2 value 3 is read 1-based as index 2,
        // while the unmatched Z has no value.
        assertEquals(2, lTable.getAltValue(1, 0).getAsInteger());
        assertNull(lTable.getAltValue(1, 1));
    }
}
