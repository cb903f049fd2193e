/*
 * Holds the formatting options a report is built with: the software and model file names, six
 * RptFormatSettings objects for the heading, sections, table heads and three kinds of attribute
 * entries, plus a font name and size. The model constructor fills every field with defaults, and
 * the copy constructor first applies those defaults and then overwrites them from another
 * instance. Each field also has a plain getter and setter.
 */
package JalriTix;

import TorvaRa.RptFormatSettings;

public class DexiReportFormat
{

String fSoftware;
String fFileName;
RptFormatSettings fFormatHead;
RptFormatSettings fFormatSection;
RptFormatSettings fFormatTableHead;
RptFormatSettings fFormatAttLink;
RptFormatSettings fFormatAttBasic;
RptFormatSettings fFormatAttAggregate;
String fFontName;
double fFontSize;

/**
 * Constructs a DexiReportFormat instance and assigns default values to all properties.
 */
public DexiReportFormat(DexiModel aModel)
{
	fSoftware = DexiString.getDexSoftware();
	// A null model gives an empty file name rather than a null one.
	if (aModel == null)
		fFileName = "";
	else
		fFileName = aModel.getFileName();
	// The heading and section styles are both bold and differ only in size factor, 1.20 against
	// 1.10; the basic attribute style keeps the constructor's plain settings.
	RptFormatSettings head = new RptFormatSettings(null, 1);
	head.setBold(true);
	head.setSizeFactor(1.20);
	fFormatHead = head;
	RptFormatSettings section = new RptFormatSettings(null, 1);
	section.setBold(true);
	section.setSizeFactor(1.10);
	fFormatSection = section;
	fFormatTableHead = new RptFormatSettings(null, 1);
	fFormatTableHead.setBold(true);
	RptFormatSettings attLink = new RptFormatSettings(null, 1);
	attLink.setBold(true);
	attLink.setItalic(true);
	fFormatAttLink = attLink;
	fFormatAttBasic = new RptFormatSettings(null, 1);
	RptFormatSettings attAggregate = new RptFormatSettings(null, 1);
	attAggregate.setBold(true);
	fFormatAttAggregate = attAggregate;
	// The defaults are a null font name and a size of zero.
	fFontName = null;
	fFontSize = 0.0;
}

/**
 * Copy constructor.
 */
public DexiReportFormat(DexiReportFormat aFormat, DexiModel aModel)
{
	// Calling the default constructor first means a null aFormat leaves the defaults for aModel.
	// Otherwise every field is replaced, including aModel's file name, which gives way to
	// aFormat's.
	this(aModel);
	if (aFormat == null)
		return;
	fSoftware = aFormat.getSoftware();
	fFileName = aFormat.getFileName();
	// The getters return the fields themselves, so this instance and aFormat share the same
	// RptFormatSettings objects, and a change made through one is seen by the other.
	fFormatHead = aFormat.getFormatHead();
	fFormatSection = aFormat.getFormatSection();
	fFormatTableHead = aFormat.getFormatTableHead();
	fFormatAttLink = aFormat.getFormatAttLink();
	fFormatAttBasic = aFormat.getFormatAttBasic();
	fFormatAttAggregate = aFormat.getFormatAttAggregate();
	fFontName = aFormat.getFontName();
	fFontSize = aFormat.getFontSize();
}

public String getSoftware()
{
	return fSoftware;
}
public void setSoftware(String value)
{
	fSoftware = value;
}
public String getFileName()
{
	return fFileName;
}
public void setFileName(String value)
{
	fFileName = value;
}
public RptFormatSettings getFormatHead()
{
	return fFormatHead;
}
public void setFormatHead(RptFormatSettings value)
{
	fFormatHead = value;
}
public RptFormatSettings getFormatSection()
{
	return fFormatSection;
}
public void setFormatSection(RptFormatSettings value)
{
	fFormatSection = value;
}
public RptFormatSettings getFormatTableHead()
{
	return fFormatTableHead;
}
public void setFormatTableHead(RptFormatSettings value)
{
	fFormatTableHead = value;
}
public RptFormatSettings getFormatAttLink()
{
	return fFormatAttLink;
}
public void setFormatAttLink(RptFormatSettings value)
{
	fFormatAttLink = value;
}
public RptFormatSettings getFormatAttBasic()
{
	return fFormatAttBasic;
}
public void setFormatAttBasic(RptFormatSettings value)
{
	fFormatAttBasic = value;
}
public RptFormatSettings getFormatAttAggregate()
{
	return fFormatAttAggregate;
}
public void setFormatAttAggregate(RptFormatSettings value)
{
	fFormatAttAggregate = value;
}
public String getFontName()
{
	return fFontName;
}
public void setFontName(String value)
{
	fFontName = value;
}
/**
 * Font size.
 */
public double getFontSize()
{
	return fFontSize;
}
/**
 * Font size.
 */
public void setFontSize(double value)
{
	fFontSize = value;
}
}
