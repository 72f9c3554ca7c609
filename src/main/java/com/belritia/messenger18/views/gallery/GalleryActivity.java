/*
 * Shows a swipeable full-screen gallery of images. It reads an array of image paths and a start
 * index from the launching intent's extras. It then builds a pager adapter with one ImageFragment
 * per path, opens the pager at the start index, and hides the page indicator when there is at most
 * one image. If either extra is missing, the activity finishes instead of showing anything.
 */
package com.belritia.messenger18.views.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belritia.messenger18.R;
import com.belritia.messenger18.views.BaseSocketActivity;
import com.rd.PageIndicatorView;

public class GalleryActivity extends BaseSocketActivity {


    /**
     * Callers must put both keys into the intent extras; if either is absent, validateState marks
     * the state invalid and onCreate finishes the activity.
     */
    public static final String IMAGE_PATHS_ARGS = "imagePathsArgs";
    public static final String CURRENT_IMAGE_POSITION_ARGS = "currentImagePositionArgs";

    @BindView(R.id.root_view)
    protected RelativeLayout rootView;

    @BindView(R.id.vp_imageContainer)
    protected ViewPager vpImageContainer;

    @BindView(R.id.page_indicator)
    protected PageIndicatorView pageIndicatorView;

    private String[] imagePaths;
    /**
     * Index of the page to open first, taken as given from the extras.
     */
    private int currentPosition;

    @Override
    protected String getActivityName() {
        return "IMAGE_CONTAINER";
    }


    @Override
    @LayoutRes
    protected int getContentView() {
        return R.layout.gallery_activity;
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    protected void clearUiResources() {

    }

    @Override
    protected void clearMemoryResources(int numbOfReleasedFragments) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // validateState can only clear isStateValid, never set it, so a valid result depends on
        // the flag already being true.
        validateState(getIntent());
        if (isStateValid) {

            ScreenSlidePagerAdapter slideAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(),
                    this.imagePaths);
            vpImageContainer.setAdapter(slideAdapter);
            // ViewPager clamps the requested item to the adapter range, so a start index of 5 with
            // 3 paths opens the last page.
            vpImageContainer.setCurrentItem(currentPosition);
            // With zero or one path there is nothing to page between, so the indicator is removed
            // from layout.
            if (imagePaths.length <= 1) {
                pageIndicatorView.setVisibility(View.GONE);
            }

            setStatusBarColor(R.color.transparent);
        } else {
            finish();
        }
    }

    private void validateState(Intent intent) {
        if (intent != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey(IMAGE_PATHS_ARGS) && extras.containsKey(CURRENT_IMAGE_POSITION_ARGS)) {
                    imagePaths = extras.getStringArray(IMAGE_PATHS_ARGS);
                    currentPosition = extras.getInt(CURRENT_IMAGE_POSITION_ARGS);
                } else {
                    isStateValid = false;
                }
            } else
                isStateValid = false;
        } else
            isStateValid = false;
    }

    /**
     * One full screen ImageFragment a path.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The adapter keeps its own reference to the array, and page count and contents come from
         * it.
         */
        private String[] imagePaths;

        ScreenSlidePagerAdapter(FragmentManager fragmentManager, String[] imagePaths) {
            super(fragmentManager);
            this.imagePaths = imagePaths;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a fresh ImageFragment holding only that one path;
            // FragmentStatePagerAdapter may destroy off-screen fragments and call this again when
            // they come back.
            return ImageFragment.newInstance(imagePaths[position]);
        }

        @Override
        public int getCount() {
            // An empty array gives a pager with no pages.
            return imagePaths.length;
        }
    }
}
