/*
 * Static brand checks against Build.BRAND that decide whether the scanner code runs.
 */
package net.galtaro.runnerapp.helper.scan;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class ScannerVersionChecker
{

    public static final ScannerVersionChecker instance = null;
    /**
     * isSupportedScanner requires an exact match with one of the two listed brand strings, while
     * the other check uses a substring contains.
     */
    public static List<String> supportedBrands = new SupportedBrandList();

    public static boolean isIntermec()
    {

        return Build.BRAND.contains("Intermec");
    }

    public static boolean isSupportedScanner()
    {
        return supportedBrands.contains(Build.BRAND);
    }

    final static class SupportedBrandList extends ArrayList<String>
    {

        SupportedBrandList()
        {
            add("Intermec");
            add("Honeywell");
        }

    }

}
