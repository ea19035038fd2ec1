/*
 * Holds one option value's id, code and per-language descriptions as Gson reads them. selected and
 * colorCode have no @SerializedName and are set by callers. getLocaleName picks the name for the
 * app language reported by Lingver. setOptColor is a static helper that paints a CardView with a
 * color int.
 */
package com.tm.giperTm.models;

import androidx.cardview.widget.CardView;

import com.google.gson.annotations.SerializedName;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;

public class OptVal {

    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("descs")
    private ArrayList<OptValDescription> descriptions;

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<OptValDescription> getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(ArrayList<OptValDescription> descriptions) {
        this.descriptions = descriptions;
    }

    /**
     * Follows the same rule as MerchantStore.getLocaleName: the last non-null name is the
     * fallback, a lang match ignoring case wins and ends the loop, and a null list gives an empty
     * string.
     */
    public String getLocaleName() {
        String result = "";
        String localLang = Lingver.getInstance().getLanguage();
        if (descriptions != null) {
            for (OptValDescription description : descriptions) {
                if (description.getName() != null) {
                    result = description.getName();
                }
                if (description.getLang().equalsIgnoreCase(localLang)) {
                    result = description.getName();
                    break;
                }
            }
        }
        return result;
    }

    private int colorCode;

    public int getColorCode() {
        return colorCode;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }


    public static void setOptColor(final CardView colorFrame, int colorCode) {
        colorFrame.setCardBackgroundColor(colorCode);
    }

}
