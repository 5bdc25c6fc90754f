// Stand-in for Realm Java's io.realm.RealmList (10.x): an ordered list of links to other stored
// objects. The stand-in keeps the objects themselves; the store writes them as links on commit.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    private final List<E> elementos = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return elementos.get(location);
    }

    @Override
    public int size() {
        return elementos.size();
    }

    @Override
    public E set(int location, E object) {
        return elementos.set(location, object);
    }

    @Override
    public void add(int location, E object) {
        elementos.add(location, object);
        modCount++;
    }

    @Override
    public E remove(int location) {
        modCount++;
        return elementos.remove(location);
    }
}
