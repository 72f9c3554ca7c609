/*
 * Displays one image full screen using Glide. newInstance packs a single path into the arguments.
 * onCreate checks those arguments and finishes the host activity when the paths entry is missing.
 * Once the view is built, the image is loaded, with a placeholder drawable used for a null, empty
 * or out-of-range path and for a failed load.
 */
package com.belritia.messenger18.views.gallery;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belritia.messenger18.R;
import com.belritia.messenger18.views.BaseFragment;
import com.bumptech.glide.Glide;

public class ImageFragment extends BaseFragment {

    protected String[] imagePaths;
    /**
     * Default index used when the arguments carry no "Position" entry.
     */
    protected int position = 0;

    @BindView(R.id.root_view)
    protected LinearLayout rootView;

    @BindView(R.id.iv_fullScreen)
    protected ImageView ivFullscreen;

    @Override
    @LayoutRes
    protected int getContentView() {
        return R.layout.gallery_full_screen_image_fragment;
    }

    public static ImageFragment newInstance(String imagePath) {
        Bundle args = new Bundle();
        // The path is wrapped in a one-element array and paired with position 0, so loadImage
        // selects exactly this path.
        args.putStringArray("ImagePaths", new String[]{imagePath});
        args.putInt("Position", 0);
        ImageFragment imageFragment = new ImageFragment();
        imageFragment.setArguments(args);
        return imageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        validateState(getArguments());
        // Invalid arguments end the whole host activity, not just this fragment.
        if (!isStateValid) {
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is created by the base class first; the image is only requested afterwards,
        // when the state is valid.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isStateValid) {
            loadImage();
        }
        return view;
    }

    private void validateState(Bundle arguments) {
        if (arguments == null || !arguments.containsKey("ImagePaths")) {
            isStateValid = false;
        } else {
            this.imagePaths = arguments.getStringArray("ImagePaths");
            if (arguments.containsKey("Position")) {
                this.position = arguments.getInt("Position");
            }
        }
    }

    private void loadImage() {
        // Checks run in order so that a later check never indexes past the array; for example,
        // with one path and position 1, the length check sends it to the placeholder.
        if (imagePaths == null || imagePaths.length <= position || imagePaths[position] == null || imagePaths[position].isEmpty()) {
            Glide.with(this.getActivity()).load(R.drawable.nophoto_big).into(ivFullscreen);
        } else {
            // error() swaps in the placeholder if the load from this path fails.
            Glide.with(this.getActivity()).load(imagePaths[position]).error(R.drawable.nophoto_big).into(ivFullscreen);
        }
    }
}
