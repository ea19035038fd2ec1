/*
 * Builds the binding object for one of 56 data-bound layouts from a layout resource id and its
 * inflated root view, and answers the reverse and naming lookups a DataBinderMapper must provide.
 * A resource id is first turned into a local number from 1 to 56 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that number, checks the root view's tag
 * against the one string that layout expects, then calls that layout's binding constructor.
 * getLayoutId maps a tag string back to a resource id through InnerLayoutIdLookup, and
 * convertBrIdToString reads names from InnerBrLookup. The tables are static, filled once in static
 * initializers and only read afterwards.
 */
package com.tm.giperTm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tm.giperTm.databinding.ActivityOrderDetailsBindingImpl;
import com.tm.giperTm.databinding.FragmentFilterNumberRangeBindingImpl;
import com.tm.giperTm.databinding.FragmentProductDetailBindingImpl;
import com.tm.giperTm.databinding.ItemAttributeBindingImpl;
import com.tm.giperTm.databinding.ItemAvailableStoreBindingImpl;
import com.tm.giperTm.databinding.ItemBrandBindingImpl;
import com.tm.giperTm.databinding.ItemCategoryBindingImpl;
import com.tm.giperTm.databinding.ItemCategoryDialogBindingImpl;
import com.tm.giperTm.databinding.ItemCategoryHorizontalBindingImpl;
import com.tm.giperTm.databinding.ItemCategoryRootBindingImpl;
import com.tm.giperTm.databinding.ItemCategorySearchBindingImpl;
import com.tm.giperTm.databinding.ItemCategoryStep2BindingImpl;
import com.tm.giperTm.databinding.ItemCategoryStep3BindingImpl;
import com.tm.giperTm.databinding.ItemChildOrderBindingImpl;
import com.tm.giperTm.databinding.ItemFeaturedBrandsBindingImpl;
import com.tm.giperTm.databinding.ItemFeaturedChildBindingImpl;
import com.tm.giperTm.databinding.ItemFeaturedChildImageBindingImpl;
import com.tm.giperTm.databinding.ItemFeaturedParentBindingImpl;
import com.tm.giperTm.databinding.ItemFeaturedProductChildBindingImpl;
import com.tm.giperTm.databinding.ItemFeaturedStoresBindingImpl;
import com.tm.giperTm.databinding.ItemFeaturedTopCategoriesBindingImpl;
import com.tm.giperTm.databinding.ItemFilterAttributeBindingImpl;
import com.tm.giperTm.databinding.ItemFilterMultiSelectBindingImpl;
import com.tm.giperTm.databinding.ItemFilterSingleSelectBindingImpl;
import com.tm.giperTm.databinding.ItemGroupBindingImpl;
import com.tm.giperTm.databinding.ItemGroupedLineBindingImpl;
import com.tm.giperTm.databinding.ItemMainBannerBindingImpl;
import com.tm.giperTm.databinding.ItemMainBannerFragmentBindingImpl;
import com.tm.giperTm.databinding.ItemMainVerticalBindingImpl;
import com.tm.giperTm.databinding.ItemMerchantBindingImpl;
import com.tm.giperTm.databinding.ItemMerchantStoreBindingImpl;
import com.tm.giperTm.databinding.ItemOptvalBindingImpl;
import com.tm.giperTm.databinding.ItemOrderBindingImpl;
import com.tm.giperTm.databinding.ItemOrderProductBindingImpl;
import com.tm.giperTm.databinding.ItemOrderProductGroupBindingImpl;
import com.tm.giperTm.databinding.ItemPaymentTypeBindingImpl;
import com.tm.giperTm.databinding.ItemProductBindingImpl;
import com.tm.giperTm.databinding.ItemProductGridBindingImpl;
import com.tm.giperTm.databinding.ItemProductGridFeaturedBindingImpl;
import com.tm.giperTm.databinding.ItemProductGridFeaturedSquareBindingImpl;
import com.tm.giperTm.databinding.ItemProductGridMainBindingImpl;
import com.tm.giperTm.databinding.ItemProductGridSquareBindingImpl;
import com.tm.giperTm.databinding.ItemRegionBindingImpl;
import com.tm.giperTm.databinding.ItemShippingTypeBindingImpl;
import com.tm.giperTm.databinding.ItemShoppingCartBindingImpl;
import com.tm.giperTm.databinding.ItemStoreBindingImpl;
import com.tm.giperTm.databinding.ItemStoreGroupInfoBindingImpl;
import com.tm.giperTm.databinding.ItemStoreInfoBindingImpl;
import com.tm.giperTm.databinding.ItemVariantBindingImpl;
import com.tm.giperTm.databinding.ItemVariantOptColorValBindingImpl;
import com.tm.giperTm.databinding.ItemVariantOptSizeValBindingImpl;
import com.tm.giperTm.databinding.ItemVariantOptVerticalBindingImpl;
import com.tm.giperTm.databinding.ItemVariantProductBindingImpl;
import com.tm.giperTm.databinding.LayoutOneBuySecondFreeBindingImpl;
import com.tm.giperTm.databinding.LayoutRatingBindingImpl;
import com.tm.giperTm.databinding.LayoutTwoBuyThirdFreeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields: every method reads only the static tables below or builds new objects,
 * so separate instances of this mapper give the same answers for the same input.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats 0 as "not one of these layouts", so a layout given local number 0
   * could never be bound. The switch cases compare against these values, so each must stay
   * distinct and equal the value stored for its layout in the table below.
   */
  private static final int LAYOUT_ACTIVITYORDERDETAILS = 1;

  private static final int LAYOUT_FRAGMENTFILTERNUMBERRANGE = 2;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAIL = 3;

  private static final int LAYOUT_ITEMATTRIBUTE = 4;

  private static final int LAYOUT_ITEMAVAILABLESTORE = 5;

  private static final int LAYOUT_ITEMBRAND = 6;

  private static final int LAYOUT_ITEMCATEGORY = 7;

  private static final int LAYOUT_ITEMCATEGORYDIALOG = 8;

  private static final int LAYOUT_ITEMCATEGORYHORIZONTAL = 9;

  private static final int LAYOUT_ITEMCATEGORYROOT = 10;

  private static final int LAYOUT_ITEMCATEGORYSEARCH = 11;

  private static final int LAYOUT_ITEMCATEGORYSTEP2 = 12;

  private static final int LAYOUT_ITEMCATEGORYSTEP3 = 13;

  private static final int LAYOUT_ITEMCHILDORDER = 14;

  private static final int LAYOUT_ITEMFEATUREDBRANDS = 15;

  private static final int LAYOUT_ITEMFEATUREDCHILD = 16;

  private static final int LAYOUT_ITEMFEATUREDCHILDIMAGE = 17;

  private static final int LAYOUT_ITEMFEATUREDPARENT = 18;

  private static final int LAYOUT_ITEMFEATUREDPRODUCTCHILD = 19;

  private static final int LAYOUT_ITEMFEATUREDSTORES = 20;

  private static final int LAYOUT_ITEMFEATUREDTOPCATEGORIES = 21;

  private static final int LAYOUT_ITEMFILTERATTRIBUTE = 22;

  private static final int LAYOUT_ITEMFILTERMULTISELECT = 23;

  private static final int LAYOUT_ITEMFILTERSINGLESELECT = 24;

  private static final int LAYOUT_ITEMGROUP = 25;

  private static final int LAYOUT_ITEMGROUPEDLINE = 26;

  private static final int LAYOUT_ITEMMAINBANNER = 27;

  private static final int LAYOUT_ITEMMAINBANNERFRAGMENT = 28;

  private static final int LAYOUT_ITEMMAINVERTICAL = 29;

  private static final int LAYOUT_ITEMMERCHANT = 30;

  private static final int LAYOUT_ITEMMERCHANTSTORE = 31;

  private static final int LAYOUT_ITEMOPTVAL = 32;

  private static final int LAYOUT_ITEMORDER = 33;

  private static final int LAYOUT_ITEMORDERPRODUCT = 34;

  private static final int LAYOUT_ITEMORDERPRODUCTGROUP = 35;

  private static final int LAYOUT_ITEMPAYMENTTYPE = 36;

  private static final int LAYOUT_ITEMPRODUCT = 37;

  private static final int LAYOUT_ITEMPRODUCTGRID = 38;

  private static final int LAYOUT_ITEMPRODUCTGRIDFEATURED = 39;

  private static final int LAYOUT_ITEMPRODUCTGRIDFEATUREDSQUARE = 40;

  private static final int LAYOUT_ITEMPRODUCTGRIDMAIN = 41;

  private static final int LAYOUT_ITEMPRODUCTGRIDSQUARE = 42;

  private static final int LAYOUT_ITEMREGION = 43;

  private static final int LAYOUT_ITEMSHIPPINGTYPE = 44;

  private static final int LAYOUT_ITEMSHOPPINGCART = 45;

  private static final int LAYOUT_ITEMSTORE = 46;

  private static final int LAYOUT_ITEMSTOREGROUPINFO = 47;

  private static final int LAYOUT_ITEMSTOREINFO = 48;

  private static final int LAYOUT_ITEMVARIANT = 49;

  private static final int LAYOUT_ITEMVARIANTOPTCOLORVAL = 50;

  private static final int LAYOUT_ITEMVARIANTOPTSIZEVAL = 51;

  private static final int LAYOUT_ITEMVARIANTOPTVERTICAL = 52;

  private static final int LAYOUT_ITEMVARIANTPRODUCT = 53;

  private static final int LAYOUT_LAYOUTONEBUYSECONDFREE = 54;

  private static final int LAYOUT_LAYOUTRATING = 55;

  /**
   * The highest local number; it equals the number of layouts listed, and the capacity hints given
   * to both layout tables use the same figure.
   */
  private static final int LAYOUT_LAYOUTTWOBUYTHIRDFREE = 56;

  /**
   * Keyed by R.layout resource id, valued by local number, and sized for the 56 rows added below.
   * Keys are kept sorted by put no matter what order the rows arrive in, and get finds a key by
   * binary search.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Adding a layout takes four matching edits: a constant above, a row here, a case in
    // getDataBinder with its tag string, and a row in InnerLayoutIdLookup. Missing only the row
    // here makes getDataBinder return null for that layout even though its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.activity_order_details, LAYOUT_ACTIVITYORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.fragment_filter_number_range, LAYOUT_FRAGMENTFILTERNUMBERRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.fragment_product_detail, LAYOUT_FRAGMENTPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_attribute, LAYOUT_ITEMATTRIBUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_available_store, LAYOUT_ITEMAVAILABLESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_brand, LAYOUT_ITEMBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_category_dialog, LAYOUT_ITEMCATEGORYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_category_horizontal, LAYOUT_ITEMCATEGORYHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_category_root, LAYOUT_ITEMCATEGORYROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_category_search, LAYOUT_ITEMCATEGORYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_category_step2, LAYOUT_ITEMCATEGORYSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_category_step3, LAYOUT_ITEMCATEGORYSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_child_order, LAYOUT_ITEMCHILDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_featured_brands, LAYOUT_ITEMFEATUREDBRANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_featured_child, LAYOUT_ITEMFEATUREDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_featured_child_image, LAYOUT_ITEMFEATUREDCHILDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_featured_parent, LAYOUT_ITEMFEATUREDPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_featured_product_child, LAYOUT_ITEMFEATUREDPRODUCTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_featured_stores, LAYOUT_ITEMFEATUREDSTORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_featured_top_categories, LAYOUT_ITEMFEATUREDTOPCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_filter_attribute, LAYOUT_ITEMFILTERATTRIBUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_filter_multi_select, LAYOUT_ITEMFILTERMULTISELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_filter_single_select, LAYOUT_ITEMFILTERSINGLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_group, LAYOUT_ITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_grouped_line, LAYOUT_ITEMGROUPEDLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_main_banner, LAYOUT_ITEMMAINBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_main_banner_fragment, LAYOUT_ITEMMAINBANNERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_main_vertical, LAYOUT_ITEMMAINVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_merchant, LAYOUT_ITEMMERCHANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_merchant_store, LAYOUT_ITEMMERCHANTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_optval, LAYOUT_ITEMOPTVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_order_product, LAYOUT_ITEMORDERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_order_product_group, LAYOUT_ITEMORDERPRODUCTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_payment_type, LAYOUT_ITEMPAYMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_product, LAYOUT_ITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_product_grid, LAYOUT_ITEMPRODUCTGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_product_grid_featured, LAYOUT_ITEMPRODUCTGRIDFEATURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_product_grid_featured_square, LAYOUT_ITEMPRODUCTGRIDFEATUREDSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_product_grid_main, LAYOUT_ITEMPRODUCTGRIDMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_product_grid_square, LAYOUT_ITEMPRODUCTGRIDSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_region, LAYOUT_ITEMREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_shipping_type, LAYOUT_ITEMSHIPPINGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_shopping_cart, LAYOUT_ITEMSHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_store, LAYOUT_ITEMSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_store_group_info, LAYOUT_ITEMSTOREGROUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_store_info, LAYOUT_ITEMSTOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_variant, LAYOUT_ITEMVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_variant_opt_color_val, LAYOUT_ITEMVARIANTOPTCOLORVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_variant_opt_size_val, LAYOUT_ITEMVARIANTOPTSIZEVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_variant_opt_vertical, LAYOUT_ITEMVARIANTOPTVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.item_variant_product, LAYOUT_ITEMVARIANTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.layout_one_buy_second_free, LAYOUT_LAYOUTONEBUYSECONDFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.layout_rating, LAYOUT_LAYOUTRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tm.giperTm.R.layout.layout_two_buy_third_free, LAYOUT_LAYOUTTWOBUYTHIRDFREE);
  }

  /**
   * Returns null when layoutId is not in the table. It throws RuntimeException when the view has
   * no tag, and IllegalArgumentException when the tag is not the exact string for that layout.
   * Otherwise it returns a new binding built from component and view. Example: R.layout.item_brand
   * looks up to 6, so case LAYOUT_ITEMBRAND runs, and a view tagged "layout/item_brand_0" yields a
   * new ItemBrandBindingImpl; the same view with any other tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not listed in the table, such as a layout from elsewhere, comes back as 0, so the if
    // below is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any positive value here is one of the 56 local numbers, since no other value is ever stored
    // in the table.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of the 56, so views of unlisted
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A listed layout whose root has no tag is treated as an error instead of as an unknown
      // layout. The caller therefore gets an exception, not a null it could confuse with the
      // return for an unlisted id.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below either returns a binding or throws, so no case falls into the next. The
      // table holds only the values 1 to 56 and each of them has a case, so control never leaves
      // this switch normally.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYORDERDETAILS: {
          // equals is called on the literal, not on the tag. A tag that is not a String, or a
          // String with any other text, therefore compares false and reaches the throw below
          // without a ClassCastException or NullPointerException.
          if ("layout/activity_order_details_0".equals(tag)) {
            return new ActivityOrderDetailsBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag through string
          // concatenation, which uses the tag's toString.
          throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERNUMBERRANGE: {
          if ("layout/fragment_filter_number_range_0".equals(tag)) {
            return new FragmentFilterNumberRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_number_range is invalid. Received: " + tag);
        }
        // Layouts whose names begin with activity, fragment, item or layout all use the same
        // "layout/<name>_0" tag form here; the prefix of the layout name plays no part in the
        // matching.
        case  LAYOUT_FRAGMENTPRODUCTDETAIL: {
          if ("layout/fragment_product_detail_0".equals(tag)) {
            return new FragmentProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTRIBUTE: {
          if ("layout/item_attribute_0".equals(tag)) {
            return new ItemAttributeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attribute is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAVAILABLESTORE: {
          if ("layout/item_available_store_0".equals(tag)) {
            return new ItemAvailableStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_available_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRAND: {
          if ("layout/item_brand_0".equals(tag)) {
            return new ItemBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        // item_category_dialog has its own local number 8 and its own tag, separate from
        // item_category at 7. The comparison is on the whole string, so a view tagged
        // "layout/item_category_0" fails here even though that text shares its start with this
        // tag.
        case  LAYOUT_ITEMCATEGORYDIALOG: {
          if ("layout/item_category_dialog_0".equals(tag)) {
            return new ItemCategoryDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYHORIZONTAL: {
          if ("layout/item_category_horizontal_0".equals(tag)) {
            return new ItemCategoryHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYROOT: {
          if ("layout/item_category_root_0".equals(tag)) {
            return new ItemCategoryRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_root is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYSEARCH: {
          if ("layout/item_category_search_0".equals(tag)) {
            return new ItemCategorySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYSTEP2: {
          if ("layout/item_category_step2_0".equals(tag)) {
            return new ItemCategoryStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_step2 is invalid. Received: " + tag);
        }
        // The step3 tag differs from the step2 tag by one character, and equals does no partial
        // matching, so a view inflated from one of these two layouts is never accepted as the
        // other.
        case  LAYOUT_ITEMCATEGORYSTEP3: {
          if ("layout/item_category_step3_0".equals(tag)) {
            return new ItemCategoryStep3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_step3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHILDORDER: {
          if ("layout/item_child_order_0".equals(tag)) {
            return new ItemChildOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_child_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDBRANDS: {
          if ("layout/item_featured_brands_0".equals(tag)) {
            return new ItemFeaturedBrandsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_brands is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDCHILD: {
          if ("layout/item_featured_child_0".equals(tag)) {
            return new ItemFeaturedChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDCHILDIMAGE: {
          if ("layout/item_featured_child_image_0".equals(tag)) {
            return new ItemFeaturedChildImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_child_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDPARENT: {
          if ("layout/item_featured_parent_0".equals(tag)) {
            return new ItemFeaturedParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDPRODUCTCHILD: {
          if ("layout/item_featured_product_child_0".equals(tag)) {
            return new ItemFeaturedProductChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_product_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDSTORES: {
          if ("layout/item_featured_stores_0".equals(tag)) {
            return new ItemFeaturedStoresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_stores is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDTOPCATEGORIES: {
          if ("layout/item_featured_top_categories_0".equals(tag)) {
            return new ItemFeaturedTopCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_top_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERATTRIBUTE: {
          if ("layout/item_filter_attribute_0".equals(tag)) {
            return new ItemFilterAttributeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_attribute is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERMULTISELECT: {
          if ("layout/item_filter_multi_select_0".equals(tag)) {
            return new ItemFilterMultiSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_multi_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERSINGLESELECT: {
          if ("layout/item_filter_single_select_0".equals(tag)) {
            return new ItemFilterSingleSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_single_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUP: {
          if ("layout/item_group_0".equals(tag)) {
            return new ItemGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPEDLINE: {
          if ("layout/item_grouped_line_0".equals(tag)) {
            return new ItemGroupedLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grouped_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINBANNER: {
          if ("layout/item_main_banner_0".equals(tag)) {
            return new ItemMainBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINBANNERFRAGMENT: {
          if ("layout/item_main_banner_fragment_0".equals(tag)) {
            return new ItemMainBannerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_banner_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINVERTICAL: {
          if ("layout/item_main_vertical_0".equals(tag)) {
            return new ItemMainVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMERCHANT: {
          if ("layout/item_merchant_0".equals(tag)) {
            return new ItemMerchantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_merchant is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMERCHANTSTORE: {
          if ("layout/item_merchant_store_0".equals(tag)) {
            return new ItemMerchantStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_merchant_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPTVAL: {
          if ("layout/item_optval_0".equals(tag)) {
            return new ItemOptvalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_optval is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDER: {
          if ("layout/item_order_0".equals(tag)) {
            return new ItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERPRODUCT: {
          if ("layout/item_order_product_0".equals(tag)) {
            return new ItemOrderProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERPRODUCTGROUP: {
          if ("layout/item_order_product_group_0".equals(tag)) {
            return new ItemOrderProductGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENTTYPE: {
          if ("layout/item_payment_type_0".equals(tag)) {
            return new ItemPaymentTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCT: {
          if ("layout/item_product_0".equals(tag)) {
            return new ItemProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTGRID: {
          if ("layout/item_product_grid_0".equals(tag)) {
            return new ItemProductGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTGRIDFEATURED: {
          if ("layout/item_product_grid_featured_0".equals(tag)) {
            return new ItemProductGridFeaturedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_grid_featured is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTGRIDFEATUREDSQUARE: {
          if ("layout/item_product_grid_featured_square_0".equals(tag)) {
            return new ItemProductGridFeaturedSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_grid_featured_square is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTGRIDMAIN: {
          if ("layout/item_product_grid_main_0".equals(tag)) {
            return new ItemProductGridMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_grid_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTGRIDSQUARE: {
          if ("layout/item_product_grid_square_0".equals(tag)) {
            return new ItemProductGridSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_grid_square is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREGION: {
          if ("layout/item_region_0".equals(tag)) {
            return new ItemRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHIPPINGTYPE: {
          if ("layout/item_shipping_type_0".equals(tag)) {
            return new ItemShippingTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shipping_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPINGCART: {
          if ("layout/item_shopping_cart_0".equals(tag)) {
            return new ItemShoppingCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shopping_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORE: {
          if ("layout/item_store_0".equals(tag)) {
            return new ItemStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOREGROUPINFO: {
          if ("layout/item_store_group_info_0".equals(tag)) {
            return new ItemStoreGroupInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_group_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOREINFO: {
          if ("layout/item_store_info_0".equals(tag)) {
            return new ItemStoreInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_info is invalid. Received: " + tag);
        }
        // Five layouts share the item_variant name start, with local numbers 49 to 53. Each case
        // compares its whole tag, so the shorter item_variant tag does not match views of the
        // longer-named layouts.
        case  LAYOUT_ITEMVARIANT: {
          if ("layout/item_variant_0".equals(tag)) {
            return new ItemVariantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_variant is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVARIANTOPTCOLORVAL: {
          if ("layout/item_variant_opt_color_val_0".equals(tag)) {
            return new ItemVariantOptColorValBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_variant_opt_color_val is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVARIANTOPTSIZEVAL: {
          if ("layout/item_variant_opt_size_val_0".equals(tag)) {
            return new ItemVariantOptSizeValBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_variant_opt_size_val is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVARIANTOPTVERTICAL: {
          if ("layout/item_variant_opt_vertical_0".equals(tag)) {
            return new ItemVariantOptVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_variant_opt_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVARIANTPRODUCT: {
          if ("layout/item_variant_product_0".equals(tag)) {
            return new ItemVariantProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_variant_product is invalid. Received: " + tag);
        }
        // The layout name appears twice in each case, once in the tag literal and once in the
        // exception text; only the literal decides the outcome, and the text only shapes the
        // message.
        case  LAYOUT_LAYOUTONEBUYSECONDFREE: {
          if ("layout/layout_one_buy_second_free_0".equals(tag)) {
            return new LayoutOneBuySecondFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_one_buy_second_free is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRATING: {
          if ("layout/layout_rating_0".equals(tag)) {
            return new LayoutRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rating is invalid. Received: " + tag);
        }
        // Last case, local number 56. A case added after it needs a new constant above 56, plus
        // matching rows in both layout tables.
        case  LAYOUT_LAYOUTTWOBUYTHIRDFREE: {
          if ("layout/layout_two_buy_third_free_0".equals(tag)) {
            return new LayoutTwoBuyThirdFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_two_buy_third_free is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, because every path inside the if either returns or
    // throws.
    return null;
  }

  /**
   * Overload for a binding spread over several root views. It returns null for a null or empty
   * array and for an unlisted layoutId, and throws RuntimeException when a listed layout's first
   * view has no tag. Every other input also returns null, because this method has no per-layout
   * cases and never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The check comes before views[0] is read, so an empty array yields null instead of an
    // ArrayIndexOutOfBoundsException, and a null array yields null instead of a
    // NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this method that does not throw ends here with null.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: "layout/item_brand_0" returns R.layout.item_brand.
   * A null tag, or any string not in InnerLayoutIdLookup, returns 0, the same value this mapper
   * uses elsewhere to mean "not a listed layout".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class. The map is
    // therefore filled on the first call that reaches this line, not when this mapper class is
    // loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing. HashMap.get returns null for an absent key, and
    // unboxing that null into the int result would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a numeric property id: 0 gives "_all", 9 gives "item" and 17 gives
   * "store". Any id outside 0 to 17, negative ones included, gives null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout table, InnerBrLookup is initialized by the first call that reaches this
    // line, and its table is filled at that moment.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh one-element list on each call. It holds a new instance of the mapper from
   * androidx.databinding.library.baseAdapters, and the list capacity of 1 matches that single
   * entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. As a nested class, its static block runs on the first access
   * of sKeys, independent of when the outer class is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Ids are dense from 0 to 17, and the capacity of 18 matches that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Id 0 is "_all"; ids 1 to 17 are assigned to the remaining names in alphabetical order,
      // from "adapter" to "store".
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "attribute");
      sKeys.put(3, "availability");
      sKeys.put(4, "brand");
      sKeys.put(5, "category");
      sKeys.put(6, "count");
      sKeys.put(7, "filterValue");
      sKeys.put(8, "group");
      sKeys.put(9, "item");
      sKeys.put(10, "lineVisibility");
      sKeys.put(11, "notifyRequested");
      sKeys.put(12, "order");
      sKeys.put(13, "presenter");
      sKeys.put(14, "progress");
      sKeys.put(15, "promo");
      sKeys.put(16, "selected");
      // Last entry: 17 is the highest id held, so convertBrIdToString(18) returns null.
      sKeys.put(17, "store");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder. Each key here must match, character for character,
   * the literal that its layout's case compares against. Otherwise getLayoutId could return an id
   * for a tag that getDataBinder then rejects, or return 0 for a tag it would accept.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by tag string and valued by R.layout id, with one entry for each layout in
     * INTERNAL_LAYOUT_ID_LOOKUP; 56 is passed as the initial capacity hint.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // The two tables round-trip. getLayoutId("layout/activity_order_details_0") gives
      // R.layout.activity_order_details, which INTERNAL_LAYOUT_ID_LOOKUP maps to 1, and case 1
      // accepts exactly that tag.
      sKeys.put("layout/activity_order_details_0", com.tm.giperTm.R.layout.activity_order_details);
      sKeys.put("layout/fragment_filter_number_range_0", com.tm.giperTm.R.layout.fragment_filter_number_range);
      sKeys.put("layout/fragment_product_detail_0", com.tm.giperTm.R.layout.fragment_product_detail);
      sKeys.put("layout/item_attribute_0", com.tm.giperTm.R.layout.item_attribute);
      sKeys.put("layout/item_available_store_0", com.tm.giperTm.R.layout.item_available_store);
      sKeys.put("layout/item_brand_0", com.tm.giperTm.R.layout.item_brand);
      sKeys.put("layout/item_category_0", com.tm.giperTm.R.layout.item_category);
      sKeys.put("layout/item_category_dialog_0", com.tm.giperTm.R.layout.item_category_dialog);
      sKeys.put("layout/item_category_horizontal_0", com.tm.giperTm.R.layout.item_category_horizontal);
      sKeys.put("layout/item_category_root_0", com.tm.giperTm.R.layout.item_category_root);
      sKeys.put("layout/item_category_search_0", com.tm.giperTm.R.layout.item_category_search);
      sKeys.put("layout/item_category_step2_0", com.tm.giperTm.R.layout.item_category_step2);
      sKeys.put("layout/item_category_step3_0", com.tm.giperTm.R.layout.item_category_step3);
      sKeys.put("layout/item_child_order_0", com.tm.giperTm.R.layout.item_child_order);
      sKeys.put("layout/item_featured_brands_0", com.tm.giperTm.R.layout.item_featured_brands);
      sKeys.put("layout/item_featured_child_0", com.tm.giperTm.R.layout.item_featured_child);
      sKeys.put("layout/item_featured_child_image_0", com.tm.giperTm.R.layout.item_featured_child_image);
      sKeys.put("layout/item_featured_parent_0", com.tm.giperTm.R.layout.item_featured_parent);
      sKeys.put("layout/item_featured_product_child_0", com.tm.giperTm.R.layout.item_featured_product_child);
      sKeys.put("layout/item_featured_stores_0", com.tm.giperTm.R.layout.item_featured_stores);
      sKeys.put("layout/item_featured_top_categories_0", com.tm.giperTm.R.layout.item_featured_top_categories);
      sKeys.put("layout/item_filter_attribute_0", com.tm.giperTm.R.layout.item_filter_attribute);
      sKeys.put("layout/item_filter_multi_select_0", com.tm.giperTm.R.layout.item_filter_multi_select);
      sKeys.put("layout/item_filter_single_select_0", com.tm.giperTm.R.layout.item_filter_single_select);
      sKeys.put("layout/item_group_0", com.tm.giperTm.R.layout.item_group);
      sKeys.put("layout/item_grouped_line_0", com.tm.giperTm.R.layout.item_grouped_line);
      // These two keys differ only by a suffix, but HashMap compares whole strings, so each
      // resolves to its own resource id and neither shadows the other.
      sKeys.put("layout/item_main_banner_0", com.tm.giperTm.R.layout.item_main_banner);
      sKeys.put("layout/item_main_banner_fragment_0", com.tm.giperTm.R.layout.item_main_banner_fragment);
      sKeys.put("layout/item_main_vertical_0", com.tm.giperTm.R.layout.item_main_vertical);
      sKeys.put("layout/item_merchant_0", com.tm.giperTm.R.layout.item_merchant);
      sKeys.put("layout/item_merchant_store_0", com.tm.giperTm.R.layout.item_merchant_store);
      sKeys.put("layout/item_optval_0", com.tm.giperTm.R.layout.item_optval);
      sKeys.put("layout/item_order_0", com.tm.giperTm.R.layout.item_order);
      sKeys.put("layout/item_order_product_0", com.tm.giperTm.R.layout.item_order_product);
      sKeys.put("layout/item_order_product_group_0", com.tm.giperTm.R.layout.item_order_product_group);
      sKeys.put("layout/item_payment_type_0", com.tm.giperTm.R.layout.item_payment_type);
      sKeys.put("layout/item_product_0", com.tm.giperTm.R.layout.item_product);
      sKeys.put("layout/item_product_grid_0", com.tm.giperTm.R.layout.item_product_grid);
      sKeys.put("layout/item_product_grid_featured_0", com.tm.giperTm.R.layout.item_product_grid_featured);
      sKeys.put("layout/item_product_grid_featured_square_0", com.tm.giperTm.R.layout.item_product_grid_featured_square);
      sKeys.put("layout/item_product_grid_main_0", com.tm.giperTm.R.layout.item_product_grid_main);
      sKeys.put("layout/item_product_grid_square_0", com.tm.giperTm.R.layout.item_product_grid_square);
      sKeys.put("layout/item_region_0", com.tm.giperTm.R.layout.item_region);
      sKeys.put("layout/item_shipping_type_0", com.tm.giperTm.R.layout.item_shipping_type);
      sKeys.put("layout/item_shopping_cart_0", com.tm.giperTm.R.layout.item_shopping_cart);
      sKeys.put("layout/item_store_0", com.tm.giperTm.R.layout.item_store);
      sKeys.put("layout/item_store_group_info_0", com.tm.giperTm.R.layout.item_store_group_info);
      sKeys.put("layout/item_store_info_0", com.tm.giperTm.R.layout.item_store_info);
      sKeys.put("layout/item_variant_0", com.tm.giperTm.R.layout.item_variant);
      sKeys.put("layout/item_variant_opt_color_val_0", com.tm.giperTm.R.layout.item_variant_opt_color_val);
      sKeys.put("layout/item_variant_opt_size_val_0", com.tm.giperTm.R.layout.item_variant_opt_size_val);
      sKeys.put("layout/item_variant_opt_vertical_0", com.tm.giperTm.R.layout.item_variant_opt_vertical);
      sKeys.put("layout/item_variant_product_0", com.tm.giperTm.R.layout.item_variant_product);
      sKeys.put("layout/layout_one_buy_second_free_0", com.tm.giperTm.R.layout.layout_one_buy_second_free);
      sKeys.put("layout/layout_rating_0", com.tm.giperTm.R.layout.layout_rating);
      // Last of the 56 rows; its key is the same string tested in case
      // LAYOUT_LAYOUTTWOBUYTHIRDFREE, which closes the round trip for that layout.
      sKeys.put("layout/layout_two_buy_third_free_0", com.tm.giperTm.R.layout.layout_two_buy_third_free);
    }
  }
}
