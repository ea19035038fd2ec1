// Stand-in for Realm Java (io.realm): the type of the objects the in-process store keeps.
package io.realm;

public interface RealmModel {
}
