/*
 * Wraps a category for the UI. It copies fields from a Realm Category, converts the children
 * recursively into a tree of CategoryViewModel objects, and can pass through a Parcel with the
 * whole subtree. Static data-binding adapters load category icons and images with Glide, tint a
 * FloatingActionButton with a colour, and make the name bold for one style value. The Parcel
 * constructor and writeToParcel must keep the same field order, which differs from the declaration
 * order.
 */
package com.tm.giperTm.models;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.giperTm.R;
import com.tm.giperTm.realmModels.Category;
import com.tm.giperTm.utils.GlideApp;
import com.tm.giperTm.utils.Utils;

import io.realm.RealmList;

import java.util.ArrayList;

public class CategoryViewModel implements Parcelable {
    private String id;
    private String webImg;
    private String code;
    private String img;
    private String categoryName;
    private int depth;
    private int colorCode;
    private ArrayList<CategoryViewModel> children;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public void setChildren(ArrayList<CategoryViewModel> children) {
        this.children = children;
    }

    public CategoryViewModel() {
    }

    /**
     * Reads fields in the order writeToParcel writes them: id, code, name, the children list, both
     * image URLs, then depth and colour. Children are rebuilt recursively through CREATOR.
     */
    private CategoryViewModel(Parcel in) {
        id = in.readString();
        code = in.readString();
        categoryName = in.readString();
        children = in.createTypedArrayList(CategoryViewModel.CREATOR);
        img = in.readString();
        webImg = in.readString();
        depth = in.readInt();
        colorCode = in.readInt();
    }

    /**
     * Copies a Realm Category and converts each child recursively, so a tree three levels deep
     * gives three levels of view models; context is only passed down to the children. On return,
     * children is a new list, empty for a leaf.
     */
    public CategoryViewModel(Category category, Context context) {
        this.id = category.getId();
        this.code = category.getCode();
        this.img = category.getImgUrl();
        this.webImg = category.getWebImg();
        this.depth = category.getDepth();
        this.colorCode = category.getColorCode();
        this.categoryName = category.getCategoryName();
        RealmList<Category> categoryChildren = category.getChildren();

        this.children = new ArrayList<>();
        for (Category child :
                categoryChildren) {
            CategoryViewModel categoryViewModel = new CategoryViewModel(child, context);
            this.children.add(categoryViewModel);
        }
    }



    public static final Creator<CategoryViewModel> CREATOR = new Creator<CategoryViewModel>() {
        @Override
        public CategoryViewModel createFromParcel(Parcel in) {
            return new CategoryViewModel(in);
        }

        @Override
        public CategoryViewModel[] newArray(int size) {
            return new CategoryViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes each child with its own writeToParcel, which flattens the whole
     * subtree into the Parcel in the order the constructor reads it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(categoryName);
        dest.writeTypedList(children);
        dest.writeString(img);
        dest.writeString(webImg);
        dest.writeInt(depth);
        dest.writeInt(colorCode);
    }

    public String getWebImg() {
        return webImg;
    }

    public void setWebImg(String webImg) {
        this.webImg = webImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public ArrayList<CategoryViewModel> getChildren() {
        return children;
    }

    public String getImg() {
        return img;
    }

    public int getDepth() {
        return depth;
    }

    public int getColorCode() {
        return colorCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Wraps the single colour int in a ColorStateList so the button uses that tint in every state.
     */
    @BindingAdapter({"backgroundColour"})
    public static void loadBackgroundColour(FloatingActionButton logoView, int colourCode) {
        logoView.setBackgroundTintList(ColorStateList.valueOf(colourCode));
    }

    /**
     * For the code ALL_CATEGORIES, compared ignoring case, shows the local dashboard drawable and
     * loads nothing over the network. Otherwise it first clears the previous image, so a recycled
     * button stays empty until Glide loads imgUrl, and Glide caches the original data on disk.
     */
    @BindingAdapter({"category_icon", "category_code"})
    public static void loadIcon(FloatingActionButton actionButton, String imgUrl, String code) {
        if (code.equalsIgnoreCase("ALL_CATEGORIES")) {
            actionButton.setImageDrawable(ContextCompat.getDrawable(actionButton.getContext(), R.drawable.ic_dashboard));
            return;
        }
        actionButton.setImageDrawable(null);
        GlideApp.with(actionButton.getContext())
                .asDrawable()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(imgUrl)
                .into(actionButton);
    }

    /**
     * A null URL returns before any change. Otherwise the colour is applied as a filter over the
     * image, and the old drawable is cleared before Glide loads the new one.
     */
    @BindingAdapter({"category_image", "category_color"})
    public static void loadImage(ImageView imageView, String imgUrl, int color) {
        if (imgUrl == null) {
            return;
        }
        imageView.setColorFilter(color);
        imageView.setImageDrawable(null);
        Utils.log("img ur: " + imgUrl);
        GlideApp.with(imageView.getContext())
                .asDrawable()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(imgUrl)
                .into(imageView);
    }

    /**
     * Unlike loadImage, this passes imgUrl to Glide as it is, with no null check or clearing step,
     * using the same disk cache strategy.
     */
    @BindingAdapter({"category_web_image"})
    public static void loadWebImage(ImageView imageView, String imgUrl) {
        GlideApp.with(imageView.getContext())
                .asDrawable()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(imgUrl)
                .into(imageView);
    }

    /**
     * Only the style value 2 sets a bold typeface; any other value leaves the current typeface as
     * it is.
     */
    @BindingAdapter({"category_name_typeface"})
    public static void setFont(TextView textView, int typefaceStyle) {
        if (typefaceStyle == 2) {
            textView.setTypeface(null, Typeface.BOLD);
        }
    }
}
