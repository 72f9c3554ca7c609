/*
 * Hosts the sticker sets in a ViewPager and can open on the page whose title was passed in.
 * newInstance stores the title in the arguments and onCreate reads it back. onViewCreated then
 * builds a StickerAdapter for the current user and selects the matching page.
 */
package com.belritia.messenger18.views.chat.stickers;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.views.BaseFragment;

public class StickersFragment extends BaseFragment {
    @BindView(R.id.sticker_container)
    protected ViewPager container;
    private String title;

    @Override
    @LayoutRes
    protected int getContentView() {
        return R.layout.chat_stickers_fragment;
    }

    public static StickersFragment newInstance(String param1) {
        StickersFragment fragment = new StickersFragment();
        Bundle args = new Bundle();
        args.putString("currentTitle", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to null when the key is absent, which later skips page selection.
            title = arguments.getString("currentTitle", null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter gets the child fragment manager rather than the activity's.
        StickerAdapter adapter = new StickerAdapter(sharedPreferencesHelper.getUserID(), (Messenger) getActivity().getApplication(), getChildFragmentManager());
        container.setAdapter(adapter);
        if (title != null) {
            // The loop does not stop at a match, so if titles repeat the last match wins; with no
            // match the current page is left unchanged.
            for (int i = 0; i < StickerAdapter.TITLES.length; i++) {
                if (StickerAdapter.TITLES[i].equals(title)) {
                    container.setCurrentItem(i);
                }
            }
        }
    }
}
