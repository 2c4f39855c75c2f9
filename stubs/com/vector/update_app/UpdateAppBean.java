// Stand-in for update_app (com.vector.update_app), which no registry serves: the type the app's update callback receives.
package com.vector.update_app;

/** The parsed update information. */
public class UpdateAppBean {
}
