/*
 * Holds a brand as Gson reads it from JSON: id, code, image URL and a list of descriptions, one
 * per language. getLocaleName picks the display name for the app's current Lingver language. A
 * data-binding adapter loads a brand image into a Fresco SimpleDraweeView.
 */
package com.tm.giperTm.models;

import android.net.Uri;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.annotations.SerializedName;
import com.tm.giperTm.realmModels.Description;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;

public class Brand {
    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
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
     * Returns the name of the first description whose lang matches the current language, ignoring
     * case. With no match it falls back to the last non-null name seen, and to "" when
     * descriptions is null or empty. Example: with entries en:"A" and ru:"B", language "tk"
     * returns "B" and language "en" returns "A" at once.
     */
    public String getLocaleName() {
        String language = Lingver.getInstance().getLanguage();
        String name = "";

        if (descriptions != null)
            for (Description desc : descriptions) {
                if (desc.getName() != null) {
                    name = desc.getName();
                }
                if (desc.getLang().equalsIgnoreCase(language)) {
                    return desc.getName();
                }
            }
        return name;
    }

    /**
     * Bound to backgroundImageFeatured; a null URL leaves the view unchanged. The request enables
     * progressive rendering and Fresco's small-image cache. Exceptions from building or setting
     * the request are printed.
     */
    @BindingAdapter({"backgroundImageFeatured"})
    public static void loadBackgroundImageFeatured(SimpleDraweeView imageView, String imgUrl) {
        if (imgUrl == null) {
            return;
        }
        try {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imgUrl))
                    .setProgressiveRenderingEnabled(true)
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                    .build();
            imageView.setImageRequest(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
