/*
 * Holds a store's code, id, image URL and per-language descriptions as Gson reads them. The two
 * getLocale methods pick text for the app language reported by Lingver, falling back to the last
 * usable entry when no language matches. setStoreImage is a static helper that loads an image URL
 * into a Fresco view.
 */
package com.tm.giperTm.models;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.annotations.SerializedName;
import com.tm.giperTm.realmModels.Description;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;

public class MerchantStore {
    @SerializedName("code")
    private String code;
    @SerializedName("id")
    private String id;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("descriptions")
    private ArrayList<Description> descriptions;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<Description> getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(ArrayList<Description> descriptions) {
        this.descriptions = descriptions;
    }

    /**
     * Each non-null name overwrites result, and an entry whose lang matches the app language,
     * ignoring case, wins and stops the loop. With entries en:"A" and tk:"B", language en gives
     * "A" and language ru gives "B". A null or empty list gives "", and a matching entry with no
     * name gives null.
     */
    public String getLocaleName() {
        String result = "";
        String localLang = Lingver.getInstance().getLanguage();
        if (descriptions != null) {
            for (Description description : descriptions) {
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

    /**
     * Works like getLocaleName for description text. It also keeps the last non-null address seen
     * before the loop stops and returns it when the chosen description is null. The result is null
     * when neither exists.
     */
    public String getLocaleDescription() {
        String result = null;
        String address = null;
        String localLang = Lingver.getInstance().getLanguage();
        if (descriptions != null) {
            for (Description description : descriptions) {
                if (description.getAddress() != null) {
                    address = description.getAddress();
                }
                if (description.getDescription() != null) {
                    result = description.getDescription();
                }
                if (description.getLang().equalsIgnoreCase(localLang)) {
                    result = description.getDescription();
                    break;
                }
            }
        }
        return result == null ? address : result;
    }


    public static void setStoreImage(final SimpleDraweeView view, String imageUrl) {
        if (imageUrl == null) {
            return;
        }
        try {
            // Progressive rendering lets Fresco show a partial image while it loads, and the SMALL
            // cache choice puts it in Fresco's small-image disk cache.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).setProgressiveRenderingEnabled(true).setCacheChoice(ImageRequest.CacheChoice.SMALL).build();
            view.setImageRequest(imageRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
