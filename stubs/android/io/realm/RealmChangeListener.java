// Stand-in for Realm Java (io.realm): told when an asynchronous query's results have arrived.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
