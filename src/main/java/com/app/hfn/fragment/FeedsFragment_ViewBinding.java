/*
 * Connects the feed fragment to its inflated layout. The constructor finds each required view by
 * id in the given root, stores it into the matching fragment field, and attaches click handlers to
 * the coin icon and the ask-question text that call onCoinClick and onAskQueClick. unbind undoes
 * this once, clearing every field it set and then detaching both listeners. The fragment and the
 * two clickable views are held between these calls so unbind can reach them.
 */
package com.app.hfn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomTextViewRegular;

public class FeedsFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here is how unbind detects a second
     * call.
     */
    private FeedsFragment target;

    /**
     * Kept only so unbind can remove the coin view's listener; askQueView below does the same for
     * the ask-question text.
     */
    private View coinView;

    private View askQueView;

    /**
     * Every lookup uses a find-required call, so a layout lacking any of these ids makes
     * ButterKnife throw instead of leaving a field null; the quoted text names the field and
     * handler in that error.
     */
    public FeedsFragment_ViewBinding(final FeedsFragment target, View source) {
        this.target = target;

        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarTitle, "field 'tvToolbarTitle'", CustomTextViewRegular.class);
        // The coin icon is both a field and a click source, so it is found untyped, cast for the
        // field, and the same view is kept for its listener.
        View view = Utils.findRequiredView(source, R.id.iv_coin, "field 'ivCoin' and method 'onCoinClick'");
        target.ivCoin = Utils.castView(view, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
        coinView = view;
        // The debouncing listener ignores further clicks until the main thread has moved past the
        // first, so a quick double tap calls onCoinClick once; the anonymous class captures
        // target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoinClick();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.rvFeeeds = Utils.findRequiredViewAsType(source, R.id.rv_feeeds, "field 'rvFeeeds'", RecyclerView.class);
        target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.rootFrame = Utils.findRequiredViewAsType(source, R.id.root_frame, "field 'rootFrame'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_ask_que, "field 'tvAskQue' and method 'onAskQueClick'");
        target.tvAskQue = Utils.castView(view, R.id.tv_ask_que, "field 'tvAskQue'", CustomTextViewRegular.class);
        askQueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAskQueClick();
            }
        });
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", CustomTextViewRegular.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", CustomTextViewRegular.class);
        target.tvTemparature = Utils.findRequiredViewAsType(source, R.id.tv_temparature, "field 'tvTemparature'", CustomTextViewRegular.class);
        target.tvRain = Utils.findRequiredViewAsType(source, R.id.tv_rain, "field 'tvRain'", CustomTextViewRegular.class);
        target.ivWeatherIcon = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon, "field 'ivWeatherIcon'", ImageView.class);
        target.llWeather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'llWeather'", LinearLayout.class);
        target.tvTextLoaderWeather = Utils.findRequiredViewAsType(source, R.id.tv_text_loader_weather, "field 'tvTextLoaderWeather'", CustomTextViewRegular.class);
        target.tvWeatherDescription = Utils.findRequiredViewAsType(source, R.id.tv_weather_description, "field 'tvWeatherDescription'", CustomTextViewRegular.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field at once means a second unbind finds
        // null and throws.
        FeedsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.ivCoin = null;
        target.toolbar = null;
        target.rlTop = null;
        target.rvFeeeds = null;
        target.ivNodata = null;
        target.llNoData = null;
        target.rootFrame = null;
        target.tvAskQue = null;
        target.tvLoading = null;
        target.tvDate = null;
        target.tvTemparature = null;
        target.tvRain = null;
        target.ivWeatherIcon = null;
        target.llWeather = null;
        target.tvTextLoaderWeather = null;
        target.tvWeatherDescription = null;

        // Removing the listeners drops the views' hold on the fragment through the captured
        // target.
        coinView.setOnClickListener(null);
        coinView = null;
        askQueView.setOnClickListener(null);
        askQueView = null;
    }
}
