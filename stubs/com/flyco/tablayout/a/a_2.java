/**
 * Stand-in for FlycoTabLayout 2.1's CustomTabEntity under its ProGuard name.
 */
package com.flyco.tablayout.a;

import com.flyco.tablayout.listener.CustomTabEntity;

public interface a_2 extends CustomTabEntity {
}
