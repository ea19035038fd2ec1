/*
 * Feeds image pages to a ViewPager and adds one extra page at each end, so the last and first
 * images also appear before and after the real pages. Each page maps to a model index through
 * mapPagerPositionToModelPosition and loads items at that index with Fresco. When that load fails,
 * the page falls back to the matching entry of extraImgs. In thumbnail mode a tap opens
 * FullScreenImageFragment with itemsFull and extraImgsFull; in full-screen mode the image goes
 * into a ZoomableDraweeView. Every loader shows the page's progress bar on submit and hides it on
 * the final image or on failure.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.fragments.FullScreenImageFragment;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.utils.zoomableDefault.ZoomableDraweeView;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class AdapterImageSlider extends PagerAdapter {

    /**
     * Full-size URLs for the full-screen fragment, stored by reference, unlike the two extra
     * lists, which copy their input.
     */
    private ArrayList<String> itemsFull;
    private ArrayList<String> items = new ArrayList<>();
    /**
     * Alternate URLs parallel to items by index; an index past its end falls back to the items
     * URL.
     */
    private ArrayList<String> extraImgs = new ArrayList<>();
    private ArrayList<String> extraImgsFull = new ArrayList<>();
    private Context ctx;
    private boolean isFullScreen;


    public AdapterImageSlider(Context _ctx, ArrayList<String> _data, boolean isFullScreen) {
        items = _data;
        ctx = _ctx;
        this.isFullScreen = isFullScreen;
    }

    public void setItemsFull(ArrayList<String> _data) {
        itemsFull = _data;
    }

    /**
     * Appends rather than replaces, so repeated calls grow the list; null input is ignored.
     */
    public void setExtraImgsFull(ArrayList<String> _data) {
        if (_data != null) {
            extraImgsFull.addAll(_data);
        }
    }

    public ArrayList<String> getExtraImgs() {
        return extraImgs;
    }

    /**
     * Appends rather than replaces, so repeated calls grow the list; null input is ignored.
     */
    public void setExtraImgs(ArrayList<String> _data) {
        if (_data != null) {
            extraImgs.addAll(_data);
        }
    }


    @Override
    public int getCount() {
        // A non-empty list gets two extra pages, so 3 images give 5 pages; an empty or null list
        // gives 0 pages, so instantiateItem is never called for it.
        return (items != null && items.size() != 0) ? (items.size() + 2) : 0;
    }

    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Page 0 shows the last image and page n+1 the first; with 3 images, pages 0 to 4 map to 2, 0,
     * 1, 2, 0.
     */
    public int mapPagerPositionToModelPosition(int position) {
        if (position == 0) {
            return getRealCount() - 1;
        } else if (position == getRealCount() + 1) {
            return 0;
        } else {
            return position - 1;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Casts to RelativeLayout, so both item layouts need a RelativeLayout root.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int pos = mapPagerPositionToModelPosition(position);

        String rawImagePath = items.get(pos);
        String extraImg = null;
        // When no extra URL exists for this index, the raw path doubles as the fallback, so a
        // failed load tries the same URL once more.
        if (extraImgs.size() > pos) {
            extraImg = extraImgs.get(pos);
        } else {
            extraImg = rawImagePath;
        }

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v;

        if (!isFullScreen) {
            v = inflater.inflate(R.layout.item_slider_image, container, false);
        } else {
            v = inflater.inflate(R.layout.item_slider_image_full, container, false);
        }

        // The pager position, not the model index, is passed on and reaches the full-screen
        // fragment as its start position.
        initImage(v, rawImagePath, extraImg, position);

        container.addView(v);
        return v;
    }

    /**
     * Sets up the tap-to-full-screen handler for thumbnails and starts the load for the current
     * mode; both layouts must contain R.id.image and R.id.image_progressBar.
     */
    public void initImage(View v, String rawImagePath, String extraImg, int pos) {
        ProgressBar progressBar = v.findViewById(R.id.image_progressBar);

        if (!isFullScreen) {
            SimpleDraweeView thumb = v.findViewById(R.id.image);
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Requires ctx to be an AppCompatActivity; the fragment is added over
                    // android.R.id.content and put on the back stack, so Back closes it.
                    FragmentManager fm = ((AppCompatActivity) ctx).getSupportFragmentManager();

                    FullScreenImageFragment dialogFragment = new FullScreenImageFragment();

                    dialogFragment.setImageUrls(itemsFull);
                    dialogFragment.setPosition(pos);
                    dialogFragment.setExtraImgs(extraImgsFull);

                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    ft.add(android.R.id.content, dialogFragment).addToBackStack(null).commit();
                }
            });

            loadSmallImageAndShow(rawImagePath, extraImg, thumb, progressBar);
        } else {
            ZoomableDraweeView imager = v.findViewById(R.id.image);
            loadBigImageAndShow(rawImagePath, extraImg, imager, progressBar);
        }
    }

    /**
     * Last step of the thumbnail chain: its failure handler only hides the spinner, so no further
     * fallback is tried.
     */
    private void loadSmallImageAndShowFromExternalUrl(String extraImg, final SimpleDraweeView image, ProgressBar progressBar) {
        if (extraImg == null) {
            progressBar.setVisibility(View.GONE);
            return;
        }

        Utils.log("loadSmallImageAndShowFromExternalUrl: " + extraImg);

        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(image.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();

        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(extraImg))
                .setProgressiveRenderingEnabled(true)
                .build();

        PipelineDraweeControllerBuilder _controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(image.getController());

        AbstractDraweeController controller = _controller
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        throwable.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onRelease(String id) {

                    }
                })
                .build();

        image.setHierarchy(hierarchy);
        image.setController(controller);
    }

    /**
     * Loads rawImagePath, or extraImg when rawImagePath is null; on failure it hands extraImg to
     * the external loader.
     */
    private void loadSmallImageAndShow(String rawImagePath, String extraImg, final SimpleDraweeView image, ProgressBar progressBar) {
        if (rawImagePath == null && extraImg == null) {
            progressBar.setVisibility(View.GONE);
            return;
        }

        String imagePath = rawImagePath != null ? rawImagePath : extraImg;

        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(image.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();

        // Progressive rendering lets progressive JPEGs show in stages while they download.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imagePath))
                .setProgressiveRenderingEnabled(true)
                .build();

        // Passing the view's current controller lets Fresco reuse it rather than build a new one
        // for this view.
        PipelineDraweeControllerBuilder _controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(image.getController());

        AbstractDraweeController controller = _controller
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        progressBar.setVisibility(View.GONE);
                    }

                    // Intermediate images leave the spinner visible; it stays until the final
                    // image arrives or the chain fails.
                    @Override
                    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        Utils.log("on failure image: ");
                        throwable.printStackTrace();
                        loadSmallImageAndShowFromExternalUrl(extraImg, image, progressBar);
                    }

                    @Override
                    public void onRelease(String id) {

                    }
                })
                .build();

        image.setHierarchy(hierarchy);
        image.setController(controller);
    }

    /**
     * Full-screen counterpart of loadSmallImageAndShow with the same path choice and fallback, but
     * it also hides the spinner on the first intermediate image, on an intermediate failure and on
     * release.
     */
    private void loadBigImageAndShow(String rawImagePath, String extraImg, final ZoomableDraweeView imager, ProgressBar progressBar) {
        if (rawImagePath == null && extraImg == null) {
            progressBar.setVisibility(View.GONE);
            return;
        }

        String imagePath = rawImagePath != null ? rawImagePath : extraImg;

        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(imager.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();

        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imagePath))
                .setProgressiveRenderingEnabled(true)
                .build();

        PipelineDraweeControllerBuilder _controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(imager.getController());

        AbstractDraweeController controller = _controller
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        progressBar.setVisibility(View.GONE);
                        throwable.printStackTrace();
                        loadBigImageAndShowFromExternalUrl(extraImg, imager, progressBar);
                    }

                    @Override
                    public void onRelease(String id) {
                        progressBar.setVisibility(View.GONE);
                    }
                })
                .build();

        imager.setHierarchy(hierarchy);
        imager.setController(controller);
    }

    /**
     * Last step of the full-screen chain; a failure here only hides the spinner.
     */
    private void loadBigImageAndShowFromExternalUrl(String imagePath, final ZoomableDraweeView imager, ProgressBar progressBar) {
        if (imagePath == null) {
            progressBar.setVisibility(View.GONE);
            return;
        }

        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(imager.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();

        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imagePath))
                .setProgressiveRenderingEnabled(true)
                .build();

        PipelineDraweeControllerBuilder _controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(imager.getController());

        AbstractDraweeController controller = _controller
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        progressBar.setVisibility(View.GONE);
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onRelease(String id) {
                        progressBar.setVisibility(View.GONE);
                    }
                })
                .build();

        imager.setHierarchy(hierarchy);
        imager.setController(controller);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added and returned as the page object.
        container.removeView((View) object);
    }
}
