/*
 * Builds a report that, for each alternative the report parameters select, lists the attributes
 * where it scores badly (weak points) and well (strong points). MakeReport writes a title section
 * and then one section per selected alternative, calling Selective twice for each. Selective walks
 * the attribute tree from the parameters' root through CollectAttributes, which gathers matching
 * attributes in depth-first order. It then writes them as a two-column table, or as a single
 * "none" line when nothing qualifies.
 */
package JalriTix;

import TorvaRa.RptCell;
import TorvaRa.RptFormatSettings;
import TorvaRa.RptLine;
import TorvaRa.RptRow;
import TorvaRa.RptSection;
import TorvaRa.RptTable;

public class DexiSelectiveExplanationReport extends DexiReport {

  public String getReportType()
  {
    String Result = null;
    Result = "SELECTIVE";
    return Result;
  }

  /**
   * There are two columns: the attribute in tree form and the alternative's value. TabHead and
   * TabAtt each fill one cell per column, in this order.
   */
  protected void TabColumns(RptTable aTable)
  {
                                                    
    aTable.AddColumn("Attribute"); 
    aTable.AddColumn("Alternative"); 
  } 

  protected void TabHead(RptTable aTable, int aAlt)
  {
      RptCell lCell;                                                               
    RptRow lHead = aTable.NewRow(); 
      lHead.Liner(1);                                            
      lCell = lHead.NewCell(); 
      lCell.Wr(DexiString.RAttribute, getFormatTableHead());                          
      lCell = lHead.NewCell(); 
      // The second header cell carries the alternative's name rather than a fixed label.
      lCell.Wr(getModel().getAlternative(aAlt).getName(), 
            getFormatTableHead());                          
      lHead.EndLiner();                                      
  }   

  protected void TabAtt(RptTable aTable, DexiAttribute aAtt,
  int aAlt)
  {
      RptCell lCell;                                         
      RptRow lRow; 
                                                             
      // The value is read from the model on each call, so the row shows the alternative as it
      // stands when the report is made.
      DexiValue lValue = getModel().getAlternative(aAlt).
        getValue(aAtt); 
                                                             
      lRow = aTable.NewRow();                                   
                                                             
      lCell = lRow.NewCell(); 
      this.WrTreeAttribute(lCell, aAtt, true, false);              

      lCell = lRow.NewCell(); 
      // The value is formatted against the attribute's own scale.
      lCell.Wr(fScaleStrings.
        ValueOnScaleComposite(lValue, aAtt.getScale()));
  } 

  protected void CollectAttributes(DexiAttribute aAtt, int aAlt, 
    DexiList<DexiAttribute> aList, boolean aGood)
  {
    
    // An attribute is a candidate only if the parameters select it and it has a scale, because the
    // IsGood and IsBad tests below need a scale.
    if ((getParameters().IsSelected(aAtt)) && 
      ((aAtt == null ? null : aAtt.getScale()) != null))
    {
    
      DexiValue lValue = getModel().getAlternative(aAlt).getValue(aAtt);
      // aGood picks the test: true keeps the values the scale rates good, and false keeps those it
      // rates bad.
      if ((aGood ? aAtt.getScale().IsGood(lValue) : 
        aAtt.getScale().IsBad(lValue)) != false)
      {
        aList.add(aAtt);
      }
    }
                                                           
    // Inputs are visited whether or not the parent qualified, so a qualifying input still appears
    // under a skipped parent. The list ends up in parent-before-inputs order.
    for (int lIdx = 0, lLastInp = aAtt.getInpCount() - 1; lIdx <= lLastInp; lIdx++)
    {
      CollectAttributes(aAtt.getInputs(lIdx), aAlt, aList, aGood); 
    }
  }   

  protected void Selective(RptSection aSection, int aAlt, boolean aGood, 
    String aHead) 
  {
    String lTitle;
    DexiList<DexiAttribute> lList = null; 
                                      
      ClearParents(); 
                                                             
      aSection.NewLine(1.0).Wr(aHead);
      aSection.NewLine(1.0); 

      lList = new DexiList(); 
      {Iterable<DexiAttribute> lRooted = Rooted(getRoot());
      if (lRooted != null)
      for (DexiAttribute lAtt : lRooted)
      {
       CollectAttributes(lAtt, aAlt, lList, aGood); 
      }} 
                                                           
      // An empty list gets a single "none" line instead of a table.
      if (lList.size() == 0) 
      {
        aSection.NewLine(1.0).Wr(DexiString.RNone);
      } 
      else
      {
        // The table title uses the zero-based index, for example "Alternative 0" for the first
        // alternative, while the header row shows its name.
        lTitle = String.format("Alternative %d", aAlt); 
        RptTable lTable = aSection.NewTable(lTitle, 0); 
        TabColumns(lTable); 
        TabHead(lTable, aAlt); 
          {Iterable<DexiAttribute> lCollected = lList;
        if (lCollected != null)
        for(DexiAttribute lAtt : lCollected)
        {
          TabAtt(lTable, lAtt, aAlt); 
        }}
      }
                                                           
      aSection.NewLine(1.0);
  } 

  public void MakeReport(boolean aClear) throws Throwable
  {
   String lTitle;
    RptSection lSection;
    RptLine lLine;
                                    
    // A model is required; without one the report stops with AssertionError before anything is
    // written.
    if ((getModel() == null))
        throw new AssertionError( "(Model <> nil)");
    BeginReport(aClear);
                                                           
    lTitle = DexiString.RSelectiveExplanation;
    lSection = getReport().NewSection(lTitle, getReport().getSectionBreak());
    lSection.NewLine(1.0).Wr(lTitle, getFormatSection());
    lSection.NewLine(1.0);
                                                           
    // Alternatives are visited by index from 0 to getAltCount()-1, and only those the parameters
    // select get a section.
    for (int lAlt = 0, lLastAlt = getModel().getAltCount() - 1; lAlt <= lLastAlt; lAlt++)
    {
      if (getParameters(). IsSelected(lAlt))
      {
        // Alternative "lAlt"
        lTitle = String.format("Alternative "+"%d", lAlt);
        // Each selected alternative gets its own section, where weak points are written before
        // strong points.
        lSection = getReport().NewSection(lTitle, getReport().getSectionBreak());
        lLine = lSection.NewLine(1.0);
        lLine.Wr("Alternative: ");
        lLine.Wr(getModel().getAlternative(lAlt).getName(), RptFormatSettings.BoldFormat);
        lSection.NewLine(1.0);
        
        // Weak points:
        Selective(lSection, lAlt, false, DexiString.RWeakPoints);
        
        // Strong points:
        Selective(lSection, lAlt, true, DexiString.RStrongPoints);
      } 
    } //for
  }

    /**
     * The root is stored in the parameters, so getting or setting it here reads or changes the
     * shared parameter object.
     */
    public DexiAttribute getRoot() {
        return getParameters().getRoot();
    }
    public void setRoot(DexiAttribute value) {
        getParameters().setRoot(value);
    }

    public DexiSelectiveExplanationReport(DexiReportParameters aParameters, DexiReportFormat aFormat)
    {
      super(aParameters, aFormat);
    }

    public DexiSelectiveExplanationReport(String aTitle, DexiReportParameters aParameters,
      DexiReportFormat aFormat)
    {
      super(aTitle, aParameters, aFormat);
    }
}
