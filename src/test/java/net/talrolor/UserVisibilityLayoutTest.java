/*
 * Checks that UserVisibilityLayout keeps two visibilities apart. setVisibilityInternal(GONE,
 * false) changes what getVisibility returns, while getUserSetVisibility still reports the
 * INVISIBLE set earlier through setVisibility.
 */
package net.talrolor;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserVisibilityLayoutTest {
    @Test
    public void internalChangesKeepTheUserVisibility() {
        UserVisibilityLayout l = new UserVisibilityLayout(RuntimeEnvironment.getApplication());
        l.setVisibility(View.INVISIBLE);
        l.setVisibilityInternal(View.GONE, false);
        assertEquals(View.GONE, l.getVisibility());
        assertEquals(View.INVISIBLE, l.getUserSetVisibility());
    }
}
