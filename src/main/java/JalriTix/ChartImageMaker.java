/*
 * Callback that builds a report image for a model and chart parameters at a given width and
 * height.
 */
package JalriTix;

import TorvaRa.IRptImage;

public interface ChartImageMaker {
    IRptImage Invoke(DexiModel aModel, DexiChartParameters aChartParams, int aWidth, int aHeight);
}
