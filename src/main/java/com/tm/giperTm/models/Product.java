/*
 * Holds one product as Gson fills it from JSON through the SerializedName keys, lets it travel
 * between Android components as a Parcelable, and lets data-binding layouts observe it through a
 * shared PropertyChangeRegistry. Only part of the fields cross a Parcel, so writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. The static BindingAdapter
 * methods are invoked by generated binding code rather than on an instance. They load images into
 * SimpleDraweeView through Fresco and toggle a progress bar found by a URL tag, choose the like
 * icon from the Realm LikedProduct table, and fill a category label from the Realm Category table.
 * Property-change callbacks go through the registry field, and setNotifyRequested is the only
 * method that fires it.
 */
package com.tm.giperTm.models;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.annotations.SerializedName;
import com.tm.giperTm.BR;
import com.tm.giperTm.R;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.realmModels.Description;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.v2.models.VariantOpt;
import com.tm.giperTm.v2.realmModels.LikedProduct;

import io.realm.Realm;

import java.util.ArrayList;

import javax.annotation.Nullable;

/**
 * Observable is met by hand here: addOnPropertyChangedCallback and removeOnPropertyChangedCallback
 * delegate to the registry field, and setters must call registry.notifyChange themselves for a
 * bound layout to refresh.
 */
public class Product implements Parcelable, Observable {
    @SerializedName("childIds")
    private String childIds;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private Image image;
    @SerializedName("description")
    private Description description;
    @SerializedName("shareSiteUrl")
    private String shareSiteUrl;
    @SerializedName("defaultAvailability")
    private Availability defaultAvailability;
    @SerializedName("promoExist")
    private boolean promoExist;
    @SerializedName("productRelationshipId")
    private String productRelationshipId;
    @SerializedName("filterParams")
    private String filterParams;
    @SerializedName("categoryCode")
    private String categoryCode;
    @SerializedName("manufacturer")
    private Manufacturer manufacturer;
    @SerializedName("availabilities")
    private ArrayList<Availability> availabilities;
    @SerializedName("variantOptions")
    private ArrayList<VariantOpt> variantOptions;
    @SerializedName("images")
    private ArrayList<String> images;
    @SerializedName("extraImageUrls")
    private ArrayList<String> extraImages;
    @SerializedName("fullImages")
    private ArrayList<String> fullImages;
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("extraFullImageUrls")
    private ArrayList<String> extraFullImages;
    @SerializedName("id")
    private String id;
    @SerializedName("availableMinPrice")
    private String availableMinPrice;
    @SerializedName("availableStores")
    private String availableStores;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("groups")
    private ArrayList<Group> groups;

    @SerializedName("categories")
    private ArrayList<Category> categories;
    @SerializedName("variantsExists")
    private Boolean variantsExists;
    @SerializedName("newProduct")
    private boolean newProduct;
    /**
     * The JSON key for this ratio is "d". It starts at 1, so when that key is absent Gson, which
     * builds through the no-arg constructor, leaves it at 1. It is not written to a Parcel, so a
     * copy rebuilt from one also reads 1.
     */
    @SerializedName("d")
    private double imageRatio = 1;

    /**
     * Client-side selection flag that starts false. It is one of the few fields kept across a
     * Parcel, stored as the int 1 or 0.
     */
    private boolean selected = false;

    public double getImageRatio() {
        return imageRatio;
    }

    public void setImageRatio(double imageRatio) {
        this.imageRatio = imageRatio;
    }

    /**
     * These two selected-category values are not written to a Parcel, so they come back null on a
     * Product rebuilt by CREATOR.
     */
    private String selectedCategoryId;
    private String selectedCategoryCode;
    private boolean notifyRequested;

    @Bindable
    public boolean isNotifyRequested() {
        return notifyRequested;
    }

    /**
     * Notifies registered binding callbacks with the property id BR.notifyRequested. Callbacks that
     * filter by id see only that value. The flag itself is not parcelled.
     */
    public void setNotifyRequested(boolean notifyRequested) {
        this.notifyRequested = notifyRequested;
        registry.notifyChange(this, BR.notifyRequested);
    }

    public boolean isNewProduct() {
        return newProduct;
    }

