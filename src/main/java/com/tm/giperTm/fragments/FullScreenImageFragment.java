/*
 * Shows a list of image URLs full screen in a title-less dialog, paging through them with a
 * ViewPager backed by AdapterImageSlider. The caller must set the URLs, extra images and start
 * position through the setters before the view is created; they are held only in memory. A
 * page-change listener treats the first and last pages as edges and, once a swipe settles on one,
 * jumps without animation to the real page at the opposite end, so paging loops.
 */
package com.tm.giperTm.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.tm.giperTm.R;
import com.tm.giperTm.adapters.AdapterImageSlider;

import java.util.ArrayList;

public class FullScreenImageFragment extends DialogFragment {

    /**
     * Passed to the adapter as given; null if setImageUrls was not called before onCreateView.
     */
    private ArrayList<String> imageUrls;
    private ArrayList<String> extraImgs = new ArrayList<>();

    /**
     * Passed straight to setCurrentItem. Because the listener treats pages 0 and count+1 as edges,
     * indexes 1 to count select real pages.
     */
    private int position = 0;

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setExtraImgs(ArrayList<String> extraImgs) {
        this.extraImgs = extraImgs;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_full_screen_image, container, false);

        ViewPager viewPager = view.findViewById(R.id.pager_fullScreen);

        AdapterImageSlider adapterImageSlider = new AdapterImageSlider(getActivity(), imageUrls, true);
        adapterImageSlider.setExtraImgs(extraImgs);
        // Read once when the view is built. For example, with 3 real images the pages are 0 to 4:
        // selecting 0 queues a jump to 3, and selecting 4 queues a jump to 1.
        final int count = adapterImageSlider.getRealCount();
        viewPager.setAdapter(adapterImageSlider);

        // Wraps around: the first and last pages jump to the opposite real page once scrolling stops
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // -1 means no jump is pending.
            private int jumpPosition = -1;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position==0) {
                    jumpPosition = count;
                }
                else if(position == count+1) {
                    jumpPosition = 1;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Waiting for the idle state lets the swipe animation finish before the switch.
                // Resetting to -1 stops the jump from repeating on the next idle.
                if (jumpPosition >= 0 && state == ViewPager.SCROLL_STATE_IDLE) {
                    viewPager.setCurrentItem(jumpPosition, false);
                    jumpPosition = -1;
                }
            }
        });
        viewPager.setCurrentItem(position);

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog title bar so the pager gets the whole window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }
}
