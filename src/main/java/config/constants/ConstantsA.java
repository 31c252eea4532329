/*
 * Holds two mutable static ints, starting at 1 and 2, that any code can read or reassign.
 */
package config.constants;

public class ConstantsA {
    public static int first=1;
    public static int second=2;
}