    public void setNewProduct(boolean newProduct) {
        this.newProduct = newProduct;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isPromoExist() {
        return promoExist;
    }

    public void setPromoExist(boolean promoExist) {
        this.promoExist = promoExist;
    }

    public Availability getDefaultAvailability() {
        return defaultAvailability;
    }

    public void setDefaultAvailability(Availability defaultAvailability) {
        this.defaultAvailability = defaultAvailability;
    }

    public String getProductRelationshipId() {
        return productRelationshipId;
    }

    public void setProductRelationshipId(String productRelationshipId) {
        this.productRelationshipId = productRelationshipId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getFilterParams() {
        return filterParams;
    }

    public void setFilterParams(String filterParams) {
        this.filterParams = filterParams;
    }

    public String getShareSiteUrl() {
        return shareSiteUrl;
    }

    public void setShareSiteUrl(String shareSiteUrl) {
        this.shareSiteUrl = shareSiteUrl;
    }

    public String getSelectedCategoryId() {
        return selectedCategoryId;
    }

    public void setSelectedCategoryId(String selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
    }

    public String getSelectedCategoryCode() {
        return selectedCategoryCode;
    }

    public void setSelectedCategoryCode(String selectedCategoryCode) {
        this.selectedCategoryCode = selectedCategoryCode;
    }

    public Manufacturer getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(Manufacturer manufacturer) {
        this.manufacturer = manufacturer;
    }

    public ArrayList<Availability> getAvailabilities() {
        return availabilities;
    }

    public void setAvailabilities(ArrayList<Availability> availabilities) {
        this.availabilities = availabilities;
    }

    public ArrayList<VariantOpt> getVariantOptions() {
        return variantOptions;
    }

    public void setVariantOptions(ArrayList<VariantOpt> variantOptions) {
        this.variantOptions = variantOptions;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public ArrayList<String> getExtraImages() {
        return extraImages;
    }

    public void setExtraImages(ArrayList<String> extraImages) {
        this.extraImages = extraImages;
    }

    public ArrayList<String> getFullImages() {
        return fullImages;
    }

    public void setFullImages(ArrayList<String> fullImages) {
        this.fullImages = fullImages;
    }

    public ArrayList<String> getExtraFullImages() {
        return extraFullImages;
    }

    public void setExtraFullImages(ArrayList<String> extraFullImages) {
        this.extraFullImages = extraFullImages;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getChildIds() {
        return childIds;
    }

    public void setChildIds(String childIds) {
        this.childIds = childIds;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    /**
     * Boxed Boolean, so it stays null when the JSON has no "variantsExists" key; a caller that
     * unboxes it into a boolean gets a NullPointerException in that case.
     */
    public Boolean getVariantsExists() {
        return variantsExists;
    }

    public void setVariantsExists(Boolean variantsExists) {
        this.variantsExists = variantsExists;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public String getAvailableMinPrice() {
        return availableMinPrice;
    }

    public void setAvailableMinPrice(String availableMinPrice) {
        this.availableMinPrice = availableMinPrice;
    }

    public String getAvailableStores() {
        return availableStores;
    }

    public void setAvailableStores(String availableStores) {
        this.availableStores = availableStores;
    }

    public ArrayList<Group> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<Group> groups) {
        this.groups = groups;
    }

    /**
     * Initialised at declaration, so it exists after either constructor runs and is never null
     * when add, remove or notifyChange is called. It is not parcelled, so a Product rebuilt from a
     * Parcel starts with no callbacks registered.
     */
    private PropertyChangeRegistry registry = new PropertyChangeRegistry();

    /**
     * Simplest loader for "app:image_url" alone: it logs the URL, keeps the view's current
     * hierarchy and controller, and only swaps the request on the view. A null URL returns early
     * and leaves whatever image the view showed before.
     */
    @BindingAdapter({"app:image_url"})
    public static void setBackgroundImageV2(SimpleDraweeView imageView, String url) {
        Utils.log("url main image: " + url);

        if (url == null) {
            return;
        }
        // Uri.parse or the request builder can throw on a malformed URL; the exception is printed
        // and the view keeps its previous image.
        try {

            ImageRequest requestImg = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                    .build();

            imageView.setImageRequest(requestImg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds when both attributes are present; "app:image_url" is preferred and "app:image_url_v2"
     * is the fallback.
     */
    @BindingAdapter({"app:image_url", "app:image_url_v2"})
    public static void setBackgroundImage(SimpleDraweeView imageView, String url, String urlV2) {

        if (url == null && urlV2 == null) {
            return;
        }
        // Example: url null and urlV2 "b.jpg" gives url "b.jpg"; url "a.jpg" and urlV2 "b.jpg"
        // gives "a.jpg". Both null already returned above, so url is non-null from here on.
        url = url != null ? url : urlV2;
        try {
            // FIT_CENTER scales the whole image to fit inside the view while keeping its aspect
            // ratio.
            GenericDraweeHierarchy h = new GenericDraweeHierarchyBuilder(imageView.getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();
            // Progressive rendering lets Fresco show partial JPEG scans, which reach the listener
            // as onIntermediateImageSet calls before onFinalImageSet.
            ImageRequest requestImg = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setProgressiveRenderingEnabled(true)
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                    .build();

            // The loading progress bar in the layout is tagged with the image URL
            String finalImageUrl = url;
            // Passing the current controller lets Fresco reuse it instead of building a new one,
            // which matters when a recycled list row is rebound.
            AbstractDraweeController c = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(requestImg)
                    .setOldController(imageView.getController())
                    .setControllerListener(new ControllerListener<ImageInfo>() {
                        // onSubmit shows the progress bar, and every other callback in this
                        // listener hides it. The bar is searched from the root view on each call
                        // because it sits outside the image view.
                        @Override
                        public void onSubmit(String id, Object callerContext) {
                            try {
                                // findViewWithTag compares tags with equals, so the bar's tag must
                                // equal the URL chosen above. When both attributes are set, that
                                // is url, not urlV2. No matching view gives null, and nothing is
                                // shown.
                                ProgressBar progressBar = imageView.getRootView().findViewWithTag(finalImageUrl);
                                if (progressBar != null)
                                    progressBar.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            try {
                                ProgressBar progressBar = imageView.getRootView().findViewWithTag(finalImageUrl);
                                if (progressBar != null)
                                    progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A progressive scan is already visible at this point, so the bar is
                        // hidden before the final image arrives.
                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                            try {
                                ProgressBar progressBar = imageView.getRootView().findViewWithTag(finalImageUrl);
                                if (progressBar != null)
                                    progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {

                            try {
                                ProgressBar progressBar = imageView.getRootView().findViewWithTag(finalImageUrl);
                                if (progressBar != null)
                                    progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The failure cause is printed first; the bar is then hidden so it does
                        // not keep spinning over a failed load.
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            throwable.printStackTrace();
                            try {
                                ProgressBar progressBar = imageView.getRootView().findViewWithTag(finalImageUrl);
                                if (progressBar != null)
                                    progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Release happens when the controller detaches, for example on rebinding;
                        // hiding here stops a bar left visible from an unfinished load.
                        @Override
                        public void onRelease(String id) {
                            try {
                                ProgressBar progressBar = imageView.getRootView().findViewWithTag(finalImageUrl);
                                if (progressBar != null)
                                    progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .build();

            // The hierarchy is set before the controller so the new controller draws into the
            // FIT_CENTER hierarchy built above.
            imageView.setHierarchy(h);
            imageView.setController(c);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as setBackgroundImage: url is preferred over urlV2, the view gets a FIT_CENTER
     * hierarchy, the request is progressive with the small cache, and a progress bar tagged with
     * the chosen URL is toggled by the listener.
     */
    @BindingAdapter({"app:image_url", "app:image_url_v2"})
    public static void loadBackgroundImageFeatured(SimpleDraweeView imageView, String url, String urlV2) {

        if (url == null && urlV2 == null) {
            return;
        }
        // Example: url null and urlV2 "b.jpg" gives "b.jpg", and that string is also the tag
        // searched for below.
        url = url != null ? url : urlV2;
        try {
            GenericDraweeHierarchy h = new GenericDraweeHierarchyBuilder(imageView.getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();
            ImageRequest requestImg = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setProgressiveRenderingEnabled(true)
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                    .build();

            // The loading progress bar in the layout is tagged with the image URL
            String finalImageUrl = url;
            AbstractDraweeController c = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(requestImg)
                    .setOldController(imageView.getController())
                    .setControllerListener(new ControllerListener<ImageInfo>() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {
                            try {
                                ProgressBar progressBar = imageView.getRootView().findViewWithTag(finalImageUrl);
                                if (progressBar != null)
                                    progressBar.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            try {
                                ProgressBar progressBar = imageView.getRootView().findViewWithTag(finalImageUrl);
                                if (progressBar != null)
                                    progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

                            try {
                                ProgressBar progressBar = imageView.getRootView().findViewWithTag(finalImageUrl);
                                if (progressBar != null)
                                    progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Unlike setBackgroundImage, an intermediate failure leaves the progress
                        // bar as it was; it is hidden only by a later final image, failure or
                        // release.
                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {

                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            throwable.printStackTrace();
                            try {
                                ProgressBar progressBar = imageView.getRootView().findViewWithTag(finalImageUrl);
                                if (progressBar != null)
                                    progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onRelease(String id) {
                            try {
                                ProgressBar progressBar = imageView.getRootView().findViewWithTag(finalImageUrl);
                                if (progressBar != null)
                                    progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .build();

            imageView.setHierarchy(h);
            imageView.setController(c);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loader for "app:image_url_v2" alone. It attaches no listener, so no progress bar is toggled,
     * and a null URL returns before the view is touched.
     */
    @BindingAdapter({"app:image_url_v2"})
    public static void loadBackgroundImageFeaturedV2(SimpleDraweeView imageView, String url) {

        if (url == null) {
            return;
        }
        try {
            GenericDraweeHierarchy h = new GenericDraweeHierarchyBuilder(imageView.getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();
            // Non-progressive decoding with the default cache. RGB_565 uses 2 bytes per pixel
            // instead of 4 and drops alpha, so a 1000x1000 bitmap takes about 2 MB instead of 4
            // MB, and transparent areas do not keep their transparency.
            ImageRequestBuilder b = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setProgressiveRenderingEnabled(false)
                    .setCacheChoice(ImageRequest.CacheChoice.DEFAULT)
                    .setImageDecodeOptions(ImageDecodeOptions.newBuilder().setBitmapConfig(Bitmap.Config.RGB_565).build());
            ImageRequest requestImg = b.build();

            // Auto-play starts animated images, such as GIF or animated WebP, as soon as they are
            // set.
            AbstractDraweeController c = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(requestImg)
                    .setAutoPlayAnimations(true)
                    .setOldController(imageView.getController())
                    .build();

            imageView.setHierarchy(h);
            imageView.setController(c);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Variant with CENTER_CROP, which fills the view and trims overflow, and placeholder7 shown
     * until the image arrives. No progress bar is involved.
     */
    @BindingAdapter({"app:image_url", "app:image_url_v2"})
    public static void loadBackgroundImageFeaturedWithImage(SimpleDraweeView imageView, String url, String urlV2) {

        if (url == null && urlV2 == null) {
            return;
        }
        // Example: url "a.jpg" and urlV2 null gives url "a.jpg"; url null and urlV2 "b.jpg" gives
        // url "b.jpg".
        url = url != null ? url : urlV2;
        try {
            GenericDraweeHierarchy h = new GenericDraweeHierarchyBuilder(imageView.getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setPlaceholderImage(R.drawable.placeholder7, ScalingUtils.ScaleType.CENTER_CROP)
                    .build();
            ImageRequestBuilder b = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setProgressiveRenderingEnabled(true)
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL);
            ImageRequest requestImg = b.build();

            // This second request uses urlV2 when present, otherwise the chosen url. With url
            // "a.jpg" and urlV2 null, both requests point at "a.jpg".
            ImageRequestBuilder b2 = ImageRequestBuilder.newBuilderWithSource(Uri.parse(urlV2 == null ? url : urlV2))
                    .setProgressiveRenderingEnabled(true)
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL);
            ImageRequest requestImg2 = b2.build();

            AbstractDraweeController c = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(requestImg)
                    .setImageRequest(requestImg2)
                    .setAutoPlayAnimations(true)
                    .setOldController(imageView.getController())
                    .build();

            imageView.setHierarchy(h);
            imageView.setController(c);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the heart icon by looking up a LikedProduct whose productId field equals the bound id:
     * a match shows ic_favorites, no match shows like_btn_white.
     */
    @BindingAdapter("app:likeImage")
    public static void setLikeStatus(ImageView imageView, String productId) {

        // A Realm instance is opened on the binding thread for each call and closed in finally, so
        // no Realm object outlives this method; only the drawable choice is kept.
        Realm realm = Realm.getDefaultInstance();
        try {
            LikedProduct likedProduct = realm.where(LikedProduct.class).equalTo("productId", productId).findFirst();

            if (likedProduct == null) {
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.like_btn_white));
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_favorites));
            }

        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Zero means the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only these twelve fields are written. Availabilities, variant options, image lists,
     * categories, manufacturer, promo and the other JSON fields come back null, false or at their
     * initial values after a Parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // Description and Image are written with writeParcelable, so both types must implement
        // Parcelable, and the reader below must use the same class loader approach.
        dest.writeParcelable(this.description, flags);
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.availableMinPrice);
        dest.writeString(this.availableStores);
        dest.writeString(this.parentId);
        dest.writeString(this.childIds);
        dest.writeString(this.shareSiteUrl);
        dest.writeString(this.imageUrl);
        // writeTypedList writes a null marker for a null list, and createTypedArrayList turns that
        // marker back into null, so a missing groups list survives the round trip as null.
        dest.writeTypedList(this.groups);
        // Parcel has no boolean write here, so the flag goes out as 1 or 0 and is read back with
        // == 1.
        dest.writeInt(this.selected ? 1 : 0);
    }

    /**
     * Parcel.readParcelable and Intent or Bundle extras use this creator to rebuild Product
     * objects.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Gson instantiates through this no-arg constructor when it is present, so field initializers
     * such as imageRatio = 1 and the registry apply to deserialized products.
     */
    public Product() {
    }

    /**
     * Reads must mirror writeToParcel exactly. Swapping two readString calls would silently move
     * values between fields, for example parentId into childIds.
     */
    public Product(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // The class loader of Product is passed so the nested Parcelable classes can be resolved
        // when the parcel is unmarshalled in another component.
        this.description = in.readParcelable(getClass().getClassLoader());
        this.image = in.readParcelable(getClass().getClassLoader());
        this.availableMinPrice = in.readString();
        this.availableStores = in.readString();
        this.parentId = in.readString();
        this.childIds = in.readString();
        this.shareSiteUrl = in.readString();
        this.imageUrl = in.readString();
        this.groups = in.createTypedArrayList(Group.CREATOR);
        this.selected = in.readInt() == 1;
    }

    /**
     * Fills a category label from Realm. An explicit categoryCode wins; otherwise the code of the
     * first entry in categories is used.
     */
    @BindingAdapter({"app:categoryCode", "app:products"})
    public static void setCategoryName(TextView categoryTextView, String categoryCode, ArrayList<Category> categories) {
        // Example: categoryCode "C1" with a categories list whose first code is "C2" looks up "C1"
        // only. If "C1" has no Category row, the text is not changed.
        if (categoryCode != null) {
            try {
                // The Realm instance is opened and closed inside this call, so the Category object
                // is read only while it is open, and just the name string is kept on the view.
                Realm realm = Realm.getDefaultInstance();
                try {
                    Category category = realm.where(Category.class).equalTo("code", categoryCode).findFirst();
                    // When no Category has this code, the TextView keeps whatever text it had,
                    // which on a recycled row can come from an earlier product.
                    if (category != null) {
                        categoryTextView.setText(category.getCategoryName());
                    }
                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (categories != null && categories.size() > 0) {
            String mainCategory = categories.get(0).getCode();
            if (mainCategory != null) {
                try {
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        Category category = realm.where(Category.class).equalTo("code", mainCategory).findFirst();
                        if (category != null) {
                            categoryTextView.setText(category.getCategoryName());
                        }
                    } finally {
                        if (realm != null) {
                            realm.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Callbacks added here receive every notifyChange on the registry, which in this class is only
     * BR.notifyRequested from setNotifyRequested.
     */
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }
}
