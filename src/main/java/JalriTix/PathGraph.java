/*
 * Builds and prints a square preference graph over selected rules of a DexiTabularFunction. Cell
 * [row][col] holds null when the two rules are incomparable, 0 on the diagonal, and otherwise a
 * distance between their argument values that is negative when CompareRules reports Greater. The
 * function-based constructor derives indices and labels, sizes the graph, then calls MakeGraph,
 * while the other constructors leave every cell null. getUpward and getDownward split the signed
 * cells into two non-negative views, which TransitiveReduction copies and then thins to direct
 * edges. PathGraphToString and PathMatrixToString render the signed graph or such an int matrix as
 * an aligned text table labelled by fDimensions.
 */
package JalriTix;

import TorvaRa.IntDistance;
import TorvaRa.PrefCompare;
import TorvaRa.Utils;

import RemObjects.Elements.RTL.Environment;
import RemObjects.Elements.RTL.List;
import RemObjects.Elements.RTL.__Extensions;

import java.util.ArrayList;

public class PathGraph
{

  /**
   * Row and column labels, one per graph position; the printing methods read entries 0 to
   * getCount()-1, so the list needs at least that many.
   */
  ArrayList<String> fDimensions;
  /**
   * Rule indices of the function, one per graph position; MakeGraph maps position row to rule
   * fIndices[row].
   */
  int[] fIndices;
  /**
   * Signed adjacency matrix: null marks an incomparable pair, and MakeGraph sets the sign from the
   * rule comparison.
   */
  Integer[][] fGraph;

  public Integer getElement(int aIdx1, int aIdx2)
  {
    Integer result = null;
    result = this.fGraph[aIdx1][aIdx2];
    return result;
  }

  public void setElement(int aIdx1, int aIdx2, Integer aValue)
  {
    this.fGraph[aIdx1][aIdx2] = aValue;
  }

  public int getUpward(int aIdx1, int aIdx2)
  {
    int result = 0;
    Integer lElement = null;
    lElement = this.getElement(aIdx1, aIdx2);
    Integer lValue;
    // A null, zero or negative cell counts as no upward edge, so a cell of -2 gives 0 and a cell
    // of 3 gives 3.
    boolean lNone = (lElement != null ? true : false) == false;
    if (!lNone)
    {
      lNone = lElement <= 0;
    }
    lValue = lNone ? 0 : lElement;
    result = lValue != null ? lValue : 0;
    return result;
  }

  public int getDownward(int aIdx1, int aIdx2)
  {
    int result = 0;
    Integer lElement = null;
    lElement = this.getElement(aIdx1, aIdx2);
    Integer lValue;
    boolean lNone = (lElement != null ? true : false) == false;
    if (!lNone)
    {
      // Mirror of getUpward: only a negative cell counts and its sign is flipped, so -2 gives 2
      // while null, 0 or 5 give 0.
      lNone = lElement >= 0;
    }
    lValue = lNone ? 0 : lElement != null ? -lElement : null;
    result = lValue != null ? lValue : 0;
    return result;
  }

  /**
   * Rows and columns run over the length of fIndices, and the rules fIndices[row] and fIndices[col]
   * are passed to CompareRules and getArgValues. The graph must already be at least that size.
   */
  protected void MakeGraph(DexiTabularFunction aFunct, IntDistance aDistance)
  {
    // A null distance falls back to a HammingDistance over the two rules' argument values.
    if (aDistance == null)
      aDistance = new HammingDistance();
    int lastRow = (this.fIndices != null ? this.fIndices.length : 0) - 1;
    int row = 0;
    if (row <= lastRow)
    {
      int rowEnd = lastRow + (1);
      do
      {
        int lastCol = (this.fIndices != null ? this.fIndices.length : 0) - 1;
        int col = 0;
        if (col <= lastCol)
        {
          int colEnd = lastCol + (1);
          do
          {

            int lDistance = 0;
            // The diagonal is set to 0 without calling CompareRules, so a rule is never compared
            // with itself.
            if (row == col)
              this.setElement(row, col, 0);
            else
            {
              int lCompare = aFunct.CompareRules(this.fIndices[row], this.fIndices[col]);
              if (lCompare == PrefCompare.No)
                this.setElement(row, col, null);
              else
              {
                // The distance is computed only for comparable pairs; a distance of 2 is stored as
                // -2 when the outcome is Greater and as 2 for any other outcome except No.
                lDistance = aDistance.Invoke(aFunct.getArgValues(this.fIndices[row]), aFunct.getArgValues(this.fIndices[col]));
                if (lCompare == PrefCompare.Greater)
                  lDistance = -lDistance;
                this.setElement(row, col, lDistance);
              }
            }
          }
          while (++col != colEnd);
        }
      }
      while (++row != rowEnd);
    }
  }

