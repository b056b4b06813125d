/*
 * Builds the string lists that the profile pickers show: ages, months, heights, birth years and
 * day numbers. Each list comes from range, which counts both ends inclusively and formats with
 * Locale.US, so the digits stay ASCII whatever the device locale is.
 */
package com.data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class CommonData {
    /**
     * Built once, and every caller shares this mutable list. 18..67 gives 50 entries.
     */
    private static final List<String> AGES = range(18, 67, "%d");
    private static final List<String> MONTHS = range(1, 12, "%02d");
    /**
     * 150..209 gives 60 entries, from 150cm to 209cm.
     */
    private static final List<String> HEIGHTS = range(150, 209, "%dcm");

    private CommonData() {
    }

    private static List<String> range(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(String.format(Locale.US, format, i));
        return list;
    }

    public static List<String> getAgeList() {
        return AGES;
    }

    /** Birth years for ages 18..67, oldest first. */
    public static List<String> getYearList() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return range(year - 67, year - 18, "%d");
    }

    public static List<String> getHeightList() {
        return HEIGHTS;
    }

    public static List<String> getMonthList() {
        return MONTHS;
    }

    /**
     * A days value below 1 gives an empty list, and 31 gives 01 through 31.
     */
    public static List<String> getDayList(int days) {
        return range(1, days, "%02d");
    }
}
