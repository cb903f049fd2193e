/*
 * Holds an ordered list of label-and-object pairs, supports lookup by label or by object
 * reference, and copies out the objects or the labels in list order.
 */
package JalriTix;

import java.util.ArrayList;

public class DexiStrings<TDexiClass extends DexiObject> extends ArrayList<DexiEntry<TDexiClass>> 
{
	public void Add(String aStr, TDexiClass aObj)
	{	
		DexiEntry<TDexiClass> entry = new DexiEntry<TDexiClass>(aStr, aObj);
		super.add(entry);
	}
	
	public void Add(TDexiClass aObj)
	{
		// A null object is stored with a null label, so getName is never called on null.
		Add((aObj == null) ? null : aObj.getName(), aObj);
	}
	
	
	public int IndexOf(String aStr)
	{
		int Result = 0;
		Result = -1;
		var lastIndex = this.size() - 1;
		for (var i = 0; i <= lastIndex; i++)
		{
			// The first match wins, so later duplicate labels are never found; an empty list
			// returns -1.
			if (RemObjects.Elements.RTL.String.op_Equality(this.get(i).getStr(), aStr))
			{
				Result = i;
				return Result;
			}
		}
		return Result;
	}
	
	
	public int IndexOfObject(TDexiClass aObj)
	{
		int Result = 0;
		Result = -1;
		var lastIndex = this.size() - 1;
		for (var i = 0; i <= lastIndex; i++)
		{
			// This compares references, not equals, so an equal but distinct object is not found.
			if (this.get(i).getObj() == aObj)
			{
				Result = i;
				return Result;
			}
		}
		return Result;
	}
	
	
	public DexiList<TDexiClass> ToList()
	{
		DexiList<TDexiClass> Result = null;
		Result = new DexiList<TDexiClass>();
		var lastIndex = this.size() - 1;
		for (var i = 0; i <= lastIndex; i++)
		{
			Result.add(this.get(i).getObj());
		}
		return Result;
	}
	
	
	public ArrayList<String> ToStrings()
	{
		ArrayList<String> Result = null;
		Result = new ArrayList<>();
		var lastIndex = this.size() - 1;
		for (var i = 0; i <= lastIndex; i++)
		{
			Result.add(this.get(i).getStr());
		}
		return Result;
	}

}
