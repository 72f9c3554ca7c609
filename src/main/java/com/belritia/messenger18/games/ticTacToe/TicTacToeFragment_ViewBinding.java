/*
 * Binds the fifteen annotated view fields of a TicTacToeFragment to views found under a given root
 * view and clears them again on unbind. The constructor must run on the UI thread after the
 * fragment's layout exists, since every lookup is required. unbind works once per binding; a
 * second call throws.
 */
package com.belritia.messenger18.games.ticTacToe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belritia.messenger18.R;
import com.belritia.messenger18.views.utils.CircularProgressView;

public class TicTacToeFragment_ViewBinding implements Unbinder {
  private TicTacToeFragment target;

  @UiThread
  public TicTacToeFragment_ViewBinding(TicTacToeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view has another type; the
    // quoted field name goes into that error message.
    target.progressViewMe = Utils.findRequiredViewAsType(source, R.id.progressAvatarMe, "field 'progressViewMe'", CircularProgressView.class);
    target.ivAvatarMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'ivAvatarMe'", ImageView.class);
    target.tvPointsMe = Utils.findRequiredViewAsType(source, R.id.tv_pointsMe, "field 'tvPointsMe'", TextView.class);
    target.rlTurnIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.rl_turnIndicatorContainer, "field 'rlTurnIndicatorContainer'", RelativeLayout.class);
    target.progressMoveIndicator = Utils.findRequiredViewAsType(source, R.id.progressMoveIndicator, "field 'progressMoveIndicator'", CircularProgressView.class);
    target.tvOpponentName = Utils.findRequiredViewAsType(source, R.id.tv_opponentName, "field 'tvOpponentName'", TextView.class);
    target.tvPointsOpponent = Utils.findRequiredViewAsType(source, R.id.tv_pointsOpponent, "field 'tvPointsOpponent'", TextView.class);
    target.progressViewOpponent = Utils.findRequiredViewAsType(source, R.id.progressAvatarOpponent, "field 'progressViewOpponent'", CircularProgressView.class);
    target.ivOpponent = Utils.findRequiredViewAsType(source, R.id.iv_opponent, "field 'ivOpponent'", ImageView.class);
    target.tvGameState = Utils.findRequiredViewAsType(source, R.id.tv_gameState, "field 'tvGameState'", TextView.class);
    target.tvGameStateExtra = Utils.findRequiredViewAsType(source, R.id.tv_gameStateExtra, "field 'tvGameStateExtra'", TextView.class);
    target.llCellContainer = Utils.findRequiredViewAsType(source, R.id.ll_cellContainer, "field 'llCellContainer'", LinearLayout.class);
    target.llQuickGameControls = Utils.findRequiredViewAsType(source, R.id.ll_quickGameControls, "field 'llQuickGameControls'", LinearLayout.class);
    target.llNextGame = Utils.findRequiredViewAsType(source, R.id.ll_nextGame, "field 'llNextGame'", LinearLayout.class);
    target.llOpenProfile = Utils.findRequiredViewAsType(source, R.id.ll_openProfile, "field 'llOpenProfile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind call fails the null check and
    // throws IllegalStateException.
    TicTacToeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references, so the fragment must not use these views
    // after unbind.
    target.progressViewMe = null;
    target.ivAvatarMe = null;
    target.tvPointsMe = null;
    target.rlTurnIndicatorContainer = null;
    target.progressMoveIndicator = null;
    target.tvOpponentName = null;
    target.tvPointsOpponent = null;
    target.progressViewOpponent = null;
    target.ivOpponent = null;
    target.tvGameState = null;
    target.tvGameStateExtra = null;
    target.llCellContainer = null;
    target.llQuickGameControls = null;
    target.llNextGame = null;
    target.llOpenProfile = null;
  }
}
