/*
 * Opens MainActivity and moves back and forth between the two destinations of its NavHostFragment
 * by tapping each fragment's button. After each move it checks both the NavController's current
 * destination id and the visible text.
 */
package com.app.hfn;

import static org.junit.Assert.assertEquals;

import androidx.navigation.fragment.NavHostFragment;

import com.app.hfn.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J25: FirstFragment and SecondFragment move to each other through res/xml/nav_graph.xml, hosted by MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class NavGraphTest {

    @Test
    public void firstAndSecondNavigateToEachOther() {
        MainActivity host = Screens.open(MainActivity.class);
        // The host fragment is found by its container id, so its NavController can report the
        // current destination.
        NavHostFragment nav = (NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals("First fragment | Next", Screens.text(host.findViewById(android.R.id.content)));

        Screens.click(host.findViewById(R.id.button_first));
        assertEquals(R.id.SecondFragment, nav.getNavController().getCurrentDestination().getId());
        assertEquals("Second fragment | Previous", Screens.text(host.findViewById(android.R.id.content)));
        // "Previous" on the second fragment returns to FirstFragment.
        Screens.click(host.findViewById(R.id.button_second));
        assertEquals(R.id.FirstFragment, nav.getNavController().getCurrentDestination().getId());
        assertEquals("First fragment | Next", Screens.text(host.findViewById(android.R.id.content)));
    }
}
