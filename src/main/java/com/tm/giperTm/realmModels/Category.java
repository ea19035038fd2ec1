/*
 * Holds one catalogue category as a Realm object: the children list links nested Category objects,
 * and the parents list keeps parent references as plain strings. getCategoryName picks a display
 * name from the localized descriptions for the app language. Imported fields carry SerializedName
 * keys, while the unannotated fields hold values the app sets itself. Setters exist only for code,
 * name and the four app-side fields, so the imported data can otherwise only be read through this
 * class.
 */
package com.tm.giperTm.realmModels;

import com.google.gson.annotations.SerializedName;
import com.yariksoffice.lingver.Lingver;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * A catalogue category with its sub-categories, imported by Realm from the category list JSON
 * (field names are the JSON keys) and read by Gson inside a product. colorCode, optionUpdateDate,
 * productCount and selected are set by the app.
 */
public class Category extends RealmObject {
    /**
     * Primary key, so Realm keeps at most one category row per id.
     */
    @PrimaryKey
    @Index
    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("descriptions")
    private RealmList<Description> descriptions;
    @SerializedName("depth")
    private int depth;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("webImg")
    private String webImg;
    @SerializedName("mfrFilter")
    private boolean mfrFilter;
    /**
     * Parents are plain strings, not Category links, so reaching a parent takes a separate lookup.
     */
    @SerializedName("parents")
    private RealmList<String> parents;
    /**
     * Children are real Category links, so the whole subtree is stored and read through this list.
     */
    @SerializedName("children")
    private RealmList<Category> children;
    /**
     * These four fields are kept by the app, not read from the JSON; optionUpdateDate is a boxed
     * Long, so it stays null until set.
     */
    private int colorCode;
    private Long optionUpdateDate;
    private int productCount;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The name in the app language, ignoring case; without a match the last non-null name of the
     * descriptions, and without descriptions the plain name.
     */
    public String getCategoryName() {
        // Starting from the plain name gives a category without descriptions a result.
        String result = name;
        if (descriptions != null && !descriptions.isEmpty()) {
            String language = Lingver.getInstance().getLanguage();
            // Each non-null name overwrites result before the language check, so the fallback is
            // the last non-null name in list order; e.g. descriptions [en:"Milk", ru:null] with
            // language "tk" give "Milk".
            for (Description desc : descriptions) {
                if (desc.getName() != null) {
                    result = desc.getName();
                }
                if (desc.getLang() != null && desc.getLang().equalsIgnoreCase(language)) {
                    // A language match returns that description's name even when it is null, with
                    // no fallback.
                    return desc.getName();
                }
            }
        }
        return result;
    }

    public int getDepth() {
        return depth;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWebImg() {
        return webImg;
    }

    public boolean isMfrFilter() {
        return mfrFilter;
    }

    public RealmList<String> getParents() {
        return parents;
    }

    public RealmList<Category> getChildren() {
        return children;
    }

    public int getColorCode() {
        return colorCode;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public Long getOptionUpdateDate() {
        return optionUpdateDate;
    }

    public void setOptionUpdateDate(Long optionUpdateDate) {
        this.optionUpdateDate = optionUpdateDate;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
