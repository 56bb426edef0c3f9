/*
 * Holds one settings entity whose fields each carry a ConfigKey name and a default value. Static
 * getters read three of those fields from an instance the caller passes in.
 */
package app.config2;

import annotations.ConfigKey;
import entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public final class ConfigStore {
    /**
     * Starts null, so it must be assigned before being handed to the static getters, because they
     * dereference their argument.
     */
    public ConfigEntity config = null;

    /**
     * Defaults apply until something replaces them: the switch off, minimum speed 3, and both
     * lists empty.
     */
    public static final class ConfigEntity extends BaseEntity {
        @ConfigKey("VDR_SWITCH")
        private boolean vdrSwitch = false;

        @ConfigKey("MIN_SPEED")
        private int minSpeed = 3;

        @ConfigKey("PACKAGE_LIST")
        private List<String> packageList = new ArrayList<>();

        @ConfigKey("DEVICE_LIST")
        private List<String> deviceList = new ArrayList<>();

        @Override
        public final String toString() {
            // Only the switch and the package list appear in this text.
            StringBuilder sb = new StringBuilder("ConfigEntity{vdrSwitch=");
            sb.append(vdrSwitch);
            sb.append(", PACKAGE_LIST=");
            sb.append(packageList.toString());
            sb.append('}');
            return sb.toString();
        }

        /**
         * Returns the entity's own list object, not a copy, so changes through it alter the
         * entity.
         */
        public static List getDeviceList(ConfigEntity configEntity) {
            return configEntity.deviceList;
        }

        public static List getPackageList(ConfigEntity configEntity) {
            return configEntity.packageList;
        }

        public static int getMinSpeed(ConfigEntity configEntity) {
            return configEntity.minSpeed;
        }
    }
}
