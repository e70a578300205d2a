package com.ibm.souris;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SourisPluginTest {
	@Test
	public void getResourceReturnsTheTextOfAKeyOfPluginProperties() throws Exception {
		Installation.reset();
		assertEquals("Environment Variables", SourisPlugin.getResource("%environmentVariablesTitle"));
	}
}
