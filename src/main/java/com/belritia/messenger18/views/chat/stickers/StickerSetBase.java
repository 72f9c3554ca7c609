/*
 * Shows one sticker set in a grid and, when the set is locked, covers it with a dark overlay and a
 * buy button. newInstance stores the arguments and onCreate reads them back. A stored purchase
 * flag can unlock the set before the views are shown, and the grid adapter is then built from the
 * resulting lock state. Tapping buy posts a pending BuyStickersEvent and opens a confirmation
 * dialog. Confirming removes the overlay, records the purchase in shared preferences, sends the
 * updated settings over the socket and posts a completed event.
 */
package com.belritia.messenger18.views.chat.stickers;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.SendSettingsTask;
import com.belritia.messenger18.views.BaseFragment;
import com.belritia.messenger18.views.chat.busEvents.BuyStickersEvent;

import org.greenrobot.eventbus.EventBus;

public class StickerSetBase extends BaseFragment {
    private Object[][] stickers;
    private String title;
    private boolean isLocked;
    private AlertDialog payWindow;
    /**
     * Formatted into the purchase message shown in the buy dialog.
     */
    public final static String STICKERS_PRICE = "1.99";
    private AlertDialog freeService;

    @BindView(R.id.gridview)
    protected GridView gridView;

    @BindView(R.id.dark_overlay)
    protected View darkOverlay;

    @BindView(R.id.btn_buy_sticker_set)
    protected Button btn_buy;

    @Override
    @LayoutRes
    protected int getContentView() {
        return R.layout.chat_sticker_set_base_fragment;
    }

    /**
     * Puts the grid contents, set title and lock flag into the fragment arguments so they are
     * available again if the fragment is recreated; the two-dimensional array is stored as a
     * Serializable.
     */
    public static StickerSetBase newInstance(Object[][] _stickers, String _title, boolean _isLocked) {
        StickerSetBase fragment = new StickerSetBase();
        Bundle args = new Bundle();
        args.putSerializable("stickers", _stickers);
        args.putString("title", _title);
        args.putBoolean("isLocked", _isLocked);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // A missing argument bundle or a wrong type lands in the catch, leaving stickers and title
        // null and isLocked false.
        try {
            Bundle bundle = this.getArguments();
            stickers = (Object[][]) bundle.getSerializable("stickers");
            title = bundle.getString("title");
            isLocked = bundle.getBoolean("isLocked");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The purchase flag is keyed by user id and set title, the same pair that
        // purchaseStickersWithoutVideos stores, so a set bought earlier opens unlocked.
        boolean hasBeenUnlocked = sharedPreferencesHelper.getHasPaidStickerSet(myID, title);

        if (isLocked && hasBeenUnlocked) {
            isLocked = false;
        }
        // The overlay and button are only ever made visible here; their hidden state otherwise
        // comes from the layout.
        if (isLocked) {
            darkOverlay.setVisibility(View.VISIBLE);
            btn_buy.setVisibility(View.VISIBLE);
        }
        btn_buy.setText(getString(R.string.chat_stickersBuy));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built in onViewCreated so it receives the isLocked value after onCreateView has cleared
        // it for purchased sets.
        gridView.setAdapter(new StickerSetAdapter((Messenger) getActivity().getApplication(), stickers, isLocked, myID, title));
    }

    @OnClick(R.id.btn_buy_sticker_set)
    protected void btnBuyClick() {
        // Dismissing the previous dialog keeps repeated taps from stacking several purchase
        // dialogs.
        if (payWindow != null) {
            payWindow.dismiss();
        }
        if (handleConnectionCheck()) {
            final String dialogTitle = getString(R.string.chat_stickersBuyDialogTitle);
            String message = getString(R.string.purchase_premium_service);
            message = String.format(message, STICKERS_PRICE);
            final String positiveButtonText = getString(android.R.string.yes);

            // Posted with false before the user confirms; the true event is posted only after
            // confirmation.
            EventBus.getDefault().post(new BuyStickersEvent(false, title));

            payWindow = new AlertDialog.Builder(getActivity())
                    .setTitle(dialogTitle)
                    .setMessage(message)
                    .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            purchaseStickersWithoutVideos();
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        // Cancel only closes the dialog, so the set stays locked.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create();
            payWindow.setCancelable(true);
            payWindow.setCanceledOnTouchOutside(true);
            payWindow.show();
        }
    }

    /**
     * The preference is written before emitSettings so the socket task reads a paid-set list that
     * already includes this set.
     */
    private void purchaseStickersWithoutVideos() {
        removeOverlay();
        displayFreeService();
        sharedPreferencesHelper.storePaidStickerSet(myID, title);
        emitSettings();
        EventBus.getDefault().post(new BuyStickersEvent(true, title));
    }

    private void removeOverlay() {
        darkOverlay.setVisibility(View.GONE);
        btn_buy.setVisibility(View.GONE);
        enableStickers();
    }

    private void displayFreeService(){
        if (freeService != null) {
            freeService.dismiss();
        }
        freeService = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.chat_stickersBuyFree)
                .setMessage(getString(R.string.free_premium_service)).create();
        freeService.setCancelable(true);
        freeService.setCanceledOnTouchOutside(true);
        freeService.show();
    }

    /**
     * Only the grid's current child views are touched, and each one is cast to ImageView.
     */
    private void enableStickers() {
        for (int i = 0; i < gridView.getChildCount(); i++) {
            ImageView imageView = (ImageView)gridView.getChildAt(i);
            imageView.setEnabled(true);
        }
    }

    public void setTitle(String _title) {
        this.title = _title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setStickers(Object[][] _stickers) {
        this.stickers = _stickers;
    }

    public Object[][] getStickers() {
        return stickers;
    }

    private void emitSettings() {
        // Sends a full settings snapshot for this user, with every value read fresh from shared
        // preferences, not just the new sticker set.
        SocketManager.getInstance(getActivity().getApplicationContext()).executeSocketTask(uri, new SendSettingsTask(sharedPreferencesHelper, uri, sharedPreferencesHelper.getLanguageSetting(myID), sharedPreferencesHelper.getDisplayLanguageSetting(), sharedPreferencesHelper.getHideMeFromSearch(myID), sharedPreferencesHelper.getIsPremiumUser(myID), sharedPreferencesHelper.getPaidStickerSets(myID)));
    }
}
