/*
 * Holds one piece of value text with two flags, quoted and delimiter, both false until set; the
 * parser reads these flags to decide how to treat each token.
 */
package JalriTix;

public class DexiValueToken {

	private String str;

	public String getStr() {
		return str;
	}

	public void setStr(String value) {
		str = value;
	}

	private boolean isQuoted = false;

	public boolean getIsQuoted() {
		return isQuoted;
	}

	public void setIsQuoted(boolean value) {
		isQuoted = value;
	}

	private boolean isDelimiter = false;

	public boolean getIsDelimiter() {
		return isDelimiter;
	}

	public void setIsDelimiter(boolean value) {
		isDelimiter = value;
	}

	public DexiValueToken(String aStr) {
		super();
		str = aStr;
	}
}
