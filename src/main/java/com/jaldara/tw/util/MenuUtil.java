/*
 * Holds the enum types the menu and ordering code share and loads menu item images with Glide,
 * choosing drink or food placeholder art by item type.
 */
package com.jaldara.tw.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaldara.tw.R;

import java.util.ArrayList;

public class MenuUtil {

    /**
     * A public mutable flag that any caller can read or set; inside this class only the static
     * initialiser writes it.
     */
    public static boolean isLoaded;

    static {
        RegionType region = RegionType.HongKong;
        DirectionType direction = DirectionType.walking;
        new ArrayList<>();
        // Set to false when the class is first initialised.
        isLoaded = false;
        new ArrayList<>();
        new ArrayList<>();
    }

    public static enum DrinkSizeType {
        Short, Tall, Grande, Venti, Other
    }

    public static enum OptionType {
        size, freeCustomizations, paidCustomizations
    }

    public static enum OrderPaymentStatus {
        OrderOk, Reload, ReloadAndSubmit
    }

    public static enum OrderStatus {
        ordered, soon, ready
    }
    public static enum StoreStatus {
        open, close,disable
    }

    public static enum OrderItemType {
        drink, food
    }

    public static enum RegionType {
        HongKong, Macau
    }


    public static enum DirectionType {
        driving, transit, walking
    }


    /**
     * Returns at once when imageView is null. The type test ignores case: "food" gets the food
     * picture, while "drink" and any other value get the drink picture. Glide uses that picture
     * both while loading and when the url fails.
     */
    public static void loadImage(String type, ImageView imageView, Context context, String url) {
        if (imageView == null) return;
        RequestOptions requestOptions = new RequestOptions();
        // type must be non-null, because equalsIgnoreCase is called on it.
        if (type.equalsIgnoreCase("drink")) {
            requestOptions.placeholder(R.drawable.store_pic_drinks).error(R.drawable.store_pic_drinks);
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else if (type.equalsIgnoreCase("food")) {
            requestOptions.placeholder(R.drawable.store_pic_foods).error(R.drawable.store_pic_foods);
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            requestOptions.placeholder(R.drawable.store_pic_drinks).error(R.drawable.store_pic_drinks);
            Glide.with(context).load(url).apply(requestOptions).into(imageView);
        }


    }

    public static void reset() {
    }

    public static void clear() {
    }

}
