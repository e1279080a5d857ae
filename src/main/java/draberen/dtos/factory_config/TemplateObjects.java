/*
 * Holds the filter kinds and a string wrapper for field keys. The wrapper reads from JSON as a
 * bare string and writes back to one.
 */
package draberen.dtos.factory_config;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import lombok.Value;

public interface TemplateObjects {

    enum FilterType {
        FIELD_KEY_FILTER,
        LAST_UPLOADED_SHEET,
        STATUS_FILTER,
        UPLOAD_TIME_FILTER
    }

    @Value
    class FieldKey {
        String key;

        @JsonCreator
        public FieldKey(final String key) {
            this.key = key;
        }

        /**
         * toString is also the JSON value, so a FieldKey whose key is style writes as "style" and
         * not as an object.
         */
        @Override
        @JsonValue
        public String toString() {
            return key;
        }

        /**
         * Offers a static way to build a FieldKey from a string, doing the same as the
         * constructor.
         */
        public static class Factory {
            public static FieldKey fromString(final String key) {
                return new FieldKey(key);
            }
        }
    }
}
