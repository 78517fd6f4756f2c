/*
 * Covers the app's remote-config fetch handling and its Firebase messaging service under
 * Robolectric. The first test lets the start-up fetch run offline and checks the defaults the
 * config serves. It then calls a DispatchListener's onComplete by hand with a failed task and a
 * successful one to see which application flags change. The second test sends data messages to the
 * service and reads the posted notification and its channel through the notification manager
 * shadow. It then starts the activity with the notification's saved intent to check that it lands
 * on the special-offer screen.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import app.dispatch.DispatchListener;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.quavetix.abc.learning.activities.ContainerActivity;
import com.quavetix.abc.learning.helpers.FunnyAbcApplication;
import com.quavetix.abc.learning.helpers.MyFirebaseMsgService;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigAndPushTest {
    private final FunnyAbcApplication app = (FunnyAbcApplication) RuntimeEnvironment.getApplication();

    @Test
    public void offlineFetchServesTheXmlDefaultsAndASuccessfulOneSetsTheFlagsFromThem() {
        // Setting the ready state to false first means the TRUE read below must come from the
        // fetch completing.
        app.getReadyState().setValue(false);
        AppHarness.idle(10);
        // An offline fetch leaves the app unconfigured but still marks it ready.
        assertFalse(app.getConfigured());
        assertEquals(Boolean.TRUE, app.getReadyState().getValue());
        FirebaseRemoteConfig config = app.getMFirebaseRemoteConfig();
        // With no fetched values, each key returns its default, the string "false".
        assertEquals("false", config.getString("one_subscription_variant"));
        assertEquals("false", config.getString("special_offer"));
        assertEquals("false", config.getString("rewarded_interstitial_on"));

        app.setConfigured(true);
        app.setDefaultsLoaded(true);
        DispatchListener completion = new DispatchListener(app);
        // A failed task leaves both flags as they were just set.
        completion.onComplete(Tasks.forException(new IOException("offline")));
        assertTrue(app.getConfigured() && app.getDefaultsLoaded());
        // A successful task clears both flags.
        completion.onComplete(Tasks.forResult(true));
        assertFalse(app.getConfigured());
        assertFalse(app.getDefaultsLoaded());
    }

    @Test
    public void aDataMessagePostsANewsNotificationThatOpensTheSpecialOffer() {
        MyFirebaseMsgService service = Robolectric.setupService(MyFirebaseMsgService.class);
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // A message with no data posts no notification.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").build());
        assertEquals(0, notifications.size());

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("offer", "1").build());
        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(0);
        assertEquals("News", notification.getChannelId());
        // The notification's text is the value of the "offer" data entry.
        assertEquals("1", shadowOf(notification).getContentText());
        assertEquals("News", ((NotificationChannel) notifications.getNotificationChannels().get(0)).getId());

        // The pending intent's saved intent is used to launch the activity the way a tap on the
        // notification would.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        AppHarness.registerMedia();
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, tap).setup().get();
        // Gives the activity time to route to the offer screen before checking where it is.
        AppHarness.idle(2000);
        assertEquals("specialFragment", AppHarness.at(activity));

        service.onNewToken("token");
        // The latest entry under the service's log tag must be the token message.
        assertEquals("Refreshed token", ShadowLog.getLogsForTag("MyFirebaseMsgService")
                .get(ShadowLog.getLogsForTag("MyFirebaseMsgService").size() - 1).msg);
    }
}
