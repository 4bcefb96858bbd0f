/*
 * ButterKnife-style binding for the visitor records screen. The constructor looks up fourteen
 * views by id, stores them in the activity's fields and sends clicks on six of them to
 * target.onClick. unbind() nulls those fields and removes the listeners. Bind after the content
 * view is set, and unbind at most once.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class YouKeRecordActivity_ViewBinding implements Unbinder {
    private YouKeRecordActivity target;

    private View[] clickViews;

    public YouKeRecordActivity_ViewBinding(YouKeRecordActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or
        // every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public YouKeRecordActivity_ViewBinding(final YouKeRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, and the quoted field name goes into that error message.
        target.ivLoginBack = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
        target.tvLoginBack = Utils.findRequiredViewAsType(source, R.id.tv_login_back, "field 'tvLoginBack'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        target.tvZhanghu = Utils.findRequiredViewAsType(source, R.id.tv_zhanghu, "field 'tvZhanghu'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.btnShaixuan = Utils.findRequiredViewAsType(source, R.id.btn_shaixuan, "field 'btnShaixuan'", TextView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Kept so unbind() can detach the same six listeners after the target fields are nulled.
        clickViews = new View[]{target.llBack, target.tvZhanghu, target.tvAll, target.tvStart, target.tvEnd, target.btnShaixuan};
        for (View view : clickViews) {
            // The debouncing listener drops a click that arrives before the main thread has run
            // the re-enable posted by the previous click, so a double tap reaches onClick only
            // once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        YouKeRecordActivity target = this.target;
        // A second unbind() throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLoginBack = target.ivTop = null;
        target.tvLoginBack = target.tvTitle = target.tvRight = target.tvZhanghu = null;
        target.tvAll = target.tvStart = target.tvEnd = target.btnShaixuan = null;
        target.llBack = null;
        target.rlTop = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Each listener captures the target, so clearing them removes the views' reference to the
        // activity.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
