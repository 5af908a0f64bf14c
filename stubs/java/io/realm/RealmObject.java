// Stand-in for Realm's io.realm.RealmObject: the base class of the stored model classes. It keeps
// no state of its own, so a model is stored and serialised with just its own fields.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public abstract class RealmObject implements RealmModel {

    /** An object that is not bound to a row is valid; a bound one while its row exists. */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            Row row = ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm();
            return row != null && row.getIndex() < row.getTable().size();
        }
        return true;
    }
}
