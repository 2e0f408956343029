/*
 * Reports facts about the running Java virtual machine and operating system from system
 * properties: the version as a number, and whether the vendor or OS name starts with a given
 * prefix.
 */
package jc;

import java.util.StringTokenizer;

public class Sniffer {
    public static double getJVMVersion() {
        String vmver = System.getProperty("java.version");
        double version = 0D;
        double power = 1D;
        StringTokenizer st = new StringTokenizer(vmver, ".");
        while (st.hasMoreTokens()) {
            String str = st.nextToken();
            try {
                // Each numeric part is divided by a growing power of ten, and the first
                // non-numeric part ends the scan: "1.8.0_292" gives 1 + 8/10 = 1.8.
                version += Integer.parseInt(str) / power;
                power *= 10D;
            } catch (NumberFormatException e) {
                break;
            }
        }
        return NumberUtils.roundDouble(version, 2, NumberUtils.ROUND_FLOOR);
    }

    public static boolean isMicrosoftVM() {
        return System.getProperty("java.vendor")
                .toLowerCase().startsWith("microsoft");
    }

    public static boolean isSunVM() {
        return System.getProperty("java.vendor")
                .toLowerCase().startsWith("sun");
    }

    public static boolean isWindows() {
        return System.getProperty("os.name")
                .toLowerCase().startsWith("windows");
    }

    public static boolean isMac() {
        return System.getProperty("os.name")
                .toLowerCase().startsWith("mac");
    }
}
