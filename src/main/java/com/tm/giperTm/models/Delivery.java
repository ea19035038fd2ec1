package com.tm.giperTm.models;

import com.google.gson.annotations.SerializedName;

/**
 * The delivery details last used for a cart; region is a Region id.
 */
public class Delivery {
    @SerializedName("name")
    private String name;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("address")
    private String address;
    @SerializedName("region")
    private String region;

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

    public String getRegion() {
        return region;
    }
}
