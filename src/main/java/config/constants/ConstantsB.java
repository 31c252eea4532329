/*
 * Holds one mutable static int, starting at 2, shared across the process.
 */
package config.constants;

public class ConstantsB {
    public static int value=2;
}
