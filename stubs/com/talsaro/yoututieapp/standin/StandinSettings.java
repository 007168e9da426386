// Stand-in support: reads stubs/standin.properties, the one file of the stand-ins' own settings
// (the device's location, the update server's latest version).
package com.talsaro.yoututieapp.standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class StandinSettings {

    private static Properties properties;

    private StandinSettings() {
    }

    public static synchronized String get(String key) {
        if (properties == null) {
            properties = new Properties();
            try (Reader reader = new InputStreamReader(
                    StandinSettings.class.getResourceAsStream("/standin.properties"), StandardCharsets.UTF_8)) {
                properties.load(reader);
            } catch (IOException e) {
                throw new IllegalStateException("standin.properties unreadable", e);
            }
        }
        return properties.getProperty(key);
    }
}
