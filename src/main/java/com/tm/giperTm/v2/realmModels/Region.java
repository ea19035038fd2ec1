/*
 * Region stored in Realm and mapped from JSON by Gson. Its id is the primary key, and it has a
 * name in each of two languages.
 */
package com.tm.giperTm.v2.realmModels;

import com.google.gson.annotations.SerializedName;
import com.yariksoffice.lingver.Lingver;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class Region extends RealmObject {
    @PrimaryKey
    @Index
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("nameRu")
    private String nameRu;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns name only when the language is "tk", in any letter case. Every other language, not
     * only Russian, gets nameRu, which is null if it was never set.
     */
    public String getLocaleName() {
        return Lingver.getInstance().getLanguage().equalsIgnoreCase("tk") ? getName() : getNameRu();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameRu() {
        return nameRu;
    }

    public void setNameRu(String nameRu) {
        this.nameRu = nameRu;
    }
}
