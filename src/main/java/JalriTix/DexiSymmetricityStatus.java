/*
 * Holds two lists of integer pairs and two compatibility flags, which combine into one overall
 * check.
 */
package JalriTix;

import TorvaRa.IntPair;

import java.util.ArrayList;

public class DexiSymmetricityStatus 
{
	public ArrayList<IntPair> CanEnforce;
	
	public ArrayList<IntPair> Asymmetric;
	
	public boolean ArgsCountCompatible;
	
	public boolean ArgsOrderCompatible;
	
	public boolean getArgsCompatible()
	{
		// This is true only when both flags are true.
		return (!ArgsCountCompatible) ? false : ArgsOrderCompatible;
	}
}
