/*
 * Thin read-only view over a Properties object; getString returns null for a key that is absent,
 * as Properties.getProperty does.
 */
package com.u8.sdk;

import java.util.Properties;

/**
 * The SDK's settings, read by U8SDK from developer_config.properties in the assets.
 */
public class SDKParams {

	private Properties properties;

	public SDKParams(Properties properties) {
		this.properties = properties;
	}

	public String getString(String key) {
		return properties.getProperty(key);
	}
}
