/*
 * Checked subclass of EDexiError whose constructors only forward their arguments, giving callers a
 * distinct type to catch alone or, through EDexiError, with the others.
 */
package JalriTix;

public class EDexiGeneratorError extends EDexiError {

  public EDexiGeneratorError(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

  public EDexiGeneratorError(Throwable cause) {
    super(cause);
  }

  public EDexiGeneratorError(String message, Throwable cause) {
    super(message, cause);
  }

  public EDexiGeneratorError(String message) {
    super(message);
  }

  public EDexiGeneratorError() {
    super();
  }
}
