/*
 * Pins UtilA's outputs with worked values, including the Russian plural forms, placeholder
 * handling of null and repeats, and page rounding.
 */
package me.soldador.advanced.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

/**
 * UtilA's rules that the text and config helpers and the chat pages rest on: time strings, placeholders, pages, map entries.
 */
class UtilATest {

    @Test
    void timeStringsAlternateNumbersAndUnits() {
        // 93911 seconds split into 1, 2, 5 and 11; 2 takes the 2..4 form, and 11 takes the third
        // form although it ends in 1.
        assertEquals("1 день 2 часа 5 минут 11 секунд", UtilA.utterTimeString(86400 + 7200 + 300 + 11));
        // 21 ends in 1 and is outside 11..14, so it takes the singular form "минута".
        assertEquals("21 минута 12 секунд", UtilA.utterTimeString(21 * 60 + 12));
        // With no nonzero part, 0 falls to the third form of the seconds unit.
        assertEquals("0 секунд", UtilA.utterTimeString(0));
        assertEquals("1 ч 1 мин 1 сек", UtilA.shortTimeString(3661));
        assertEquals("0 сек", UtilA.shortTimeString(0));
        // One second of slack, since a second boundary may pass between the two clock reads.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - UtilA.timestamp()) <= 1);
        assertTrue(UtilA.isInteger("-12"));
        assertFalse(UtilA.isInteger("1.5"));
    }

    @Test
    void placeholdersPagesAndEntries() {
        // Every occurrence of a key is replaced, not only the first.
        assertEquals("a 1 1", UtilA.placeholders("a {n} {n}", Map.of("{n}", "1")));
        assertEquals("a {n}", UtilA.placeholders("a {n}", null));
        assertNull(UtilA.placeholders((String) null, Map.of("{n}", "1")));
        List<String> lines = List.of("{n}", "x");
        // A null map gives back the same list object, not a copy.
        assertSame(lines, UtilA.placeholders(lines, null));
        assertEquals(List.of("2", "x"), UtilA.placeholders(lines, Map.of("{n}", "2")));
        AtomicInteger calls = new AtomicInteger();
        Map<String, Supplier<String>> suppliers = Map.of("{c}", () -> String.valueOf(calls.incrementAndGet()));
        // Each call asks the supplier again, so the counter shows 1 and then 2.
        assertEquals("1", UtilA.placeholdersWithSupplier("{c}", suppliers));
        assertEquals("2", UtilA.placeholdersWithSupplier("{c}", suppliers));
        // (0 + 4) / 5 is 0, so no entries give no pages.
        assertEquals(0, UtilA.maxPage(5, 0));
        assertEquals(1, UtilA.maxPage(5, 1));
        assertEquals(3, UtilA.maxPage(5, 15));
        assertEquals(4, UtilA.maxPage(5, 16));
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("b", 1);
        map.put("a", 2);
        // LinkedHashMap keeps insertion order, so index 1 is "a", put second.
        assertEquals(Map.entry("a", 2), UtilA.getMapEntryByIndex(map, 1));
    }
}
