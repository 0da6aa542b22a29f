/*
 * Four public, mutable static year values that any caller may read or reassign.
 */
package device.info;

public class BuildYears {
   public static int buildYearA=2013;
    public static int buildYearB=2013;
    public static int buildYearC=2014;
    public static int buildYearD=2015;
}
