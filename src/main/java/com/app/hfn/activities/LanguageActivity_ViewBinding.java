/*
 * Generated ButterKnife binder that fills LanguageActivity's view fields from the inflated layout
 * and routes clicks to its handlers. The constructor looks up each view by id, casts it to the
 * field's type and attaches a debouncing click listener. unbind later drops those references. The
 * view fields kept here exist so that unbind can detach the listeners the constructor attached.
 */
package com.app.hfn.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomButtonRegular;

public class LanguageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind sets it to null, which is how unbind detects
   * a second call.
   */
  private LanguageActivity target;

  private View rlEnglishView;

  private View rlHindiView;

  private View rlMarathiView;

  private View rlPunjabiView;

  private View rlTeluguView;

  private View rlKannadaView;

  private View btnSelectView;

  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers fail when the id is missing from the layout and put the quoted
    // description in the error. A renamed id therefore fails at bind time, not at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_english, "field 'rlEnglish' and method 'onLangSelection'");
    target.rlEnglish = Utils.castView(view, R.id.rl_english, "field 'rlEnglish'", LinearLayout.class);
    rlEnglishView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // reset, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so onLangSelection can switch on its id. All six rows
        // share this path.
        target.onLangSelection(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hindi, "field 'rlHindi' and method 'onLangSelection'");
    target.rlHindi = Utils.castView(view, R.id.rl_hindi, "field 'rlHindi'", LinearLayout.class);
    rlHindiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLangSelection(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_marathi, "field 'rlMarathi' and method 'onLangSelection'");
    target.rlMarathi = Utils.castView(view, R.id.rl_marathi, "field 'rlMarathi'", LinearLayout.class);
    rlMarathiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLangSelection(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_punjabi, "field 'rlPunjabi' and method 'onLangSelection'");
    target.rlPunjabi = Utils.castView(view, R.id.rl_punjabi, "field 'rlPunjabi'", LinearLayout.class);
    rlPunjabiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLangSelection(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_telugu, "field 'rlTelugu' and method 'onLangSelection'");
    target.rlTelugu = Utils.castView(view, R.id.rl_telugu, "field 'rlTelugu'", LinearLayout.class);
    rlTeluguView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLangSelection(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kannada, "field 'rlKannada' and method 'onLangSelection'");
    target.rlKannada = Utils.castView(view, R.id.rl_kannada, "field 'rlKannada'", LinearLayout.class);
    rlKannadaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLangSelection(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onSelectClick'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", CustomButtonRegular.class);
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onSelectClick takes no argument, so the clicked view is not passed on.
        target.onSelectClick();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Otherwise it nulls the activity's fields and
   * removes every listener the constructor attached. After that, the views no longer reach the
   * activity through the anonymous listeners that capture target.
   */
  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlEnglish = null;
    target.rlHindi = null;
    target.rlMarathi = null;
    target.rlPunjabi = null;
    target.rlTelugu = null;
    target.rlKannada = null;
    target.btnSelect = null;

    rlEnglishView.setOnClickListener(null);
    rlEnglishView = null;
    rlHindiView.setOnClickListener(null);
    rlHindiView = null;
    rlMarathiView.setOnClickListener(null);
    rlMarathiView = null;
    rlPunjabiView.setOnClickListener(null);
    rlPunjabiView = null;
    rlTeluguView.setOnClickListener(null);
    rlTeluguView = null;
    rlKannadaView.setOnClickListener(null);
    rlKannadaView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
  }
}
