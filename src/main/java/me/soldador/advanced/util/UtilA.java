package me.soldador.advanced.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class UtilA {

    private static final int[] UNIT_SECONDS = {86400, 3600, 60, 1};
    private static final String[] SHORT_UNITS = {"д", "ч", "мин", "сек"};
    /**
     * Russian word forms for 1, for 2..4 and for 5..20 of each unit.
     */
    private static final String[][] UTTER_UNITS = {
            {"день", "дня", "дней"},
            {"час", "часа", "часов"},
            {"минута", "минуты", "минут"},
            {"секунда", "секунды", "секунд"}
    };

    public static boolean isInteger(String string) {
        try {
            Integer.parseInt(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Seconds since the epoch.
     */
    public static long timestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Days, hours, minutes and seconds in words, zero parts left out: 3725 gives "1 час 2 минуты 5
     * секунд". Number and unit tokens alternate with single spaces, as timeStringColorize reads them.
     */
    public static String utterTimeString(int seconds) {
        return timeString(seconds, true);
    }

    /**
     * Same as utterTimeString with short units: 120 gives "2 мин", 0 gives "0 сек".
     */
    public static String shortTimeString(int seconds) {
        return timeString(seconds, false);
    }

    private static String timeString(int seconds, boolean utter) {
        List<String> tokenList = new ArrayList<>();
        for (int i = 0; i < UNIT_SECONDS.length; i++) {
            int value = seconds / UNIT_SECONDS[i];
            seconds %= UNIT_SECONDS[i];
            if (value != 0) tokenList.add(value + " " + unit(i, value, utter));
        }
        if (tokenList.isEmpty()) return "0 " + unit(UNIT_SECONDS.length - 1, 0, utter);
        return String.join(" ", tokenList);
    }

    private static String unit(int unitIndex, int value, boolean utter) {
        if (!utter) return SHORT_UNITS[unitIndex];
        int mod100 = Math.abs(value) % 100;
        int mod10 = mod100 % 10;
        int form = (mod100 >= 11 && mod100 <= 14) ? 2 : mod10 == 1 ? 0 : (mod10 >= 2 && mod10 <= 4) ? 1 : 2;
        return UTTER_UNITS[unitIndex][form];
    }

    /**
     * Replaces every key of the map with its value. A null string or a null map leaves the string
     * unchanged.
     */
    public static String placeholders(String string, Map<String, String> placeholders) {
        if (string == null || placeholders == null) return string;
        for (Map.Entry<String, String> entry : placeholders.entrySet()) string = string.replace(entry.getKey(), entry.getValue());
        return string;
    }

    /**
     * Returns a new list with each line replaced; a null map returns the list itself.
     */
    public static List<String> placeholders(List<String> stringList, Map<String, String> placeholders) {
        if (stringList == null || placeholders == null) return stringList;
        List<String> copyStringList = new ArrayList<>();
        for (String string : stringList) copyStringList.add(placeholders(string, placeholders));
        return copyStringList;
    }

    /**
     * Like placeholders, with each value asked from its supplier at the time of the call.
     */
    public static String placeholdersWithSupplier(String string, Map<String, Supplier<String>> placeholders) {
        if (string == null || placeholders == null) return string;
        for (Map.Entry<String, Supplier<String>> entry : placeholders.entrySet()) string = string.replace(entry.getKey(), entry.getValue().get());
        return string;
    }

    /**
     * Pages needed to show size entries, pageSize a page: 15 entries of 5 give 3, 16 give 4.
     */
    public static int maxPage(int pageSize, int size) {
        return (size + pageSize - 1) / pageSize;
    }

    /**
     * The entry at the index in the map's iteration order.
     */
    public static <K, V> Map.Entry<K, V> getMapEntryByIndex(Map<K, V> map, int index) {
        Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
        for (int i = 0; i < index; i++) iterator.next();
        return iterator.next();
    }

    public static String number(int number) {
        return String.valueOf(number);
    }
}
