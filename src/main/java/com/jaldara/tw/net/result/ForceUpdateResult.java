/*
 * Carries update information (a URL, a notification text and an update flag) inside a Result
 * object under a BaseResult subclass.
 */
package com.jaldara.tw.net.result;

public class ForceUpdateResult extends BaseResult {

    private Result result;

    public void setResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Inner, not static, so a Result needs an enclosing ForceUpdateResult.
     */
    public class Result {
        private String url;

        private String notification;

        /**
         * Kept as raw text behind setIsUpdate and getIsUpdate; nothing here converts it to a
         * boolean.
         */
        private String is_update;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public void setIsUpdate(String is_update) {
            this.is_update = is_update;
        }

        public String getUrl() {
            return url;
        }

        public String getNotification() {
            return notification;
        }

        public String getIsUpdate() {
            return is_update;
        }
    }
}
