/*
 * Int constants Down (0) and Up (1), plus a package-private value field.
 */
package TorvaRa;

public final class OffsetRounding {
	public static final int Down = 0;
	public static final int Up = 1;
	
	int value;
}
