/*
 * Dialog that shows a server-rendered share image for a given id and lets the user send it to
 * another app. The image URL is built from server resources, the id, an optional access token from
 * default shared preferences, and the current language. Fresco loads it into a zoomable view, with
 * a progress bar, bypassing its caches; if that fails, it retries the same URL once with caching
 * on. Whichever load sets the final image also shows the share button. Tapping the button fetches
 * the decoded bitmap again, writes it to a file through Utils, and offers it through a
 * FileProvider URI in a share chooser. The id must be set with setId and is carried across
 * recreation in saved instance state.
 */
package com.tm.giperTm.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tm.giperTm.R;
import com.tm.giperTm.utils.Utils;
import com.tm.giperTm.utils.zoomableDefault.ZoomableDraweeView;
import com.yariksoffice.lingver.Lingver;

import java.io.File;

import javax.annotation.Nullable;

public class ShareImageFragment extends DialogFragment {
    /**
     * Kept as a field so the controller listeners of both load paths can show the button once a
     * final image is displayed.
     */
    private ImageButton share_product_btn;
    /**
     * Must be set through setId before the view is created; it is not kept in arguments but in
     * the saved instance state.
     */
    private String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_slider_image_full, container, false);
        // A value from setId takes precedence; the saved value is used only when the field is
        // still null.
        if (id == null && savedInstanceState != null) {
            id = savedInstanceState.getString("share_image_id");
        }

        ZoomableDraweeView imageView = view.findViewById(R.id.image);
        ProgressBar progressBar = view.findViewById(R.id.image_progressBar);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // If no token is stored, the URL is built without the access_token parameter.
        String mAccessToken = sharedPreferences.getString("access_token", null);

        final String url;
        // For id "42" and language "ru", the URL is the server URL plus the share path plus
        // "/42?lang=ru", or "/42?access_token=...&lang=ru" when a token exists.
        if (mAccessToken != null)
            url = getString(R.string.serverUrl) + getString(R.string.share_image_url) + "/" + id + "?access_token=" + mAccessToken + "&lang=" + Lingver.getInstance().getLanguage();
        else
            url = getString(R.string.serverUrl) + getString(R.string.share_image_url) + "/" + id + "?lang=" + Lingver.getInstance().getLanguage();

        // The same URL is passed as both arguments, so the fallback load requests the same address
        // again, this time with caching enabled.
        loadBigImageAndShow(url, url, imageView, progressBar);
        share_product_btn = view.findViewById(R.id.share_product_btn);
        share_product_btn.setOnClickListener(new View.OnClickListener() {

                                                 @Override
                                                 public void onClick(View v) {
                                                     // Builds a new default request for the same URL,
                                                     // separate from the one feeding the displayed image.
                                                     ImageRequest imageRequest = ImageRequest.fromUri(url);
                                                     // The click listener itself is passed as the caller
                                                     // context.
                                                     DataSource<CloseableReference<CloseableImage>>
                                                             dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
                                                     // CallerThreadExecutor runs the callback on whatever
                                                     // thread delivers the result, so the file write and
                                                     // startActivity run there, not necessarily on the
                                                     // main thread.
                                                     dataSource.subscribe(
                                                             new BaseBitmapDataSubscriber() {
                                                                 @Override
                                                                 public void onNewResultImpl(@Nullable Bitmap bitmap) {
                                                                     // Only the finished result is used; progressive
                                                                     // intermediate results are skipped.
                                                                     if (dataSource.isFinished() && bitmap !=null) {
                                                                         Utils.log("Bitmap has come");
                                                                         // The copy is made because Fresco may release the
                                                                         // delivered bitmap once this callback returns.
                                                                         Bitmap bitmapCopy = Bitmap.createBitmap(bitmap);
                                                                         // The file is saved under a name derived from the
                                                                         // id, and the returned path is wrapped as a content
                                                                         // URI.
                                                                         String path = Utils.saveImageFile(bitmapCopy, id);
                                                                         // getUriForFile needs a FileProvider registered
                                                                         // under this authority (the package name plus
                                                                         // ".provider") that covers the saved path; otherwise
                                                                         // it throws.
                                                                         Uri imageUri = FileProvider.getUriForFile(getActivity(),
                                                                                 getActivity().getApplicationContext().getPackageName()+ ".provider",
                                                                                 new File(path));
                                                                         Intent shareIntent = new Intent();
                                                                         shareIntent.setAction(Intent.ACTION_SEND);
                                                                         shareIntent.putExtra(Intent.EXTRA_STREAM,imageUri);
                                                                         // Grants the receiving app read access to the
                                                                         // content URI.
                                                                         shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                         shareIntent.setType("image/*");
                                                                         startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with)));
                                                                         Utils.log("sharing");
                                                                         dataSource.close();
                                                                     }

                                                                 }

                                                                 @Override
                                                                 public void onFailureImpl(DataSource dataSource) {
                                                                     // A failed fetch only closes the data source; the
                                                                     // user gets no message.
                                                                     if (dataSource != null) {
                                                                         dataSource.close();
                                                                     }
                                                                 }
                                                             },
                                                             CallerThreadExecutor.getInstance());
                                                 }
                                             }

        );
        return view;
    }

    private void loadBigImageAndShow(String smallImageUrl, String bigImageUrl, ZoomableDraweeView hugeImageView, ProgressBar mProgress) {

        // Both URLs are the same string here, so this covers a null URL and just hides the
        // progress bar.
        if (smallImageUrl == null && bigImageUrl == null) {
            mProgress.setVisibility(View.GONE);
            return;
        }

        // The query may carry the access token, so it is left out of the log
        int queryStart = smallImageUrl != null ? smallImageUrl.indexOf('?') : -1;
        Utils.log("share image url: " + (queryStart >= 0 ? smallImageUrl.substring(0, queryStart) : smallImageUrl));

        GenericDraweeHierarchyBuilder hierarchyBuilder =
                new GenericDraweeHierarchyBuilder(hugeImageView.getResources())
                        .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        GenericDraweeHierarchy hierarchy = hierarchyBuilder.build();


        // The first attempt skips both the memory and disk caches, so the image is fetched from
        // the server each time. Progressive rendering shows partial scans as intermediate images.
        ImageRequest bigRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(smallImageUrl))
                .disableMemoryCache()
                .disableDiskCache()
                .setProgressiveRenderingEnabled(true)
                .build();


        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(bigRequest)
                .setOldController(hugeImageView.getController())
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        mProgress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {

                        // The share button is revealed only after a final image is shown, so
                        // sharing is offered only once an image has loaded.
                        mProgress.setVisibility(View.GONE);
                        if (share_product_btn != null) {
                            share_product_btn.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

                        mProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                        mProgress.setVisibility(View.GONE);
                    }

                    // A failure of the uncached load hands off to the fallback, whose own failure
                    // only logs, so there is at most one retry.
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        mProgress.setVisibility(View.GONE);
                        throwable.printStackTrace();
                        loadBigImageAndShowFromExternalUrl(bigImageUrl, hugeImageView, mProgress);
                    }

                    @Override
                    public void onRelease(String id) {
                        mProgress.setVisibility(View.GONE);
                    }
                })
                .build();

        // The FIT_CENTER hierarchy is set before the controller, so the first image is already
        // scaled to fit.
        hugeImageView.setHierarchy(hierarchy);
        hugeImageView.setController(draweeController);
    }


    private void loadBigImageAndShowFromExternalUrl(String bigImageUrl,
                                                    ZoomableDraweeView hugeImageView,
                                                    ProgressBar mProgress) {
        // A null URL just hides the progress bar and loads nothing.
        if (bigImageUrl == null) {
            mProgress.setVisibility(View.GONE);
            return;
        }

        GenericDraweeHierarchyBuilder hierarchyBuilder =
                new GenericDraweeHierarchyBuilder(hugeImageView.getResources())
                        .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        GenericDraweeHierarchy hierarchy = hierarchyBuilder.build();


        // Final image request
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(bigImageUrl));
        // Unlike the first attempt, this request keeps Fresco's default caching.
        ImageRequest bigRequest = builder
                .setProgressiveRenderingEnabled(true)
                .build();

        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(bigRequest)
                .setOldController(hugeImageView.getController())
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        mProgress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {

                        mProgress.setVisibility(View.GONE);
                        if (share_product_btn != null) {
                            share_product_btn.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                        mProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                        mProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        mProgress.setVisibility(View.GONE);
                        // No further attempt is made; the share button stays as it was.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onRelease(String id) {
                        mProgress.setVisibility(View.GONE);
                    }
                })
                .build();

        hugeImageView.setHierarchy(hierarchy);
        hugeImageView.setController(draweeController);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id so onCreateView can restore it after the fragment is recreated.
        outState.putString("share_image_id", id);
    }

    /**
     * Must be called before the dialog view is created, or the URL is built with "null" as the id.
     */
    public void setId(String id) {
        this.id = id;
    }
}
