package com.mob;

import android.app.Application;

/**
 * Stand-in for the MobSDK share service's Application base (com.mob.MobApplication), which no
 * registry serves. The app only extends it, so it adds nothing to Application.
 */
public class MobApplication extends Application {
}
