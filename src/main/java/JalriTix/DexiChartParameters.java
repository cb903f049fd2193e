package JalriTix;

/**
 * What a chart shows; passed to a ChartImageMaker.
 */
public class DexiChartParameters
{
}
