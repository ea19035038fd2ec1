/*
 * Holds one product attribute as an option and value pair, which Gson reads from JSON through
 * SerializedName keys. It also keeps display fields such as label, group flag, icon flag,
 * description and title. It can pass between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must write and read fields in the same order. The two nullable Booleans
 * use a three-state byte so that null survives the round trip.
 */
package com.tm.giperTm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Attribute implements Parcelable {
    @SerializedName("option")
    private String option;
    @SerializedName("value")
    private String value;

    @SerializedName("big")
    private Boolean big;
    @SerializedName("boolVal")
    private Boolean boolVal;

    /**
     * These fields have no SerializedName, so Gson matches them by field name.
     */
    private String label;
    private boolean isGroup = false;
    private boolean withoutIcon = false;
    private String description;
    private String title;


    public Attribute() {
    }

    protected Attribute(Parcel in) {
        option = in.readString();
        value = in.readString();
        byte tmpBig = in.readByte();
        // Decodes the byte from writeToParcel: 0 gives null, 1 gives true, and any other value, 2
        // in practice, gives false.
        big = tmpBig == 0 ? null : tmpBig == 1;
        byte tmpBoolVal = in.readByte();
        boolVal = tmpBoolVal == 0 ? null : tmpBoolVal == 1;
        label = in.readString();
        // Primitive flags are written as 0 or 1, and any nonzero byte reads back as true.
        isGroup = in.readByte() != 0;
        withoutIcon = in.readByte() != 0;
        description = in.readString();
        title = in.readString();
    }

    public Boolean getBoolVal() {
        return boolVal;
    }

    public void setBoolVal(Boolean boolVal) {
        this.boolVal = boolVal;
    }

    /**
     * Parcelable requires this; Android uses it to rebuild Attribute objects and arrays from a
     * Parcel through the protected constructor.
     */
    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel in) {
            return new Attribute(in);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getBig() {
        return big;
    }

    public void setBig(Boolean big) {
        this.big = big;
    }

    public boolean isWithoutIcon() {
        return withoutIcon;
    }

    public void setWithoutIcon(boolean withoutIcon) {
        this.withoutIcon = withoutIcon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(option);
        dest.writeString(value);
        // Encodes each nullable Boolean as 0 for null, 1 for true and 2 for false; for example big
        // = false writes 2, which the constructor reads back as false, not null.
        dest.writeByte((byte) (big == null ? 0 : big ? 1 : 2));
        dest.writeByte((byte) (boolVal == null ? 0 : boolVal ? 1 : 2));
        dest.writeString(label);
        dest.writeByte((byte) (isGroup ? 1 : 0));
        dest.writeByte((byte) (withoutIcon ? 1 : 0));
        dest.writeString(description);
        dest.writeString(title);
    }
}
