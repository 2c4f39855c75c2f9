// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: the members the app calls.
package com.bytedance.msdk.api.v2;

public class GMLocation {
}
