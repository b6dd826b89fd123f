/*
 * Each test reaches its mine screen through the MineService route, takes the started activity with
 * Host.next, and checks what it shows and the requests the test backend recorded. List checks wait
 * for the adapter count and lay the RecyclerView out by hand so row views exist. The H5 checks
 * drive the JsBridge exchange through the web view's client and read the reply the page would get.
 */
package com.elbevik.app.xuequ.mine;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.click;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.toast;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.provider.MineService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.mine.view.activity.CollectionAct;
import com.elbevik.app.xuequ.mine.view.activity.InviteFrinedH5Act;
import com.elbevik.app.xuequ.mine.view.activity.PayH5Act;
import com.elbevik.app.xuequ.mine.view.activity.PayRecordAct;
import com.elbevik.app.xuequ.mine.view.activity.SettingAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.Map;

/** The mine jobs, each opened through MineService as the program opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    static MineService mineService() {
        return ARouter.getInstance().navigation(MineService.class);
    }

    /**
     * Stores an account with just a user id and grade 1; unlike FrameHost.savedAccount it sets no
     * agreement or guide flags, as these tests start screens through MineService instead of the
     * launcher.
     */
    static void loggedIn(String userid) {
        Account account = new Account();
        account.setUserid(userid);
        account.setGrade("1");
        AccountLogic.storeLoginInfo(app(), account);
    }

    static RecyclerView list(RecyclerView list, int count) {
        // Waits until the adapter holds exactly count items, then measures with an unspecified
        // size (a spec of 0) and lays out in a 1000 by 2000 box, so
        // findViewHolderForAdapterPosition finds holders for the rows that fit.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    static View tab(CollectionAct collections, int position) {
        // Each collection page is a fragment held by the adapter; the tab's list is looked up in
        // that fragment's view.
        return collections.adapter.getItem(position).getView();
    }

    static String text(RecyclerView list, int position, int id) {
        // Throws if the row at that position has no laid-out view holder, so pass the list through
        // list first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsChecksTheVersion() throws Exception {
        mineService().startSettingActAct(caller());
        SettingAct setting = next(SettingAct.class);
        assertEquals("设置", ((TextView) setting.findViewById(R.id.tv_head_center_title)).getText().toString());
        click(setting, R.id.ly_set_bb);
        waitFor(() -> "已是最新版本".equals(toast()));
        assertEquals("1", sent("/ios/Version").get(0).get("typeid"));
    }

    @Test
    public void showsMyCollections() throws Exception {
        loggedIn("1001");
        mineService().startCollectionAct(caller());
        CollectionAct collections = next(CollectionAct.class);
        RecyclerView videos = list(tab(collections, 0).findViewById(R.id.recyclerview), 2);
        assertEquals("儿歌 小星星", text(videos, 0, R.id.tv_title));
        assertEquals("育儿有方", collections.tabLayout.getTabAt(1).getText().toString());
        assertEquals("如何培养孩子的阅读习惯", text(list(tab(collections, 1).findViewById(R.id.recyclerview), 1), 0, R.id.tv_title));
        // More than one CollectionList request may be recorded, so any request with typeid 2 and
        // the user id passes.
        assertTrue(sent("/ios/CollectionList").stream().anyMatch(p -> "2".equals(p.get("typeid")) && "1001".equals(p.get("userid"))));
    }

    @Test
    public void showsThePayRecords() throws Exception {
        loggedIn("1001");
        mineService().startPayRecordAct(caller());
        PayRecordAct records = next(PayRecordAct.class);
        RecyclerView list = list(records.findViewById(R.id.recyclerview), 2);
        assertEquals("学趣VIP年卡", text(list, 0, R.id.tv_product_name));
        assertEquals("订单成功", text(list, 0, R.id.tv_status));
        assertEquals("未支付", text(list, 1, R.id.tv_status));
        assertEquals("1001", sent("/pay/api/order/getlist").get(0).get("userId"));
        records.onLoadMore(records.mRefreshLayout);
        // Loading more sends a second getlist request and refreshing a third; the third asks for
        // page index 1 again.
        waitFor(() -> sent("/pay/api/order/getlist").size() == 2);
        records.onRefresh(records.mRefreshLayout);
        waitFor(() -> sent("/pay/api/order/getlist").size() == 3);
        assertEquals("1", sent("/pay/api/order/getlist").get(2).get("pageIndex"));
    }

    /** The loaded page calls a native bridge handler (as the JsBridge page script does); answers what the page gets back. */
    static JSONObject pageCalls(BridgeWebView web, String handler, String data) throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Runs the client's page-finished step first, as Page.loaded does, before any queued
        // message is delivered.
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String queue = "[{\"handlerName\":\"" + handler + "\",\"callbackId\":\"cb_1\",\"data\":" + JSON.toJSONString(data) + "}]";
        // Hands the fetch-queue URL to the client as if the page had navigated to it, instead of
        // calling handlerReturnData as ScanAndH5Test does.
        client.shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        String[] js = new String[1];
        // The reply arrives as a javascript: URL loaded into the web view that carries the
        // callback id, so the wait ends once the last loaded URL contains cb_1.
        waitFor(() -> (js[0] = shadowOf(web).getLastLoadedUrl()).contains("cb_1"));
        // The text between the first opening and the last closing parenthesis is a JSON string
        // whose content is the message object; its responseData is JSON in turn and is parsed for
        // the caller.
        String message = (String) JSON.parse(js[0].substring(js[0].indexOf('(') + 1, js[0].lastIndexOf(')')));
        return JSON.parseObject(JSON.parseObject(message).getString("responseData"));
    }

    @Test
    public void theInvitePageSetsItsTitle() throws Exception {
        mineService().startInviteH5Act(caller(), "http://www.webhost.example/invite.html");
        InviteFrinedH5Act invite = next(InviteFrinedH5Act.class);
        // Checked before pageCalls, which loads further URLs into the same web view.
        assertEquals("http://www.webhost.example/invite.html", shadowOf(invite.webView).getLastLoadedUrl());
        assertEquals(1, pageCalls(invite.webView, "updateNavInfo", "{\"title\":\"邀请好友\"}").getIntValue("ret"));
        assertEquals("邀请好友", invite.headTitle.getText().toString());
    }

    @Test
    public void thePayPageOrdersVipAndHearsItIsUnpaid() throws Exception {
        loggedIn("1001");
        mineService().startPayH5Act(caller(), "http://www.webhost.example/vip.html");
        PayH5Act pay = next(PayH5Act.class);
        // 2: the payment was not made (the Alipay stand-in answers unpaid)
        assertEquals(2, pageCalls(pay.webView, "openVip", "{\"payTypeCode\":\"2\",\"payPats\":\"vip-year\"}").getIntValue("ret"));
        // An unpaid answer leaves the stored account without VIP.
        assertFalse(AccountLogic.getIsVip(app()));
        // The order request was still sent, with productId taken from payPats and userId from
        // loggedIn.
        Map<String, Object> order = sent("/pay/api/order/create").get(0);
        assertEquals("vip-year", order.get("productId"));
        assertEquals("1001", order.get("userId"));
    }
}
