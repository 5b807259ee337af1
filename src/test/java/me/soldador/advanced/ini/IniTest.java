/*
 * Checks Ini's put, init and destroy order with Initers that log each hook. Named's destroy also
 * looks up Late through ini, so the log shows that Initers are still reachable while destroy runs.
 * Outer puts one Initer from its constructor and another from init, covering both ways an Initer
 * can be put.
 */
package me.soldador.advanced.ini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Ini's order rules, on which UtilM's start and stop (and so every library job) rest.
 */
class IniTest {

    final Ini ini = new Ini();
    final List<String> log = new ArrayList<>();

    class Named implements Initer {
        final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public void init() {
            log.add("init " + name);
        }

        @Override
        public void destroy() {
            log.add("destroy " + name + " sees " + ini.get(Late.class).name);
        }
    }

    class Outer extends Named {
        Outer() {
            super("outer");
            // This runs before ini.put(new Outer()) adds outer, so inner comes first in the list.
            ini.put(new Named("inner"));
        }

        @Override
        public void init() {
            super.init();
            // Late is added while Ini.init's index loop runs, so the same pass starts it.
            ini.put(new Late());
        }
    }

    class Late extends Named {
        Late() {
            super("late");
        }
    }

    @Test
    void initAndDestroyInPutOrder() {
        Outer outer = ini.put(new Outer());
        // Late exists only once outer's init has run.
        assertNull(ini.get(Late.class));
        ini.init();
        assertSame(outer, ini.get(Outer.class));
        // get returns the first match: inner is a Named and comes before outer, which is a Named
        // too.
        assertEquals("inner", ini.get(Named.class).name);
        ini.destroy();
        assertEquals(List.of("init inner", "init outer", "init late",
                "destroy inner sees late", "destroy outer sees late", "destroy late sees late"), log);
        // destroy clears the list, so nothing is found afterwards.
        assertNull(ini.get(Named.class));
    }
}
