/*
 * Declares an empty class that has no members or behaviour.
 */
package com.bytedance.sdk.dp.proguard.draw;

class EmptyDrawHolder {
}