  /**
   * Every slot receives the same aInit value; aLen 0 gives an empty array, and a negative aLen
   * throws NegativeArraySizeException on allocation.
   */
  public static Integer[] NewGraphRow(int aLen, Integer aInit)
  {
    Integer[] result = null;
    result = new Integer[aLen];
    int last = (result != null ? result.length : 0) - 1;
    int idx = 0;
    if (idx <= last)
    {
      int end = last + (1);
      do
      {
        result[idx] = aInit;
      }
      while (++idx != end);
    }
    return result;
  }

  /**
   * Each row is a separate array from NewGraphRow, so rows can be replaced or edited
   * independently; aLen1 of 0 yields no rows.
   */
  public static Integer[][] NewGraph(int aLen1, int aLen2, Integer aInit)
  {
    Integer[][] result = null;
    result = new Integer[aLen1][];
    int last = (result != null ? result.length : 0) - 1;
    int idx = 0;
    if (idx <= last)
    {
      int end = last + (1);
      do
      {
        result[idx] = NewGraphRow(aLen2, aInit);
      }
      while (++idx != end);
    }
    return result;
  }

  /**
   * Two positions are neighbours when a positive entry links them in either direction; zero and
   * negative entries are ignored, and both indexes must lie inside the matrix.
   */
  public static boolean Neighbor(int[][] aTransitiveReduction, int aIdx1, int aIdx2)
  {
    boolean result = false;
    boolean neighbor;
    if (aTransitiveReduction[aIdx1][aIdx2] > 0)
    {
      neighbor = true;
    }
    else
    {
      neighbor = aTransitiveReduction[aIdx2][aIdx1] > 0;
    }

    result = neighbor;
    return result;
  }

