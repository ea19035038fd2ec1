/*
 * A plain Gson bean pairing a language key with the name in that language; its setters let one be
 * built or changed in code too.
 */
package com.tm.giperTm.models;

import com.google.gson.annotations.SerializedName;

/**
 * The name of an option value in one language.
 */
public class OptValDescription {
    @SerializedName("lang")
    private String lang;
    @SerializedName("name")
    private String name;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
