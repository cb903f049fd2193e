/*
 * Checked exception used for this package's errors; each constructor passes its arguments straight
 * to the matching Exception constructor. The value tokenizer throws it for unparsable input.
 */
package JalriTix;

public class EDexiError extends Exception {

  public EDexiError(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

  public EDexiError(Throwable cause) {
    super(cause);
  }

  public EDexiError(String message, Throwable cause) {
    super(message, cause);
  }

  public EDexiError(String message) {
    super(message);
  }

  public EDexiError() {
    super();
  }
}
