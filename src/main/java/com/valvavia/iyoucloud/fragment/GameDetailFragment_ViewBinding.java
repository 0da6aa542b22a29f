/*
 * Binds GameDetailFragment's view fields to views in the given layout and wires three clicks: back
 * text to clickBack, start button to clickStartGame, and area label to onClick. Every lookup is
 * required, so a layout missing any of these ids throws during construction instead of leaving a
 * field null. unbind undoes it all: it clears the target, nulls each field, and detaches the three
 * listeners.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.widget.SimpleBanner;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GameDetailFragment_ViewBinding implements Unbinder {
  private GameDetailFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are gone.
   */
  private View backTvView;

  private View startGameView;

  private View gameAreaView;

  /**
   * Annotated for the UI thread, because it reads views and sets listeners on them.
   */
  @UiThread
  public GameDetailFragment_ViewBinding(final GameDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, since each must be cast into its field and also given a
    // listener.
    View view;
    view = Utils.findRequiredView(source,R.id.back_tv, "field 'mBackTv' and method 'clickBack'");
    target.mBackTv = Utils.castView(view, R.id.back_tv, "field 'mBackTv'", TextView.class);
    backTvView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mRecommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'mRecommend'", TextView.class);
    target.mRecommendNum = Utils.findRequiredViewAsType(source, R.id.recommend_num, "field 'mRecommendNum'", TextView.class);
    target.mPublish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'mPublish'", TextView.class);
    target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'mPublishTime'", TextView.class);
    // mLine1 is a plain View, so it needs no type cast.
    target.mLine1 = Utils.findRequiredView(source,R.id.line1, "field 'mLine1'");
    target.mTaglayout = Utils.findRequiredViewAsType(source, R.id.taglayout, "field 'mTaglayout'", TagFlowLayout.class);
    target.mLayout01 = Utils.findRequiredViewAsType(source, R.id.layout01, "field 'mLayout01'", LinearLayout.class);
    view = Utils.findRequiredView(source,R.id.start_game, "field 'mStartGame' and method 'clickStartGame'");
    target.mStartGame = Utils.castView(view, R.id.start_game, "field 'mStartGame'", TextView.class);
    startGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStartGame();
      }
    });
    target.mRentGame = Utils.findRequiredViewAsType(source, R.id.rent_game, "field 'mRentGame'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", SimpleBanner.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTip'", TextView.class);
    target.mTipsRv = Utils.findRequiredViewAsType(source, R.id.tips_rv, "field 'mTipsRv'", RecyclerView.class);
    target.mLayout02 = Utils.findRequiredViewAsType(source, R.id.layout02, "field 'mLayout02'", LinearLayout.class);
    target.mGameRv = Utils.findRequiredViewAsType(source, R.id.game_detail_rv, "field 'mGameRv'", RecyclerView.class);
    target.mWebviewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'mWebviewContent'", WebView.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestion'", TextView.class);
    target.mLlGameArea = Utils.findRequiredViewAsType(source, R.id.ll_game_area, "field 'mLlGameArea'", LinearLayout.class);
    // The id tv_select_game_areas is bound to mTvGameArea, so the label that shows the chosen area
    // name also opens the picker.
    view = Utils.findRequiredView(source,R.id.tv_select_game_areas, "field 'mTvGameArea' and method 'onClick'");
    target.mTvGameArea = Utils.castView(view, R.id.tv_select_game_areas, "field 'mTvGameArea'", TextView.class);
    gameAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailFragment target = this.target;
    // target is null after the first call, so a second unbind throws IllegalStateException; unbind
    // must run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackTv = null;
    target.mIcon = null;
    target.mName = null;
    target.mRecommend = null;
    target.mRecommendNum = null;
    target.mPublish = null;
    target.mPublishTime = null;
    target.mLine1 = null;
    target.mTaglayout = null;
    target.mLayout01 = null;
    target.mStartGame = null;
    target.mRentGame = null;
    target.mBanner = null;
    target.mContent = null;
    target.mImage = null;
    target.mTextTip = null;
    target.mTipsRv = null;
    target.mLayout02 = null;
    target.mGameRv = null;
    target.mWebviewContent = null;
    target.mQuestion = null;
    target.mLlGameArea = null;
    target.mTvGameArea = null;

    // The anonymous listeners hold the fragment through the captured target, so clearing them
    // drops the views' last references to it.
    backTvView.setOnClickListener(null);
    backTvView = null;
    startGameView.setOnClickListener(null);
    startGameView = null;
    gameAreaView.setOnClickListener(null);
    gameAreaView = null;
  }
}
