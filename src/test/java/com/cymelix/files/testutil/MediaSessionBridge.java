/*
 * Connects media sessions and controllers within the test process. Each session's callback is
 * registered in sessions under the session token. Each new controller is added to controllers.
 * Commands and transport controls find the session by the controller's token and post the call to
 * the session's handler. Session metadata goes at once to the controllers that share its token.
 * Session.reset clears both static collections.
 */
package com.cymelix.files.testutil;

import static org.robolectric.shadow.api.Shadow.extract;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Robolectric leaves MediaSession and MediaController unconnected. These shadows do the system's
 * part in-process: controller commands reach the session's callback; the session's metadata reaches
 * its controllers. Use all three in @Config(shadows = ...).
 */
public final class MediaSessionBridge {
    /**
     * The value takes one callback call and posts it to the handler given in setCallback. A later
     * setCallback with the same token replaces the earlier one.
     */
    private static final Map<MediaSession.Token, Consumer<Consumer<MediaSession.Callback>>> sessions = new HashMap<>();
    private static final List<MediaController> controllers = new ArrayList<>();

    private MediaSessionBridge() {
    }

    private static void toSession(MediaSession.Token token, Consumer<MediaSession.Callback> call) {
        // For a token with no callback registered, a no-op is used, so a command sent before
        // setCallback is dropped without error.
        sessions.getOrDefault(token, c -> { }).accept(call);
    }

    private static void toControllers(MediaSession.Token token, Consumer<Controller> call) {
        // The loop runs over a copy, so a callback that builds a controller does not change the
        // list while it is being read.
        for (MediaController controller : new ArrayList<>(controllers)) {
            if (token.equals(controller.getSessionToken())) {
                // extract returns the Controller shadow, which works only when Controller is among
                // the configured shadows.
                call.accept(extract(controller));
            }
        }
    }

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject
        private MediaSession session;

        /**
         * Clears the bridge's static registrations together with the base shadow state, so
         * sessions and controllers from one test never receive calls in the next.
         */
        @Resetter
        public static void reset() {
            ShadowMediaSession.reset();
            sessions.clear();
            controllers.clear();
        }

        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            // Without a handler, calls go to the main looper and run only when the test idles it.
            Handler h = handler != null ? handler : new Handler(Looper.getMainLooper());
            sessions.put(session.getSessionToken(), call -> h.post(() -> call.accept(callback)));
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            // Metadata is not kept here, so a controller built after this call receives nothing
            // from it.
            toControllers(session.getSessionToken(), c -> c.executeOnMetadataChanged(metadata));
        }

    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject
        private MediaController controller;

        @Override
        @Implementation
        protected void __constructor__(Context context, MediaSession.Token token) {
            // The real constructor runs first, so the token that later matching relies on is set
            // before the controller is registered.
            super.__constructor__(context, token);
            controllers.add(controller);
        }

        @Implementation
        protected void sendCommand(String command, Bundle args, ResultReceiver cb) {
            // The command only gets posted here, so onCommand runs on the session's handler once
            // its looper is idled.
            toSession(controller.getSessionToken(), s -> s.onCommand(command, args, cb));
        }
    }

    /**
     * TransportControls is a non-static inner class, so it is named by its binary name, with $.
     */
    @Implements(className = "android.media.session.MediaController$TransportControls")
    public static class Controls {
        @RealObject
        private Object controls;

        private void send(Consumer<MediaSession.Callback> call) {
            // this$0 is the synthetic field by which an inner-class instance refers to its
            // enclosing MediaController, and that controller's token selects the session.
            MediaController controller = ReflectionHelpers.getField(controls, "this$0");
            toSession(controller.getSessionToken(), call);
        }

        @Implementation
        protected void stop() {
            // Each transport control forwards to the Callback method of the same name, with its
            // arguments unchanged.
            send(MediaSession.Callback::onStop);
        }

        @Implementation
        protected void play() {
            send(MediaSession.Callback::onPlay);
        }

        @Implementation
        protected void pause() {
            send(MediaSession.Callback::onPause);
        }

        @Implementation
        protected void seekTo(long pos) {
            send(s -> s.onSeekTo(pos));
        }

        @Implementation
        protected void skipToNext() {
            send(MediaSession.Callback::onSkipToNext);
        }

        @Implementation
        protected void skipToPrevious() {
            send(MediaSession.Callback::onSkipToPrevious);
        }

        @Implementation
        protected void playFromMediaId(String mediaId, Bundle extras) {
            send(s -> s.onPlayFromMediaId(mediaId, extras));
        }

        @Implementation
        protected void sendCustomAction(String action, Bundle args) {
            send(s -> s.onCustomAction(action, args));
        }
    }
}