  public static String PathGraphToString(JalriTix.PathGraph aGraph, Integer[][] aMatrix)
  {
    String result = null;
    // A null aMatrix prints the graph's own cells; another Integer matrix can be passed instead,
    // but labels and widths still come from aGraph.
    if (aMatrix == null)
      aMatrix = aGraph.getGraph();
    StringBuilder sb = new StringBuilder();
    String spaces;
    int lMaxWidth = 0;
    int[] lWidths = Utils.NewIntArray(aGraph.getCount(), 0);
    int lastIdx = aGraph.getCount() - 1;
    int idx = 0;
    if (idx <= lastIdx)
    {
      int idxEnd = lastIdx + (1);
      do
      {
        String name = List.getItem__$mapped__(aGraph.getDimensions(), idx);
        int nameLen = name.length();
        // The width for position idx is the largest of its label length, 3 and the text length of
        // each cell in row idx, plus one separating space; label "a" with cells "-12" and "4"
        // gives max(1,3,3)+1 = 4.
        int lWidth = Math.max(nameLen, 3);
        int lastCol = aGraph.getCount() - 1;
        int col = 0;
        if (col <= lastCol)
        {
          int colEnd = lastCol + (1);
          do
          {
            String cell = Utils.NullableIntToStr(aMatrix[idx][col]);
            int cellLen = cell.length();
            lWidth = Math.max(lWidth, cellLen);
          }
          while (++col != colEnd);
        }
        lWidth++;
        lWidths[idx] = lWidth;
        lMaxWidth = Math.max(lMaxWidth, lWidth);
      }
      while (++idx != idxEnd);
    }
    // The label column is one wider than the widest position, and the header starts with that many
    // spaces so the headings line up over the cells.
    lMaxWidth++;
    spaces = Utils.ChStr(lMaxWidth, (char) 32);
    if (!RemObjects.Elements.RTL.String.op_Equality(spaces, null))
      sb.append(spaces);
    int lastHead = aGraph.getCount() - 1;
    int head = 0;
    if (head <= lastHead)
    {
      int headEnd = lastHead + (1);
      do
      {
        String padded = Utils.PadRight(List.getItem__$mapped__(aGraph.getDimensions(), head), lWidths[head]);
        if (!RemObjects.Elements.RTL.String.op_Equality(padded, null))
          sb.append(padded);
      }
      while (++head != headEnd);
    }
    sb.append(Environment.getLineBreak());
    int lastRow = aGraph.getCount() - 1;
    int row = 0;
    if (row <= lastRow)
    {
      int rowEnd = lastRow + (1);
      do
      {
        String label = Utils.PadTo(List.getItem__$mapped__(aGraph.getDimensions(), row), lMaxWidth, (char) 32);
        if (!RemObjects.Elements.RTL.String.op_Equality(label, null))
          sb.append(label);
        int lastCol = aGraph.getCount() - 1;
        int col = 0;
        if (col <= lastCol)
        {
          int colEnd = lastCol + (1);
          do
          {
            String cell = Utils.PadRight(Utils.NullableIntToStr(aMatrix[row][col]), lWidths[col]);
            if (!RemObjects.Elements.RTL.String.op_Equality(cell, null))
              sb.append(cell);
          }
          while (++col != colEnd);
        }
        sb.append(Environment.getLineBreak());
      }
      while (++row != rowEnd);
    }
    result = __Extensions.ToString(sb);
    return result;
  }

  /**
   * Same layout as PathGraphToString but for a plain int matrix such as the output of
   * TransitiveReduction; aMatrix has no default and must be at least getCount() square.
   */
  public static String PathMatrixToString(JalriTix.PathGraph aGraph, int[][] aMatrix)
  {
    String result = null;
    StringBuilder sb = new StringBuilder();
    String spaces;
    int lMaxWidth = 0;
    int[] lWidths = Utils.NewIntArray(aGraph.getCount(), 0);
    int lastIdx = aGraph.getCount() - 1;
    int idx = 0;
    if (idx <= lastIdx)
    {
      int idxEnd = lastIdx + (1);
      do
      {
        String name = List.getItem__$mapped__(aGraph.getDimensions(), idx);
        int nameLen = name.length();
        int lWidth = Math.max(nameLen, 3);
        int lastCol = aGraph.getCount() - 1;
        int col = 0;
        if (col <= lastCol)
        {
          int colEnd = lastCol + (1);
          do
          {
            String cell = Utils.IntToStr(aMatrix[idx][col]);
            int cellLen = cell.length();
            lWidth = Math.max(lWidth, cellLen);
          }
          while (++col != colEnd);
        }
        lWidth++;
        lWidths[idx] = lWidth;
        lMaxWidth = Math.max(lMaxWidth, lWidth);
      }
      while (++idx != idxEnd);
    }
    lMaxWidth++;
    spaces = Utils.ChStr(lMaxWidth, (char) 32);
    if (!RemObjects.Elements.RTL.String.op_Equality(spaces, null))
      sb.append(spaces);
    int lastHead = aGraph.getCount() - 1;
    int head = 0;
    if (head <= lastHead)
    {
      int headEnd = lastHead + (1);
      do
      {
        String padded = Utils.PadRight(List.getItem__$mapped__(aGraph.getDimensions(), head), lWidths[head]);
        if (!RemObjects.Elements.RTL.String.op_Equality(padded, null))
          sb.append(padded);
      }
      while (++head != headEnd);
    }
    sb.append(Environment.getLineBreak());
    int lastRow = aGraph.getCount() - 1;
    int row = 0;
    if (row <= lastRow)
    {
      int rowEnd = lastRow + (1);
      do
      {
        String label = Utils.PadTo(List.getItem__$mapped__(aGraph.getDimensions(), row), lMaxWidth, (char) 32);
        if (!RemObjects.Elements.RTL.String.op_Equality(label, null))
          sb.append(label);
        int lastCol = aGraph.getCount() - 1;
        int col = 0;
        if (col <= lastCol)
        {
          int colEnd = lastCol + (1);
          do
          {
            String cell = Utils.PadRight(Utils.IntToStr(aMatrix[row][col]), lWidths[col]);
            if (!RemObjects.Elements.RTL.String.op_Equality(cell, null))
              sb.append(cell);
          }
          while (++col != colEnd);
        }
        sb.append(Environment.getLineBreak());
      }
      while (++row != rowEnd);
    }
    result = __Extensions.ToString(sb);
    return result;
  }

