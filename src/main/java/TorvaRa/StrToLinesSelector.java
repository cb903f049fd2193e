/*
 * Maps each string through Utils.TrimCR, as an Elements Linq Selector.
 */
package TorvaRa;

import RemObjects.Elements.Linq.Selector;

final class StrToLinesSelector implements Selector<String,String>  {
	
	public StrToLinesSelector() {}
	
	public final String Invoke(String aItem) {
    		return TorvaRa.Utils.TrimCR(aItem);
	}}
