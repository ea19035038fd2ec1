// Stand-in for Realm Java (io.realm): a list field of a model object, kept as a plain list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public E first() {
        return get(0);
    }
}
