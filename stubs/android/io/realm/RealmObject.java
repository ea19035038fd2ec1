// Stand-in for Realm Java (io.realm): base of the model classes kept in the in-process store.
package io.realm;

import java.util.List;

public abstract class RealmObject implements RealmModel {
    /** The store table holding this object, null while it is unmanaged; transient keeps it out of Gson. */
    transient List<RealmModel> realmTable;

    public final void deleteFromRealm() {
        Realm.LOCK.lock();
        try {
            if (realmTable != null) {
                realmTable.removeIf(o -> o == this);
                realmTable = null;
            }
        } finally {
            Realm.LOCK.unlock();
        }
    }
}
