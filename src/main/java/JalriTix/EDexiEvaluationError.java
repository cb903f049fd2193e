/*
 * Checked subclass of EDexiError whose constructors only forward their arguments, giving callers a
 * distinct type to catch alone or, through EDexiError, with the others.
 */
package JalriTix;

public class EDexiEvaluationError extends EDexiError {



  public EDexiEvaluationError(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

  public EDexiEvaluationError(Throwable cause) {
    super(cause);
  }

  public EDexiEvaluationError(String message, Throwable cause) {
    super(message, cause);
  }

  public EDexiEvaluationError(String message) {
    super(message);
  }

  public EDexiEvaluationError() {
    super();
  }
}
