package me.soldador.advanced.ini;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the put Initers in put order, finds them by class and starts or stops them all at once.
 */
public class Ini {

    private final List<Initer> initerList = new ArrayList<>();

    /**
     * Returns its argument so a registration can be written inline. An Initer that puts others
     * while it is constructed ends up after them.
     */
    public <T extends Initer> T put(T initer) {
        this.initerList.add(initer);
        return initer;
    }

    /**
     * The first Initer of the class, or null when none was put.
     */
    public <T> T get(Class<T> clazz) {
        for (Initer initer : this.initerList) {
            if (clazz.isInstance(initer)) return clazz.cast(initer);
        }
        return null;
    }

    public void init() {
        // By index, so Initers put during another's init are started too.
        for (int i = 0; i < this.initerList.size(); i++) this.initerList.get(i).init();
    }

    /**
     * Destroys every Initer in put order, then forgets them. They stay reachable through get while
     * being destroyed, since a destroy may fire events that other Initers handle.
     */
    public void destroy() {
        new ArrayList<>(this.initerList).forEach(Initer::destroy);
        this.initerList.clear();
    }
}
