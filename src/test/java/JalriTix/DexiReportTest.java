/*
 * Builds reports on a shared TestModel and checks their tables as plain text. Find walks the
 * report tree depth first, Text flattens a row into cells joined by "|", Rows applies Text to each
 * row of a table, and Tables runs MakeReport before collecting the tables. The tests cover the
 * plus-minus, selective explanation, statistics, weights and single-function reports, and the
 * failure each report gives without a model.
 */
package JalriTix;

import static org.junit.jupiter.api.Assertions.*;

import TorvaRa.RptCell;
import TorvaRa.RptElement;
import TorvaRa.RptGroup;
import TorvaRa.RptRow;
import TorvaRa.RptSection;
import TorvaRa.RptTable;
import TorvaRa.RptTree;
import TorvaRa.Utils;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class DexiReportTest
{
    /**
     * fParams is bound to this same model, and JUnit's default per-method instance gives each test
     * a fresh pair.
     */
    final TestModel fTest = new TestModel();
    final DexiReportParameters fParams = new DexiReportParameters(fTest.fModel);

    // The elements of class aClass in the tree below aGroup, in order.
    static <T> List<T> Find(RptGroup aGroup, Class<T> aClass)
    {
        // Each element is added before its descendants, and a matching group is both added and
        // searched further.
        List<T> Result = new ArrayList<T>();
        for (RptElement lElement : aGroup.getElements())
        {
            if (aClass.isInstance(lElement))
                Result.add(aClass.cast(lElement));
            if (lElement instanceof RptGroup)
                Result.addAll(Find((RptGroup) lElement, aClass));
        }
        return Result;
    }

    // The text an element shows: a row's cells joined by "|", without tree parts and indents.
    static String Text(RptElement aElement)
    {
        String Result = "";
        List<String> lCells = new ArrayList<String>();
        if (aElement instanceof RptRow)
        {
            // Cells are collected at any depth inside the row and each is flattened by Text.
            for (RptCell lCell : Find((RptRow) aElement, RptCell.class))
                lCells.add(Text(lCell));
            Result = String.join("|", lCells);
        }
        else if (aElement instanceof RptGroup)
            for (RptElement lElement : ((RptGroup) aElement).getElements())
                Result += Text(lElement);
        else if (!(aElement instanceof RptTree) && (aElement.getText() != null))
            Result = aElement.getText().replace(DexiString.NonBreakingSpace + "", "");
        return Result;
    }

    static List<String> Rows(RptTable aTable)
    {
        List<String> Result = new ArrayList<String>();
        for (RptElement lRow : aTable.getElements())
            Result.add(Text(lRow));
        return Result;
    }

    List<RptTable> Tables(DexiReport aReport) throws Throwable
    {
        aReport.MakeReport(true);
        return Find(aReport.getReport(), RptTable.class);
    }

    @Test
    void plusMinusReport() throws Throwable
    {
        // Alternative 1, "alt", has A = 2, B = 1 and C = 0.
        fTest.Alt("other", 0, 0, 0);
        fTest.Alt("alt", 2, 1, 0);
        fTest.fModel.Evaluate(0);
        fParams.setRoot(fTest.fRoot);
        fParams.setAlternative(1);
        DexiPlusMinusReport lReport = new DexiPlusMinusReport(fParams, null);
        // The middle column shows each attribute's value in alt, and the side columns the ROOT
        // value one step lower or higher. "]" marks A, already at its top v2, and "[" marks C,
        // already at v0.
        assertEquals(List.of("Attribute|-1|alt|+1", "ROOT||v1|", "A||v2|]", "B|v0|v1|v2", "C|[|v0|v2"), Rows(Tables(lReport).get(0)));
        // Selecting B leaves only ROOT and B as rows.
        fParams.SelectAttribute(fTest.fB);
        assertEquals(List.of("Attribute|-1|alt|+1", "ROOT||v1|", "B|v0|v1|v2"), Rows(Tables(lReport).get(0)));
        assertEquals(1, lReport.getReport().getCount());
        fParams.setMinusSteps(2);
        fParams.setPlusSteps(2);
        // With two steps, B = 1 goes below v0 and above v2, so both outer cells are brackets.
        assertEquals(List.of("Attribute|-2|-1|alt|+1|+2", "ROOT|||v1||", "B|[|v0|v1|v2|]"), Rows(Tables(lReport).get(0)));
    }

    @Test
    void selectiveExplanationReport() throws Throwable
    {
        // BGLow and BGHigh become the first and last index of each input scale.
        for (DexiAttribute lAtt : fTest.fModel.getRoot().CollectInputs(null))
        {
            ((DexiDiscreteScale) lAtt.getScale()).setBGLow(0);
            ((DexiDiscreteScale) lAtt.getScale()).setBGHigh(lAtt.getScale().getCount() - 1);
        }
        fTest.Alt("x", 0, 2, 1);
        fTest.Alt("y", 1, 1, 1);
        fTest.fModel.Evaluate(0);
        fParams.UnSelectAlternative(1, 2);
        DexiReport lReport = new DexiSelectiveExplanationReport(fParams, null);
        List<RptTable> lTables = Tables(lReport);
        assertEquals(2, lTables.size());
        // In x, A = 0 is the lowest value of A, while B = 2 and C = 1 are the highest values of
        // their scales. The first table groups A with ROOT at v0, the second B and C with AGG at
        // v2.
        assertEquals(List.of("Attribute|x", "ROOT|v0", "A|v0"), Rows(lTables.get(0)));
        assertEquals(List.of("Attribute|x", "AGG|v2", "B|v2", "C|v1"), Rows(lTables.get(1)));
        assertEquals(2, Find(lReport.getReport(), RptSection.class).size());
    }

    @Test
    void statisticsReport() throws Throwable
    {
        // A linked attribute pointing to A, placed under the root and counted in the Linked row.
        DexiAttribute lLinked = new DexiAttribute("L", "");
        lLinked.setLink(fTest.fA);
        fTest.fModel.getRoot().AddInput(lLinked);
        fTest.Alt("x", 0, 0, 0);
        DexiReport lReport = new DexiStatisticsReport(fParams, null);
        // The expected number is built with FltToStr so it matches however that method formats
        // decimals.
        String lTwo = Utils.FltToStr(2, 2, false);
        // Average size 7.5 is the mean of the two tabular functions' sizes, (6 + 9) / 2.
        assertEquals(List.of("Model dimensions", "Depth|3", "Average width|" + lTwo, "Min|2", "Max|2", "Attributes|6", "Basic|3",
            "Aggregate|2", "Linked|1", "Scales|5", "Discrete|5", "Undefined|1", "Functions|2", "Tabular|2", "Average size|" + Utils.FltToStr(7.5, 2, false),
            "Min|6", "Max|9", "Alternatives|1"), Rows(Tables(lReport).get(0)));
        // The string joins the first section's title, number and page break with the second
        // section's number and page break.
        lReport.MakeReport(false);
        List<RptSection> lSections = Find(lReport.getReport(), RptSection.class);
        assertEquals("Model statistics 1 0 2 1", lSections.get(0).getTitle() + " " + lSections.get(0).getNumber() + " " + lSections.get(0).getPageBreak() + " " + lSections.get(1).getNumber() + " " + lSections.get(1).getPageBreak());
    }

    @Test
    void weightsReport() throws Throwable
    {
        DexiModel lModel = new DexiModel();
        // P = X + 2Y spans 0..4, which fits 5 values, and R = P + W spans 0..8, which fits 9.
        DexiAttribute lR = TestModel.Add(lModel.getRoot(), "R", 9);
        DexiAttribute lP = TestModel.Add(lR, "P", 5);
        DexiAttribute lW = TestModel.Add(lR, "W", 5);
        TestModel.Add(lP, "X", 3);
        TestModel.Add(lP, "Y", 2);
        // Linear functions, so the weights are known: P = X + 2Y (X twice the range of Y), R = P + W.
        DexiTabularFunction lFunct = TestModel.Funct(lP, lArgs -> lArgs[0] + 2 * lArgs[1]);
        TestModel.Funct(lR, lArgs -> lArgs[0] + lArgs[1]);
        TestModel.Add(lW, "Z", 2);
        // Y has twice X's slope, so the local weights are 33 and 67. Normalised weights equalise
        // them at 50 and 50, and global weights halve them under P's 50: 17 and 33, or 25 and 25
        // normalised. W has no function, so Z reports an undefined parent function.
        assertEquals(List.of("Attribute|Local|Global|Loc.norm.|Glob.norm.", "R|", "P|50|50|50|50", "X|33|17|50|25", "Y|67|33|50|25", "W|50|50|50|50",
            "Z|Undefined parent function"), Rows(Tables(new DexiWeightsReport(new DexiReportParameters(lModel), null)).get(0)));
        DexiReportParameters lParams = new DexiReportParameters(lModel);
        // Turning global weights off drops the Global column, and WeiDecimals 1 adds one decimal.
        lParams.setWeightsGlobal(false);
        lParams.setWeiDecimals(1);
        assertEquals(List.of("Attribute|Local|Loc.norm.|Glob.norm.", "R|", "P|50.0|50.0|50.0", "X|33.3|50.0|25.0", "Y|66.7|50.0|25.0",
            "W|50.0|50.0|50.0", "Z|Undefined parent function"), Rows(Tables(new DexiWeightsReport(lParams, null)).get(0)));

        // Undefined rules are left out of the fit; the weights are kept until recalculated.
        lFunct.setRuleValue(0, null);
        for (int lRule = 1; lRule < lFunct.getCount(); lRule++)
            lFunct.setRuleValue(lRule, new DexiIntSingle(lFunct.getArgValues(lRule)[0]));
        // Called with false, the earlier X weight of 100/3 is kept; with true, the weights are
        // recomputed to X 100 and Y 0.
        lFunct.CalcActualWeights(false);
        assertEquals(100.0 / 3, lFunct.getActualWeights()[0], 1e-9);
        lFunct.CalcActualWeights(true);
        assertArrayEquals(new double[] {100, 0}, lFunct.getActualWeights(), 1e-9);
        assertArrayEquals(new double[] {100, 0}, lFunct.getNormActualWeights(), 1e-9);
    }

    @Test
    void singleFunctionReport() throws Throwable
    {
        fParams.setRoot(fTest.fAgg);
        // One row per B and C combination with B outer, and AGG = min(B + C, 2).
        assertEquals(List.of("B|C|AGG", "v0|v0|v0", "v0|v1|v1", "v1|v0|v1", "v1|v1|v2", "v2|v0|v2", "v2|v1|v2"),
            Rows(Tables(new DexiSingleFunctionReport(fParams, null)).get(0)));
    }

    @Test
    void refusesMissingModel()
    {
        DexiReportParameters lParams = new DexiReportParameters(null);
        for (DexiReport lReport : List.of(new DexiPlusMinusReport(lParams, null), new DexiSelectiveExplanationReport(lParams, null),
            new DexiStatisticsReport(lParams, null), new DexiWeightsReport(lParams, null), new DexiSingleFunctionReport(lParams, null)))
        {
            // Each report fails with this AssertionError message and leaves its report element
            // empty.
            AssertionError lError = assertThrows(AssertionError.class, () -> lReport.MakeReport(true));
            assertEquals("(Model <> nil)", lError.getMessage());
            assertEquals(0, lReport.getReport().getCount());
        }
        // A is a basic attribute with no function, so the single-function report refuses it as
        // well.
        fParams.setRoot(fTest.fA);
        assertThrows(AssertionError.class, () -> new DexiSingleFunctionReport(fParams, null).MakeReport(true));
    }
}