  /**
   * aCount fixes the graph size and every cell starts null; aIndices and aDimensions are not
   * checked against aCount.
   */
  public PathGraph(int aCount, int[] aIndices, ArrayList<String> aDimensions)
  {

    try
    {
      if (aCount < 0)
        throw new AssertionError("(aCount >= 0)");
      this.fGraph = NewGraph(aCount, aCount, null);
      // Without indices the positions map to a range from Utils.RangeArray over aCount; given
      // indices go through Utils.CopyIntArray rather than being stored directly.
      this.fIndices = aIndices == null ? Utils.RangeArray(aCount, 0, 1) : Utils.CopyIntArray(aIndices, 0, -1);
      // Labels are derived only after fIndices is set, because IndicesToDimensions reads it.
      if (aDimensions == null)
        this.IndicesToDimensions();
      else
        this.fDimensions = aDimensions;
    }
    finally
    {
    }
  }

  public PathGraph(ArrayList<String> aDimensions, int[] aIndices)
  {

    // The size comes from the label list, so aDimensions must not be null here.
    this(aDimensions.size(), aIndices, aDimensions);
  }

  public PathGraph(int[] aIndices, ArrayList<String> aDimensions)
  {

    // The size comes from the index array, and is 0 when it is null.
    this(aIndices != null ? aIndices.length : 0, aIndices, aDimensions);
  }

  public PathGraph(DexiTabularFunction aFunct, int[] aIndices, IntDistance aDistance)
  {

    // IndicesOf is evaluated in both arguments because the chained call must be the first
    // statement; the graph is sized to the index count and filled by MakeGraph afterwards.
    this(JalriTix.PathGraph.IndicesOf(aFunct, aIndices), JalriTix.PathGraph.DimensionsOf(aFunct, aIndices));
    try
    {
      MakeGraph(aFunct, aDistance);
    }
    finally
    {
    }
  }

  private static int[] IndicesOf(DexiTabularFunction aFunct, int[] aIndices)
  {

    // A null function fails here with AssertionError before any graph is allocated.
    if (aFunct == null)
      throw new AssertionError("(aFunct <> nil)");
    if (aIndices == null)
      return Utils.RangeArray(aFunct.getCount(), 0, 1);
    return aIndices;
  }

  private static ArrayList<String> DimensionsOf(DexiTabularFunction aFunct, int[] aIndices)
  {

    int[] indices = JalriTix.PathGraph.IndicesOf(aFunct, aIndices);
    ArrayList<String> lDimensions = (ArrayList) List.$New__withCapacity(indices != null ? indices.length : 0);
    int last = (indices != null ? indices.length : 0) - 1;
    int idx = 0;
    if (idx <= last)
    {
      int end = last + (1);
      do
      {
        // Each label is the graph position, not the rule index, followed by the rule's argument
        // values, so position 2 is labelled "2: " and then the values text.
        String item = String.format("%d: %s", idx, Utils.IntArrayToStr(aFunct.getArgValues(indices[idx])));
        lDimensions.add(item);
      }
      while (++idx != end);
    }
    return lDimensions;
  }

