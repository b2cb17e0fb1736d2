/*
 * Turns Paper's default book into typed settings. Each property supplies a key and a default, and
 * a Pref reads and writes under that key. A read falls back to the default when nothing is stored,
 * and a write replaces whatever was stored. The subclasses fix the value type to Boolean, String
 * or an enum.
 */
package vn.com.velletec.ui.utilities;

import io.paperdb.Paper;

/**
 * Typed settings kept with Paper under each property's key, so they outlive a restart.
 */
public class PrefManger {

    public interface TYPE_PROPERTY {
        PropertyConfig getConfig();
    }

    public static class PropertyConfig {
        final String key;
        final Object defaultValue;

        public PropertyConfig(String key, Object defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

    public static class Config {

        static class Pref<T> {
            private final PropertyConfig config;

            Pref(TYPE_PROPERTY property) {
                // The key and the default are fetched once, when the Pref is built.
                config = property.getConfig();
            }

            /**
             * The stored value, else the property's default.
             */
            @SuppressWarnings("unchecked")
            public T get() {
                // The default is cast to T without a check, so a default of another type only
                // fails where the value is used.
                return Paper.book().read(config.key, (T) config.defaultValue);
            }

            public void set(T value) {
                // The write goes straight to the book, so a later get sees it even after Paper is
                // initialised again.
                Paper.book().write(config.key, value);
            }
        }

        public static class BooleanPref extends Pref<Boolean> {
            public BooleanPref(TYPE_PROPERTY property) {
                super(property);
            }
        }

        public static class StringPref extends Pref<String> {
            public StringPref(TYPE_PROPERTY property) {
                super(property);
            }
        }

        public static class EnumPref<T extends Enum<T>> extends Pref<T> {
            public EnumPref(TYPE_PROPERTY property) {
                super(property);
            }
        }
    }
}
