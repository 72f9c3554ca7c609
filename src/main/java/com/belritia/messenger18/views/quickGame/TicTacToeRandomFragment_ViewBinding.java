/*
 * Extends the tic-tac-toe fragment's binding with two debounced buttons whose clicks call
 * onNextGameClick and onOpenProfileClick on the fragment. The fragment gets no field for either
 * button; only this binding keeps them, so that unbind can remove the listeners.
 */
package com.belritia.messenger18.views.quickGame;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;
import com.belritia.messenger18.games.ticTacToe.TicTacToeFragment_ViewBinding;

/**
 * Adds the next-game and open-profile clicks on top of the game fragment's bindings.
 */
public class TicTacToeRandomFragment_ViewBinding extends TicTacToeFragment_ViewBinding {
  private TicTacToeRandomFragment target;

  private View view2131427721;

  private View view2131427723;

  @UiThread
  public TicTacToeRandomFragment_ViewBinding(final TicTacToeRandomFragment target, View source) {
    // The base class binds its own fields from the same source before the two buttons are looked
    // up.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nextGame, "method 'onNextGameClick'");
    view2131427721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextGameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_openProfile, "method 'onOpenProfileClick'");
    view2131427723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenProfileClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the base unbind runs, so a second call throws here without touching the base
    // bindings.
    target = null;

    view2131427721.setOnClickListener(null);
    view2131427721 = null;
    view2131427723.setOnClickListener(null);
    view2131427723 = null;

    super.unbind();
  }
}
