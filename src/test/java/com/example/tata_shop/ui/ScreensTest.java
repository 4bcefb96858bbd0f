/*
 * Robolectric tests that drive the visitor records screen and the edit-account screen against a
 * local JSON server, checking rows, toasts, dialogs and the account data the server saved. Each
 * test gets a fresh server loaded from the sample file, with scenic 1 set in the "config"
 * preferences. Replies are posted to the paused main looper, so the helpers sleep in real time and
 * then run the looper before checking.
 */
package com.example.tata_shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tata_shop.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import api.ApiServer;

/** Both screens against the API stand-in on the proxy port. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Visitor dates are built from this, so the date filters hold on whatever day the tests run.
     */
    static final LocalDate TODAY = LocalDate.now();
    ApiServer server;
    YouKeRecordActivity records;
    UpdateZhangHaoActivity edit;

    @Before
    public void startServer() throws Exception {
        // A new server reloads the sample file, so accounts or visitors changed by an earlier test
        // don't carry over.
        server = new ApiServer(18099, "stubs/sample.json");
        setScenic("1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void setScenic(String id) {
        // commit() writes synchronously, so the id is stored before the next screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("scenic_id", id).commit();
    }

    /**
     * Polls up to 200 times: each try sleeps 20 ms of real time for the network thread, then runs
     * 50 ms of main-looper time so posted callbacks execute. It fails if the condition is still
     * false after the last try.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean done;
        int tries = 0;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while (!(done = condition.getAsBoolean()) && ++tries < 200);
        assertTrue(done);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Visitor records: the launcher, on 11 visitors of scenic 1 (one a day, 2 to 12 days ago) and a newer one of scenic 2.
    YouKeRecordActivity openRecords() {
        JsonArray visitors = new JsonArray();
        for (int day = 1; day <= 12; day++) {
            // Copies element 0 of the current array, so a second call in one test copies a record
            // from the first call and overwrites its fields.
            JsonObject visitor = server.data.getAsJsonArray("visitors").get(0).getAsJsonObject().deepCopy();
            visitor.addProperty("scenic_id", day == 1 ? "2" : "1");
            visitor.addProperty("tt_number", 1000 + day);
            visitor.addProperty("add_time", TODAY.minusDays(day) + " 10:00:00");
            // Days 3, 6, 9 and 12 become 免票; the other days become 购票.
            visitor.addProperty("pay_price", day % 3 == 0 ? "免票" : "购票");
            visitors.add(visitor);
        }
        // add replaces the existing visitors array rather than appending to it.
        server.data.add("visitors", visitors);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.example.tata_shop");
        return records = Robolectric.buildActivity(YouKeRecordActivity.class, launch).setup().get();
    }

    int rows() {
        // This count includes the single empty-view row, so 1 can mean one visitor or none.
        return records.recyclerView.getAdapter().getItemCount();
    }

    TextView text(int row, int id) {
        return records.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    void pick(TextView label, LocalDate date) {
        click(label);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // LocalDate months run from 1 to 12 but DatePicker months run from 0 to 11, so March goes
        // in as 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(dialog.getButton(DatePickerDialog.BUTTON_POSITIVE));
        // The label is expected in yyyy-MM-dd form, which LocalDate.toString also produces.
        assertEquals(date.toString(), label.getText().toString());
    }

    @Test
    public void launcherShowsTheScenicsFirstPageOrTheEmptyView() throws Exception {
        assertEquals("游客记录", openRecords().tvTitle.getText());
        // Page one is the 10 newest visitors, days 2 to 11 with the newest first. Row 0 is day 2
        // (NO.1002, 购票) and row 1 is day 3 (免票).
        waitFor(() -> rows() == 10);
        assertEquals("小明 NO.1002 " + TODAY.minusDays(2) + " 10:00:00 购票", text(0, R.id.tv_nickname).getText() + " "
                + text(0, R.id.tv_num).getText() + " " + text(0, R.id.tv_time).getText() + " " + text(0, R.id.tv_piao).getText());
        assertEquals(records.getColor(R.color.black), text(0, R.id.tv_piao).getCurrentTextColor());
        assertEquals(records.getColor(R.color.mianpiao), text(1, R.id.tv_piao).getCurrentTextColor());
        // The server answers any GET with its avatar image, so a BitmapDrawable shows that the
        // row's image loaded.
        ImageView avatar = records.recyclerView.getChildAt(0).findViewById(R.id.imageView);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
        // Scenic 3 has no visitors, so the reply's list is null and only the empty view's text
        // should show.
        setScenic("3");
        openRecords();
        Thread.sleep(500);
        waitFor(() -> "暂无数据".equals(((TextView) records.recyclerView.getChildAt(0)).getText()));
    }

    @Test
    public void loadMoreAppendsUntilAnEmptyPageAndRefreshReloadsPageOne() throws Exception {
        openRecords();
        waitFor(() -> rows() == 10);
        // Page two holds only day 12, which makes 11 rows.
        records.refreshLayout.autoLoadMore();
        waitFor(() -> rows() == 11 && !records.refreshLayout.isLoading());
        // Page three is empty, and autoLoadMore is retried until the layout accepts the request.
        waitFor(() -> records.refreshLayout.autoLoadMore());
        waitFor(() -> !records.refreshLayout.isLoading());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After an empty page the layout is expected to refuse further loading and to keep 11
        // rows.
        assertFalse(records.refreshLayout.autoLoadMore());
        assertEquals(11, rows());
        // A refresh reloads page one alone, and loading more is allowed again afterwards.
        waitFor(() -> records.refreshLayout.autoRefresh());
        waitFor(() -> rows() == 10);
        waitFor(() -> records.refreshLayout.autoLoadMore());
    }

    @Test
    public void filterWantsBothDatesThenShowsThatRange() throws Exception {
        openRecords();
        waitFor(() -> rows() == 10);
        // With no dates picked, the filter only shows a toast: first for the start date, then for
        // the end date.
        click(records.btnShaixuan);
        assertEquals("请选择开始日期", ShadowToast.getTextOfLatestToast());
        pick(records.tvStart, TODAY.minusDays(5));
        Thread.sleep(1600); // the toast helper drops a toast within 1.5 s of the last
        click(records.btnShaixuan);
        assertEquals("请选择结束日期", ShadowToast.getTextOfLatestToast());
        pick(records.tvEnd, TODAY.minusDays(3));
        click(records.btnShaixuan);
        // The range from 5 days back to 3 days back covers days 3, 4 and 5, all of scenic 1, so
        // three rows.
        waitFor(() -> rows() == 3);
    }

    @Test
    public void allClearsTheDatesAndShowsEveryVisitor() throws Exception {
        openRecords();
        waitFor(() -> rows() == 10);
        // No scenic 1 visitor falls on today, so this filter gives the empty view, which is a
        // TextView as the first child.
        pick(records.tvStart, TODAY);
        pick(records.tvEnd, TODAY);
        click(records.btnShaixuan);
        waitFor(() -> records.recyclerView.getChildAt(0) instanceof TextView);
        // tvAll is expected to reset both labels to their placeholders and reload without a
        // filter, giving 10 rows again with more to load.
        click(records.tvAll);
        assertEquals("开始日期 结束日期", records.tvStart.getText() + " " + records.tvEnd.getText());
        waitFor(() -> rows() == 10);
        waitFor(() -> records.refreshLayout.autoLoadMore());
    }

    @Test
    public void recordsBackClosesTheScreen() {
        click(openRecords().llBack);
        assertTrue(records.isFinishing());
    }

    // Edit account: opened as the account list does, for the sample's account 7 (售票员).
    UpdateZhangHaoActivity openEdit(boolean waitForRoles) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateZhangHaoActivity.class)
                .putExtra("rolename", "售票员").putExtra("account_name", "zhangsan").putExtra("id", "7");
        edit = Robolectric.buildActivity(UpdateZhangHaoActivity.class, intent).setup().get();
        // waitForRoles waits until the spinner has an adapter, which the test takes as the roles
        // having loaded.
        if (waitForRoles) waitFor(() -> edit.spinner.getAdapter() != null);
        return edit;
    }

    String account(String field) {
        // Reads the first sample account from the server's live data, which a successful save
        // changes in place.
        return server.data.getAsJsonArray("accounts").get(0).getAsJsonObject().get(field).getAsString();
    }

    @Test
    public void editOpensWithTheAccountsRoleAndShowsThePickedRolesInfo() throws Exception {
        openEdit(true);
        assertEquals("修改账号 zhangsan", edit.tvTitle.getText() + " " + edit.etAccount.getText());
        assertEquals("角色权限：售票、验票", edit.tvDes.getText());
        // Picking the third role should replace tvDes with that role's role_info.
        edit.spinner.setSelection(2);
        waitFor(() -> "角色权限：查看报表".equals(edit.tvDes.getText().toString()));
    }

    @Test
    public void editClosesWithTheMsgOfAFailedRoleAnswer() throws Exception {
        // Without roles, the role endpoint answers status 404 with msg 暂无角色 inside an HTTP 200
        // reply. The screen is expected to show that msg as a toast and close.
        server.data.remove("roles");
        openEdit(false);
        waitFor(() -> edit.isFinishing());
        assertEquals("暂无角色", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordIsSentWithTheNextSave() throws Exception {
        click(openEdit(true).tv_chushihua);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否重置该账户的密码？", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("重置成功,保存后方可生效 知道了", shadowOf(done).getMessage() + " " + done.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // The reset only takes effect at save, because the server changes the password only when
        // the form carries one.
        click(edit.tvSave);
        waitFor(() -> edit.isFinishing());
        assertEquals("123456", account("password"));
    }

    @Test
    public void saveSendsThePickedRoleThenClosesWithResultTwo() throws Exception {
        // Item 0 sends role 1, and without a reset the form carries no password, so the sample's
        // abc123 stays.
        openEdit(true).spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(edit.tvSave);
        waitFor(() -> edit.isFinishing());
        assertEquals(2, shadowOf(edit).getResultCode());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1 abc123", account("role") + " " + account("password"));
    }

    @Test
    public void saveWithoutRoleOrWithAFailingAnswerStaysOpen() throws Exception {
        // With the server down, the roles never load, so save should show the 请选择角色 toast without
        // sending a request. showedToast accepts that toast even if later toasts followed.
        server.stop();
        click(openEdit(false).tvSave);
        assertTrue(ShadowToast.showedToast("请选择角色"));
        startServer();
        // Scenic 2 doesn't match the account's scenic_id, so the server answers 该景区没有此账号.
        setScenic("2");
        click(openEdit(true).tvSave);
        waitFor(() -> "该景区没有此账号".equals(ShadowToast.getTextOfLatestToast()));
        // With the server stopped, the save fails in onFailure with code -1. The screen should
        // show its generic error toast and stay open.
        server.stop();
        click(edit.tvSave);
        waitFor(() -> "服务器内部错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // Restarted so that the @After stop has a running server to stop.
        startServer();
    }

    @Test
    public void editBackClosesTheScreen() throws Exception {
        click(openEdit(false).llCommonBack);
        assertTrue(edit.isFinishing());
    }
}
