/*
 * One Robolectric test drives the app from the launcher to the anchor centre against the test API
 * server that Api.start() brings up.
 */
package com.talvonex.hry.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.talvonex.hry.R;
import com.talvonex.hry.app.ui.user.UserLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The app's start: LiveApplication, then the launcher MainActivity against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherAsksForPermissionsAndStartOpensTheAnchorCentre() {
        // Must run before any activity so that requests reach a fresh server.
        Api.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof LiveApplication);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher's last runtime permission request must include the camera.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));

        main.findViewById(R.id.start).performClick();
        // Api.next waits for the started intent and checks its class; launch then settles the
        // centre's first requests.
        UserLiveActivity centre = Api.launch(UserLiveActivity.class, Api.next(main, UserLiveActivity.class));
        TextView name = centre.findViewById(R.id.anchor_name);
        // The name arrives asynchronously, so it is polled rather than read once.
        Api.await(() -> "Demo Anchor".contentEquals(name.getText()));
    }
}
