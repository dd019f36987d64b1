/*
 * Stand-in for the city picker library com.lljjcoder (not served): the picker's settings. The
 * list dialogs of the stand-in picker use the title, the button text and the custom item layout;
 * the wheel's look (colours, sizes, shadows, cycling, preset names) has nothing to set there.
 */
package com.lljjcoder.citywheel;

public class CityConfig {

    public enum WheelType {
        PRO_CITY_DIS
    }

    final String title;
    final String cancelText;
    final int itemLayout;
    final int itemTextViewId;

    private CityConfig(Builder builder) {
        title = builder.title;
        cancelText = builder.cancelText;
        itemLayout = builder.itemLayout;
        itemTextViewId = builder.itemTextViewId;
    }

    public String getTitle() {
        return title;
    }

    public String getCancelText() {
        return cancelText;
    }

    public int getCustomItemLayout() {
        return itemLayout;
    }

    public int getCustomItemTextViewId() {
        return itemTextViewId;
    }

    public static class Builder {
        private String title;
        private String cancelText;
        private int itemLayout;
        private int itemTextViewId;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCustomItemLayout(int layout) {
            this.itemLayout = layout;
            return this;
        }

        public Builder setCustomItemTextViewId(int id) {
            this.itemTextViewId = id;
            return this;
        }

        public Builder titleTextSize(int size) {
            return this;
        }

        public Builder titleTextColor(String color) {
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        /**
         * The confirm text is dropped in this stub, unlike the library's builder, which keeps it
         * for the picker's confirm button; only the cancel text reaches the built config.
         */
        public Builder confirmText(String text) {
            return this;
        }

        public Builder confirmTextSize(int size) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            return this;
        }

        public Builder cancelTextSize(int size) {
            return this;
        }

        /**
         * The wheel type, background, visible item count and setShowGAT flag are also ignored in
         * this stub, where the library's builder stores each for its wheel picker.
         */
        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public Builder showBackground(boolean show) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder province(String name) {
            return this;
        }

        public Builder city(String name) {
            return this;
        }

        public Builder district(String name) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder drawShadows(boolean draw) {
            return this;
        }

        public Builder setLineColor(String color) {
            return this;
        }

        public Builder setLineHeigh(int height) {
            return this;
        }

        public Builder setShowGAT(boolean show) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
