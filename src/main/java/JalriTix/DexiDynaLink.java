/*
 * Holds one feedback link: the value of fAttribute, read from the trace entry fLag places before
 * the newest, is written into the input fDynaLink.
 */
package JalriTix;

public class DexiDynaLink {

    	
	DexiAttribute fAttribute;
	DexiAttribute fDynaLink;
	int fLag;
	
	/**
	 * Both attributes are required; the lag is stored without checks.
	 */
	public DexiDynaLink(DexiAttribute aAttribute, DexiAttribute aDynaLink, int aLag) throws Throwable {
		if(aAttribute == null) throw new AssertionError("assigned(aAttribute)"); 
		if(aDynaLink == null) throw new AssertionError("assigned(aDynaLink)"); 
		fAttribute = aAttribute;
        fDynaLink = aDynaLink;
        fLag = aLag;
	}

	public DexiAttribute getAttribute() {
		return fAttribute;
	}

	public DexiAttribute getDynaLink() {
		return fDynaLink;
	}

	public int getLag() {
		return fLag;
	}
	
}
