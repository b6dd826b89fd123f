package com.elbevik.app.xuequ.ddzxk;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.provider.DdzxkService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.ddzxk.view.activity.ParkAct;
import com.elbevik.app.xuequ.ddzxk.view.fragment.ParkChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DdzxkJobsTest {

    static void logIn(String userId, int userType) {
        Account account = new Account();
        account.setUserid(userId);
        account.setUsertype(userType);
        account.setGrade("1");
        AccountLogic.storeLoginInfo(app(), account);
    }

    static DdzxkService service() {
        return ARouter.getInstance().navigation(DdzxkService.class);
    }

    @Test
    public void d1TheParkShowsItsCategoriesAndTheirResources() throws Exception {
        logIn("1001", 2);
        service().startParkAct(caller(), 0, 0);
        ParkAct park = next(ParkAct.class);
        waitFor(() -> park.tabLayout.getTabCount() == 3);
        assertEquals("全部", park.tabLayout.getTabAt(0).getText().toString());
        assertEquals("故事", park.tabLayout.getTabAt(2).getText().toString());
        ParkChildFragment all = (ParkChildFragment) park.adapter.getItem(0);
        waitFor(() -> all.adapter != null && all.adapter.getItemCount() == 3);
        System.out.println(sent("/ios/mobileMList"));
    }
}
