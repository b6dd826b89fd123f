/*
 * Opens the area picker through startForResult and checks the whole path. It waits for the three
 * areas from the backend to appear in the list and in the Room area table. It then picks the
 * second one, confirms it, and reads back the stored location and the activity result.
 */
package com.elbevik.app.xuequ.module.account;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.click;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.Area;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.module.account.view.activity.AreaSeletorAct;
import com.tianying.xuequyouer.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;

/** The old area picker, opened by its own launcher: areas from the backend stand-in, one picked and stored. */
@RunWith(RobolectricTestRunner.class)
public class AreaSeletorTest {

    /**
     * Counts the cached areas on a pool thread, since the Room query runs off the main thread; any
     * failure becomes a test failure.
     */
    private static int cachedAreas() {
        try {
            return CompletableFuture.supplyAsync(() -> AppDatabase.getDatabase(app()).areaDao().queryAll().size()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void picksAnAreaFromTheServersListAndStoresIt() {
        // Storage permission is granted before the picker opens.
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);
        Activity caller = caller();
        AreaSeletorAct.startForResult(caller, 7);
        AreaSeletorAct picker = next(AreaSeletorAct.class);
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        // Both waits are needed: the adapter can fill before the fetched areas are written to the
        // database.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        waitFor(() -> cachedAreas() == 3);

        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder zhejiang = list.findViewHolderForAdapterPosition(1);
        assertEquals("浙江", ((TextView) zhejiang.itemView.findViewById(R.id.tv_area_name)).getText().toString());
        zhejiang.itemView.performClick();
        // Tapping a row only selects it; the head-right button confirms, and only then are the
        // location and the result expected.
        click(picker, R.id.btn_head_right);

        Area stored = AccountLogic.getLastSelectLocation(app());
        // The second row, at position 1, is expected to be stored with id 2 and havehjy 1.
        assertEquals(2, stored.getId());
        assertEquals(1, stored.getHavehjy());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }
}
