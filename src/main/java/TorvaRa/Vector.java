/*
 * Holds a private int array behind a private constructor.
 */
package TorvaRa;

final class Vector {
		private int[] alias;
		private Vector() {
		super();
	}
}
