// Stand-in for Realm Java (io.realm): the objects a query found, as a snapshot list of the stored objects.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }

    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        for (E e : this) {
            ((RealmObject) e).deleteFromRealm();
        }
        clear();
        return any;
    }
}
