/*
 * Checks under Robolectric that DialogUtils.showLoader adds a LoaderDialog to a started
 * ResetPasswordActivity, and that a second call leaves exactly one LoaderDialog among the
 * activity's fragments.
 */
package tech.selrodor.videoediting.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.selrodor.videoediting.ui.auth.ResetPasswordActivity;
import tech.selrodor.videoediting.ui.dialog.LoaderDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    @Test
    public void theLoaderShowsOnItsFirstUseAndASecondReplacesIt() {
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        LoaderDialog loader = DialogUtils.showLoader(activity, "Loading");
        // Runs the work posted to the main looper so the fragment transaction that shows the
        // dialog is committed before isAdded is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.isAdded());

        DialogUtils.showLoader(activity, "Loading");
        shadowOf(Looper.getMainLooper()).idle();
        // Counts the fragments by type, so a second dialog stacked on the first would fail the
        // test.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LoaderDialog).count());
    }
}
