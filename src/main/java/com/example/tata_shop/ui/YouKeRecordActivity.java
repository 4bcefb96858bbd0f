/*
 * Shows a paged list of visitor records for the scenic id stored in preferences, optionally
 * filtered by start and end dates picked in two date dialogs. getData posts the current page, both
 * date strings and a page size of 10. page, sTime and eTime are shared state, changed by
 * pull-to-refresh, load-more, the all-records button and the filter button before each call. Page
 * 1 replaces the list and re-enables load-more, later pages append, and an empty or missing page
 * turns load-more off. A failed load-more steps page back, so the same page is requested again
 * next time.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.YouKeRecordBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.GridItemDecoration;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.CustomShapeImageView;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class YouKeRecordActivity extends BaseActivity {

    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.tv_login_back)
    TextView tvLoginBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tv_zhanghu)
    TextView tvZhanghu;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.btn_shaixuan)
    TextView btnShaixuan;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Dialog pickers built once in initView. Each writes the chosen date into its label and into
     * sTime or eTime.
     */
    private TimePickerView pvTimeEnd;
    private TimePickerView pvTimeStart;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tvTitle.setText("游客记录");
        // The pickers must exist before their labels are tapped, since onClick calls show on them
        // directly.
        initTimeStart();
        initTimeEnd();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 with the current date filter and allows load-more
                // again.
                page = 1;
                refreshlayout.setEnableLoadMore(true);
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request; requestError undoes this if the load fails.
                page++;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // A single-column vertical staggered grid, so the records appear as one list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        myAdapter = new MyAdapter(R.layout.item_youke_record);
        recyclerView.setAdapter(myAdapter);
        // Shown while the adapter holds no records, for example after a first page that came back
        // empty.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        GridItemDecoration decoration = new GridItemDecoration(this, RecyclerView.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(decoration);
        getData();
    }

    private MyAdapter myAdapter;
    /**
     * Dates in yyyy-MM-dd form. They start empty, are emptied again by the all-records button, and
     * are sent as empty values in that state.
     */
    private String eTime = "";
    private String sTime = "";
    /**
     * 1-based page number sent with each request.
     */
    int page = 1;

    private void getData() {
        Map<String, String> map = new HashMap();
        map.put("start_time", "" + sTime);
        map.put("end_time", "" + eTime);
        map.put("page", "" + page);
        // Fixed page size of 10. The end of the data is detected only by an empty page, not a
        // short one. With 25 records, load-more stays on after the page of 5 and turns off only
        // when a following page comes back empty.
        map.put("limit",  "10");
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));

        MyHttpUtils.postHttpMessage("http://api.example:99/api/business/tourist", map, YouKeRecordBean.class, new RequestCallBack<YouKeRecordBean>() {
            @Override
            public void requestSuccess(YouKeRecordBean bean) {
                // Both loading indicators are stopped, whichever action started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Page 1 replaces the adapter data, which also discards records loaded under an
                // earlier filter.
                if (page == 1) {
                    myAdapter.setNewData(bean.getData().getList());
                    refreshLayout.setEnableLoadMore(true);
                } else if (bean.getData().getList() != null) {
                    myAdapter.addData(bean.getData().getList());
                }
                // A missing or empty list means no more pages. Load-more stays disabled until the
                // next page-1 load turns it back on.
                if(bean.getData().getList()==null||bean.getData().getList().size()==0){
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void requestError(String errorMessage, int code) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Example: a load-more from page 2 sets page to 3. If that request fails, page
                // returns to 2, so the next load-more asks for 3 again. Page 1 is never
                // decremented.
                if (page > 1) page--;
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_you_ke_record;
    }

    /**
     * Starts this screen; it needs no Intent extras.
     */
    public static void forward(Context mContext) {
        Intent mIntent = new Intent(mContext, YouKeRecordActivity.class);
        mContext.startActivity(mIntent);
    }

    @OnClick({R.id.ll_back, R.id.tv_zhanghu, R.id.tv_all, R.id.tv_start, R.id.tv_end, R.id.btn_shaixuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_all:
                // Clears both dates and their labels, then reloads from page 1 without any date
                // values.
                sTime = "";
                eTime = "";
                tvStart.setText("开始日期");
                tvEnd.setText("结束日期");
                page = 1;
                getData();
                break;
            case R.id.tv_start:
                pvTimeStart.show(tvStart);
                break;
            case R.id.tv_end:
                pvTimeEnd.show(tvEnd);
                break;
            case R.id.btn_shaixuan:
                // Filtering requires both dates. If either is missing, a toast is shown and no
                // request is made.
                if (TextUtils.isEmpty(sTime)) {
                    ToastUtils.s(App.context, "请选择开始日期");
                    return;
                }
                if (TextUtils.isEmpty(eTime)) {
                    ToastUtils.s(App.context, "请选择结束日期");
                    return;
                }

                // Resets to page 1 so the filtered result replaces the current list.
                page = 1;
                getData();
                break;
        }
    }

    private void initTimeStart() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        Calendar endDate = Calendar.getInstance();
        // The selectable range runs from the same day two years back up to today. Calendar months
        // are zero-based in both get and set, so the month stays consistent. For day D of month M
        // in year Y, the range is Y-2/M/D to Y/M/D.
        startDate.set(year - 2, month, day);
        endDate.set(year, month, day);
        Calendar curDate = Calendar.getInstance();
        // The start picker opens on the first day of the current month.
        curDate.set(year, month, 1);

        // Only the year, month and day columns are shown. A confirmed date is formatted and stored
        // in the start label and sTime.
        pvTimeStart = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTimes(date);
                if (!TextUtils.isEmpty(time)) {
                    tvStart.setText(time);
                    sTime = time;
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(getResources().getColor(R.color.all_line_color))
                .setContentSize(16)
                .setCancelColor(getResources().getColor(R.color.color_pink))
                .setSubmitColor(getResources().getColor(R.color.color_pink))
                .setDate(curDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .isDialog(true)
                .build();
    }

    private void initTimeEnd() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        Calendar endDate = Calendar.getInstance();
        startDate.set(year - 2, month, day);
        endDate.set(year, month, day);

        // Same range and columns as the start picker, but it opens on today and writes into the
        // end label and eTime.
        pvTimeEnd = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTimes(date);
                if (!TextUtils.isEmpty(time)) {
                    tvEnd.setText(time);
                    eTime = time;
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(getResources().getColor(R.color.all_line_color))
                .setContentSize(16)
                .setCancelColor(getResources().getColor(R.color.color_pink))
                .setSubmitColor(getResources().getColor(R.color.color_pink))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .isDialog(true)
                .build();
    }

    /**
     * Formats a picked date as yyyy-MM-dd, the form sent as start_time and end_time.
     */
    private String getTimes(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Binds one visitor record per row: the avatar loaded by Glide into the custom image view, the
     * nickname, the number prefixed with NO., the time and the ticket label.
     */
    class MyAdapter extends BaseQuickAdapter<YouKeRecordBean.DataBean.ListBean, BaseViewHolder> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, YouKeRecordBean.DataBean.ListBean listBean) {
            CustomShapeImageView imageView = baseViewHolder.getView(R.id.imageView);
            Glide.with(YouKeRecordActivity.this).load(listBean.getHead_img()).into(imageView);
            baseViewHolder.setText(R.id.tv_nickname, listBean.getNick_name());
            baseViewHolder.setText(R.id.tv_num, "NO." + listBean.getTt_number());
            baseViewHolder.setText(R.id.tv_time, listBean.getAdd_time());
            baseViewHolder.setText(R.id.tv_piao, listBean.getPay_price());
            // The ticket text sets its own color: "购票" gets black and "免票" gets the mianpiao
            // color. Any other text keeps whatever color the recycled row view already had.
            if ("购票".equals(listBean.getPay_price())) {
                baseViewHolder.setTextColor(R.id.tv_piao, getResources().getColor(R.color.black));
            } else if ("免票".equals(listBean.getPay_price())) {
                baseViewHolder.setTextColor(R.id.tv_piao, getResources().getColor(R.color.mianpiao));
            }
        }
    }
}
