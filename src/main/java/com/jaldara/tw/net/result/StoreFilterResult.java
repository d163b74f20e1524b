package com.jaldara.tw.net.result;

import java.util.List;

/**
 * The store search filters: each service's field name, display name and icon.
 */
public class StoreFilterResult extends BaseResult {
    private List<StoreFilter> filters;

    public List<StoreFilter> getFilters() {
        return filters;
    }

    public static class StoreFilter {
        /**
         * Match filters by fieldName. displayName and icon are only used to show the filter.
         */
        private String fieldName;
        private String displayName;
        private String icon;

        public String getFieldName() {
            return fieldName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getIcon() {
            return icon;
        }
    }
}
