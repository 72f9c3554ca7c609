/*
 * Connects a StickerSetBase to its views. The constructor looks up the grid, overlay and buy
 * button in the inflated source and routes button clicks to btnBuyClick. unbind later clears those
 * fields and the listener. Every lookup is required, so a layout missing any of the three ids
 * throws during binding.
 */
package com.belritia.messenger18.views.chat.stickers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;

public class StickerSetBase_ViewBinding implements Unbinder {
  private StickerSetBase target;

  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View view2131755190;

  @UiThread
  public StickerSetBase_ViewBinding(final StickerSetBase target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.darkOverlay = Utils.findRequiredView(source, R.id.dark_overlay, "field 'darkOverlay'");
    view = Utils.findRequiredView(source, R.id.btn_buy_sticker_set, "field 'btn_buy' and method 'btnBuyClick'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy_sticker_set, "field 'btn_buy'", Button.class);
    view2131755190 = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBuyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerSetBase target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.darkOverlay = null;
    target.btn_buy = null;

    view2131755190.setOnClickListener(null);
    view2131755190 = null;
  }
}
