package com.jaldara.tw.net.result;

import java.util.List;

/**
 * A store's order menu: drink and food groups, each split into categories of items, plus the
 * featured items.
 */
public class OrderMenuCategoryResult extends BaseResult {
    private OrderMenuCategory result;

    public OrderMenuCategory getResult() {
        return result;
    }

    public static class OrderMenuCategory {
        public String storeId;
        public List<Drinks> drinks;
        public List<Foods> foods;
        public Featured featured;

        public String getStoreId() {
            return storeId;
        }

        public List<Drinks> getDrinks() {
            return drinks;
        }

        public List<Foods> getFoods() {
            return foods;
        }

        public Featured getFeatured() {
            return featured;
        }

        public static class Drinks {
            public String groupId;
            public String name;
            public String thumbnail;
            public List<Cats> cats;

            public String getGroupId() {
                return groupId;
            }

            public String getName() {
                return name;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public List<Cats> getCats() {
                return cats;
            }
        }

        /**
         * Foods reuses every Drinks field, so a food group has the same groupId, name, thumbnail
         * and cats shape as a drink group.
         */
        public static class Foods extends Drinks {
        }

        public static class Featured {
            /**
             * These Drinks and Foods are Featured's own Items subclasses, not the group classes
             * above. Featured lists hold flat items, not categories.
             */
            public List<Featured.Drinks> drinks;
            public List<Featured.Foods> foods;

            public List<Featured.Drinks> getDrinks() {
                return drinks;
            }

            public List<Featured.Foods> getFoods() {
                return foods;
            }

            public static class Drinks extends Items {
            }

            public static class Foods extends Items {
            }
        }
    }

    /**
     * Cats and Items sit at top level so group categories and featured entries share one item
     * type.
     */
    public static class Cats {
        public String catId;
        public String name;
        public List<Items> items;

        public String getCatId() {
            return catId;
        }

        public String getName() {
            return name;
        }

        public List<Items> getItems() {
            return items;
        }

        /**
         * This is the only setter in this reply. Because items is public, calling it is the same
         * as assigning the field directly.
         */
        public void setItems(List<Items> items) {
            this.items = items;
        }
    }

    public static class Items {
        public String id;
        public String name;
        /**
         * Ordering key for the item within its list.
         */
        public int sort;
        public String status;
        public String thumbnail;
        public String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getType() {
            return type;
        }
    }
}
