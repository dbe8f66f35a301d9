/*
 * Checks that a lower-case k3b serial still selects the managers of the x3b package, whose class
 * names start with X3A, and that the version reads 1.1.11.
 */
package com.ralvoro.port;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class AdaptK3BTest {
	@Test
	public void lowerCaseK3BSerialPicksTheX3BManagers() {
		// The lower case here checks that the model is matched regardless of case.
		ShadowSystemProperties.override("ro.serialno", "k3b01a7300000001");

		assertEquals("1.1.11", Adapt.getVersion());
		assertTrue(Adapt.getPropertiesInstance() instanceof com.ralvoro.port.x3b.X3APropertiesManager);
		assertTrue(Adapt.getLinkmanagerInstance() instanceof com.ralvoro.port.x3b.X3ALinkManager);
		assertTrue(Adapt.getPowermanagerInstance() instanceof com.ralvoro.port.x3b.X3APowerManager);
		assertTrue(Adapt.getKeymanagerInstance() instanceof com.ralvoro.port.x3b.X3AKeyManager);
	}
}
