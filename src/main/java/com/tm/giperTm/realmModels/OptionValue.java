package com.tm.giperTm.realmModels;

import com.yariksoffice.lingver.Lingver;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A value of an option (optIds holds the ids of its options), imported by Realm from the option
 * values JSON, so the field names are the JSON keys.
 */
public class OptionValue extends RealmObject {
    @PrimaryKey
    private Long id;
    private String code;
    private RealmList<OptId> optIds;
    private RealmList<Description> descriptions;

    public String getCode() {
        return code;
    }

    /**
     * The name in the app language, ignoring case; without a match the last non-null name, and
     * "" without descriptions.
     */
    public String getLocaleName() {
        String result = "";
        String language = Lingver.getInstance().getLanguage();
        if (descriptions != null) {
            for (Description desc : descriptions) {
                if (desc.getName() != null) {
                    result = desc.getName();
                }
                if (desc.getLang() != null && desc.getLang().equalsIgnoreCase(language)) {
                    return desc.getName();
                }
            }
        }
        return result;
    }
}
