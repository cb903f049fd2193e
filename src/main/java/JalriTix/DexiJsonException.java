/*
 * Checked exception. Each constructor passes its arguments straight to the matching Exception
 * constructor, so message, cause, suppression and stack-trace settings behave as they do in
 * Exception.
 */
package JalriTix;

public class DexiJsonException extends Exception 
{	
	  // Constructors
	  public DexiJsonException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace)
	  {
	    super(message, cause, enableSuppression, writableStackTrace);
	  }
	  
	  public DexiJsonException(Throwable cause)
	  {
	    super(cause);
	  }

	  public DexiJsonException(String message, Throwable cause)
	  {
	    super(message, cause);
	  }

	  public DexiJsonException(String message)
	  {	    
	    super(message);
	  }

	  public DexiJsonException()
	  {
	    super();
	  }  
	
}