  public void IndicesToDimensions()
  {

    // Replaces any existing labels with the text of each rule index, one per entry of fIndices.
    this.fDimensions = (ArrayList) List.$New__withCapacity(this.fIndices != null ? this.fIndices.length : 0);
    int last = (this.fIndices != null ? this.fIndices.length : 0) - 1;
    int idx = 0;
    if (idx <= last)
    {
      int end = last + (1);
      do
      {
        String item = Utils.IntToStr(this.fIndices[idx]);
        this.fDimensions.add(item);
      }
      while (++idx != end);
    }
  }

  public int[][] TransitiveReduction(boolean aUpward)
  {

    int[][] result = null;
    // The result starts as the upward or downward view of the signed graph, so every entry is
    // non-negative and the diagonal is 0.
    result = Utils.NewIntMatrix(this.getCount(), this.getCount(), 0);
    int last = this.getCount() - 1;
    int row = 0;
    if (row <= last)
    {
      int rowEnd = last + (1);
      do
      {
        int lastCol = this.getCount() - 1;
        int col = 0;
        if (col <= lastCol)
        {
          int colEnd = lastCol + (1);
          do
          {
            result[row][col] = aUpward ? this.getUpward(row, col) : this.getDownward(row, col);
          }
          while (++col != colEnd);
        }
      }
      while (++row != rowEnd);
    }
    int lastMid = this.getCount() - 1;
    int mid = 0;
    if (mid <= lastMid)
    {
      int midEnd = lastMid + (1);
      do
      {
        int lastI = this.getCount() - 1;
        int i = 0;
        if (i <= lastI)
        {
          int iEnd = lastI + (1);
          do
          {
            // An edge from i to k is cleared whenever some mid has positive edges i to mid and mid
            // to k in the matrix as updated so far; with 0→1 = 1, 1→2 = 1 and 0→2 = 2, mid 1 sets
            // result[0][2] to 0.
            if (result[i][mid] > 0)
            {
              int lastK = this.getCount() - 1;
              int k = 0;
              if (k <= lastK)
              {
                int kEnd = lastK + (1);
                do
                {
                  if (result[mid][k] > 0)
                    result[i][k] = 0;
                }
                while (++k != kEnd);
              }
            }
          }
          while (++i != iEnd);
        }
      }
      while (++mid != midEnd);
    }
    return result;
  }

  public ArrayList<String> getDimensions()
  {

    return this.fDimensions;
  }

  public void setDimensions(ArrayList<String> value)
  {

    this.fDimensions = value;
  }

  public int[] getIndices()
  {

    return this.fIndices;
  }

  public void setIndices(int[] value)
  {

    this.fIndices = value;
  }

  /**
   * Returns the stored matrix itself, so edits through it change this graph; setGraph does not
   * adjust fIndices or fDimensions to a new size.
   */
  public Integer[][] getGraph()
  {

    return this.fGraph;
  }

  public void setGraph(Integer[][] value)
  {

    this.fGraph = value;
  }

  /**
   * Returns the stored row array, so writes to it change the graph.
   */
  public Integer[] getRow(int aIdx)
  {
    Integer[] result = null;
    result = this.fGraph[aIdx];
    return result;
  }

  public void setRow(int aIdx, Integer[] value)
  {

    this.fGraph[aIdx] = value;
  }

  /**
   * The count is the number of graph rows, not the length of fIndices or fDimensions, and 0 when
   * no graph is set.
   */
  public int getCount()
  {
    int result = 0;
    result = this.fGraph != null ? this.fGraph.length : 0;
    return result;
  }

}
