package com.app.hfn;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J25: FirstFragment and SecondFragment move to each other through res/xml/nav_graph.xml. */
@RunWith(RobolectricTestRunner.class)
public class NavGraphTest {

    @Test
    public void firstAndSecondNavigateToEachOther() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavHostFragment nav = NavHostFragment.create(R.xml.nav_graph);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, nav)
                .setPrimaryNavigationFragment(nav).commitNow();
        Screens.idle();
        assertEquals("First fragment | Next", Screens.text(host.findViewById(android.R.id.content)));

        Screens.click(host.findViewById(R.id.button_first));
        assertEquals(R.id.SecondFragment, nav.getNavController().getCurrentDestination().getId());
        assertEquals("Second fragment | Previous", Screens.text(host.findViewById(android.R.id.content)));
        Screens.click(host.findViewById(R.id.button_second));
        assertEquals(R.id.FirstFragment, nav.getNavController().getCurrentDestination().getId());
        assertEquals("First fragment | Next", Screens.text(host.findViewById(android.R.id.content)));
    }
}
