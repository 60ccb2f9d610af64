package com.lanleno;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Navigation from the start. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void routeTablesAreRegisteredAtStart() {
        Postcard postcard = ARouter.getInstance().build("/arouter/service/autowired");
        LogisticsCenter.completion(postcard);
        assertEquals("com.alibaba.android.arouter.core.AutowiredServiceImpl", postcard.getDestination().getName());
    }
}
